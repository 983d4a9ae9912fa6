/*
 * One long Robolectric test that walks the Video to MP3 tool from start to end. It opens
 * ExtractMP3Activity on a video path, checks the file-name dialog and the intent for
 * ConvertScreenActivity, and runs the conversion through TestMedia.convert. AudioPlayerActivity
 * then plays, saves, shares and deletes the mp3. Each step uses the file the one before it made.
 * At the end, the test checks that destroying the extract screen stops its seek-bar position
 * poller.
 */
package com.pelvelin.compressvideos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvelin.compressvideos.activities.ConvertScreenActivity;
import com.pelvelin.compressvideos.activities.ExtractMP3Activity;
import com.pelvelin.compressvideos.actvity.AudioPlayerActivity;
import com.pelvelin.compressvideos.model.VideoInfo;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExtractMp3Test {

    @Test
    public void extractsMp3PlaysSavesSharesAndDeletesIt() throws Exception {
        TestMedia.Media media = TestMedia.installMediaStore();
        // Makes a small two-second 160x120 video in files/videos with the same final flag as the
        // compress tests.
        File video = TestMedia.makeVideo(new File(TestMedia.context().getFilesDir(), "videos"), "holiday.mp4", 160, 120, 2, true);
        TestMedia.registerMetadata(video);
        ActivityController<ExtractMP3Activity> screen = Robolectric.buildActivity(ExtractMP3Activity.class,
                new Intent(TestMedia.context(), ExtractMP3Activity.class).setData(Uri.parse(video.getPath()))).setup();
        ExtractMP3Activity extract = screen.get();
        assertNull(extract.getSupportActionBar().getTitle());
        extract.findViewById(R.id.extractMP3Button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.nameOfFile);
        // The name field starts with the video's name without its extension.
        assertEquals("holiday", name.getText().toString());

        // An empty name only shows a toast and starts nothing.
        name.setText("");
        dialog.findViewById(R.id.save).performClick();
        idle();
        assertEquals("Please enter filename", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(extract).getNextStartedActivity());

        name.setText("tune");
        dialog.findViewById(R.id.save).performClick();
        idle();
        Intent convertIntent = shadowOf(extract).getNextStartedActivity();
        assertEquals(ConvertScreenActivity.class.getName(), convertIntent.getComponent().getClassName());
        assertEquals(Constants.convertVideoToMp3, convertIntent.getStringExtra(Constants.TITLE));
        // The title tells the convert screen this is the MP3 tool, and -vn drops the video stream.
        assertTrue(convertIntent.getStringArrayListExtra(Constants.FF_COMMAND).contains("-vn"));

        Intent playIntent = TestMedia.convert(convertIntent);
        assertEquals(AudioPlayerActivity.class.getName(), playIntent.getComponent().getClassName());
        // The output is written to getPathTemp as the typed name plus .mp3.
        File mp3 = new File(AppConstants.getPathTemp(TestMedia.context()), "tune.mp3");
        assertEquals(mp3.getPath(), ((VideoInfo) playIntent.getParcelableExtra(Constants.VIDEO_PATH)).getPath());
        assertEquals("mp3", TestMedia.probe(mp3, "a:0", "codec_name"));

        TestMedia.registerMetadata(mp3);
        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class, playIntent).setup().get();
        // A two-second file is shown as 00:02.
        assertEquals("00:02", ((TextView) player.findViewById(R.id.totalDuration)).getText().toString());

        // With the mp3 moved away, saving fails with a snackbar. The file is then put back.
        File away = new File(mp3.getPath() + ".away");
        assertTrue(mp3.renameTo(away));
        player.findViewById(R.id.cardSave).performClick();
        TestMedia.waitFor(() -> player.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("Audio Save Failed !", ((TextView) player.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertTrue(away.renameTo(mp3));

        player.findViewById(R.id.cardSave).performClick();
        TestMedia.waitFor(() -> player.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        Map<String, Object> row = media.rows.get(0);
        // The saved row goes into the audio table under Music/AudioCompress as audio/mpeg, with
        // identical bytes.
        assertEquals("audio", row.get("table"));
        assertEquals("Music/AudioCompress", row.get(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("tune.mp3", row.get(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("audio/mpeg", row.get(MediaStore.MediaColumns.MIME_TYPE));
        assertArrayEquals(Files.readAllBytes(mp3.toPath()), Files.readAllBytes(new File((String) row.get(MediaStore.MediaColumns.DATA)).toPath()));

        shadowOf(player).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pelvelin.compressvideos.provider", shared.getAuthority());
        // Sharing goes through the app's FileProvider, and the shared Uri path ends in the file
        // name.
        assertTrue(shared.getPath().endsWith("tune.mp3"));

        shadowOf(player).clickMenuItem(R.id.delete);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(mp3.exists());
        assertTrue(player.isFinishing());
        // After deleting, the player returns RESULT_OK with a VideoInfo naming the removed file,
        // so the caller can drop it.
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertEquals(mp3.getPath(), ((VideoInfo) shadowOf(player).getResultIntent().getParcelableExtra(Constants.VIDEO_PATH)).getPath());

        // Leaving the extract screen stops its position poller.
        screen.pause().stop().destroy();
        // After destroy, the bar is set to 500 and 100 ms of looper time passes. The value stays
        // at 500, so nothing still writes the play position into it.
        SeekBar bar = extract.findViewById(R.id.seekbar);
        bar.setProgress(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(500, bar.getProgress());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
