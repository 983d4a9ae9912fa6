/*
 * Reuses the saved-file player with an audio layout. setBinding fills the inherited playerView,
 * which the inherited init then attaches to the player. share sends the model as audio.
 */
package com.pelvelin.compressvideos.activities;

import androidx.databinding.DataBindingUtil;

import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.databinding.ActivitySavedAudioPlayerBinding;
import com.pelvelin.compressvideos.utility.AppConstants;

import java.util.Collections;

/**
 * The saved-file player for audio: its own layout, audio sharing.
 */
public class SavedAudioPlayerActivity extends SavedVideoPlayerActivity {

    @Override
    public void setBinding() {
        ActivitySavedAudioPlayerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_saved_audio_player);
        // Must be set here, because the inherited init attaches the player to playerView right
        // after this.
        playerView = binding.exoPlayer;
    }

    @Override
    void share() {
        AppConstants.shareMultipleAudio(this, Collections.singletonList(model));
    }
}
