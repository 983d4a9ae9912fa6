/*
 * Robolectric tests for ConvertScreenActivity. It takes an ffmpeg-style argument list, a title and
 * paths as extras, runs the command in the background, and on success starts MediaPlayerActivity
 * with the output and finishes. The tests cover a working command, a broken one, a cut-out run
 * made of two commands, and the back-press dialog that cancels a running command. Because the work
 * is asynchronous, each check polls with TestMedia.waitFor for a started activity or a toast.
 */
package com.pelvelin.compressvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.pelvelin.compressvideos.activities.ConvertScreenActivity;
import com.pelvelin.compressvideos.activities.MediaPlayerActivity;
import com.pelvelin.compressvideos.model.VideoInfo;
import com.pelvelin.compressvideos.utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConvertScreenTest {

    /** Opens the screen with a command as CompressActivity passes it. */
    private static ConvertScreenActivity run(File in, File out, String... command) {
        Intent intent = new Intent(TestMedia.context(), ConvertScreenActivity.class)
                .putStringArrayListExtra(Constants.FF_COMMAND, new ArrayList<>(Arrays.asList(command)))
                .putExtra(Constants.TITLE, Constants.compressVideo)
                .putExtra(Constants.VIDEO_PATH, in.getPath())
                .putExtra(Constants.OUTPUT_VIDEO_PATH, out.getPath());
        return Robolectric.buildActivity(ConvertScreenActivity.class, intent).setup().get();
    }

    @Test
    public void commandMakesOutputAndOpensPlayer() throws Exception {
        File dir = TestMedia.context().getFilesDir();
        File in = TestMedia.makeVideo(dir, "small.mp4", 320, 240, 2, false);
        TestMedia.registerMetadata(in);
        File out = new File(dir, "out.mp4");
        ConvertScreenActivity screen = run(in, out, "-y", "-i", in.getPath(), "-vf", "scale=160:120", "-c:v", "libx264", out.getPath());
        // The command runs off the main thread, so the test polls until a next activity has been
        // started.
        TestMedia.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(out.getPath(), ((VideoInfo) play.getParcelableExtra(Constants.VIDEO_PATH)).getPath());
        assertEquals("160", TestMedia.probe(out, "v:0", "width"));
        // The progress bar has moved past halfway by the time the command ends.
        assertTrue(((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress() > 50);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void brokenCommandShowsFailed() throws Exception {
        File dir = TestMedia.context().getFilesDir();
        File missing = new File(dir, "missing.mp4");
        // The input file does not exist, so the command fails. The screen shows "Failed!", starts
        // nothing and stays open.
        ConvertScreenActivity screen = run(missing, new File(dir, "out.mp4"), "-y", "-i", missing.getPath(), new File(dir, "out.mp4").getPath());
        TestMedia.waitFor(() -> "Failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // Cutting out, where the first of the two commands fails.
        ShadowToast.reset();
        // A copy of the failed intent with CutoutVideo set and a second command of just -version,
        // which succeeds on its own. The "Failed!" toast must therefore come from the first
        // command ending the run.
        Intent cut = new Intent(screen.getIntent()).putExtra(Constants.CutoutVideo, true)
                .putStringArrayListExtra(Constants.FF_COMMAND_CUTOUT, new ArrayList<>(Arrays.asList("-version")));
        ConvertScreenActivity cutScreen = Robolectric.buildActivity(ConvertScreenActivity.class, cut).setup().get();
        TestMedia.waitFor(() -> "Failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(cutScreen).getNextStartedActivity());
    }

    @Test
    public void backThenOkCancelsRunningCommand() throws Exception {
        File dir = TestMedia.context().getFilesDir();
        File in = TestMedia.makeVideo(dir, "small.mp4", 320, 240, 1, false);
        File out = new File(dir, "slow.mp4");
        // -re reads the 300-second source at its own speed, so the command is still running when
        // back is pressed.
        ConvertScreenActivity screen = run(in, out, "-y", "-re", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=300",
                "-c:v", "libx264", out.getPath());

        // Back opens a confirm dialog. Its cancel button closes it and leaves both the screen and
        // the command running, with no toast.
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.linCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        screen.onBackPressed();
        // Confirming finishes the screen at once. The stopped command then reports "Failed!".
        ShadowDialog.getLatestDialog().findViewById(R.id.linOk).performClick();
        assertTrue(screen.isFinishing());
        TestMedia.waitFor(() -> "Failed!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
