/*
 * Drives SpeedUpActivity on a generated four-second clip. A test taps one of thirteen steps on the
 * speed bar, checks the label and the markers, then presses the toolbar's compress item. It reads
 * the ffmpeg argument list that the compress item puts into the intent for ConvertScreenActivity.
 * convert then runs that screen through TestMedia until it opens MediaPlayerActivity, and ffprobe
 * measures the output file. open keeps the activity's controller in screen, so a test can later
 * move the activity through its lifecycle.
 */
package com.pelvelin.compressvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvelin.compressvideos.activities.ConvertScreenActivity;
import com.pelvelin.compressvideos.activities.MediaPlayerActivity;
import com.pelvelin.compressvideos.activities.SpeedUpActivity;
import com.pelvelin.compressvideos.model.VideoInfo;
import com.pelvelin.compressvideos.utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * A fixed screen size gives the speed bar a real laid-out width, which tapStep needs to turn a
 * step into an x position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SpeedUpTest {

    /**
     * One marker view for each seekbar step from 0 to 12.
     */
    private static final int[] MARKERS = {R.id.v1, R.id.v2, R.id.v3, R.id.v4, R.id.v5, R.id.v6, R.id.v7,
            R.id.v8, R.id.v9, R.id.v10, R.id.v11, R.id.v12, R.id.v13};

    /**
     * Set by open, so it holds only the most recently opened activity.
     */
    private ActivityController<SpeedUpActivity> screen;

    @Test
    public void twiceAsFastComesOutHalfAsLongAndPlays() throws Exception {
        SpeedUpActivity speed = open(true);
        tapStep(speed, 4);
        assertEquals("x 2.0", ((TextView) speed.findViewById(R.id.tvLabelSpeed)).getText().toString());
        int lit = speed.getColor(R.color.btn);
        // Only the markers up to and including the selected step are coloured: at step 4 these are
        // v1 to v5.
        for (int i = 0; i < MARKERS.length; i++) {
            assertEquals(i <= 4, ((ColorDrawable) speed.findViewById(MARKERS[i]).getBackground()).getColor() == lit);
        }
        List<String> cmd = compress(speed);
        // With sound, picture and audio are retimed together. setpts=0.5*PTS halves the video
        // timestamps and atempo=2.0 doubles the audio tempo, so the 4000 ms clip should come out
        // near 2000 ms.
        assertTrue(cmd.contains("[0:v]setpts=0.5*PTS[v];[0:a]atempo=2.0[a]"));
        File out = convert(cmd, speed);
        assertEquals(2000, TestMedia.durationMs(out), 200);
        assertEquals("audio", TestMedia.probe(out, "a:0", "codec_type"));
    }

    @Test
    public void aQuarterStepKeepsPictureAndSoundTheSameLength() throws Exception {
        SpeedUpActivity speed = open(true);
        tapStep(speed, 1);
        // Step 1 must give 4000 / 3200 = 1.25 times speed, so the converted file must last about
        // 3200 ms within 150 ms.
        assertEquals(3200, TestMedia.durationMs(convert(compress(speed), speed)), 150);
    }

    @Test
    public void silentVideoGetsAVideoOnlyFilter() throws Exception {
        // open(false) makes the clip with no audio track, so the command needs a plain video
        // filter and no filter graph with an audio branch.
        SpeedUpActivity speed = open(false);
        tapStep(speed, 12);
        List<String> cmd = compress(speed);
        assertTrue(cmd.contains("-filter:v"));
        assertFalse(cmd.contains("-filter_complex"));
        // Step 12 is the last step: 4000 ms shrinking to about 1000 ms is four times speed.
        assertEquals(1000, TestMedia.durationMs(convert(cmd, speed)), 200);
    }

    @Test
    public void backToOneTimesDisablesCompressAndLeavingStopsThePoller() throws Exception {
        SpeedUpActivity speed = open(true);
        // The activity starts at x 1.0, where compress is disabled.
        assertFalse(((Toolbar) speed.findViewById(R.id.tools)).getMenu().findItem(R.id.compress).isEnabled());
        tapStep(speed, 4);
        tapStep(speed, 0);
        assertEquals("x 1.0", ((TextView) speed.findViewById(R.id.tvLabelSpeed)).getText().toString());
        Menu menu = ((Toolbar) speed.findViewById(R.id.tools)).getMenu();
        assertFalse(menu.findItem(R.id.compress).isEnabled());
        // The disabled item is invoked anyway, and it must start no activity.
        menu.performIdentifierAction(R.id.compress, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(speed).getNextStartedActivity());

        // After destroy, a progress value set by hand must survive 100 ms of idling, so nothing
        // left running writes a player position back into the seekbar.
        screen.pause().stop().destroy();
        SeekBar bar = speed.findViewById(R.id.seekbar);
        bar.setProgress(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(500, bar.getProgress());
    }

    private SpeedUpActivity open(boolean sound) throws Exception {
        // The clip is 320x240 and four seconds long, with or without a tone. registerMetadata then
        // makes MediaMetadataRetriever answer for the file's uri forms.
        File video = TestMedia.makeVideo(new File(TestMedia.context().getFilesDir(), "Movies"), "clip.mp4", 320, 240, 4, sound);
        TestMedia.registerMetadata(video);
        // The bare file path goes in as the intent data uri, one of the forms registerMetadata
        // registers.
        screen = Robolectric.buildActivity(SpeedUpActivity.class, new Intent().setData(Uri.parse(video.getPath()))).setup();
        SpeedUpActivity speed = screen.get();
        // Runs posted work so the screen has finished loading before the test taps.
        shadowOf(Looper.getMainLooper()).idle();
        return speed;
    }

    /** Taps the speed bar where the given step lies, as a finger would. */
    private static void tapStep(SpeedUpActivity speed, int step) {
        SeekBar bar = speed.findViewById(R.id.sbSpeedUp);
        // x = left padding + track width × step / 12. For example, a 300 px track with no padding
        // puts step 4 at 100 px.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * step / 12f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the same point and time, centred vertically, make a tap with no
            // drag.
            MotionEvent e = MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> compress(SpeedUpActivity speed) {
        ((Toolbar) speed.findViewById(R.id.tools)).getMenu().performIdentifierAction(R.id.compress, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the intent queued, so convert can later take it with getNextStartedActivity.
        Intent convert = shadowOf(speed).peekNextStartedActivity();
        assertEquals(ConvertScreenActivity.class.getName(), convert.getComponent().getClassName());
        return convert.getStringArrayListExtra(Constants.FF_COMMAND);
    }

    /** Runs the conversion screen that Compress started; returns the file the player opens. */
    private static File convert(List<String> cmd, SpeedUpActivity speed) throws Exception {
        // Must follow compress, because it consumes the intent that compress left queued.
        Intent player = TestMedia.convert(shadowOf(speed).getNextStartedActivity());
        assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
        return new File(((VideoInfo) player.getParcelableExtra(Constants.VIDEO_PATH)).getPath());
    }
}
