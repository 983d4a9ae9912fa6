/*
 * Drives SplitVideoActivity on a ten-second clip that has two sliders. rangeSlider is for trim,
 * where the span between the thumbs is kept. cutOutSlider is for cut out, where that span is
 * removed. The helpers drag thumbs with real touch events and read the start, kept and end labels.
 * For output they press Next, run ConvertScreenActivity through TestMedia, and measure the file
 * that MediaPlayerActivity receives. xFor turns milliseconds into a thumb x over the track, which
 * is the slider width minus two thumb widths, for a clip of 10000 ms.
 */
package com.pelvelin.compressvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvelin.compressvideos.activities.ConvertScreenActivity;
import com.pelvelin.compressvideos.activities.MediaPlayerActivity;
import com.pelvelin.compressvideos.activities.SplitVideoActivity;
import com.pelvelin.compressvideos.model.VideoInfo;
import com.pelvelin.compressvideos.utility.Constants;
import com.pelvelin.compressvideos.utility.CutOutRangeSlider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SplitVideoTest {

    /**
     * Made anew before each test under that test's files dir.
     */
    private File video;

    @Before
    public void makeVideo() throws Exception {
        // A keyframe each second, as phone cameras write, so "-c copy" cuts keep their video.
        File dir = new File(TestMedia.context().getFilesDir(), "Movies");
        dir.mkdirs();
        video = new File(dir, "clip.mp4");
        // Follows TestMedia.makeVideo's recipe, adding -g 25, which at 25 fps sets the one-second
        // keyframe spacing that makeVideo gives callers no way to choose.
        TestMedia.ffmpeg("-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=10", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=10", "-c:v", "libx264", "-g", "25", "-pix_fmt", "yuv420p", "-c:a", "aac",
                "-shortest", video.getPath());
        TestMedia.registerMetadata(video);
    }

    @Test
    public void trimAndCutOutReachThePlayerWithTheKeptPart() throws Exception {
        SplitVideoActivity split = open();
        RecyclerView thumbs = split.findViewById(R.id.thumbnailList);
        // The thumbnail strip must hold more than one frame.
        assertTrue(thumbs.getAdapter().getItemCount() > 1);
        assertLabels(split, "00:00", null, "00:10");
        assertNull(split.getSupportActionBar().getTitle());
        CutOutRangeSlider range = split.findViewById(R.id.rangeSlider);
        // The left thumb's x is its left edge. The right thumb's stored x is its left edge, which
        // sits one thumb width past the track position, so xFor gets a thumb width added.
        drag(range, true, xFor(range, 2000));
        drag(range, false, xFor(range, 7200) + range.getThumbWidth());
        // Kept 7.2 s − 2 s = 5.2 s shows as 00:05, and the end at 7.2 s shows as 00:07.
        assertLabels(split, "00:02", "00:05", "00:07");
        assertEquals(5000, runNext(split), 400);

        // A fresh activity starts in trim mode. Its cut-out slider starts at 2500 ms and 7500 ms
        // (shown as 00:02 and 00:07), so cutting leaves 10000 − 5000 ms.
        split = open();
        split.findViewById(R.id.cutOut).performClick();
        assertLabels(split, "00:02", null, "00:07");
        assertEquals(10000 - 5000, runNext(split), 400);
    }

    @Test
    public void atLeastOneSecondIsKeptInBothModes() throws Exception {
        SplitVideoActivity split = open();
        CutOutRangeSlider range = split.findViewById(R.id.rangeSlider);
        // Dragging the left thumb past the end stops it one second short of the right thumb. The
        // labels read start 00:09 and kept 00:01.
        drag(range, true, range.getWidth());
        assertLabels(split, "00:09", "00:01", "00:10");
        // The left thumb also stays more than two thumb widths left of the right thumb.
        assertTrue(range.getXThumb()[0] < range.getXThumb()[1] - 2 * range.getThumbWidth());
        // The right thumb dragged fully left is held in the same way, one second after the left
        // thumb.
        drag(range, false, 0);
        assertLabels(split, "00:09", "00:01", "00:10");
        assertTrue(range.getXThumb()[1] > range.getXThumb()[0] + 2 * range.getThumbWidth());

        split.findViewById(R.id.cutOut).performClick();
        CutOutRangeSlider cut = split.findViewById(R.id.cutOutSlider);
        // Pushing the cut to both ends stops the left thumb at 00:01, so at least the first second
        // survives.
        drag(cut, false, cut.getWidth());
        drag(cut, true, 0);
        assertLabels(split, "00:01", "00:01", "00:10");
        // Refresh resets the cut-out slider. Once the player knows its duration, the same drags in
        // the opposite order stop the right thumb at 00:09, so the last second survives instead.
        split.findViewById(R.id.imgRefresh).performClick();
        // The right edge is pinned from the player's duration, known once it has loaded the video.
        TestMedia.waitFor(() -> split.exoPlayer.getDuration() > 0);
        drag(cut, true, 0);
        drag(cut, false, cut.getWidth());
        assertLabels(split, "00:00", "00:01", "00:09");
    }

    @Test
    public void refreshResetsOnlyTheCurrentMode() {
        SplitVideoActivity split = open();
        CutOutRangeSlider range = split.findViewById(R.id.rangeSlider);
        CutOutRangeSlider cut = split.findViewById(R.id.cutOutSlider);
        // Trim's left thumb is moved to 3000 ms before switching mode, so the test can show that
        // refreshing cut out leaves it alone.
        drag(range, true, xFor(range, 3000));
        split.findViewById(R.id.cutOut).performClick();
        drag(cut, true, xFor(cut, 1000));
        split.findViewById(R.id.imgRefresh).performClick();
        assertLabels(split, "00:02", null, "00:07");
        // The refreshed left thumb sits at 2500 ms. For example, a 1000 px track puts it at 250
        // px, within half a pixel.
        assertEquals(2500 * (cut.getWidth() - 2 * cut.getThumbWidth()) / 10000, cut.getXThumb()[0], 0.5);

        // Back in trim, the 3000 ms thumb set before the switch is still in place.
        split.findViewById(R.id.trim).performClick();
        assertLabels(split, "00:03", null, "00:10");
        split.findViewById(R.id.imgRefresh).performClick();
        assertLabels(split, "00:00", null, "00:10");
        // After refresh, the trim thumbs sit at the two ends: the left at 0, and the right at the
        // width minus one thumb width.
        assertEquals(0, range.getXThumb()[0], 0);
        assertEquals(range.getWidth() - range.getThumbWidth(), range.getXThumb()[1], 0);
    }

    private SplitVideoActivity open() {
        SplitVideoActivity split = Robolectric.buildActivity(SplitVideoActivity.class,
                new Intent().setData(Uri.parse(video.getPath()))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return split;
    }

    /** Taps Next, runs the conversion screen it starts, and returns the length of the output the player opens. */
    private long runNext(SplitVideoActivity split) throws Exception {
        // The cards view serves as Next and starts the conversion screen.
        split.findViewById(R.id.cards).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent convert = shadowOf(split).getNextStartedActivity();
        assertEquals(ConvertScreenActivity.class.getName(), convert.getComponent().getClassName());
        Intent player = TestMedia.convert(convert);
        assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
        VideoInfo out = player.getParcelableExtra(Constants.VIDEO_PATH);
        return TestMedia.durationMs(new File(out.getPath()));
    }

    /** The thumb x (left thumb, or right thumb minus a thumb width) at or just past ms. */
    private static float xFor(CutOutRangeSlider s, long ms) {
        // Rounds up so the thumb never lands before ms. For example, 2000 ms on a 333 px track
        // gives 66.6, which becomes 67.
        return (float) Math.ceil(ms * (s.getWidth() - 2 * s.getThumbWidth()) / 10000.0);
    }

    private static void drag(CutOutRangeSlider s, boolean left, float toX) {
        // The touch goes down on the thumb's centre, then moves and lifts at toX plus half a thumb
        // width, so the thumb's left edge ends at toX.
        float half = s.getThumbWidth() / 2;
        float from = s.getXThumb()[left ? 0 : 1] + half;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? from : toX + half, 10, 0);
            s.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null kept value skips the middle label.
     */
    private static void assertLabels(Activity a, String start, String kept, String end) {
        assertEquals(start, ((TextView) a.findViewById(R.id.start)).getText().toString());
        if (kept != null) assertEquals(kept, ((TextView) a.findViewById(R.id.middle)).getText().toString());
        assertEquals(end, ((TextView) a.findViewById(R.id.end)).getText().toString());
    }
}
