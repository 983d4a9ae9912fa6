// Stand-in for mobile-ffmpeg's Statistics (com.arthenica.mobileffmpeg), which is not served here.
package com.arthenica.mobileffmpeg;

public class Statistics {

    /**
     * Only time is kept; the library also reports frame, size, bitrate and speed.
     */
    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    /** Milliseconds of output written so far. */
    public int getTime() {
        return time;
    }
}
