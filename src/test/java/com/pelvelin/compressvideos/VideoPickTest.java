/*
 * Robolectric tests that reach the video picker through a main-screen button, as a user does, and
 * check what it lists and what a tap starts. setUp writes one generated clip and two byte copies
 * under emulated external storage. It registers all three with the fake MediaStore from TestMedia
 * and grants the video permission before any activity is built. openPicker clicks a home button,
 * builds the picker from the intent MainActivity started, and waits for its list adapter. row and
 * click drain the main looper so posted work has run before each assertion.
 */
package com.pelvelin.compressvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvelin.compressvideos.activities.CompressActivity;
import com.pelvelin.compressvideos.activities.ExtractMP3Activity;
import com.pelvelin.compressvideos.activities.SpeedUpActivity;
import com.pelvelin.compressvideos.activities.SplitVideoActivity;
import com.pelvelin.compressvideos.activities.VideoPickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPickTest {
    /**
     * camA is the generated clip; camB (same Camera folder) and trip (Movies/Trip) are byte copies
     * of it.
     */
    private File camA, camB, trip;
    private TestMedia.Media media;

    @Before
    public void setUp() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        camA = TestMedia.makeVideo(new File(root, "DCIM/Camera"), "a.mov", 64, 48, 1, false);
        camB = new File(camA.getParent(), "b.mp4");
        Files.copy(camA.toPath(), camB.toPath());
        trip = new File(root, "Movies/Trip/c.mp4");
        trip.getParentFile().mkdirs();
        Files.copy(camA.toPath(), trip.toPath());
        // Rows go in as camA, trip, camB; the tests expect camB at the top of the full list and
        // camA second in the Camera album.
        media = TestMedia.installMediaStore();
        media.add("video", camA, "DCIM/Camera/", "Camera", "video/quicktime");
        media.add("video", trip, "Movies/Trip/", "Trip", "video/mp4");
        media.add("video", camB, "DCIM/Camera/", "Camera", "video/mp4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    }

    /**
     * Going through MainActivity gives the picker the exact intent that button builds, which
     * decides the tool a tap opens; waitFor keeps tests from reading a list whose adapter is not
     * set yet.
     */
    private static VideoPickActivity openPicker(int homeButton) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(homeButton).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        VideoPickActivity picker = Robolectric.buildActivity(VideoPickActivity.class, pick).setup().get();
        TestMedia.waitFor(() -> picker.binding.videoList.getAdapter() != null);
        return picker;
    }

    /**
     * Idles the looper first so pending adapter changes and layout have run;
     * findViewHolderForAdapterPosition gives null for a row not laid out, which would throw here.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Draining the looper after the click lets posted work, such as starting an activity or
     * showing a toast, finish before the caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each home button must lead to a picker with no title and all 3 videos, whose first row opens
     * that button's own tool for a result.
     */
    @Test
    public void tappedVideoOpensTheToolHomeAskedFor() throws Exception {
        // buttons and tools pair by index: button i must lead to tools[i].
        int[] buttons = {R.id.btnCompress, R.id.btnTrim, R.id.btnSpeed, R.id.btnMp3};
        Class<?>[] tools = {CompressActivity.class, SplitVideoActivity.class, SpeedUpActivity.class, ExtractMP3Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            VideoPickActivity picker = openPicker(buttons[i]);
            assertNull(picker.getSupportActionBar().getTitle());
            assertEquals(3, picker.binding.videoList.getAdapter().getItemCount());
            // Row 0 is camB, so every tool receives camB's path as its data.
            click(row(picker.binding.videoList, 0));
            ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
            assertEquals(tools[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(camB.getPath(), started.intent.getData().getPath());
            // The request code and the result handling are checked only for the compress tool,
            // where i is 0.
            if (i > 0) continue;
            assertEquals(101, started.requestCode);
            // RESULT_OK with isChange true is what must make the picker finish itself.
            shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("isChange", true));
            assertTrue(picker.isFinishing());
        }
    }

    /**
     * The album tab shows one line per folder plus All; child 1 of linMain holds the name and
     * child 2 a count, giving All 0, Camera 2, Trip 1.
     */
    @Test
    public void albumsGroupVideosByFolder() throws Exception {
        VideoPickActivity picker = openPicker(R.id.btnTrim);
        click(picker.binding.albums);
        RecyclerView albums = picker.binding.videoListAlbums;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            ViewGroup line = row(albums, i).findViewById(R.id.linMain);
            shown.add(((TextView) line.getChildAt(1)).getText() + " " + ((TextView) line.getChildAt(2)).getText());
        }
        assertEquals(Arrays.asList("All 0", "Camera 2", "Trip 1"), shown);

        // Album row 1 is Camera: the header gains a ../ prefix, the video list comes back with its
        // 2 clips, and its row 1 is camA.
        click(row(albums, 1));
        assertEquals("../ Camera", picker.binding.txtFolderName.getText().toString());
        assertEquals(View.VISIBLE, picker.binding.videoList.getVisibility());
        assertEquals(2, picker.binding.videoList.getAdapter().getItemCount());
        click(row(picker.binding.videoList, 1));
        assertEquals(camA.getPath(), shadowOf(picker).getNextStartedActivity().getData().getPath());

        // Tapping the header returns to the albums and hides the videos; the All row then lists
        // all 3 again.
        click(picker.binding.linMain);
        assertEquals(View.VISIBLE, albums.getVisibility());
        assertEquals(View.GONE, picker.binding.videoList.getVisibility());
        click(row(albums, 0));
        assertEquals(3, picker.binding.videoList.getAdapter().getItemCount());
    }

    @Test
    public void missingFileToastsAndOpensNothing() throws Exception {
        // camB leaves the disk but keeps its MediaStore row, so the picker still lists it at row
        // 0.
        assertTrue(camB.delete());
        VideoPickActivity picker = openPicker(R.id.btnSpeed);
        click(row(picker.binding.videoList, 0));
        // A tap on a row whose file is gone only shows this toast and starts nothing.
        assertEquals("File is not exist.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
