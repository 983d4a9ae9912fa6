/*
 * Plays one saved file in a looping ExoPlayer and offers share and delete from the more menu. The
 * model arrives as a Parcelable in the VIDEO_PATH extra. init must run after setBinding because it
 * needs playerView, and setToolbar must run after init because it reads the model's name.
 * Confirming delete only returns a result; this screen does not touch the file itself.
 */
package com.pelvelin.compressvideos.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvelin.compressvideos.BaseActivity;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.databinding.ActivitySavedVideoPlayerBinding;
import com.pelvelin.compressvideos.model.VideoModel;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;
import com.pelvelin.compressvideos.utility.TwoButtonDialogListener;

import java.util.Collections;

/**
 * Plays a file from My Collection. Delete returns isChanged and the model, and the calling
 * fragment removes the file and its row.
 */
public class SavedVideoPlayerActivity extends BaseActivity {

    /**
     * Set by setBinding here or in SavedAudioPlayerActivity; package access lets that subclass
     * assign it.
     */
    PlayerView playerView;
    VideoModel model;
    SimpleExoPlayer exoPlayer;

    @Override
    public void setBinding() {
        ActivitySavedVideoPlayerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_saved_video_player);
        playerView = binding.exoPlayer;
    }

    @Override
    public void init() {
        // The extra is required, because getVideoUri is read from it a few lines below.
        model = getIntent().getParcelableExtra(Constants.VIDEO_PATH);
        exoPlayer = new SimpleExoPlayer.Builder(this).build();
        // REPEAT_MODE_ALL restarts the file each time it ends.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        playerView.setPlayer(exoPlayer);
        exoPlayer.setMediaItem(MediaItem.fromUri(model.getVideoUri()));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true, model.getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            share();
        } else if (item.getItemId() == R.id.delete) {
            AppConstants.showDeleteDialog(this, new TwoButtonDialogListener() {
                @Override
                public void onOk() {
                    setResult(RESULT_OK, new Intent().putExtra("isChanged", true).putExtra("model", model));
                    finish();
                }

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * SavedAudioPlayerActivity overrides this to share as audio; the share menu item calls
     * whichever version applies.
     */
    void share() {
        AppConstants.shareMultipleVideo(this, Collections.singletonList(model));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback while the screen is hidden, keeping the prepared media and the position.
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        // Frees the player's resources before teardown; the player cannot be used after release.
        exoPlayer.release();
        super.onDestroy();
    }
}
