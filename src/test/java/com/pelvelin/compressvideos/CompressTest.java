/*
 * End-to-end Robolectric tests of the compress flow. TestMedia makes real video files, and
 * CompressActivity is opened on one. A resolution is picked in its dialog, and Save sends an
 * ffmpeg-style argument list to ConvertScreenActivity. TestMedia.convert takes that intent and
 * gives back the player intent, and MediaPlayerActivity then saves, shares and deletes the result.
 * The tests also check the listed resolutions for landscape and portrait sources, and how quality
 * and mute change the size estimate.
 */
package com.pelvelin.compressvideos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvelin.compressvideos.activities.CompressActivity;
import com.pelvelin.compressvideos.activities.ConvertScreenActivity;
import com.pelvelin.compressvideos.activities.MediaPlayerActivity;
import com.pelvelin.compressvideos.model.Resolution;
import com.pelvelin.compressvideos.model.VideoInfo;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CompressTest {

    /**
     * Makes a file under files/in with the given size and length. It is registered with
     * TestMedia.registerMetadata before any screen reads it.
     */
    private static File video(String name, int w, int h, int seconds) throws Exception {
        File file = TestMedia.makeVideo(new File(TestMedia.context().getFilesDir(), "in"), name, w, h, seconds, true);
        TestMedia.registerMetadata(file);
        return file;
    }

    /** Starts the screen as VideoPickActivity does. */
    private static CompressActivity open(File file) {
        // The plain file path is passed as the intent's data, not a content Uri.
        Intent intent = new Intent(TestMedia.context(), CompressActivity.class).setData(Uri.parse(file.getPath()));
        return Robolectric.buildActivity(CompressActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the resolution dialog and taps the row with the given percent; returns the rows' "WxH P%" texts. */
    private static List<String> choose(CompressActivity a, String percent) {
        a.findViewById(R.id.resolutionLayout).performClick();
        idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.resolutionList);
        // The dialog's RecyclerView has no size until it is measured and laid out. 1000 by 5000
        // pixels is enough to bind every row (12 or 15 here), so getChildCount covers the whole
        // list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        View pick = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row's first child holds the "WxH" text and its second holds the percent.
            TextView res = (TextView) ((android.view.ViewGroup) row).getChildAt(0);
            TextView pct = (TextView) ((android.view.ViewGroup) row).getChildAt(1);
            rows.add(res.getText() + " " + pct.getText());
            // If no row matches, nothing is clicked and the earlier choice stays.
            if (pct.getText().toString().equals(percent)) pick = row;
        }
        if (pick != null) pick.performClick();
        idle();
        return rows;
    }

    /** showInfoPreview's step: 13.6% off. */
    private static double less(double v) {
        // Example: 1000 becomes 1000 - 136 = 864.
        return v - (v * 13.6) / 100.0;
    }

    private static String cut(double v) {
        // The value is cut to a whole long before formatting, so the estimate is taken off once
        // more here.
        return AppConstants.formatSize((long) less(v));
    }

    /** Save in the menu; returns the intent for ConvertScreenActivity. */
    private static Intent save(CompressActivity a) {
        // Saving must start the convert screen and finish the compress screen.
        shadowOf(a).clickMenuItem(R.id.save);
        Intent convert = shadowOf(a).getNextStartedActivity();
        assertEquals(ConvertScreenActivity.class.getName(), convert.getComponent().getClassName());
        assertTrue(a.isFinishing());
        return convert;
    }

    private static String scaleFilter(Intent convert) {
        List<String> command = convert.getStringArrayListExtra(Constants.FF_COMMAND);
        // Returns the argument right after -vf, which holds the scale filter.
        return command.get(command.indexOf("-vf") + 1);
    }

    @Test
    public void compressSaveThenPlayerSavesSharesDeletes() throws Exception {
        // The returned Media records every row inserted into the media store.
        TestMedia.Media media = TestMedia.installMediaStore();
        File in = video("clip.mp4", 1280, 720, 3);
        CompressActivity compress = open(in);
        assertEquals("clip.mp4", text(compress, R.id.videoName));
        assertEquals(AppConstants.formatTime(TestMedia.durationMs(in)), text(compress, R.id.videoDuration));
        assertEquals(AppConstants.formatSize(in.length()), text(compress, R.id.videoSize));

        List<String> rows = choose(compress, "60%");
        // For a 1280x720 source the list mixes plain ten-percent steps with the 480 and 240
        // heights. For 480: 480 * 100 / 720 = 66.6, which gives 66%, and the width is 1280 * 66 /
        // 100 = 844.8, which gives 844.
        assertEquals(List.of("1152x648 90%", "1024x576 80%", "896x504 70%", "844x480 66%", "768x432 60%", "640x360 50%",
                "512x288 40%", "422x240 33%", "384x216 30%", "256x144 20%", "128x72 10%", "64x36 5%"), rows);
        assertEquals("1280x720 (" + AppConstants.formatSize(in.length()) + ")", text(compress, R.id.beforeSizeResolution));
        // The estimate is 60% of the source size with 13.6% then taken off.
        assertEquals("768x432 (" + cut(in.length() * 60 / 100.0) + ")", text(compress, R.id.afterSizeResolution));
        // Muting before saving means the output has no audio stream, so the probe of a:0 comes
        // back empty.
        compress.findViewById(R.id.muteAudio).performClick();
        idle();

        // Runs the convert intent through TestMedia and gets the player intent back.
        Intent play = TestMedia.convert(save(compress));
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        File out = new File(((VideoInfo) play.getParcelableExtra(Constants.VIDEO_PATH)).getPath());
        assertEquals("768", TestMedia.probe(out, "v:0", "width"));
        assertEquals("432", TestMedia.probe(out, "v:0", "height"));
        assertEquals("", TestMedia.probe(out, "a:0", "codec_name"));

        TestMedia.registerMetadata(out);
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, play).setup().get();
        // The size card shows the original size next to the compressed file's size.
        assertEquals(View.VISIBLE, player.findViewById(R.id.cardSize).getVisibility());
        assertEquals(AppConstants.formatSize(in.length()), text(player, R.id.txtSize));
        assertEquals(AppConstants.formatSize(out.length()), text(player, R.id.txtCompressedSize));

        // With the output moved away, saving must fail: no media-store row and a snackbar. The
        // file is then put back.
        File away = new File(out.getPath() + ".away");
        assertTrue(out.renameTo(away));
        player.findViewById(R.id.cardSave).performClick();
        // Saving finishes asynchronously, so the test polls until the progress bar is gone.
        TestMedia.waitFor(() -> player.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, media.rows.size());
        assertEquals("Video Save Failed !", text(player, com.google.android.material.R.id.snackbar_text));
        assertTrue(away.renameTo(out));

        player.findViewById(R.id.cardSave).performClick();
        TestMedia.waitFor(() -> player.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(1, media.rows.size());
        Map<String, Object> row = media.rows.get(0);
        // The saved copy goes to DCIM/VideoCompress under the same name, with identical bytes.
        assertEquals("DCIM/VideoCompress", row.get(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(out.getName(), row.get(MediaStore.MediaColumns.DISPLAY_NAME));
        assertArrayEquals(Files.readAllBytes(out.toPath()), Files.readAllBytes(new File((String) row.get(MediaStore.MediaColumns.DATA)).toPath()));

        player.findViewById(R.id.linShare).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        // The file is shared through the app's FileProvider authority, not as a file path.
        assertEquals(FileProvider.getUriForFile(player, "com.pelvelin.compressvideos.provider", out), send.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(player).clickMenuItem(R.id.delete);
        idle();
        // Delete first asks for confirmation; the positive button removes the file and finishes
        // the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(out.exists());
        assertTrue(player.isFinishing());
    }

    @Test
    public void portraitSourceListsHeightsAndScalesToEvenSize() throws Exception {
        File in = video("tall.mp4", 720, 1280, 1);
        List<String> list = new ArrayList<>();
        for (Resolution r : AppConstants.getListPercentResolution(TestMedia.context(), in.getPath())) {
            list.add(r.getFormatResolution() + " " + r.getFormatPercent());
        }
        // Heights are measured on the longer side. For example, 720 on a 1280 side: 720 * 100 /
        // 1280 = 56.25, which gives 56%, and 720 * 0.56 = 403.2, which gives 403.
        assertEquals(List.of("648x1152 90%", "604x1080 84%", "576x1024 80%", "504x896 70%", "432x768 60%", "403x720 56%",
                "360x640 50%", "288x512 40%", "266x480 37%", "216x384 30%", "201x360 28%", "144x256 20%", "129x240 18%",
                "72x128 10%", "36x64 5%"), list);

        CompressActivity compress = open(in);
        choose(compress, "56%");
        // The filter is worked out from the percent, not copied from the label. 720 * 0.56 = 403.2
        // is truncated to 403 and brought down to the even 402, and 1280 * 0.56 = 716.8 gives 716.
        assertEquals("scale=402:716", scaleFilter(save(compress)));
    }

    @Test
    public void estimateFollowsQualityAndMute() throws Exception {
        File in = new File(TestMedia.context().getFilesDir(), "noise.mp4");
        // Builds a 320x240 two-second clip with strong per-frame noise directly with ffmpeg.
        TestMedia.ffmpeg("-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=2", "-vf", "noise=alls=100:allf=t",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", in.getPath());
        TestMedia.registerMetadata(in);
        CompressActivity compress = open(in);
        // The screen starts on the 90% row, 288x216, so the base is 90% of the file size.
        double v = in.length() * 90 / 100.0;
        // Each step's expected text, worked with v = 1000: the start shows 1000 * 0.864 * 0.864 =
        // 746.5. Quality 1 shows 864. Muting shows 746.5 again. Quality 0 or 2 with mute shows
        // about 645. So quality 0 and 2 and mute each take another 13.6% off, and quality 1 takes
        // none.
        String[] shown = {cut(less(v)), cut(v), cut(less(v)), cut(less(less(v))), cut(less(less(v)))};
        Spinner quality = compress.findViewById(R.id.quality);
        for (int step = 0; step < shown.length; step++) {
            if (step == 1) quality.setSelection(1);
            if (step == 2) compress.findViewById(R.id.muteAudio).performClick();
            if (step == 3) quality.setSelection(0);
            if (step == 4) quality.setSelection(2);
            idle();
            assertEquals("288x216 (" + shown[step] + ")", text(compress, R.id.afterSizeResolution));
        }
        Intent convert = save(compress);
        // No row was tapped in the dialog, and the filter is scale=0:0. Mute adds -an to the
        // command.
        assertEquals("scale=0:0", scaleFilter(convert));
        assertTrue(convert.getStringArrayListExtra(Constants.FF_COMMAND).contains("-an"));
    }
}
