/*
 * Lets the user choose a time range in one video, either to keep (trim) or to remove (cut out),
 * previews the result in ExoPlayer, and launches ConvertScreenActivity with ffmpeg argument lists
 * that produce the edited file. Two range sliders turn thumb pixel positions into millisecond
 * bounds held in trimLeft/trimRight and cutLeft/cutRight, and isTrim decides which slider is
 * visible, which playback rule applies and which command is built. A runnable on handler polls the
 * player every 10 ms to stop at the trim end or jump over the cut range, while a separate runnable
 * on handlerProgress mirrors the position into a seekbar. init expects setBinding to have run, and
 * it creates the player before starting the seekbar loop because that loop reads exoPlayer.
 */
package com.pelvelin.compressvideos.actvity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
     * The intent data as a string; it serves as the display name, as a File path for the size
     * label, as the player's URI and as the ffmpeg input.
     */
    String uri;
    /**
     * Length from AppConstants.getDurationFile, compared directly with player positions and with
     * the 1000 and 2000 thresholds, so it is treated as milliseconds; it also sets the slider tick
     * counts and the seekbar maximum.
     */
    long duration;
    /**
     * Kept range for trim mode and removed range for cut-out mode, all in milliseconds of the
     * source video.
     */
    long trimLeft, trimRight, cutLeft, cutRight;

    /**
     * Set once the jump to cutRight has been issued in a pass, so the 10 ms poll does not seek
     * again while the position stays past cutLeft; cleared on a new pass, a mode switch, a
     * cut-slider drag or the end of playback.
     */
    boolean isSeek = false;
    Runnable runnable, runnableProgress;
    /**
     * Separate handlers let the playback watcher be stopped with removeCallbacksAndMessages(null)
     * without also stopping the seekbar updates. Both use the looper of the thread that builds the
     * activity, so their runnables may touch views.
     */
    Handler handler = new Handler(), handlerProgress = new Handler();
    public SimpleExoPlayer exoPlayer;
    boolean isTrim = true;
    MenuItem menuItem;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_split_video);
    }

    @Override
    public void init() {
        // The launching intent must carry data; getData() returning null would throw here.
        uri = getIntent().getData().toString();

        // With no '/' in the string, lastIndexOf gives -1 and the whole string becomes the name.
        binding.videoName.setText(uri.substring(uri.lastIndexOf("/") + 1));
        duration = AppConstants.getDurationFile(this, uri);
        binding.videoDuration.setText(AppConstants.formatTime(duration));
        binding.videoSize.setText(AppConstants.formatSize(AppConstants.getFileSize(new File(uri))));

        // One tick per millisecond, so the index arguments handed to the listener are millisecond
        // values like the computed bounds.
        binding.rangeSlider.setTickCount(duration);
        binding.rangeSlider.setRangeChangeListener(new CutOutRangeSlider.OnRangeChangeListener() {
            @SuppressLint({"DefaultLocale", "UseCompatLoadingForDrawables"})
            @Override
            public void onRangeChange(CutOutRangeSlider rangeSlider, int leftKeyIndex, int rightKeyIndex) {
                onRangeChangeSlider(leftKeyIndex, rightKeyIndex);
            }

        });
        binding.cutOutSlider.setTickCount(duration);
        binding.cutOutSlider.setRangeChangeListener(new CutOutRangeSlider.OnRangeChangeListener() {
            @SuppressLint({"DefaultLocale", "UseCompatLoadingForDrawables"})
            @Override
            public void onRangeChange(CutOutRangeSlider rangeSlider, int leftKeyIndex, int rightKeyIndex) {
                onCutRangeChangeSlider(leftKeyIndex, rightKeyIndex);
            }


        });
        setLabelStartEndTrimAndCut(AppConstants.formatTime(trimLeft), AppConstants.formatTime(trimRight));
        binding.trim.setSelected(true);
        binding.cutOut.setSelected(false);
        // false places the thumbs with setRangeIndex for the first layout; the reset menu passes
        // true to use resetThumb.
        trimReset(false);
        cutReset(false);
        setPlayer();
        setPlayerSeekbar();
    }

    /**
     * Selects the whole video, 0 to duration, as the kept range.
     */
    private void trimReset(boolean isReset) {
        if (isReset)
            binding.rangeSlider.resetThumb(0, duration);
        else {
            binding.rangeSlider.setRangeIndex(0, duration);
        }
        trimLeft = 0;
        trimRight = duration;
    }

    private void cutReset(boolean isReset) {
        // Clips of two seconds or less get the whole clip as the cut range; longer ones get the
        // middle half. For duration 10003, cutLeft is 10003 / 2 / 2 = 2500 by integer division and
        // cutRight is 7503.
        if (duration <= 2000L) {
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
     * The track usable by the thumbs is the slider width minus two thumb widths, and the right
     * thumb's x is offset by one thumb width. With width 1000, thumb 50 and duration 60000, the
     * track is 900 and a right thumb at x 950 maps to (950 - 50) * 60000 / 900 = 60000.
     */
    private void onRangeChangeSlider(int leftKeyIndex, int rightKeyIndex) {
        // keep at least one second between the two thumbs
        float[] xList = binding.rangeSlider.getXThumb();
        float thumbWidth = binding.rangeSlider.getThumbWidth();

        try {
            // The thumb x maps to x * duration / track, rounded. For example, 60000 ms over a
            // 900 px track puts a thumb at x = 450 at 30000 ms.
            trimLeft = Math.round(duration * (double) xList[0] / (binding.rangeSlider.getWidth() - 2 * thumbWidth));
        } catch (IllegalArgumentException e) {
            trimLeft = leftKeyIndex;
        }

        try {
            trimRight = Math.round(duration * (double) (xList[1] - thumbWidth) / (binding.rangeSlider.getWidth() - 2 * thumbWidth));
        } catch (IllegalArgumentException e) {
            trimRight = rightKeyIndex;
        }


        // Only the thumb being dragged is pushed back, and its pixel position is recomputed from
        // the corrected time. With the left thumb pressed, trimLeft 5000 and trimRight 5600 become
        // 4600 and 5600, and on a 900 px track of a 60000 ms video the left thumb goes to 4600 *
        // 900 / 60000 = 69.
        if (trimRight - trimLeft < 1000L) {

            if (binding.rangeSlider.isLeftThumpPressed()) {
                trimLeft = trimRight - 1000L;
                binding.rangeSlider.setXLeftThumb(trimLeft * (binding.rangeSlider.getWidth() - 2 * thumbWidth) / duration);
            } else {
                trimRight = trimLeft + 1000L;
                binding.rangeSlider.setXRightThumb(trimRight * (binding.rangeSlider.getWidth() - 2 * thumbWidth) / duration + thumbWidth);
            }

        }
        setLabelStartEndTrimAndCut(AppConstants.formatTime(trimLeft), AppConstants.formatTime(trimRight));
        // The middle label shows the kept length.
        binding.middle.setText(AppConstants.formatTime(trimRight - trimLeft));

        // Only left-thumb drags move playback, to the new start, and a paused player is resumed
        // with the watcher re-posted. A non-null exoPlayer means setPlayer has finished, so
        // runnable is already assigned.
        if (exoPlayer != null && binding.rangeSlider.isLeftThumpPressed()) {
            exoPlayer.seekTo(trimLeft);
            if (!exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(true);
                binding.playPause.setBackground(null);
                handler.post(runnable);
            }
        }
    }

    /**
     * Maps the cut slider's thumbs to milliseconds with the same track formula as
     * onRangeChangeSlider.
     */
    private void onCutRangeChangeSlider(int leftKeyIndex, int rightKeyIndex) {
        float[] xList = binding.cutOutSlider.getXThumb();
        float thumbWidth = binding.cutOutSlider.getThumbWidth();

        try {
            cutLeft = Math.round(duration * (double) xList[0] / (binding.cutOutSlider.getWidth() - 2 * thumbWidth));
        } catch (IllegalArgumentException e) {
            cutLeft = leftKeyIndex;
        }

        try {
            cutRight = Math.round(duration * (double) (xList[1] - thumbWidth) / (binding.cutOutSlider.getWidth() - 2 * thumbWidth));
        } catch (IllegalArgumentException e) {
            cutRight = rightKeyIndex;
        }


        // At least two seconds must remain outside the cut range. A pressed left thumb is set to
        // 2000 ms itself, not relative to cutRight; otherwise cutRight becomes the player's
        // reported duration minus 2000. With duration 10000, cutRight 9000 and the left thumb
        // dragged to 500, only 1500 ms would remain, so cutLeft becomes 2000 and 3000 ms remain.
        if ((duration - (cutRight - cutLeft)) < 2000L) {

            if (binding.cutOutSlider.isLeftThumpPressed()) {
                cutLeft = 2000L;
                binding.cutOutSlider.setXLeftThumb(cutLeft * (binding.cutOutSlider.getWidth() - 2 * thumbWidth) / duration);
            } else {
                cutRight = exoPlayer.getDuration() - 2000L;
                binding.cutOutSlider.setXRightThumb(cutRight * (binding.cutOutSlider.getWidth() - 2 * thumbWidth) / duration + thumbWidth);
            }

        }
        setLabelStartEndTrimAndCut(AppConstants.formatTime(cutLeft), AppConstants.formatTime(cutRight));
        // The middle label shows what remains after removing the cut range.
        binding.middle.setText(AppConstants.formatTime(duration - (cutRight - cutLeft)));

        // The preview restarts from 0 so it plays the part before the cut and then the jump;
        // clearing isSeek lets that jump fire again in this pass.
        if (exoPlayer != null && binding.cutOutSlider.isLeftThumpPressed()) {
            exoPlayer.seekTo(0);
            if (!exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(true);
                binding.playPause.setBackground(null);
                handler.post(runnable);
            }
            isSeek = false;
        }


    }

    /**
     * Both modes share the start and end labels, so callers pass whichever range is active.
     */
    private void setLabelStartEndTrimAndCut(String leftTime, String rightTime) {
        binding.start.setText(leftTime);
        binding.end.setText(rightTime);
    }

    private void setPlayer() {
        exoPlayer = new SimpleExoPlayer.Builder(binding.exoPlayer.getContext()).build();
        // With the single item repeating, playback wraps to 0 at the end, which the cut-mode poll
        // detects as a new pass.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onPlayerError(PlaybackException error) {
            }
        });
        binding.exoPlayer.setPlayer(exoPlayer);
        // View.post queues setAdapter on the UI thread after the current work, and setAdapter
        // depends on the list's measured width and height.
        binding.thumbnailList.post(new Runnable() {
            @Override
            public void run() {
                setAdapter(1);
            }
        });
        String userAgent = Util.getUserAgent(binding.exoPlayer.getContext(), getString(R.string.app_name));
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, userAgent),
                new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(uri)));

        exoPlayer.prepare(videoSource, true, false);
        exoPlayer.setPlayWhenReady(true);


        // Polls the position every 10 ms. In trim mode, passing trimRight pauses, rewinds to
        // trimLeft, shows the play icon and stops the loop. In cut mode the first position past
        // cutLeft in a pass seeks to cutRight. Reaching duration in either mode pauses, rewinds to
        // 0 and stops the loop.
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
                    // skip over the cut-out part once
                    if (exoPlayer.getCurrentPosition() > cutLeft) {
                        if (!isSeek) {
                            isSeek = true;
                            exoPlayer.seekTo(cutRight);
                        }
                    } else if (exoPlayer.getCurrentPosition() < cutLeft) {
                        // The loop wrapped to 0 without reaching duration: a new pass.
                        isSeek = false;
                    }
                }

                if (exoPlayer.getCurrentPosition() >= duration) {
                    exoPlayer.setPlayWhenReady(false);
                    exoPlayer.seekTo(0);
                    isSeek = false;
                    binding.playPause.setBackground(getResources().getDrawable(R.drawable.play));
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                // this::run wraps the runnable in a new object on each post, so
                // removeCallbacks(runnable) would not match it; every stop clears the handler with
                // removeCallbacksAndMessages(null) instead.
                handler.postDelayed(this::run, 10);
            }
        };
        handler.postDelayed(runnable, 10);


    }


    /**
     * The progress loop keeps running while playback is paused, since pausing clears only handler;
     * it stops only when handlerProgress is cleared.
     */
    private void setPlayerSeekbar() {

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
        // The seekbar's progress unit is the millisecond, matching the positions the loop writes
        // and the seeks below.
        binding.seekbar.setMax((int) duration);
        handlerProgress.postDelayed(runnableProgress, 10);

        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from the loop reports fromUser as false, so only drags seek the
                // player and the loop does not feed back into seeks.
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
     * One square thumbnail per list height that fits in its width. With width 1080, height 120 and
     * duration 90000, boxCount is 9 and the list holds 1000 and then 10000000 up to 90000000 in
     * steps of 10000000, ten entries. If boxCount is 0 the loop body never runs, so its division
     * is not reached and only the first entry is kept.
     */
    private void setAdapter(long frameRate) {
        float scale = (float) binding.thumbnailList.getWidth() / binding.thumbnailList.getHeight();
        int boxCount = (int) scale;
        ArrayList<Long> timeList = new ArrayList<>();
        timeList.add(1000L);
        for (long i = 1; i <= boxCount; i++) {
            timeList.add((duration / boxCount) * i * 1000);

        }
        AdapterThumbnailTrimVideo rvVideoThumbnail = new AdapterThumbnailTrimVideo(timeList, this, uri);
        binding.thumbnailList.setHasFixedSize(true);
        binding.thumbnailList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.thumbnailList.setAdapter(rvVideoThumbnail);

    }

    @Override
    public void setToolbar() {
        setToolbarData(true, "Trim & Cut");
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Switching to cut-out clears isSeek and rewinds to 0 so the next pass performs the jump;
        // switching to trim rewinds to trimLeft so the preview starts inside the kept range.
        switch (v.getId()) {
            case R.id.cutOut:
                isTrim = false;
                isSeek = false;
                exoPlayer.seekTo(0);
                binding.trim.setSelected(false);
                binding.cutOut.setSelected(true);
                binding.rangeSlider.setVisibility(View.GONE);
                binding.cutOutSlider.setVisibility(View.VISIBLE);
                setLabelStartEndTrimAndCut(AppConstants.formatTime(cutLeft), AppConstants.formatTime(cutRight));
                break;
            case R.id.trim:
                isTrim = true;
                exoPlayer.seekTo(trimLeft);
                binding.trim.setSelected(true);
                binding.cutOut.setSelected(false);
                binding.rangeSlider.setVisibility(View.VISIBLE);
                binding.cutOutSlider.setVisibility(View.GONE);
                setLabelStartEndTrimAndCut(AppConstants.formatTime(trimLeft), AppConstants.formatTime(trimRight));
                break;
            case R.id.playPauseClick:
            case R.id.playPause:
                // The branch reads the state before the last line flips it: pausing stops the
                // watcher, playing re-posts it.
                if (exoPlayer.getPlayWhenReady()) {
                    handler.removeCallbacksAndMessages(null);
                    binding.playPause.setBackground(getResources().getDrawable(R.drawable.play));
                } else {
                    binding.playPause.setBackground(null);
                    handler.post(runnable);

                }
                exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_menu, menu);
        menu.findItem(R.id.reset).setVisible(true);
        menuItem = menu.findItem(R.id.compress);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        styleMenuButton(R.id.compress);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.next:
                // The export runs inside the callback given to MainActivity.BackPressedAd, and the
                // mode at that moment chooses which command is built.
                MainActivity.BackPressedAd(new adBackScreenListener() {
                    @Override
                    public void BackScreen() {
                        if (isTrim) {
                            trimVideo();
                        } else {
                            cutOutVideo();
                        }

                    }
                });
                break;
            // Reset restores the current mode's default range, moves playback to its start and
            // refreshes the labels; the other mode's range is left as it is.
            case R.id.reset:
                if (isTrim) {
                    trimReset(true);
                    binding.rangeSlider.resetThumb(0, duration);
                    exoPlayer.seekTo(trimLeft);
                    setLabelStartEndTrimAndCut(AppConstants.formatTime(trimLeft), AppConstants.formatTime(trimRight));
                } else {
                    cutReset(true);
                    exoPlayer.seekTo(0);
                    setLabelStartEndTrimAndCut(AppConstants.formatTime(cutLeft), AppConstants.formatTime(cutRight));
                }
                break;

        }
        // The superclass result is returned for every item, handled here or not.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first argument list writes two stream-copied parts to the temp folder: test1.mp4 from 0
     * to cutLeft and test2.mp4 from cutRight to duration. ffmpeg options apply to the file that
     * follows them, so the first -ss is an input option and each -to belongs to its own output.
     * The second list joins the two parts into the output file.
     */
    private void cutOutVideo() {
        if (uri != null) {
            String media = AppConstants.getPathTemp(this);
            String pathTest2 = AppConstants.getPathTemp(this) + "/" + "test2.mp4";

            String[] complexCommand = {"-y", "-ss", AppConstants.formatTimeFull(0), "-i", uri, "-to", AppConstants.formatTimeFull(cutLeft),
                    "-c", "copy", media + "/" + "test1.mp4", "-ss", AppConstants.formatTimeFull(cutRight), "-to",
                    AppConstants.formatTimeFull(duration), "-max_muxing_queue_size", "4000", "-c", "copy", pathTest2};


            // concat list joining the parts before and after the cut-out range
            File configFile = new File(AppConstants.getPathTemp(SplitVideoActivity.this), "config.txt");
            FileOutputStream fileOutputStream = null;
            try {
                // createNewFile does nothing if the file exists, and opening the stream truncates
                // it, so any old list content is replaced.
                configFile.createNewFile();
                fileOutputStream = new FileOutputStream(configFile);
                OutputStreamWriter myOutWriter = new OutputStreamWriter(fileOutputStream);
                // Two lines, test1 then test2, matching the first command's outputs; this order
                // sets the order of the joined video.
                myOutWriter.append("file '").append(AppConstants.getPathTemp(SplitVideoActivity.this)).append("/" + "test1.mp4").append("'" + "\n").append("file '").append(AppConstants.getPathTemp(SplitVideoActivity.this)).append("/" + "test2.mp4").append("'");
                myOutWriter.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The current time in milliseconds gives each export a distinct name under
            // getPathVideo.
            String outputFileCutOut = AppConstants.getPathVideo() + "/" + "Split_" + System.currentTimeMillis() + ".mp4";
            // -safe 0 lets the concat list name absolute paths.
            String[] complexCommand1 = {"-y", "-safe", "0", "-f", "concat", "-i", configFile.getAbsolutePath(), "-max_muxing_queue_size", "4000", "-c", "copy", outputFileCutOut};

            ArrayList<String> complexList = new ArrayList<>(Arrays.asList(complexCommand));
            ArrayList<String> complexList1 = new ArrayList<>(Arrays.asList(complexCommand1));

            startActivity(new Intent(SplitVideoActivity.this, ConvertScreenActivity.class)
                    .putStringArrayListExtra(Constants.FF_COMMAND, complexList)
                    .putStringArrayListExtra(Constants.FF_COMMAND_CUTOUT, complexList1)
                    .putExtra(Constants.TITLE, Constants.splitVideo)
                    .putExtra(Constants.VIDEO_PATH, uri)
                    .putExtra(Constants.OUTPUT_VIDEO_PATH, outputFileCutOut)
                    .putExtra(Constants.CutoutVideo, true));

            // Finishing removes this screen so going back from the next screen does not return
            // here.
            finish();
        }
    }

    private void trimVideo() {
        if (uri != null) {
            String name = uri.substring(uri.lastIndexOf("/"));
            // Videos shorter than one second launch nothing.
            if (duration >= 1000L) {
                String outputFile = AppConstants.getPathVideo() + "/" + "Split_" + System.currentTimeMillis() + ".mp4";
                // -ss and -to follow -i, so both are output options measured on the source's
                // timeline, and -c copy keeps the streams without re-encoding.
                String[] complexCommand = {"-y", "-i", uri, "-ss", AppConstants.formatTimeFull(trimLeft), "-to", AppConstants.formatTimeFull(trimRight), "-max_muxing_queue_size", "4000", "-c", "copy", outputFile};
                ArrayList<String> complexList = new ArrayList<String>(Arrays.asList(complexCommand));
                startActivity(new Intent(SplitVideoActivity.this, ConvertScreenActivity.class)
                        .putStringArrayListExtra(Constants.FF_COMMAND, complexList)
                        .putExtra(Constants.TITLE, Constants.splitVideo)
                        .putExtra(Constants.VIDEO_PATH, uri)
                        .putExtra(Constants.OUTPUT_VIDEO_PATH, outputFile));

                finish();
            }

        }
    }

    /**
     * Only the player is paused; both polling loops stay posted and keep reading its position.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(false);
    }

    /**
     * Sets playWhenReady to true each time the activity returns to the foreground, whether or not
     * the user had paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Releases the player and clears both handlers; the two loops read exoPlayer and would
     * otherwise keep polling a released player.
     */
    @Override
    protected void onDestroy() {
        if (exoPlayer != null)
            exoPlayer.release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handlerProgress.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    /**
     * Does the same cleanup as onDestroy before the superclass handles back, so both loops stop as
     * the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (exoPlayer != null)
            exoPlayer.release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handlerProgress.removeCallbacksAndMessages(null);

        super.onBackPressed();
    }
}
