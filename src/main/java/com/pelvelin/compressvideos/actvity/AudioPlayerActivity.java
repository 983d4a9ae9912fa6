/*
 * Plays one audio file, given as a VideoInfo extra, on a looping ExoPlayer and mirrors its
 * position in a text label and seek bar polled every 10 ms from a Handler. The toolbar menu
 * deletes the file, returning a result to the caller, or shares it through a chooser; the save
 * card, shown when the caller passes videoType, copies the file into the public music folder on an
 * io thread. Pause and resume toggle playback, while back and destroy release the player and stop
 * the poll.
 */
package com.pelvelin.compressvideos.actvity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.pelvelin.compressvideos.BaseActivity;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.databinding.ActivityAudioPlayerBinding;
import com.pelvelin.compressvideos.model.VideoInfo;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channels;

public class AudioPlayerActivity extends BaseActivity {

	ActivityAudioPlayerBinding binding;
	String path = "";
	public SimpleExoPlayer exoPlayer;
	/**
	 * Drives the position poll; every pending post is removed on delete, back and destroy so the
	 * runnable stops touching a released player.
	 */
	Handler handler = new Handler();
	Runnable runnable;
	VideoInfo videoInfo;

	@Override
	public void setBinding() {
		binding = DataBindingUtil.setContentView(AudioPlayerActivity.this, R.layout.activity_audio_player);
	}

	@Override
	public void init() {
		videoInfo = getIntent().getParcelableExtra(Constants.VIDEO_PATH);
		path = videoInfo.getPath();
		long duration = AppConstants.getDurationFile(AudioPlayerActivity.this, path);
		binding.totalDuration.setText(AppConstants.formatTime(duration));
		// Progress is set from getCurrentPosition and sent back to seekTo, both in milliseconds,
		// against a max taken from getDurationFile.
		binding.seekbar.setMax((int) duration);
		// Only the convert screen passes videoType: a fresh extraction can be saved.
		if (getIntent().hasExtra("videoType")) {
			binding.cardSave.setVisibility(View.VISIBLE);
			binding.cardSave.setOnClickListener(this);
		}

		setPlayer();

		runnable = new Runnable() {
			public void run() {
				binding.currentPos.setText(AppConstants.formatTime(exoPlayer.getCurrentPosition()));
				binding.seekbar.setProgress((int) exoPlayer.getCurrentPosition());
				// Reposts itself every 10 ms; the loop ends only when the handler's callbacks are
				// removed.
				handler.postDelayed(this::run, 10);
			}
		};
		handler.postDelayed(runnable, 10);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.more, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.delete: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Delete");
				builder.setMessage("Are you sure to delete this video?");
				builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						File file = new File(path);
						// Nothing else happens if delete fails. On success the gallery is
						// refreshed, the poll stopped and RESULT_OK returned with the launching
						// intent, whose VIDEO_PATH extra lets the list drop this entry.
						if (file.delete()) {
							AppConstants.refreshGallery(AudioPlayerActivity.this, new File(path));
							handler.removeCallbacksAndMessages(null);
							setResult(RESULT_OK, getIntent());
							finish();
						}
					}
				});
				builder.setNeutralButton("Cancel", null);

				builder.create().show();
				break;
			}

			case R.id.share: {
				// This case has no break, but as the last case it falls through only to the shared
				// return.
				share(new File(path), this);
			}

		}
		return super.onOptionsItemSelected(item);
	}

	public static void share(File file, Context context) {

		// The data Uri given here is replaced by setDataAndType below.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND, Uri.parse(String.valueOf(file)));
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // For sharing file from one app to another , here package name is added.
			uri = FileProvider.getUriForFile(context, "com.pelvelin.compressvideos.provider", file);
		} else {
			uri = Uri.fromFile(file);
		}
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// Read and write grants let the receiving app open the content Uri from the
			// FileProvider authority.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		shareIntent.setDataAndType(uri, "*/*");
		context.startActivity(Intent.createChooser(shareIntent, "Share video using"));
	}


	@Override
	public void setToolbar() {
		// Takes the text after the last slash, so /music/a.mp3 gives a.mp3; a path with no slash
		// is kept whole since lastIndexOf returns -1.
		setToolbarData(true, path.substring(path.lastIndexOf("/") + 1));
	}


	private void setPlayer() {
		exoPlayer = new SimpleExoPlayer.Builder(binding.exoPlayer.getContext()).build();
		// REPEAT_MODE_ALL makes the file play again from the start when it ends.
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
		String userAgent = Util.getUserAgent(AudioPlayerActivity.this, getString(R.string.app_name));
		ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(AudioPlayerActivity.this, userAgent),
				new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(path)));
		// Prepared with resetPosition true and resetState false, then set to start as soon as it
		// is ready.
		exoPlayer.prepare(mediaSource, true, false);
		exoPlayer.setPlayWhenReady(true);

		binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags seek; the poll's own setProgress calls report fromUser false and
				// so don't feed back into seekTo.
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

	private void saveAudioToFolder() {
		binding.progressBar.setVisibility(View.VISIBLE);
		// saveAudio runs on an io thread and the outcome is shown on the main thread; the returned
		// false is ignored and any thrown IOException reaches the error branch. The subscription
		// is kept in disposable.
		disposable.add(Observable.fromCallable(() -> {
					saveAudio();
					return false;
				}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(callback -> {
					binding.progressBar.setVisibility(View.GONE);
					Snackbar.make(binding.rlContainer, "Audio Saved Successfully !", Snackbar.LENGTH_SHORT).show();
				}, error -> {
					binding.progressBar.setVisibility(View.GONE);
					Snackbar.make(binding.rlContainer, "Audio Save Failed !", Snackbar.LENGTH_SHORT).show();
				}));
	}

	/**
	 * Copies the file into the public music folder: a MediaStore record above Q, a plain file below.
	 */
	private void saveAudio() throws IOException {
		String name = new File(path).getName();
		try (FileInputStream inputStream = new FileInputStream(path)) {
			OutputStream outputStream;
			// Strictly above Q, so Q itself takes the file branch; the Uri from the MediaStore
			// insert is opened directly as the output stream.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
				values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
				values.put(MediaStore.Audio.Media.RELATIVE_PATH, AppConstants.getPathAudio());
				outputStream = getContentResolver().openOutputStream(getContentResolver().insert(
						MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), values));
			} else {
				outputStream = new FileOutputStream(new File(AppConstants.getPathAudio(), name));
			}
			// Asks for the whole input, offset 0 to its size, to be copied into a channel over the
			// output stream.
			inputStream.getChannel().transferTo(0, inputStream.getChannel().size(), Channels.newChannel(outputStream));
			// The output stream sits outside the try-with-resources, so it is closed here by hand.
			outputStream.close();
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.cardSave) {
			saveAudioToFolder();
		} else if (view.getId() == R.id.playPause) {
			// The icon is chosen from the state before the toggle: while playing it switches to
			// the play icon, then playback is paused.
			if (exoPlayer.getPlayWhenReady()) {
				binding.playPause.setImageResource(R.drawable.play);
			} else {
				binding.playPause.setImageResource(R.drawable.ic_pause);
			}
			exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Playback stops while the screen is in the background and restarts on resume.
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
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Releases the player and stops the poll before leaving, as onDestroy does.
		if (exoPlayer != null)
			exoPlayer.release();
		handler.removeCallbacksAndMessages(null);
		super.onBackPressed();
	}

}
