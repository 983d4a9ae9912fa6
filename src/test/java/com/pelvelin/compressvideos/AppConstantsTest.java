/*
 * Robolectric tests for the static helpers in AppConstants. The first test is pure input and
 * output: file-name checks, size and time formatting, MIME lookup by extension, and folder size.
 * The second drives a real MainActivity and reads the intents it starts, in order, from the shadow
 * activity. It checks the rating dialog's feedback mail, the share chooser, the email intent and
 * opening a link, including the fallback when no app can open it.
 */
package com.pelvelin.compressvideos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import com.pelvelin.compressvideos.utility.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppConstantsTest {

    @Test
    public void rules() throws Exception {
        // Outer and inner spaces and an upper-case extension are accepted. A name with nothing
        // before .mp3, a slash, a question mark or another extension is rejected.
        assertTrue(AppConstants.checkFileAudioName("  my  song.MP3 "));
        assertFalse(AppConstants.checkFileAudioName(".mp3"));
        assertFalse(AppConstants.checkFileAudioName("a/b.mp3"));
        assertFalse(AppConstants.checkFileAudioName("a?.mp3"));
        assertFalse(AppConstants.checkFileAudioName("song.wav"));

        // 3 * 512 * 1024 = 1,572,864 bytes, shown as 1.5 MB, so units are 1024-based. 1010 MiB is
        // about 0.986 GiB and is already shown in GB, rounded to 0.99.
        assertEquals("1.5 MB", AppConstants.formatSize(3 * 512 * 1024));
        assertEquals("0.99 GB", AppConstants.formatSize(1010L * 1024 * 1024));
        // 65000 ms is 01:05. 3725000 ms is 1 h 2 min 5 s, so an hours field appears.
        // formatTimeFull always shows hours.
        assertEquals("01:05", AppConstants.formatTime(65000));
        assertEquals("01:02:05", AppConstants.formatTime(3725000));
        assertEquals("00:01:05", AppConstants.formatTimeFull(65000));

        // The type comes from the extension alone. A path without one gives null and counts as
        // neither video nor audio, and a null path is not audio.
        assertEquals("video/mp4", AppConstants.getTypeFromFile("/a/clip.mp4"));
        assertEquals("audio/mpeg", AppConstants.getTypeFromFile("/a/tune.mp3"));
        assertNull(AppConstants.getTypeFromFile("/a/noext"));
        assertTrue(AppConstants.isAudioFile("/a/tune.mp3") && !AppConstants.isVideoFile("/a/tune.mp3"));
        assertTrue(AppConstants.isVideoFile("/a/clip.mp4") && !AppConstants.isAudioFile("/a/clip.mp4"));
        assertFalse(AppConstants.isVideoFile("/a/noext") || AppConstants.isAudioFile(null));

        // The folder holds a 300-byte mp4, a 50-byte txt and a 70-byte mp4 in a subfolder. Only
        // the top-level video is counted, and a non-video file or a missing path gives 0.
        File dir = new File(TestMedia.context().getCacheDir(), "sizes");
        File video = write(new File(dir, "a.mp4"), 300);
        write(new File(dir, "b.txt"), 50);
        write(new File(dir, "sub/c.mp4"), 70);
        assertEquals(300, AppConstants.getFileSize(dir));
        assertEquals(300, AppConstants.getFileSize(video));
        assertEquals(0, AppConstants.getFileSize(new File(dir, "b.txt")));
        assertEquals(0, AppConstants.getFileSize(new File(dir, "missing")));
    }

    @Test
    public void ratingShareEmailAndUrlStartWhatTheyPromise() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppConstants.showRattingDialog(activity, "Rate us");
        // The dialog is shown through work posted to the main looper, so the looper is drained
        // before looking for it.
        idle();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        ((RatingBar) rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(2);
        ((EditText) rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("Too slow");
        rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit).performClick();
        idle();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        // The mailto: selector limits the chooser to email apps while the outer intent carries the
        // text.
        assertEquals("mailto:", feedback.getSelector().getDataString());
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).startsWith("Too slow"));
        // A second call after submitting only shows a toast, so the submitted state is remembered.
        AppConstants.showRattingDialog(activity, "Rate us");
        idle();
        assertEquals("Already Submitted", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppConstants.shareApp(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with this app's own package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));

        AppConstants.emailUs(activity);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:", email.getSelector().getDataString());
        assertArrayEquals(new String[]{AppConstants.APP_EMAIL_ID}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        AppConstants.openUrl(activity, "https://app.example/help");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://app.example/help", page.getDataString());
        // This wrapper throws ActivityNotFoundException for every URL except PRIVACY_POLICY_URL,
        // standing in for a device with no app to open the page. openUrl must then open the
        // privacy policy URL instead.
        Context noBrowser = new ContextWrapper(activity) {
            @Override
            public void startActivity(Intent intent) {
                if (!AppConstants.PRIVACY_POLICY_URL.equals(intent.getDataString())) throw new ActivityNotFoundException();
                super.startActivity(intent);
            }
        };
        AppConstants.openUrl(noBrowser, "https://nobody.example/page");
        assertEquals(AppConstants.PRIVACY_POLICY_URL, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Writes a zero-filled file of the given size, creating parent folders first.
     */
    private static File write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    /**
     * Runs every task queued on the main looper, so posted dialogs and clicks finish before the
     * asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
