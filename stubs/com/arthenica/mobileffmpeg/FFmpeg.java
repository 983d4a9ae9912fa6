// Replacement for mobile-ffmpeg's FFmpeg (com.arthenica.mobileffmpeg): runs Debian's ffmpeg program.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {

    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Set<Process> running = ConcurrentHashMap.newKeySet();
    private static final AtomicLong ids = new AtomicLong(3000);

    /** Starts the command at once and returns its id; the return code comes on the main thread. */
    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = ids.incrementAndGet();
        Process process = start(arguments);
        new Thread(() -> {
            int rc = waitFor(process, null);
            new Handler(Looper.getMainLooper()).post(() -> callback.apply(executionId, rc));
        }).start();
        return executionId;
    }

    /** Runs the command on the calling thread; its console output goes to output if not null. */
    public static int execute(String[] arguments, StringBuilder output) {
        return waitFor(start(arguments), output);
    }

    /** Stops every running command. */
    public static void cancel() {
        for (Process process : running) {
            process.destroy();
        }
    }

    private static Process start(String[] arguments) {
        // Unlike the library, which runs ffmpeg in-process, this starts an ffmpeg program; if it
        // cannot start, waitFor gets null and returns 1.
        ArrayList<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            running.add(process);
            return process;
        } catch (IOException e) {
            return null;
        }
    }

    private static int waitFor(Process process, StringBuilder output) {
        if (process == null) {
            return 1;
        }
        try (Reader in = new InputStreamReader(process.getInputStream())) {
            StringBuilder line = new StringBuilder();
            for (int c = in.read(); c != -1; c = in.read()) {
                if (output != null) {
                    output.append((char) c);
                }
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher m = TIME.matcher(line);
                StatisticsCallback callback = Config.statisticsCallback;
                if (m.find() && callback != null) {
                    // Only time is reported, parsed from console lines: time=00:01:02.50 gives
                    // 62.5 s, so 62500 ms; the library also reports frame, size, bitrate and
                    // speed.
                    double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                            + Double.parseDouble(m.group(3));
                    callback.apply(new Statistics((int) Math.round(seconds * 1000)));
                }
                line.setLength(0);
            }
            return process.waitFor();
        } catch (IOException | InterruptedException e) {
            return 1;
        } finally {
            running.remove(process);
        }
    }
}
