/*
 * Lets the user pick a range of a video to keep (trim) or a range to remove (cut out), previews
 * the choice in an ExoPlayer, and passes ffmpeg argument lists to ConvertScreenActivity for the
 * export. init reads the video from the intent, sets both sliders to default ranges, then builds
 * the player and the seek bar, in that order, because the seek bar's runnable reads the player.
 * Slider callbacks turn thumb pixels into millisecond fields that playback, labels and export all
 * read. A runnable reposted every 10 ms on handler keeps playback inside the chosen range, and a
 * second one on handlerProgress mirrors the position onto the seek bar; isTrim picks which range,
 * labels, reset and export apply.
 */
package com.pelvelin.compressvideos.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.pelvelin.compressvideos.BaseActivity;
import com.pelvelin.compressvideos.MainActivity;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.adapter.AdapterThumbnailTrimVideo;
import com.pelvelin.compressvideos.databinding.ActivitySplitVideoBinding;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;
import com.pelvelin.compressvideos.utility.CutOutRangeSlider;
import com.pelvelin.compressvideos.utility.adBackScreenListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;

public class SplitVideoActivity extends BaseActivity {
    ActivitySplitVideoBinding binding;

    /**
     * String form of the intent's data URI; it is used as the file path, the player source and the
     * ffmpeg input.
     */
    String uri;
    /**
     * Length of the video in milliseconds, read once in init; every slider conversion and the seek
     * bar maximum scale against it.
     */
    long duration;
    public SimpleExoPlayer exoPlayer;
    /**
     * Set once playback has jumped from cutLeft to cutRight, so the cut-out skip fires at most
     * once per pass through the video.
     */
    boolean isSeek = false;
    /**
     * Range to keep in trim mode, in milliseconds.
     */
    long trimLeft, trimRight;
    /**
     * Range to remove in cut-out mode, in milliseconds; export keeps 0..cutLeft and
     * cutRight..duration.
     */
    long cutLeft, cutRight;

    /**
     * Runs the range-enforcing playback runnable; removeCallbacksAndMessages(null) on it is how
     * playback polling is stopped.
     */
    Handler handler = new Handler();
    /**
     * Runs only the seek bar refresh, so stopping the playback polling leaves the position display
     * running.
     */
    Handler handlerProgress = new Handler();
    Runnable runnable, runnableProgress;

    /**
     * True for trim mode, false for cut-out mode.
     */
    boolean isTrim = true;
    MenuItem menuItem;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_split_video);
    }

    @Override
    public void init() {
        // Requires the launching intent to carry data; a missing URI fails here before any view is
        // set up.
        uri = getIntent().getData().toString();
        // The displayed name is everything after the last '/' of the URI string.
        binding.videoName.setText((uri.substring(uri.lastIndexOf("/") + 1)));
        duration = AppConstants.getDurationFile(this, uri);
        binding.videoDuration.setText(AppConstants.formatTime(duration));
        binding.videoSize.setText(AppConstants.formatSize(AppConstants.getFileSize(new File(uri))));
        // The slider's tick count is the duration in milliseconds, so the index passed to the
        // listener is a millisecond value.
        binding.rangeSlider.setTickCount(duration);
        binding.rangeSlider.setRangeChangeListener(new CutOutRangeSlider.OnRangeChangeListener() {
            @Override
            public void onRangeChange(CutOutRangeSlider cutOutRangeSlider, int leftIndex, int rightIndex) {
                onRangeChangeSlider(leftIndex, rightIndex);
            }
        });

        binding.cutOutSlider.setTickCount(duration);
        binding.cutOutSlider.setRangeChangeListener(new CutOutRangeSlider.OnRangeChangeListener() {
            @Override
            public void onRangeChange(CutOutRangeSlider cutOutRangeSlider, int leftIndex, int rightIndex) {
                onCutRangeChangeSlider(leftIndex, rightIndex);
            }
        });

        binding.trim.setSelected(true);
        binding.cutOut.setSelected(false);
        // Both ranges are set up before any label or player exists; the false argument uses
        // setRangeIndex rather than resetThumb.
        trimReset(false);
        cutReset(false);
        // Trim mode is the starting mode, so its range fills the start and end labels.
        setLabelStartEndTrimAndCut(AppConstants.formatTime(trimLeft), AppConstants.formatTime(trimRight));
        setPlayer();
        setPlayerSeekbar();
    }

    /**
     * Sets the trim slider and fields to the whole video, 0..duration; isReset picks resetThumb
     * for the refresh button and setRangeIndex for the first setup.
     */
    private void trimReset(boolean isReset) {
        if (isReset)
            binding.rangeSlider.resetThumb(0, duration);
        else
            binding.rangeSlider.setRangeIndex(0, duration);
        trimLeft = 0;
        trimRight = duration;
    }

    /**
     * Places the default cut range in the middle half of the video. Example: duration 60000 gives
     * cutLeft 60000 / 2 / 2 = 15000 and cutRight 45000. A video of 1000 ms or less gets the whole
     * video as the cut range.
     */
    private void cutReset(boolean isReset) {
        if (duration <= 1000) {
            cutLeft = 0;
            cutRight = duration;
        } else {
            Log.i("cutReset", "cutReset: " + duration);
            cutLeft = (duration / 2) / 2;
            cutRight = duration - cutLeft;
        }
        if (isReset)
            binding.cutOutSlider.resetThumb(cutLeft, cutRight);
        else
            binding.cutOutSlider.setRangeIndex(cutLeft, cutRight);
    }

    /**
     * Called on every trim thumb move; it recomputes trimLeft and trimRight from the thumbs' pixel
     * positions and uses the slider's indices only if that computation throws
     * IllegalArgumentException.
     */
    private void onRangeChangeSlider(int start, int end) {
        float[] xValues = binding.rangeSlider.getXThumb();
        float widthThumb = binding.rangeSlider.getThumbWidth();
        try {
            // Thumb x is converted to milliseconds as x * duration / track, rounded, where the
            // track is the width minus two thumb widths. Example: duration 60000, width 1100,
            // thumb 50 gives a 1000 px track, so x 250 becomes 15000.
            trimLeft = Math.round(duration * (double) xValues[0] / (binding.rangeSlider.getWidth() - 2 * widthThumb));
        } catch (IllegalArgumentException e) {
            trimLeft = start;
        }
        try {
            // The right thumb's x is offset by one thumb width. Example: x 800 becomes (800 - 50)
            // * 60000 / 1000 = 45000.
            trimRight = Math.round(duration * (double) (xValues[1] - widthThumb) / (binding.rangeSlider.getWidth() - 2 * widthThumb));
        } catch (IllegalArgumentException e) {
            trimRight = end;
        }
        // Keeps the trim at least 1000 ms long by moving the thumb being dragged away from the
        // other. Example: trimLeft 20000, trimRight 20500 with the right thumb held gives
        // trimRight 21000, drawn at 21000 * 1000 / 60000 + 50 = 400 px with the sizes above.
        if (trimRight - trimLeft < 1000) {
            if (binding.rangeSlider.isLeftThumpPressed()) {
                trimLeft = trimRight - 1000;
                binding.rangeSlider.setXLeftThumb(((trimLeft * (binding.rangeSlider.getWidth() - 2 * widthThumb)) / duration));
            } else {
                trimRight = trimLeft + 1000;
                binding.rangeSlider.setXRightThumb(((trimRight * (binding.rangeSlider.getWidth() - 2 * widthThumb)) / duration) + widthThumb);
            }
        }
        setLabelStartEndTrimAndCut(AppConstants.formatTime(trimLeft), AppConstants.formatTime(trimRight));
        // The middle label shows the length that will be kept.
        binding.middle.setText(AppConstants.formatTime(trimRight - trimLeft));
        if (exoPlayer != null) {
            // Only a left-thumb drag seeks the preview, to the new trim start, and resumes
            // playback along with the polling runnable if it was paused.
            if (binding.rangeSlider.isLeftThumpPressed()) {
                exoPlayer.seekTo(trimLeft);
                if (!exoPlayer.getPlayWhenReady()) {
                    exoPlayer.setPlayWhenReady(true);
                    binding.playPause.setBackground(null);
                    handler.post(runnable);
                }
            }
        }
    }

    /**
     * Same pixel-to-millisecond conversion as onRangeChangeSlider, applied to the cut-out slider.
     */
    private void onCutRangeChangeSlider(int start, int end) {
        float[] xValues = binding.cutOutSlider.getXThumb();
        float widthThumb = binding.cutOutSlider.getThumbWidth();
        try {
            cutLeft = Math.round(duration * (double) xValues[0] / (binding.cutOutSlider.getWidth() - 2 * widthThumb));
        } catch (IllegalArgumentException e) {
            cutLeft = start;
        }
        try {
            cutRight = Math.round(duration * (double) (xValues[1] - widthThumb) / (binding.cutOutSlider.getWidth() - 2 * widthThumb));
        } catch (IllegalArgumentException e) {
            cutRight = end;
        }
        // Keeps at least 1000 ms of video outside the cut. Example: duration 60000, cutLeft 500,
        // cutRight 59800 leave 700 ms; holding the left thumb snaps cutLeft to 1000, leaving 1200
        // ms. Otherwise cutRight becomes the player's reported duration minus 1000.
        if (duration - (cutRight - cutLeft) < 1000) {
            if (binding.cutOutSlider.isLeftThumpPressed()) {
                cutLeft = 1000;
                binding.cutOutSlider.setXLeftThumb(((cutLeft * (binding.cutOutSlider.getWidth() - 2 * widthThumb)) / duration));
            } else {
                cutRight = exoPlayer.getDuration() - 1000;
                binding.cutOutSlider.setXRightThumb(((cutRight * (binding.cutOutSlider.getWidth() - 2 * widthThumb)) / duration) + widthThumb);
            }
        }
        setLabelStartEndTrimAndCut(AppConstants.formatTime(cutLeft), AppConstants.formatTime(cutRight));
        // The middle label shows how long the result will be after removing the cut range.
        binding.middle.setText(AppConstants.formatTime(duration - (cutRight - cutLeft)));
        if (exoPlayer != null) {
            // A left-thumb drag restarts the preview from 0 and clears isSeek, so the new cut
            // start is reached and skipped again.
            if (binding.cutOutSlider.isLeftThumpPressed()) {
                exoPlayer.seekTo(0);
                if (!exoPlayer.getPlayWhenReady()) {
                    exoPlayer.setPlayWhenReady(true);
                    binding.playPause.setBackground(null);
                    handler.post(runnable);
                }
                isSeek = false;
            }
        }
    }

    private void setLabelStartEndTrimAndCut(String leftTime, String rightTime) {
        binding.start.setText(leftTime);
        binding.end.setText(rightTime);
    }

    private void setPlayer() {
        exoPlayer = new SimpleExoPlayer.Builder(binding.exoPlayer.getContext()).build();
        // Looping playback restarts the video at 0, which is what lets the cut-out skip reset
        // isSeek on the next pass.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onPlayerError(PlaybackException error) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }
        });
        binding.exoPlayer.setPlayer(exoPlayer);
        // Posting to the thumbnail list defers setAdapter until the list has been laid out, since
        // it divides the list's width by its height.
        binding.thumbnailList.post(new Runnable() {
            @Override
            public void run() {
                setAdapter(1);
            }
        });

        String userAgent = Util.getUserAgent(binding.exoPlayer.getContext(), getString(R.string.app_name));

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource
                .Factory(dataSourceFactory, new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(Uri.parse(uri)));
        // Prepares the local source, resetting position but not state, and starts playing
        // immediately.
        exoPlayer.prepare(progressiveMediaSource, true, false);
        exoPlayer.setPlayWhenReady(true);
        // Playback guard, rescheduled every 10 ms while playing. In trim mode, passing trimRight
        // pauses, rewinds to trimLeft, shows the play icon and stops polling. In cut-out mode,
        // passing cutLeft jumps to cutRight.
        runnable = new Runnable() {

            @Override
            public void run() {
                Log.i("run", "run: " + exoPlayer.getCurrentPosition());
                Log.i("run", "run:cutLeft" + cutLeft);
                if (isTrim) {
                    if (exoPlayer.getCurrentPosition() > trimRight) {
                        exoPlayer.setPlayWhenReady(false);
                        exoPlayer.seekTo(trimLeft);
                        binding.playPause.setBackground(getResources().getDrawable(R.drawable.play));
                        handler.removeCallbacksAndMessages(null);
                        return;
                    }
                } else {
                    // Once the seek lands on cutRight the position stays above cutLeft on every
                    // tick, so isSeek lets the jump fire only once per pass. Playback restarting
                    // before cutLeft (the loop wraps to 0) clears it.
                    if (exoPlayer.getCurrentPosition() > cutLeft && !isSeek) {
                        isSeek = true;
                        exoPlayer.seekTo(cutRight);
                    } else if (exoPlayer.getCurrentPosition() < cutLeft) {
                        isSeek = false;
                    }
                }
                // Reaching the end in either mode pauses, rewinds to 0 and clears isSeek, so the
                // next play starts a fresh pass.
                if (exoPlayer.getCurrentPosition() >= duration) {
                    exoPlayer.setPlayWhenReady(false);
                    exoPlayer.seekTo(0);
                    isSeek = false;
                    binding.playPause.setBackground(getResources().getDrawable(R.drawable.play));
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                // Reposts itself; the loop only ends through removeCallbacksAndMessages on
                // handler.
                handler.postDelayed(this::run, 10);
            }
        };
        // First tick; playback was already started by setPlayWhenReady above.
        handler.postDelayed(runnable, 10);
    }

    private void setPlayerSeekbar() {
        // Copies the player position into the time label and seek bar every 10 ms for the life of
        // the activity; it is stopped only in onDestroy and onBackPressed.
        runnableProgress = new Runnable() {

            @Override
            public void run() {
                Log.i("run: ", "run: " + exoPlayer.getCurrentPosition());
                binding.currentPos.setText(AppConstants.formatTime(exoPlayer.getCurrentPosition()));
                binding.seekbar.setProgress((int) exoPlayer.getCurrentPosition());
                handlerProgress.postDelayed(this::run, 10);
            }
        };
        binding.totalDuration.setText(AppConstants.formatTime(duration));
        // The bar's range is the duration in milliseconds cast to int, so progress values are
        // positions in milliseconds.
        binding.seekbar.setMax((int) duration);
        handlerProgress.postDelayed(runnableProgress, 10);
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only touches seek the player; the runnable's own setProgress calls also reach
                // here, and seeking on those would interrupt playback every tick.
                if (fromUser) {
                    exoPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Builds the thumbnail strip's values: a leading 1000, then one entry per list-height slot
     * across the list width. Each entry is (duration / length * i) * 1000, with the integer
     * division done first. Example: width 1000, height 100, duration 60000 gives length 10 and
     * entries 1000, 6000000, 12000000 and so on up to 60000000. A list narrower than tall gives
     * length 0, and only the leading 1000 is added.
     */
    private void setAdapter(long frameRate) {
        // One square thumbnail per list height across the list width
        int length = (int) ((float) binding.thumbnailList.getWidth() / binding.thumbnailList.getHeight());
        ArrayList<Long> thumbnailList = new ArrayList<>();
        thumbnailList.add(1000L);
        for (long i = 1; i <= length; i++) {
            thumbnailList.add((duration / length * i) * 1000);
        }
        AdapterThumbnailTrimVideo adapter = new AdapterThumbnailTrimVideo(thumbnailList, this, uri);
        binding.thumbnailList.setHasFixedSize(true);
        binding.thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.thumbnailList.setAdapter(adapter);
    }

    @Override
    public void setToolbar() {
        setSupportActionBar(binding.tools.toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.tools.toolTitle.setText("Trim & Cut");
        binding.tools.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The cards view is the "Next" button and imgRefresh the reset button; both are handled by
        // this activity's onClick.
        binding.tools.cards.setVisibility(View.VISIBLE);
        binding.tools.imgRefresh.setVisibility(View.VISIBLE);
        binding.tools.txt.setText("Next");
        binding.tools.cards.setOnClickListener(this);
        binding.tools.imgRefresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cards:
                // Export runs from the BackScreen callback passed to MainActivity.BackPressedAd.
                // Temp files are deleted before the new commands and config file are written.
                MainActivity.BackPressedAd(this, new adBackScreenListener() {
                    @Override
                    public void BackScreen() {
                        AppConstants.deleteTempFile(SplitVideoActivity.this);
                        if (isTrim)
                            trimVideo();
                        else
                            cutOutVideo();
                    }
                });
                break;
            case R.id.playPause:
            case R.id.playPauseClick:
                // Toggles playback. Pausing also stops the range-enforcing runnable, and playing
                // restarts it; the player's flag is flipped last, after it has been read.
                if (exoPlayer.getPlayWhenReady()) {
                    handler.removeCallbacksAndMessages(null);
                    binding.playPause.setBackground(getResources().getDrawable(R.drawable.play));
                } else {
                    binding.playPause.setBackground(null);
                    handler.post(runnable);
                }
                exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
                break;
            case R.id.trim:
                isTrim = true;
                // Switching to trim mode seeks to the trim start so the preview begins inside the
                // kept range.
                exoPlayer.seekTo(trimLeft);
                binding.trim.setSelected(true);
                binding.cutOut.setSelected(false);
                setLabelStartEndTrimAndCut(AppConstants.formatTime(trimLeft), AppConstants.formatTime(trimRight));
                break;
            case R.id.cutOut:
                isTrim = false;
                // Switching to cut-out mode restarts from 0 with isSeek cleared so the skip over
                // the cut range fires on this pass.
                isSeek = false;
                exoPlayer.seekTo(0);
                binding.trim.setSelected(false);
                binding.cutOut.setSelected(true);
                setLabelStartEndTrimAndCut(AppConstants.formatTime(cutLeft), AppConstants.formatTime(cutRight));
                break;
            case R.id.imgRefresh:
                // Refresh resets only the range of the active mode, through resetThumb, and moves
                // the preview back to that mode's starting point.
                if (isTrim) {
                    trimReset(true);
                    exoPlayer.seekTo(trimLeft);
                    setLabelStartEndTrimAndCut(AppConstants.formatTime(trimLeft), AppConstants.formatTime(trimRight));
                } else {
                    cutReset(true);
                    exoPlayer.seekTo(0);
                    setLabelStartEndTrimAndCut(AppConstants.formatTime(cutLeft), AppConstants.formatTime(cutRight));
                }
                break;
        }
    }

    /**
     * Builds a two-step cut-out export. The first command writes two stream copies from one input,
     * 0..cutLeft to test1.mp4 and cutRight..duration to test2.mp4, in the temp folder. The second
     * concatenates them into Split_<millis>.mp4.
     */
    private void cutOutVideo() {
        if (uri == null) {
            return;
        }

        // ffmpeg -y -ss 0 -i test.mp4 -to 5 -c copy test1.mp4 -ss 30 -to 50 -c copy test2.mp4
        // ffmpeg -y -safe 0 -f concat -i config.txt -c copy folder/FinalFile.mp4
        // content:
        // file '/sdcard/test1.mp4'
        // file '/sdcard/test2.mp4'

        String part1 = AppConstants.getPathTemp(this);
        String part2 = AppConstants.getPathTemp(this).concat("/test2.mp4");
        String cmd1[] = new String[]{"-y", "-ss", AppConstants.formatTimeFull(0), "-i", uri, "-to", AppConstants.formatTimeFull(cutLeft), "-c", "copy", part1 + "/test1.mp4", "-ss", AppConstants.formatTimeFull(cutRight), "-to", AppConstants.formatTimeFull(duration), "-max_muxing_queue_size", "4000", "-c", "copy", part2};
        // config.txt lists both part files in the concat demuxer's file '...' format; -safe 0 in
        // the second command lets it take those absolute paths.
        File txtfile = new File(AppConstants.getPathTemp(this), "config.txt");

        try {
            txtfile.createNewFile();
            FileOutputStream os = new FileOutputStream(txtfile);

            OutputStreamWriter osWriter = new OutputStreamWriter(os);
            osWriter.append("file '" + AppConstants.getPathTemp(this) + "/test1.mp4'\n").append("file '" + AppConstants.getPathTemp(this) + "/test2.mp4'");
            osWriter.close();
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String outputPath = AppConstants.getPathTemp(this) + "/Split_" + System.currentTimeMillis() + ".mp4";
        String cmd2[] = new String[]{"-y", "-safe", "0", "-f", "concat", "-i", txtfile.getAbsolutePath(), "-max_muxing_queue_size", "4000", "-c", "copy", outputPath};

        ArrayList<String> commands1 = new ArrayList<>(Arrays.asList(cmd1));
        ArrayList<String> commands2 = new ArrayList<>(Arrays.asList(cmd2));

        // CutoutVideo true and the second list under FF_COMMAND_CUTOUT pass both steps; this
        // activity finishes so back does not return to it.
        startActivity(new Intent(this, ConvertScreenActivity.class)
                .putStringArrayListExtra(Constants.FF_COMMAND, commands1)
                .putStringArrayListExtra(Constants.FF_COMMAND_CUTOUT, commands2)
                .putExtra(Constants.TITLE, Constants.splitVideo)
                .putExtra(Constants.VIDEO_PATH, uri)
                .putExtra(Constants.OUTPUT_VIDEO_PATH, outputPath)
                .putExtra(Constants.CutoutVideo, true));
        finish();
    }

    private void trimVideo() {
        if (uri == null) {
            return;
        }
        uri.substring(uri.lastIndexOf("/"));

        // Videos shorter than one second are not exported and the screen stays open.
        if (duration < 1000) {
            return;
        }
        String filePath = AppConstants.getPathTemp(this) + "/Split_" + System.currentTimeMillis() + ".mp4";
        // A single stream copy from trimLeft to trimRight into a timestamped Split_ file in the
        // temp folder; -ss and -to follow -i, so they apply to the output.
        String cap[] = new String[]{"-y", "-i", uri, "-ss", AppConstants.formatTimeFull(trimLeft), "-to", AppConstants.formatTimeFull(trimRight), "-max_muxing_queue_size", "4000", "-c", "copy", filePath};
        ArrayList<String> commands1 = new ArrayList<>(Arrays.asList(cap));
        startActivity(new Intent(this, ConvertScreenActivity.class)
                .putStringArrayListExtra(Constants.FF_COMMAND, commands1)
                .putExtra(Constants.TITLE, Constants.splitVideo)
                .putExtra(Constants.VIDEO_PATH, uri)
                .putExtra(Constants.OUTPUT_VIDEO_PATH, filePath));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses with the activity, but the polling runnables on both handlers keep their
        // schedules.
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        // The player is released before the handlers are cleared.
        if (exoPlayer != null)
            exoPlayer.release();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handlerProgress.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Releases the player and stops both polling loops before the activity leaves, so no
        // queued runnable reads the released player.
        if (exoPlayer != null)
            exoPlayer.release();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handlerProgress.removeCallbacksAndMessages(null);

        super.onBackPressed();
    }
}
