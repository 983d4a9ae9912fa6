/*
 * Shows a picked video with its name, size and length, loops it in an ExoPlayer preview, and lets
 * the user change preview speed with a speed bar before building an ffmpeg-syntax argument list
 * that re-times the file at the chosen step. init reads the video's Uri string from the launching
 * Intent, which both the player and the command builder reuse. The speed bar writes param, the
 * playback speed shared with setPlayer, and toggles the compress menu item captured in
 * onCreateOptionsMenu. Picking that item ends, through an ad callback, in actionCompressVideo,
 * which starts ConvertScreenActivity with the command and closes this screen.
 */
package com.pelvelin.compressvideos.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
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
import com.pelvelin.compressvideos.databinding.ActivitySpeedUpBinding;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;
import com.pelvelin.compressvideos.utility.SpeedUpSeekbar;
import com.pelvelin.compressvideos.utility.adBackScreenListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SpeedUpActivity extends BaseActivity {

    ActivitySpeedUpBinding binding;
    public SimpleExoPlayer exoPlayer;
    /**
     * Drives the 10 ms position refresh loop; onDestroy clears every callback it holds.
     */
    Handler handler=new Handler();
    Runnable runnable;
    /**
     * Null until setPlayer defaults it to 1.0; the speed bar overwrites it on each user drag.
     */
    public PlaybackParameters param;
    /**
     * Used both as the label text and as the position bar's max, so it must share units with
     * getCurrentPosition, which is in milliseconds.
     */
    long duration;
    /**
     * Set in onCreateOptionsMenu; the speed listener enables it only when speed is not 1.0.
     */
    MenuItem menuItem;
    String uri;

    @Override
    public void setBinding() {
        binding= DataBindingUtil.setContentView(this,R.layout.activity_speed_up);
    }

    @Override
    public void init() {
        // getData() must be non-null. The same string serves as a File path for the size and is
        // parsed as a Uri for playback; the shown name is the text after the last '/', so
        // "/sdcard/a/clip.mp4" shows "clip.mp4".
        uri=getIntent().getData().toString();
        binding.videoName.setText(uri.substring(uri.lastIndexOf("/")+1));
        binding.videoSize.setText(AppConstants.formatSize(AppConstants.getFileSize(new File(uri))));
        duration=AppConstants.getDurationFile(this,uri);
        binding.videoDuration.setText(AppConstants.formatTime(duration));

        // setPlayer must run before setPlayerSeekbar, because the refresh runnable reads exoPlayer
        // as soon as it fires.
        setPlayer();
        setPlayerSeekbar();
        binding.sppedUpSeekbar.setSpeedUpListener(new SpeedUpSeekbar.ISpeedUpBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, float progress, boolean fromUser) {
                if (fromUser){
                    // The bar reports the speed factor itself, so 1.5 plays the preview at one and
                    // a half times normal speed; bar changes not made by the user are ignored.
                    param=new PlaybackParameters(progress);
                    exoPlayer.setPlaybackParameters(param);
                    // At exactly 1.0 the output would match the input, so compress stays disabled.
                    if (progress==1f){
                        menuItem.setEnabled(false);
                    }else {
                        menuItem.setEnabled(true);
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.compress_menu,menu);
        menuItem=menu.findItem(R.id.compress);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.compress){
            // actionCompressVideo runs from the BackScreen callback handed to
            // MainActivity.BackPressedAd, not directly from the tap.
            MainActivity.BackPressedAd(new adBackScreenListener() {
                @Override
                public void BackScreen() {
                    actionCompressVideo();
                }
            });


        }
        // The super result is returned for every item, compress included.
        return super.onOptionsItemSelected(item);
    }

    private void setPlayer(){
        // Keeps a speed that is already set; the first call falls back to normal speed.
        if (param==null){
            param=new PlaybackParameters(1);
        }
        exoPlayer= new SimpleExoPlayer.Builder(binding.exoPlayer.getContext()).build();
        // Looping keeps the preview running while the user tries different speeds.
        exoPlayer.setRepeatMode(SimpleExoPlayer.REPEAT_MODE_ALL);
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
        String userAgent = Util.getUserAgent(binding.exoPlayer.getContext(), getString(R.string.app_name));
        // A progressive source reads the whole file from the same Uri string shown in the labels.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                .Factory(new DefaultDataSourceFactory(this, userAgent), new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(Uri.parse(uri)));
        // resetPosition is true and resetState false; the speed is applied after prepare so the
        // preview starts at param.
        exoPlayer.prepare(mediaSource, true,false);
        exoPlayer.setPlaybackParameters(param);
        exoPlayer.setPlayWhenReady(true);

    }

    private void setPlayerSeekbar(){
        runnable= new Runnable() {
            @Override
            public void run() {
                // Polls the player every 10 ms and reschedules itself until onDestroy clears the
                // handler; position is in milliseconds, matching the bar's max.
                binding.currentPos.setText(AppConstants.formatTime(exoPlayer.getCurrentPosition()));
                binding.seekbar.setProgress((int)exoPlayer.getCurrentPosition());
                handler.postDelayed(this::run, 10);

            }
        };
        binding.totalDuration.setText(AppConstants.formatTime(duration));
        // The int cast keeps milliseconds exact for any clip shorter than about 24 days.
        binding.seekbar.setMax((int) duration);
        handler.postDelayed(runnable,10);
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser){
                    // Only user drags seek, so the refresh loop's own setProgress calls never feed
                    // back into seeking.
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
        setToolbarData(true,"Speed Up");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.playPause:
            case R.id.playPauseClick:
                // When the player is playing, this tap pauses it, so the play icon is shown; when
                // it is paused, the icon is cleared before playback resumes.
                if (exoPlayer.getPlayWhenReady()){
                    binding.playPause.setBackground(getResources().getDrawable(R.drawable.play));
                } else {
                    binding.playPause.setBackground(null);
                }
                exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
                break;
        }
    }

    private void actionCompressVideo() {
        String vid;
        String audioSpeed;
                // The seekbar step picks a pair of filters: audio tempo rises by 0.25 per step,
                // from 1.0 at step 0 to 4.0 at step 12, and timestamps are divided by the same
                // factor so picture and sound stay the same length. At step 4 timestamps are
                // halved (setpts=0.5) and tempo doubled; at step 12 they are 0.25 and 4.0. Any
                // index outside 0..12 falls back to normal speed.
                switch (binding.sppedUpSeekbar.getIntProgress()){
                    case 0:
                        vid="setpts=1*PTS";
                        audioSpeed="atempo=1.0";
                        break;
                    case 1:
                       vid="setpts=PTS/1.25";
                       audioSpeed="atempo=1.25";
                        break;
                    case 2:
                        vid="setpts=PTS/1.5";
                        audioSpeed="atempo=1.5";
                        break;
                    case 3:
                        vid="setpts=PTS/1.75";
                        audioSpeed="atempo=1.75";
                        break;
                    case 4:
                        // 0.5*PTS equals PTS/2.0, written as a multiplier.
                        vid="setpts=0.5*PTS";
                        audioSpeed="atempo=2.0";
                        break;
                    case 5:
                        vid="setpts=PTS/2.25";
                        audioSpeed="atempo=2.25";
                        break;
                    case 6:
                        vid="setpts=PTS/2.5";
                        audioSpeed="atempo=2.5";
                        break;
                    case 7:
                        vid="setpts=PTS/2.75";
                        audioSpeed="atempo=2.75";
                        break;
                    case 8:
                        vid="setpts=PTS/3.0";
                        audioSpeed="atempo=3.0";
                        break;
                    case 9:
                        vid="setpts=PTS/3.25";
                        audioSpeed="atempo=3.25";
                        break;
                    case 10:
                        vid="setpts=PTS/3.5";
                        audioSpeed="atempo=3.5";
                        break;
                    case 11:
                        vid="setpts=PTS/3.75";
                        audioSpeed="atempo=3.75";
                        break;
                    case 12:
                        // 0.25*PTS equals PTS/4.0, matching atempo=4.0.
                        vid="setpts=0.25*PTS";
                        audioSpeed="atempo=4.0";
                        break;
                    default:
                        vid="setpts=1*PTS";
                        audioSpeed="atempo=1.0";
                        break;

        }
        if (uri != null) {
            String name = uri.substring(uri.lastIndexOf("/") + 1);
            // Prefixing current milliseconds keeps outputs apart, so clip.mp4 becomes something
            // like <temp>/123456_clip.mp4.
            StringBuilder out= new StringBuilder()
                    .append(AppConstants.getPathTemp(this))
                    .append("/")
                    .append(System.currentTimeMillis())
                    .append("_")
                    .append(name);
            String[] cmd;
            // With audio, one filter graph re-times video and tempo together and both labelled
            // outputs are mapped. Without audio only the video filter is applied, since [0:a]
            // would name a stream that does not exist. -y overwrites an existing output.
            if (AppConstants.isVideoHaveAudioTrack(this, uri)) {
                cmd= new String[]{"-y", "-i",uri , "-filter_complex", "[0:v]"+vid+"[v];[0:a]"+
                        audioSpeed+"[a]", "-map", "[v]", "-map", "[a]", out.toString()};
            } else {
                cmd = new String[]{"-y", "-i",uri , "-filter:v", vid,out.toString() };
            }
            ArrayList<String> commandArray = new ArrayList<String>(Arrays.asList(cmd));
            // Passes the command, title, source and output paths; finish() removes this screen so
            // back does not return to the preview.
            startActivity(new Intent(this,ConvertScreenActivity.class).putStringArrayListExtra(Constants.FF_COMMAND,commandArray)
                    .putExtra(Constants.TITLE,Constants.compressSpeedVideo)
                    .putExtra(Constants.VIDEO_PATH,uri)
                    .putExtra(Constants.OUTPUT_VIDEO_PATH,out.toString()));
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(exoPlayer!=null){
            // Stops preview playback while the screen is hidden; onResume starts it again.
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(exoPlayer!=null){
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onDestroy() {
        if(exoPlayer!=null){
            // Releases the player first, then removes all pending callbacks so the refresh
            // runnable stops polling it.
            exoPlayer.release();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
