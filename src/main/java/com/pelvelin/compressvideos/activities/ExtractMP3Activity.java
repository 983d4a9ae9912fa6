/*
 * Previews a picked video in a looping ExoPlayer with a custom seekbar and lets the user save its
 * audio as an MP3. init reads the intent data string, uses it both as a file path and as a
 * playback URI, shows name, duration and size, and then builds the player and a 10 ms polling loop
 * that keeps the seekbar in step. The extract button opens a name dialog. Its save action, after
 * an ad step, hands an FFmpeg command to ConvertScreenActivity, which performs the conversion.
 * Lifecycle callbacks pause, resume and release the player and stop the polling loop.
 */
package com.pelvelin.compressvideos.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.pelvelin.compressvideos.BaseActivity;
import com.pelvelin.compressvideos.MainActivity;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.databinding.ActivityExtractMp3Binding;
import com.pelvelin.compressvideos.databinding.DialogExtractNameBinding;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;
import com.pelvelin.compressvideos.utility.adBackScreenListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExtractMP3Activity extends BaseActivity {

    ActivityExtractMp3Binding binding;
    /**
     * Intent data as a string; it serves as a File path for the size, as the player URI and as the
     * FFmpeg input, so it is expected to be a plain filesystem path.
     */
    String uri;
    /**
     * Set as the seekbar maximum, so it must share the millisecond scale of getCurrentPosition for
     * the bar to track playback.
     */
    long duration;
    public SimpleExoPlayer exoPlayer;
    /**
     * Drives the position-polling runnable; all of its callbacks are removed in onDestroy.
     */
    Handler handler = new Handler();
    Runnable runnable;
    Dialog dialog;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extract_mp3);
    }

    @Override
    public void init() {
        uri = getIntent().getData().toString();
        // The display name is everything after the last slash; for example, /storage/a/clip.mp4
        // gives clip.mp4.
        binding.videoName.setText(uri.substring(uri.lastIndexOf("/") + 1));

        duration = AppConstants.getDurationFile(this, uri);
        binding.videoDuration.setText(AppConstants.formatTime(duration));

        binding.videoSize.setText(AppConstants.formatSize(AppConstants.getFileSize(new File(uri))));

        setPlayer();
        setPlayerSeekbar();
    }

    private void setPlayer() {

        exoPlayer = new SimpleExoPlayer.Builder(binding.exoPlayer.getContext()).build();
        // Repeat-all keeps the preview looping, so the polled position and the seekbar wrap back
        // to 0 at the end.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);

        binding.exoPlayer.setPlayer(exoPlayer);

        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }
        });

        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(binding.exoPlayer.getContext(), getString(R.string.app_name)));
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(uri)));

        // prepare resets the position to the start without resetting state, and setPlayWhenReady
        // then starts playback as soon as the player is ready.
        exoPlayer.prepare(mediaSource, true, false);
        exoPlayer.setPlayWhenReady(true);
    }

    private void setPlayerSeekbar() {

        // Updates the position text and seekbar, then reposts itself every 10 ms until onDestroy
        // removes the handler's callbacks.
        runnable = new Runnable() {
            @Override
            public void run() {
                binding.currentPos.setText(AppConstants.formatTime(exoPlayer.getCurrentPosition()));
                binding.seekbar.setProgress((int) exoPlayer.getCurrentPosition());
                handler.postDelayed(this::run, 10);
            }
        };

        binding.totalDuration.setText(AppConstants.formatTime(duration));
        binding.seekbar.setMax((int) duration);

        handler.postDelayed(runnable, 10);

        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The runnable's own setProgress calls arrive with fromUser
                // false, so they never seek the player back to where it already is.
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
        setSupportActionBar(binding.tools.toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.tools.toolTitle.setText("Extract MP3");
        binding.tools.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.extractMP3Button:
                extractDialog();
                break;
            case R.id.playPauseClick:
            case R.id.playPause:
                // The icon reflects the state after the toggle: a playing player gets the play
                // icon because it is about to pause, and a paused one has its background cleared.
                if (exoPlayer.getPlayWhenReady()) {
                    binding.playPause.setBackground(getResources().getDrawable(R.drawable.play));
                } else {
                    binding.playPause.setBackground(null);
                }
                exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
                break;
        }

    }

    private void extractDialog() {
        dialog = new Dialog(this);
        // This local binding hides the activity field; the listeners below refer to the dialog's
        // views.
        DialogExtractNameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_extract_name, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Pre-fills the name between the last slash and the last dot, so clip.mp4 becomes clip;
        // this relies on the path having a dot after its final slash.
        binding.nameOfFile.setText(uri.substring(uri.lastIndexOf("/") + 1, uri.lastIndexOf(".")));

        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteTempFile runs on every save press, even when the name is then rejected as
                // empty.
                AppConstants.deleteTempFile(ExtractMP3Activity.this);
                if (binding.nameOfFile.getText().toString().length() > 0) {
                    // The .mp3 suffix is always appended, so typing song targets song.mp3 in the
                    // folder from getPathTemp.
                    String fileName = binding.nameOfFile.getText().toString() + ".mp3";
                    File file = new File(AppConstants.getPathTemp(ExtractMP3Activity.this), fileName);
                    // On a clash the dialog stays open so the user can enter another name.
                    if (file.exists()) {
                        Toast.makeText(ExtractMP3Activity.this, "File name already exists", Toast.LENGTH_SHORT).show();
                    } else {
                        // Conversion starts only when MainActivity.BackPressedAd calls BackScreen,
                        // while the dialog is dismissed straight after the call.
                        MainActivity.BackPressedAd(ExtractMP3Activity.this, new adBackScreenListener() {
                            @Override
                            public void BackScreen() {
                                extractMp3Command(file.getAbsolutePath());

                            }
                        });
                        dialog.dismiss();
                    }
                } else {
                    Toast.makeText(ExtractMP3Activity.this, "Please enter filename", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    private void extractMp3Command(String output) {
        // -y overwrites an existing output, -vn drops the video stream so only audio is written,
        // and the .mp3 output name lets FFmpeg choose the target format.
        String[] command = {"-y", "-i", uri, "-vn", output};
        List<String> cmdList = new ArrayList<>(Arrays.asList(command));

        // No CutoutVideo extra is set, so ConvertScreenActivity runs this single command, and the
        // convertVideoToMp3 title makes it open the audio player on success.
        startActivity(new Intent(ExtractMP3Activity.this, ConvertScreenActivity.class)
                .putStringArrayListExtra(Constants.FF_COMMAND, (ArrayList<String>) cmdList)
                .putExtra(Constants.TITLE, Constants.convertVideoToMp3)
                .putExtra(Constants.VIDEO_PATH, uri)
                .putExtra(Constants.OUTPUT_VIDEO_PATH, output));
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming always restarts playback, even if the user had paused before leaving.
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        if (exoPlayer != null)
            exoPlayer.release();
        // Stops the 10 ms loop so it no longer reads from the released player.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
