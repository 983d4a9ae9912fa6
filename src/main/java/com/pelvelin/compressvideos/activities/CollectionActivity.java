/*
 * Hosts two tabs over one frame layout, a video list and an audio list, and switches between them
 * by showing one fragment and hiding the other. init reads binding, so setBinding must have run
 * first; init then reuses fragments the manager already holds or adds both once. The static
 * isItemClicked flag is reset in setBinding, set when an audio row is opened, and read on back
 * press to choose between a plain back and finishing through MainActivity.BackPressedAd.
 */
package com.pelvelin.compressvideos.activities;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.pelvelin.compressvideos.BaseActivity;
import com.pelvelin.compressvideos.MainActivity;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.databinding.ActivityCollectionBinding;
import com.pelvelin.compressvideos.fragments.AudioExtractFragment;
import com.pelvelin.compressvideos.fragments.VideoCompressFragment;
import com.pelvelin.compressvideos.utility.AdConstants;
import com.pelvelin.compressvideos.utility.adBackScreenListener;

public class CollectionActivity extends BaseActivity {
	ActivityCollectionBinding binding;
	VideoCompressFragment videoCompressFragment;
	AudioExtractFragment audioExtractFragment;
	FragmentManager ft;
	/**
	 * Shared with AudioExtractFragment rows, which set it to true when a file is opened.
	 */
	public static boolean isItemClicked = false;

	@Override
	public void setBinding() {
		isItemClicked = false;
		binding = DataBindingUtil.setContentView(CollectionActivity.this, R.layout.activity_collection);
	}

	@Override
	public void init() {
		binding.videoCompress.setSelected(true);
		ft = getSupportFragmentManager();
		// After a recreate the fragment manager has restored both fragments; they are reused.
		videoCompressFragment = (VideoCompressFragment) ft.findFragmentByTag("video");
		audioExtractFragment = (AudioExtractFragment) ft.findFragmentByTag("audio");
		// Returning here avoids adding second copies of both fragments on top of the restored
		// ones.
		if (videoCompressFragment != null && audioExtractFragment != null) return;
		videoCompressFragment = new VideoCompressFragment();
		audioExtractFragment = new AudioExtractFragment();
		ft.beginTransaction().add(R.id.frameLayout, videoCompressFragment, "video").show(videoCompressFragment).commitAllowingStateLoss();
		// The audio fragment starts hidden, so the tabs only toggle visibility and both lists stay
		// loaded.
		ft.beginTransaction().add(R.id.frameLayout, audioExtractFragment, "audio").hide(audioExtractFragment).commitAllowingStateLoss();

	}

	@Override
	public void setToolbar() {
		setToolbarData(true, "My Collection");
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.video_compress:
				binding.videoCompress.setSelected(true);
				binding.videoExtractMp3.setSelected(false);
				ft.beginTransaction().show(videoCompressFragment).hide(audioExtractFragment).commit();
				break;
			case R.id.video_extract_mp3:
				binding.videoCompress.setSelected(false);
				binding.videoExtractMp3.setSelected(true);
				ft.beginTransaction().show(audioExtractFragment).hide(videoCompressFragment).commit();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// A plain back happens only when no item was opened and AdConstants.isAdShown is true;
		// otherwise finish is passed as the BackScreen callback.
		if (!isItemClicked && AdConstants.isAdShown) {
			super.onBackPressed();
		} else {
			MainActivity.BackPressedAd(new adBackScreenListener() {
				@Override
				public void BackScreen() {
					finish();
				}
			});
		}
	}
}
