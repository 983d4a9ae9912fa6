/*
 * Plays one video in a loop with ExoPlayer and shows the original and compressed file sizes and
 * resolutions side by side. From there the user can save, share or delete the played file. init
 * reads the intent extras, then fills the texts, builds the player, starts the seekbar refresh
 * loop and wires the click listeners, in that order, because the loop and the listeners read
 * exoPlayer. Saving copies a same-named file from the app's temp folder into the public video
 * folder on a background thread while the layout is disabled. isChange records whether the user
 * saved or shared, and onBackPressed hands it back to the caller.
 */
package com.pelvelin.compressvideos.activities;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.material.snackbar.Snackbar;
import com.pelvelin.compressvideos.BaseActivity;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.databinding.ActivityMediaPlayerBinding;
import com.pelvelin.compressvideos.model.VideoInfo;
import com.pelvelin.compressvideos.model.VideoModel;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.AppPref;
import com.pelvelin.compressvideos.utility.Constants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class MediaPlayerActivity extends BaseActivity {
    /**
     * Views of activity_media_player, assigned in setBinding; every other method reaches its views
     * through this field.
     */
    ActivityMediaPlayerBinding binding;
    public SimpleExoPlayer exoPlayer;
    /**
     * path is the file that is played, shared and deleted; strFileName is its last name segment,
     * used both to find the source in the temp folder and to name the saved copy.
     */
    String path = "", strFileName;
    /**
     * Created with the activity on the main thread, so the seekbar loop it runs can touch views
     * and the player directly.
     */
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * Shares its unit with the player position, since both are fed into the same seekbar as max
     * and progress.
     */
    long duration;
    /**
     * Set by every save and share click so that onBackPressed can report the change to the caller.
     */
    boolean isChange = false;
    /**
     * Source of the original-side values in setTexts, while path supplies the compressed-side
     * size.
     */
    String url;
    String videoType;
    /**
     * The compressed pair stays 0 until the player reports the decoded video size.
     */
    int widthVideo, heightVideo, compressedWidth = 0, compressedHeight = 0;
    long videoSize, compressedVideoSize;
    VideoModel videoModel;
    VideoInfo videoInfo;
    /**
     * Controls only whether the size comparison card is shown.
     */
    boolean isFromCompress;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_media_player);
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
        videoType = getIntent().getStringExtra("videoType");
        // videoInfo must be present in the intent, otherwise the next line throws on the null.
        videoInfo = getIntent().getParcelableExtra(Constants.VIDEO_PATH);
        path = videoInfo.getPath();
        // Runs after url and path are set, since it reads both.
        setTexts();
        isFromCompress = getIntent().getBooleanExtra(Constants.ISFROMCOMPRESS, false);
        // Must be read before setPlayerSeekbar, which uses it as the seekbar maximum and total
        // time.
        duration = AppConstants.getDurationFile(MediaPlayerActivity.this, path);
        strFileName = new File(path).getName();
        if (isFromCompress) binding.cardSize.setVisibility(View.VISIBLE);
        else binding.cardSize.setVisibility(View.GONE);
        setPlayer();
        setPlayerSeekbar();
        clicks();
    }

    private void setTexts() {
        // Reads the original file's dimensions and size from url; for example 1920 and 1080 are
        // shown as "1920X1080".
        widthVideo = AppConstants.getWidthVideo(this, url);
        heightVideo = AppConstants.getHeightVideo(this, url);
        videoSize = AppConstants.getFileSize(new File(url));
        binding.txtSize.setText(AppConstants.formatSize(videoSize));
        binding.txtResolution.setText(widthVideo + "X" + heightVideo);

        // The compressed side shows only the size here; its resolution arrives later from
        // onVideoSizeChanged.
        compressedVideoSize = AppConstants.getFileSize(new File(path));
        binding.txtCompressedSize.setText(AppConstants.formatSize(compressedVideoSize));

    }

    /**
     * Asks the content resolver for a read descriptor and returns its stat size, or 0 when the URI
     * cannot be opened.
     */
    private long getFileSize(Context context, Uri fileUri) {
        try {
            ParcelFileDescriptor f = context.getContentResolver().openFileDescriptor(fileUri, "r");
            return f.getStatSize();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void clicks() {
        // The activity itself is the listener for each of these views, and onClick dispatches on
        // the view id.
        binding.cardSave.setOnClickListener(this);
        binding.linShare.setOnClickListener(this);
        binding.linWhatsapp.setOnClickListener(this);
        binding.linInsta.setOnClickListener(this);
        binding.linFb.setOnClickListener(this);
        binding.linMsg.setOnClickListener(this);
    }

    private void setPlayerSeekbar() {
        // Refreshes the time label and seekbar from the player position, then reposts itself after
        // 10 ms, so it keeps running until the handler's callbacks are removed.
        runnable = new Runnable() {
            @Override
            public void run() {
                binding.currentPos.setText(AppConstants.formatTime(exoPlayer.getCurrentPosition()));
                binding.seekbar.setProgress((int) exoPlayer.getCurrentPosition());
                handler.postDelayed(this::run, 10);
            }
        };
        binding.totalDuration.setText(AppConstants.formatTime(duration));
        // With the max equal to the duration, each progress value maps directly to a player
        // position.
        binding.seekbar.setMax((int) duration);
        handler.postDelayed(runnable, 10);

        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The loop's own setProgress calls also land here with fromUser false; without
                // this check every tick would seek the player back onto itself.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The menu result always falls through to the superclass call at the end, whichever item
        // was handled.
        switch (item.getItemId()) {
            case R.id.share:
                share(new File(path), this);
                break;
            case R.id.delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(MediaPlayerActivity.this);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure to delete this video?");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        File file = new File(path);
                        // Only a successful delete refreshes the gallery, stops the seekbar loop,
                        // returns RESULT_OK with the launching intent and closes; if delete
                        // returns false the dialog just closes.
                        if (file.delete()) {
                            AppConstants.refreshGallery(MediaPlayerActivity.this, new File(path));
                            handler.removeCallbacksAndMessages(null);
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                    }
                });
                builder.setNeutralButton("Cancel", null);
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.save:
                // A stored tree URI means a folder was granted earlier; otherwise the folder
                // picker is opened and onActivityResult resumes the save under request code 101.
                if (AppPref.getSavedUri(this) != null) {
                    saveVideoToFolder();
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                    startActivityForResult(intent, 101);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveVideoToFolder() {
        // The whole layout is disabled before the background copy starts, so no second save or
        // share can start mid-copy.
        disableInteraction(true);
        // The callable runs saveVideo on the io scheduler, and its returned value is ignored; both
        // the success and the error path re-enable the layout on the main thread and show a
        // snackbar.
        disposable.add(Observable.fromCallable(() -> {
                    saveVideo();
                    return false;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback -> {
                    enableInteraction(true);
                    Snackbar.make(binding.rlContainer, "Video Saved Successfully !", Snackbar.LENGTH_SHORT).show();
                }, error -> {
                    enableInteraction(true);
                    Snackbar.make(binding.rlContainer, "Video Save Failed !", Snackbar.LENGTH_SHORT).show();
                }));
    }

    /**
     * Copies the file named strFileName from the app's temp folder, not the file at path, into the
     * public video location.
     */
    private void saveVideo() throws IOException {
        try {
            // Only API levels above Q take the MediaStore route; Q itself falls to the direct file
            // branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                FileInputStream fileInputStream = null;
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, strFileName);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, AppConstants.getPathVideo());
                ContentResolver resolver = getContentResolver();
                OutputStream out = null;
                Uri uri = null;
                try {
                    // Inserting the row first yields the URI the bytes are then written to, under
                    // the relative path from getPathVideo.
                    uri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), values);
                    Log.e("URIMUY", uri + "");
                    if (uri == null) {
                        throw new IOException("Failed to create new MediaStore record.");
                    }
                    out = resolver.openOutputStream(uri);
                    if (out == null) {
                        throw new IOException("Failed to get output stream.");
                    }
                    FileOutputStream outputStream;
                    try {
                        // The cast assumes the resolver hands back a file-backed stream. Any other
                        // stream type throws, and the inner catch passes it on as an IOException.
                        outputStream = (FileOutputStream) out;
                        fileInputStream = new FileInputStream(new File(AppConstants.getPathTemp(this), strFileName));
                        FileChannel inputChannel = fileInputStream.getChannel();
                        FileChannel outputChannel = outputStream.getChannel();
                        // Copies the whole input channel, from offset 0 up to its size, straight
                        // into the output channel.
                        inputChannel.transferTo(0, inputChannel.size(), outputChannel);
                        outputStream.flush();
                        outputStream.close();
                        fileInputStream.close();
                    } catch (Exception e) {
                        throw new IOException(e);
                    }
                } catch (IOException e) {
                    // If the record was inserted but the stream could not be opened or the copy
                    // failed, the record is deleted so no empty entry stays in the media store.
                    // The exception is then rethrown to the outer catch.
                    if (uri != null) {
                        resolver.delete(uri, null, null);
                    }
                    throw e;
                } finally {
                    // The finally block closes both streams again even on success; closing an
                    // already closed file stream has no effect.
                    if (out != null) {
                        out.close();
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                }
            } else {
                // Below that level the target is a plain file in the video folder, opened through
                // the resolver as a file URI.
                File fileTarget = new File(AppConstants.getPathVideo(), strFileName);
                FileOutputStream outputStream = (FileOutputStream) getContentResolver().openOutputStream(Uri.fromFile(fileTarget));
                FileInputStream inputStream = new FileInputStream(new File(AppConstants.getPathTemp(this), strFileName));
                FileChannel inputChannel = inputStream.getChannel();
                FileChannel outputChannel = outputStream.getChannel();
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            }
        } catch (Exception e) {
            // Every failure ends here, is logged and rethrown, so saveVideoToFolder reports it.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Walks the view tree depth-first, so every descendant of a ViewGroup gets the same enabled
     * state.
     */
    private void setViewInteract(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setViewInteract(((ViewGroup) view).getChildAt(i), enable);
            }
        }
    }

    /**
     * With anim true the layout is disabled and the progress bar shown; with false only the
     * progress bar changes, and every call here passes true.
     */
    private void disableInteraction(boolean anim) {
        RelativeLayout layout = findViewById(R.id.rlContainer);
        if (anim) {
            setViewInteract(layout, false);
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void enableInteraction(boolean anim) {
        RelativeLayout layout = findViewById(R.id.rlContainer);
        if (anim) {
            setViewInteract(layout, true);
            binding.progressBar.setVisibility(View.GONE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * From API N on, the file is exposed through the app's FileProvider authority, since plain
     * file URIs cannot be handed to other apps there; earlier versions use the file URI.
     */
    public static void share(File path, Context context) {
        // The data given here is replaced later by setDataAndType with the chosen URI and a
        // wildcard type.
        Intent shareIntent = new Intent(Intent.ACTION_SEND, Uri.parse(String.valueOf(path)));
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.pelvelin.compressvideos.provider", path);
        } else {
            uri = Uri.fromFile(path);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Read and write grants were added only on API N and later, where the URI is a content
        // URI.
        shareIntent.setDataAndType(uri, "*/*");
        context.startActivity(Intent.createChooser(shareIntent, "Share video using"));
    }

    @Override
    public void setToolbar() {
        setSupportActionBar(binding.toolbar);
        // The cancel icon goes through onBackPressed, so it runs the same player release and
        // result handling as the back key.
        binding.imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setPlayer() {
        exoPlayer = new SimpleExoPlayer.Builder(binding.exoPlayer.getContext()).build();
        // Repeat-all makes playback loop until the user pauses.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(@NonNull Timeline timeline, int reason) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onPlayerError(@NonNull PlaybackException e) {
                Player.Listener.super.onPlayerError(e);
            }

            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
               // The decoded stream's dimensions fill in the compressed resolution that setTexts
               // left empty.
               compressedWidth = videoSize.width;
               compressedHeight = videoSize.height;
               binding.txtCompressedResolution.setText(compressedWidth + "X" + compressedHeight);
            }
        });
        binding.exoPlayer.setPlayer(exoPlayer);

        String userAgent = Util.getUserAgent(binding.exoPlayer.getContext(),
                getString(R.string.app_name));
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(MediaPlayerActivity.this, userAgent),
                new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(Uri.parse(path)));
        // Prepares with a position reset and without a state reset, then starts as soon as the
        // player is ready.
        exoPlayer.prepare(mediaSource, true, false);
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Targeted shares limit the send intent to the app with the matching package name; an empty
     * string in shareFile means any app.
     */
    String fbPackage = "com.facebook.katana";
    String whaPackage = "com.whatsapp";
    String instaPackage = "com.instagram.android";
    String msgPackage = "com.facebook.orca";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardSave:
                // Each save and share click marks the change before acting, so back reports it
                // even if the action later fails.
                isChange = true;
                saveVideoToFolder();
                break;
            case R.id.playPause:
            case R.id.playerPause:
                // The icon reflects the next state: while playing it shows the play drawable and
                // pauses, otherwise it clears the background and resumes.
                if (exoPlayer.getPlayWhenReady()) {
                    binding.playPause.setBackground(getResources().getDrawable(R.drawable.play));
                } else {
                    binding.playPause.setBackground(null);
                }
                exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
                break;
            case R.id.linShare:
                isChange = true;
                shareFile("");
                break;
            case R.id.linWhatsapp:
                isChange = true;
                shareFile(whaPackage);
                break;
            case R.id.linInsta:
                isChange = true;
                shareFile(instaPackage);
                break;
            case R.id.linFb:
                isChange = true;
                shareFile(fbPackage);
                break;
            case R.id.linMsg:
                isChange = true;
                shareFile(msgPackage);
                break;
        }
    }

    private void shareFile(String pack) {
        // The content URI from the app's FileProvider is what gets the read grant added below.
        Uri uri = FileProvider.getUriForFile(MediaPlayerActivity.this, "com.pelvelin.compressvideos.provider", new File(path));
        try {
            Intent shareIntent = new Intent();
            if (!pack.isEmpty()) {
                shareIntent.setPackage(pack);
            } else {
                shareIntent = new Intent();
            }
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Exceptions from building or starting the intent are printed and dropped, so a failed
            // share leaves the screen unchanged.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses while the activity is hidden and resumes in onResume, keeping the
        // current position.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (exoPlayer != null) {
            // Releasing the player and removing the loop both happen on the main thread, so no
            // refresh tick can run between them.
            exoPlayer.release();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player is released and the loop stopped here before finish, then onDestroy repeats
        // the same teardown.
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        handler.removeCallbacksAndMessages(null);
        if (isChange) {
            Intent intent = getIntent();
            intent.putExtra("isChange", isChange);
            // Result code 101 with the isChange extra is set only after a save or share; otherwise
            // no result is set here.
            setResult(101, intent);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        if (requestCode == 101) {
            // A null result, as when the picker is cancelled, skips the save.
            if (resultData != null) {
                Uri treeUri = resultData.getData();
                // The persistable read and write grant keeps access to the chosen folder across
                // restarts, and its string is stored so later saves skip the picker.
                getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                AppPref.setSavedUri(this, String.valueOf(treeUri));
                saveVideoToFolder();
            }
        }
        super.onActivityResult(requestCode, resultCode, resultData);
    }
}
