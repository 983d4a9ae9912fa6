/*
 * Lets the user preview a video and pick compression settings, then builds an ffmpeg argument list
 * and hands it to ConvertScreenActivity. init reads the source URI from the launching intent and
 * gets its dimensions, file size, bitrate and duration through AppConstants helpers. It then
 * builds the resolution dialog and wires the mute switch and quality spinner, and only after that
 * creates the looping player and the seek bar poller. Each settings change goes through
 * showInfoPreview, which recomputes the estimated output from the shared fields
 * selectedResolution, quality and isMute. Saving passes through MainActivity.BackPressedAd before
 * actionCompressVideo reads the same fields to build the command.
 */
package com.pelvelin.compressvideos.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.pelvelin.compressvideos.BaseActivity;
import com.pelvelin.compressvideos.MainActivity;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.adapter.ResolutionAdapter;
import com.pelvelin.compressvideos.databinding.ActivityCompressBinding;
import com.pelvelin.compressvideos.databinding.DialogResolutionBinding;
import com.pelvelin.compressvideos.model.Resolution;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;
import com.pelvelin.compressvideos.utility.adBackScreenListener;

import java.io.File;
import java.util.ArrayList;

public class CompressActivity extends BaseActivity {
    ActivityCompressBinding binding;
    SimpleExoPlayer exoPlayer;
    Resolution selectedResolution;
    String uri;
    /**
     * Source dimensions in pixels, fixed in init; they decide the default quality and are scaled
     * to get the target frame size.
     */
    int widthVideo, heightVideo;
    long videoSize, duration;
    /**
     * Index of the quality spinner; only indices 0 and 1 change the preview estimate and the
     * target size, and any higher index leaves both untouched.
     */
    int quality = 0;
    boolean isMute = false;
    /**
     * Created in the constructor on the constructing thread's looper; it drives the seek bar
     * runnable and is cleared in onDestroy and onBackPressed.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Player volume read right after preparation, restored when mute is turned off.
     */
    private float currentVolume;
    Dialog resolutionDialog;
    private int bitrate;

    public CompressActivity() {
        // Placeholder until createResolutionDialog replaces it with the first real entry of the
        // percent list.
        selectedResolution = new Resolution();
        handler = new Handler();
    }

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(CompressActivity.this, R.layout.activity_compress);
    }

    @Override
    public void init() {
        // The launching intent must carry data, or getData() is null and this line throws; the
        // same string is later used as a file path for the size and as the ffmpeg input.
        uri = getIntent().getData().toString();
        widthVideo = AppConstants.getWidthVideo(this, uri);
        heightVideo = AppConstants.getHeightVideo(this, uri);
        videoSize = AppConstants.getFileSize(new File(uri));
        bitrate = AppConstants.getBitrate(this, uri);
        duration = AppConstants.getDurationFile(this, uri);
        // The display name is the text after the last slash; with no slash, lastIndexOf gives -1
        // and the whole string is kept.
        binding.videoName.setText(uri.substring(uri.lastIndexOf("/") + 1));
        binding.videoDuration.setText(AppConstants.formatTime(duration));
        binding.videoSize.setText(AppConstants.formatSize(videoSize));

        // Must run before the first preview, because it swaps selectedResolution for the first
        // real entry that showInfoPreview reads.
        createResolutionDialog();
        binding.muteAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Muting zeroes the player volume, and unmuting restores the volume captured in
                // setPlayer; the estimate is recomputed because muting takes a further 13.6% off
                // it.
                isMute = isChecked;
                if (isMute) {
                    exoPlayer.setVolume(0f);
                } else {
                    exoPlayer.setVolume(currentVolume);
                }
                showInfoPreview();
            }
        });

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.quality_array, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        binding.quality.setAdapter(adapter);

        // The default index comes from the source size, e.g. 1920x1080 gives 1 and 640x480 gives
        // 0; it is set before the listener is attached, and showInfoPreview later compares against
        // the same computed value.
        quality = getQuality(widthVideo, heightVideo);
        binding.quality.setSelection(quality);
        binding.quality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                quality = i;
                showInfoPreview();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        showInfoPreview();
        setPlayer();
        setPlayerSeekbar();
    }

    private void setPlayer() {
        // Repeat-all keeps the preview looping; the listener callbacks below are empty.
        exoPlayer = new SimpleExoPlayer.Builder(binding.exoPlayer.getContext()).build();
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
        String agent = Util.getUserAgent(binding.exoPlayer.getContext(), getString(R.string.app_name));
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(CompressActivity.this, agent);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The URI string is parsed back into a Uri and read as a progressive file using the
        // default extractors.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(uri)));
        // The flags reset the position and keep the player state; playback starts as soon as
        // enough is buffered.
        exoPlayer.prepare(mediaSource, true, false);
        exoPlayer.setPlayWhenReady(true);
        // Read after building, so unmuting restores the player's own starting volume.
        currentVolume = exoPlayer.getVolume();
    }

    private void setPlayerSeekbar() {
        runnable = new Runnable() {
            @Override
            public void run() {
                binding.currentPos.setText(AppConstants.formatTime(exoPlayer.getCurrentPosition()));
                binding.seekbar.setProgress((int) exoPlayer.getCurrentPosition());
                // Reposts itself every 10 ms, so the label and the bar follow playback until the
                // handler's callbacks are removed.
                handler.postDelayed(this::run, 10);
            }
        };
        binding.totalDuration.setText(AppConstants.formatTime(duration));
        // The bar's range is the probed duration while its progress is the player position, so the
        // two must share a unit; the int cast limits the range.
        binding.seekbar.setMax((int) duration);
        handler.postDelayed(runnable, 10);
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the poller's own setProgress calls also reach this
                // listener, and seeking on those would pull playback back every 10 ms.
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

    @Override
    public void setToolbar() {
        setToolbarData(true, "Compress Video");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playPause:
            case R.id.playPauseClick:
                // The state is read before it is flipped: pausing shows the play icon, and
                // resuming clears it.
                if (exoPlayer.getPlayWhenReady()) {
                    binding.playPause.setBackground(getResources().getDrawable(R.drawable.play));
                } else {
                    binding.playPause.setBackground(null);
                }
                exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
                break;
            case R.id.resolutionLayout:
                resolutionDialog.show();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // Compression starts only from the listener's BackScreen callback, not directly from
            // the menu tap.
            MainActivity.BackPressedAd(new adBackScreenListener() {
                @Override
                public void BackScreen() {
                    actionCompressVideo();
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    private void createResolutionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogResolutionBinding dialogResolutionBinding = DataBindingUtil.inflate(
                LayoutInflater.from(CompressActivity.this), R.layout.dialog_resolution, null, false);
        builder.setView(dialogResolutionBinding.getRoot());
        resolutionDialog = builder.create();

        ArrayList<Resolution> qualities = AppConstants.getListPercentResolution(this, uri);
        // The first entry becomes the default selection, so the list must not be empty or get(0)
        // throws.
        selectedResolution = qualities.get(0);
        binding.setModel(selectedResolution);
        dialogResolutionBinding.resolutionList.setAdapter(new ResolutionAdapter(qualities, this,
                new ResolutionAdapter.OnQualityClick() {
                    @Override
                    public void onQualityClick(int position) {
                        // Picking a row updates the bound model, closes the dialog and refreshes
                        // the estimate.
                        selectedResolution = qualities.get(position);
                        binding.setModel(selectedResolution);
                        resolutionDialog.dismiss();
                        showInfoPreview();
                    }
                }));
    }

    public void showInfoPreview() {
        binding.convertImage.setVisibility(View.VISIBLE);
        //show first info, convert after
        String beforeResolution = widthVideo + "x" + heightVideo;
        String beforeSize = AppConstants.formatSize(videoSize);
        binding.beforeSizeResolution.setText(beforeResolution + " (" + beforeSize + ")");
        // Only qualities 0 and 1 produce an estimate; for any other index the after text keeps
        // whatever it showed before.
        if (quality < 2) {
            //show percent compression
            double scaledSize = videoSize * selectedResolution.getPercent() / 100.0;
            // The estimate starts from the file size scaled by the resolution percent, then drops
            // 13.6%, e.g. 100 MB at 50% gives 50 MB and then 43.2 MB.
            double estimatedSize = scaledSize - (scaledSize * 13.6) / 100.0;
            if (quality == 0) {
                // Quality 0 takes off a further 13.6%, so the example falls to about 37.3 MB.
                estimatedSize = estimatedSize - (estimatedSize * 13.6) / 100.0;
            }
            // Keeping 100% at the auto-detected quality shows the unscaled size and discards both
            // reductions above; the mute step below still applies.
            if (selectedResolution.getFormatPercent().equals("100%") &&
                    quality == getQuality(widthVideo, heightVideo)) {
                estimatedSize = videoSize * selectedResolution.getPercent() / 100.0;
            }
            if (isMute) {
                // Muting removes another 13.6% of whatever estimate is left.
                estimatedSize = estimatedSize - (estimatedSize * 13.6) / 100.0;
            }
            String afterResolution = selectedResolution.getFormatResolution();
            String afterSize = AppConstants.formatSize((long) estimatedSize);
            binding.afterSizeResolution.setText(afterResolution + " (" + afterSize + ")");
        }
    }

    private void actionCompressVideo() {
        if (uri != null) {
            //target size of video
            int targetFrameWidth = 0, targetFrameHeight = 0;
            if (quality < 2) {
                // The percent is applied with integer division, e.g. 1920x1080 at 50% gives
                // 960x540; for quality 2 and up the targets stay 0.
                targetFrameWidth = widthVideo * selectedResolution.getPercent() / 100;
                targetFrameHeight = heightVideo * selectedResolution.getPercent() / 100;

            }
            Log.i("actionCompressVideo", "actionCompressVideo: " + targetFrameWidth + "--" + targetFrameHeight);
            // libx264 needs even dimensions, so odd values drop by one, e.g. 675 becomes 674.
            if (targetFrameHeight % 2 != 0) targetFrameHeight--;
            if (targetFrameWidth % 2 != 0) targetFrameWidth--;
            Log.i("actionCompressVideo", "actionCompressVideo:after " + targetFrameWidth + "--" + targetFrameHeight);

            //new file
            ArrayList<String> commandList = new ArrayList<>();
            // Output goes to the temp directory under a name built from the current time in
            // milliseconds.
            String outputVideoPath = AppConstants.getPathTemp(this) + "/" + System.currentTimeMillis() + ".mp4";
            // -y lets ffmpeg overwrite an existing output file without prompting.
            commandList.add("-y");
            commandList.add("-i");
            commandList.add(uri);
            commandList.add("-vf");
            // A portrait source with a landscape target is fitted inside the target box keeping
            // its aspect ratio, then centred with padding and given square pixels by setsar=1;
            // every other case scales straight to the target size.
            if (widthVideo < heightVideo && targetFrameWidth > targetFrameHeight)
                commandList.add("scale=" + targetFrameWidth + ":" + targetFrameHeight + ":force_original_aspect_ratio=decrease," +
                        "pad=" + targetFrameWidth + ":" + targetFrameHeight + ":(ow-iw)/2:(oh-ih)/2,setsar=1");
            else
                commandList.add("scale=" + targetFrameWidth + ":" + targetFrameHeight);

            commandList.add("-c:v");
            commandList.add("libx264");

            //set videoBitrate
            if (bitrate != 0) {
                commandList.add("-b:v");
                commandList.add(0 + "K");
            }

            // -an drops audio entirely; otherwise the audio stream is copied without re-encoding
            // and the muxing queue is enlarged to 4000 packets.
            if (isMute)
                commandList.add("-an");
            else {
                commandList.add("-max_muxing_queue_size");
                commandList.add("4000");
                commandList.add("-c:a");
                commandList.add("copy");
            }
            commandList.add("-preset");
            commandList.add("fast");
            commandList.add(outputVideoPath);
            // The argument list, source path and output path travel to ConvertScreenActivity,
            // which runs the command; this screen finishes so that back does not return to it.
            startActivity(new Intent(CompressActivity.this, ConvertScreenActivity.class)
                    .putStringArrayListExtra(Constants.FF_COMMAND, commandList)
                    .putExtra(Constants.TITLE, Constants.compressVideo)
                    .putExtra(Constants.VIDEO_PATH, uri)
                    .putExtra(Constants.ISFROMCOMPRESS, true)
                    .putExtra(Constants.OUTPUT_VIDEO_PATH, outputVideoPath));
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the screen is hidden and resumes it when it is visible again; the
        // null check covers lifecycle calls made before setPlayer has run.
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
        if (exoPlayer != null)
            exoPlayer.release();
        // Stops the 10 ms poller, which would otherwise keep reading the released player.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (exoPlayer != null)
            exoPlayer.release();
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    //get Resolution Quality
    private int getQuality(int width, int height) {
        // Both thresholds must hold, e.g. 1920x1080 and 1080x1920 give 1, while 1280x720 gives 0.
        if (width >= 1080 && height >= 720) return 1;
        return 0;
    }
}
