/*
 * Robolectric tests of the collection screen, reached from the main screen's collection button,
 * which shows saved videos and extracted audio as two fragments behind tabs. setUp writes two
 * videos into DCIM/VideoCompress, a third copy into DCIM/Camera and two generated mp3 files into
 * Music/AudioCompress. It registers all five with the fake MediaStore, then finds both fragments
 * and waits for their adapters. Only the four files in the saved folders appear, two per tab, with
 * the later-added file at row 0; the row counts at the end of the delete tests rely on the Camera
 * copy staying in the store. paths() reads the DATA column of the store's remaining rows to show
 * that deletes reach MediaStore as well as the disk.
 */
package com.pelvelin.compressvideos.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvelin.compressvideos.MainActivity;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.TestMedia;
import com.pelvelin.compressvideos.activities.CollectionActivity;
import com.pelvelin.compressvideos.activities.SavedAudioPlayerActivity;
import com.pelvelin.compressvideos.activities.SavedVideoPlayerActivity;
import com.pelvelin.compressvideos.model.VideoModel;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private File v1, v2, a1, a2;
    private TestMedia.Media media;
    private ActivityController<CollectionActivity> controller;
    private CollectionActivity collection;
    private VideoCompressFragment videos;
    private AudioExtractFragment audios;

    @Before
    public void setUp() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // v1 is the only generated video; v2 and the Camera copy are byte copies of it.
        v1 = TestMedia.makeVideo(new File(root, "DCIM/VideoCompress"), "v1.mp4", 64, 48, 1, true);
        v2 = copy(v1, "DCIM/VideoCompress/v2.mp4");
        a1 = new File(root, "Music/AudioCompress/a1.mp3");
        a1.getParentFile().mkdirs();
        // Writes a 2-second 440 Hz sine tone as a1; a2 is a byte copy, so both have the same
        // duration.
        TestMedia.ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=2", a1.getPath());
        a2 = copy(a1, "Music/AudioCompress/a2.mp3");
        media = TestMedia.installMediaStore();
        media.add("video", v1, "DCIM/VideoCompress/", "VideoCompress", "video/mp4");
        // This Camera copy lies outside the saved folder and must not show in the collection; it
        // is the one row left once every saved file is deleted.
        media.add("video", copy(v1, "DCIM/Camera/other.mp4"), "DCIM/Camera/", "Camera", "video/mp4");
        media.add("video", v2, "DCIM/VideoCompress/", "VideoCompress", "video/mp4");
        media.add("audio", a1, "Music/AudioCompress/", "AudioCompress", "audio/mpeg");
        media.add("audio", a2, "Music/AudioCompress/", "AudioCompress", "audio/mpeg");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnCollection).performClick();
        // The collection is built from the intent MainActivity started, and the controller is kept
        // so a test can recreate the screen.
        controller = Robolectric.buildActivity(CollectionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        collection = controller.get();
        // Fragments are found by type because both tabs are attached at once.
        for (Fragment f : collection.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoCompressFragment) videos = (VideoCompressFragment) f;
            if (f instanceof AudioExtractFragment) audios = (AudioExtractFragment) f;
        }
        // Waiting on both adapters keeps a test from reading a list that has not loaded.
        TestMedia.waitFor(() -> videos.binding.videoList.getAdapter() != null && audios.binding.videoList.getAdapter() != null);
    }

    private static File copy(File from, String to) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), to);
        file.getParentFile().mkdirs();
        Files.copy(from.toPath(), file.toPath());
        return file;
    }

    /**
     * Idles first so pending layout has run; a row not laid out gives null and would throw here.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The long press must report it handled the event; it is what starts multi-select.
     */
    private static void press(RecyclerView list, int position) {
        assertTrue(row(list, position).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Any deleted file's path must be gone from this list afterwards.
     */
    private List<Object> paths() {
        List<Object> out = new ArrayList<>();
        for (java.util.Map<String, Object> row : media.rows) out.add(row.get(MediaStore.MediaColumns.DATA));
        return out;
    }

    /**
     * The audio tab must show by hiding the video fragment, not by replacing it; the asserts check
     * both fragments.
     */
    private void showAudioTab() {
        click(collection.findViewById(R.id.video_extract_mp3));
        assertTrue(videos.isHidden());
        assertFalse(audios.isHidden());
    }

    @Test
    public void collectionListsSavedFilesAndPlaysThem() throws Exception {
        // Row 0 is v2, the later of the two saved videos; its size label is
        // AppConstants.formatSize of the file length.
        assertEquals(2, videos.binding.videoList.getAdapter().getItemCount());
        View video = row(videos.binding.videoList, 0);
        assertEquals(AppConstants.formatSize(v2.length()), ((TextView) video.findViewById(R.id.videoSize)).getText().toString());
        click(video);
        Intent play = shadowOf(collection).getNextStartedActivity();
        assertEquals(SavedVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets a VideoModel whose name is the file name without its extension.
        assertEquals("v2", ((VideoModel) play.getParcelableExtra(Constants.VIDEO_PATH)).getName());

        showAudioTab();
        assertEquals(2, audios.binding.videoList.getAdapter().getItemCount());
        // Audio keeps the same order, so row 1 is a1; its duration label is the measured length
        // run through formatTime.
        View audio = row(audios.binding.videoList, 1);
        assertEquals("a1", ((TextView) audio.findViewById(R.id.name)).getText().toString());
        assertEquals(AppConstants.formatTime(TestMedia.durationMs(a1)), ((TextView) audio.findViewById(R.id.duration)).getText().toString());
        click(audio);
        play = shadowOf(collection).getNextStartedActivity();
        assertEquals(SavedAudioPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("a1", ((VideoModel) play.getParcelableExtra(Constants.VIDEO_PATH)).getName());

        // Back from the audio tab must finish the screen.
        collection.onBackPressed();
        assertTrue(collection.isFinishing());
    }

    /**
     * Recreating must not leave restored and newly added fragments side by side: exactly two
     * remain, and after the tab click only the video one is hidden.
     */
    @Test
    public void recreatedScreenKeepsOneListPerTab() throws Exception {
        collection = controller.recreate().get();
        click(collection.findViewById(R.id.video_extract_mp3));
        List<Fragment> lists = collection.getSupportFragmentManager().getFragments();
        assertEquals(2, lists.size());
        for (Fragment f : lists) assertEquals(f instanceof VideoCompressFragment, f.isHidden());
    }

    /**
     * Each pass deletes row 0, v2 and then a2, from inside its player; the file, its store row and
     * its list row all go, leaving 5 - 2 = 3 rows.
     */
    @Test
    public void deleteInThePlayerRemovesFileAndRow() throws Exception {
        RecyclerView[] lists = {videos.binding.videoList, audios.binding.videoList};
        File[] deleted = {v2, a2};
        for (int i = 0; i < 2; i++) {
            if (i == 1) showAudioTab();
            deleteInPlayer(i, lists[i]);
            assertFalse(deleted[i].exists());
            assertFalse(paths().contains(deleted[i].getPath()));
            assertEquals(1, lists[i].getAdapter().getItemCount());
        }
        assertEquals(3, media.rows.size());
    }

    /** A MediaStore that refuses deletes, as for files that an earlier install of the app saved. */
    public static class RefusingMedia extends TestMedia.Media {
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Every delete throws here; the tests expect the app to catch it, toast Delete failed!
            // and keep every row.
            throw new SecurityException("not owned");
        }
    }

    @Test
    public void refusedDeleteKeepsTheRowsAndSaysSo() throws Exception {
        // Registers RefusingMedia for the media authority and copies in the rows from setUp, so
        // the lists stay the same while every delete is refused.
        Robolectric.setupContentProvider(RefusingMedia.class, "media").rows.addAll(media.rows);
        for (int i = 0; i < 2; i++) {
            if (i == 1) showAudioTab();
            RecyclerView list = i == 0 ? videos.binding.videoList : audios.binding.videoList;
            delete(i, list, R.id.linOk);
            deleteInPlayer(i, list);
            // Each pass makes two refused deletes, one from multi-select and one from the player,
            // so 2 toasts after the video tab and 4 after the audio tab.
            assertEquals(2 * i + 2, ShadowToast.shownToastCount());
            assertEquals("Delete failed!", ShadowToast.getTextOfLatestToast());
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }

    /**
     * Opens row 0's player from the intent the collection started for a result; the audio player
     * builds the same way since its class extends SavedVideoPlayerActivity. After the delete menu
     * and OK, the player's result is handed back by hand and the looper drained so the list
     * updates.
     */
    private void deleteInPlayer(int i, RecyclerView list) {
        click(row(list, 0));
        ShadowActivity.IntentForResult started = shadowOf(collection).getNextStartedActivityForResult();
        Class<? extends SavedVideoPlayerActivity> cls = i == 0 ? SavedVideoPlayerActivity.class : SavedAudioPlayerActivity.class;
        SavedVideoPlayerActivity player = Robolectric.buildActivity(cls, started.intent).setup().get();
        shadowOf(player).clickMenuItem(R.id.delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.linOk));
        assertTrue(player.isFinishing());
        shadowOf(collection).receiveResult(started.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void multiSelectSharesOrDeletesTheSelection() throws Exception {
        for (int i = 0; i < 2; i++) {
            if (i == 1) showAudioTab();
            RecyclerView list = i == 0 ? videos.binding.videoList : audios.binding.videoList;
            File[] files = i == 0 ? new File[]{v2, v1} : new File[]{a2, a1};

            // A long press on row 0 starts a one-item selection; tapping row 1 adds it, a second
            // tap removes it, and tapping row 0 empties the selection, which ends multi-select.
            press(list, 0);
            click(row(list, 1));
            assertEquals("2 selected", mode(i).getTitle().toString());
            click(row(list, 1));
            assertEquals("1 selected", mode(i).getTitle().toString());
            click(row(list, 0));
            assertFalse(selecting(i));

            press(list, 0);
            click(row(list, 1));
            // Sharing the two selected rows must start a chooser wrapping one ACTION_SEND_MULTIPLE
            // intent whose streams follow the list order, and must end selection.
            mode(i).getMenu().performIdentifierAction(R.id.action_share, 0);
            Intent chooser = shadowOf(collection).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
            List<VideoModel> shown = i == 0 ? videos.videoInfos : audios.videoInfos;
            assertEquals(Arrays.asList(Uri.parse(shown.get(0).getVideoUri()), Uri.parse(shown.get(1).getVideoUri())),
                    send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
            assertFalse(selecting(i));

            // Cancel in the confirm dialog keeps both files and rows; OK removes both, empties the
            // list and shows defaultView.
            delete(i, list, R.id.linCancel);
            assertTrue(files[0].exists() && files[1].exists());
            assertEquals(2, list.getAdapter().getItemCount());
            delete(i, list, R.id.linOk);
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, (i == 0 ? videos.binding : audios.binding).defaultView.getVisibility());
            for (File f : files) {
                assertFalse(f.exists());
                assertFalse(paths().contains(f.getPath()));
            }
        }
        // Of the five rows, only the Camera copy outside the saved folders remains.
        assertEquals(1, media.rows.size());
    }

    /**
     * Selects rows 0 and 1, runs the delete action and presses the given dialog button, then waits
     * until multi-select is off, which either button leads to.
     */
    private void delete(int i, RecyclerView list, int button) throws Exception {
        press(list, 0);
        click(row(list, 1));
        mode(i).getMenu().performIdentifierAction(R.id.action_delete, 0);
        click(ShadowDialog.getLatestDialog().findViewById(button));
        TestMedia.waitFor(() -> !selecting(i));
    }

    private boolean selecting(int i) {
        return i == 0 ? videos.isMultiSelect : audios.isMultiSelect;
    }

    /**
     * Idles first so the action mode's title and menu reflect the last tap.
     */
    private android.view.ActionMode mode(int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return i == 0 ? videos.actionMode : audios.actionMode;
    }
}
