/*
 * Gives Robolectric tests what a phone would give the app. ffmpeg and ffprobe run as real
 * processes to make and measure small clips, and ShadowMediaMetadataRetriever entries let the
 * app's metadata reads succeed. Media is an in-memory MediaStore provider. The usual order is
 * makeVideo, then registerMetadata, then the tool screen, then convert to run
 * ConvertScreenActivity until it starts its player. waitFor connects work on real threads to the
 * paused main looper by idling it in a loop.
 */
package com.pelvelin.compressvideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.pelvelin.compressvideos.activities.ConvertScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What a phone would give the app: real small videos made with ffmpeg, their metadata, and a MediaStore. */
public final class TestMedia {

    private TestMedia() {
    }

    /**
     * The Robolectric application, whose files and cache dirs are fresh for each test.
     */
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs Debian's ffmpeg; fails the test when it fails. */
    public static void ffmpeg(String... args) throws Exception {
        // "-v error" limits output to errors. "-y" overwrites an existing output, such as a
        // clip.mp4 a test makes again in the same dir.
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.add("-v");
        cmd.add("error");
        cmd.add("-y");
        for (String a : args) cmd.add(a);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // stderr is merged into stdout and read to the end before waitFor, so a full pipe cannot
        // stall the process, and the text can go into the failure message.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new AssertionError("ffmpeg failed: " + out);
    }

    /** Makes a video of the given size and length, with a tone when audio is true. */
    public static File makeVideo(File dir, String name, int width, int height, int seconds, boolean audio) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // A generated test pattern at 25 fps from lavfi, lasting the given number of seconds.
        String video = "testsrc=size=" + width + "x" + height + ":rate=25:duration=" + seconds;
        if (audio) {
            // A 440 Hz sine is the sound. -shortest ends the file with the shorter input.
            ffmpeg("-f", "lavfi", "-i", video, "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                    "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.getPath());
        } else {
            ffmpeg("-f", "lavfi", "-i", video, "-c:v", "libx264", "-pix_fmt", "yuv420p", file.getPath());
        }
        return file;
    }

    /** Reads a stream property of a file with ffprobe, e.g. ("v:0", "width"). */
    public static String probe(File file, String stream, String entry) throws Exception {
        // An empty stream selects format-level entries. csv=p=0 prints only the value, e.g. "320"
        // for ("v:0", "width").
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", stream, "-show_entries",
                (stream.isEmpty() ? "format=" : "stream=") + entry, "-of", "csv=p=0", file.getPath()).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        // The exit code is ignored, so a missing stream gives an empty string. registerMetadata
        // relies on that to tell there is no audio or video.
        p.waitFor();
        return out;
    }

    public static long durationMs(File file) throws Exception {
        // ffprobe gives seconds as a decimal, so "4.000000" becomes 4000. Empty output makes
        // parseDouble throw.
        return (long) (Double.parseDouble(probe(file, "", "duration")) * 1000);
    }

    /** Registers what MediaMetadataRetriever tells of the file, for each uri form the app uses. */
    public static void registerMetadata(File file) throws Exception {
        Context context = context();
        // Runs before getUriForFile below, so the content uri is built against this test's files
        // dir.
        forgetFileProviderRoots();
        String w = probe(file, "v:0", "width");
        String h = probe(file, "v:0", "height");
        // An empty codec name means the file has no audio stream.
        boolean audio = !probe(file, "a:0", "codec_name").isEmpty();
        String bitrate = probe(file, "", "bit_rate");
        Uri[] uris = {Uri.fromFile(file), Uri.parse(file.getPath()),
                FileProvider.getUriForFile(context, "com.pelvelin.compressvideos.provider", file)};
        for (Uri uri : uris) {
            // The shadow keys metadata by data source, so the app gets values only when it opens
            // the file through one of these uris.
            DataSource ds = DataSource.toDataSource(context, uri);
            ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs(file)));
            if (audio) ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
            // Video keys are added only when a video stream exists. The bitrate is the container's
            // overall bit rate.
            if (!w.isEmpty()) {
                ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, w);
                ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, h);
                ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
                ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_BITRATE, bitrate);
            }
        }
    }

    /** FileProvider caches its roots statically, so a later test would get the first test's (other) files dir. */
    private static void forgetFileProviderRoots() throws Exception {
        // Empties the private static sCache map through reflection.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the convert screen on the intent a tool started, until it opens its player; returns that intent. */
    public static Intent convert(Intent convertIntent) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(ConvertScreenActivity.class, convertIntent).setup().get();
        // The convert screen works off the main thread, so the loop polls until the screen starts
        // something. peek leaves that intent queued for the next line.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Idles the main looper until the condition holds (work on real threads: ffmpeg, RxJava io). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Stops after a 60-second wall-clock deadline. Each 20 ms pass idles the main looper, so
        // results posted from other threads get run.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Media installMediaStore() {
        return Robolectric.setupContentProvider(Media.class, "media");
    }

    /** The phone's MediaStore for the `media` authority: rows for files, inserts with their bytes, deletes. */
    public static class Media extends ContentProvider {
        /**
         * Public, so tests can read or seed rows directly. Each row maps MediaStore column names
         * to values, plus a "table" key.
         */
        public final List<Map<String, Object>> rows = new ArrayList<>();
        /**
         * Ids start at 1. Each id also serves as the row's added and modified dates, so a later
         * row counts as newer.
         */
        private long nextId = 1;

        /** table: "video" or "audio". */
        public long add(String table, File file, String relativePath, String bucket, String mime) {
            Map<String, Object> row = new HashMap<>();
            long id = nextId++;
            row.put(MediaStore.MediaColumns._ID, id);
            row.put("table", table);
            row.put(MediaStore.MediaColumns.DATA, file.getPath());
            // Drops only the last extension, e.g. "clip.mp4" becomes "clip".
            row.put(MediaStore.MediaColumns.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
            row.put(MediaStore.MediaColumns.BUCKET_ID, String.valueOf(bucket.hashCode()));
            row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket);
            row.put(MediaStore.MediaColumns.SIZE, file.length());
            row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            row.put(MediaStore.MediaColumns.DATE_ADDED, id);
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, id);
            // A file that is missing or empty, such as one insert has just named, gets duration 0.
            // durationOf also turns a probe failure into 0.
            row.put(MediaStore.MediaColumns.DURATION, file.exists() && file.length() > 0 ? durationOf(file) : 0L);
            rows.add(row);
            return id;
        }

        private static long durationOf(File file) {
            try {
                return durationMs(file);
            } catch (Exception e) {
                return 0;
            }
        }

        private static String table(Uri uri) {
            List<String> seg = uri.getPathSegments();
            return seg.size() > 1 ? seg.get(1) : "";
        }

        /**
         * A uri ending in a number matches only the row with that id. Otherwise the "file" table
         * matches every row, and any other table must equal the row's table. A selection
         * containing "like" is treated as a relative-path filter on args[0] with % removed; the
         * selection's column is not read. Results come newest first, i.e. by descending id.
         */
        private List<Map<String, Object>> matching(Uri uri, String selection, String[] args) {
            List<Map<String, Object>> out = new ArrayList<>();
            String table = table(uri);
            for (Map<String, Object> row : rows) {
                boolean byId = uri.getLastPathSegment().matches("\\d+");
                if (byId && ContentUris.parseId(uri) != (long) row.get(MediaStore.MediaColumns._ID)) continue;
                if (!byId && !table.equals("file") && !table.equals(row.get("table"))) continue;
                if (selection != null && selection.contains("like") && !String.valueOf(
                        row.get(MediaStore.MediaColumns.RELATIVE_PATH)).contains(args[0].replace("%", ""))) continue;
                out.add(row);
            }
            out.sort((a, b) -> Long.compare((long) b.get(MediaStore.MediaColumns.DATE_MODIFIED), (long) a.get(MediaStore.MediaColumns.DATE_MODIFIED)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The projection must be non-null. Cursor columns follow it exactly, and a column the
            // row lacks gives null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : matching(uri, selection, args)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // An inserted row points to a file in the cache dir's "mediastore" folder, named by
            // DISPLAY_NAME. The file is not made here, and the row's bucket is empty.
            File dir = new File(context().getCacheDir(), "mediastore");
            dir.mkdirs();
            File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            long id = add(table(uri), file, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH), "", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
            // Appends the id to the insert uri, e.g. .../video/media/3.
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Uses the first matching row, so a uri that matches nothing throws
            // IndexOutOfBoundsException. A "w" mode parses to create-and-truncate, so the caller
            // can write the bytes of a freshly inserted row.
            File file = new File((String) matching(uri, null, null).get(0).get(MediaStore.MediaColumns.DATA));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            List<Map<String, Object>> gone = matching(uri, null, null);
            // The files are deleted along with their rows. The selection is ignored, and the count
            // returned is the number of rows removed.
            for (Map<String, Object> row : gone) new File((String) row.get(MediaStore.MediaColumns.DATA)).delete();
            rows.removeAll(gone);
            return gone.size();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Nothing changes, and 0 rows are reported.
            return 0;
        }
    }
}
