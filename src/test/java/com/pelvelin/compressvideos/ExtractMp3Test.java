package com.pelvelin.compressvideos;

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
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExtractMp3Test {

    @Test
    public void extractsMp3PlaysSharesAndDeletesIt() throws Exception {
        File video = TestMedia.makeVideo(new File(TestMedia.context().getFilesDir(), "videos"), "holiday.mp4", 160, 120, 2, true);
        TestMedia.registerMetadata(video);
        ExtractMP3Activity extract = Robolectric.buildActivity(ExtractMP3Activity.class,
                new Intent(TestMedia.context(), ExtractMP3Activity.class).setData(Uri.parse(video.getPath()))).setup().get();
        extract.findViewById(R.id.extractMP3Button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.nameOfFile);
        assertEquals("holiday", name.getText().toString());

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
        assertTrue(convertIntent.getStringArrayListExtra(Constants.FF_COMMAND).contains("-vn"));

        Intent playIntent = TestMedia.convert(convertIntent);
        assertEquals(AudioPlayerActivity.class.getName(), playIntent.getComponent().getClassName());
        File mp3 = new File(AppConstants.getPathTemp(TestMedia.context()), "tune.mp3");
        assertEquals(mp3.getPath(), ((VideoInfo) playIntent.getParcelableExtra(Constants.VIDEO_PATH)).getPath());
        assertEquals("mp3", TestMedia.probe(mp3, "a:0", "codec_name"));

        TestMedia.registerMetadata(mp3);
        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class, playIntent).setup().get();
        assertEquals("00:02", ((TextView) player.findViewById(R.id.totalDuration)).getText().toString());

        shadowOf(player).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pelvelin.compressvideos.provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("tune.mp3"));

        shadowOf(player).clickMenuItem(R.id.delete);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(mp3.exists());
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertEquals(mp3.getPath(), ((VideoInfo) shadowOf(player).getResultIntent().getParcelableExtra(Constants.VIDEO_PATH)).getPath());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
