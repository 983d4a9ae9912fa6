/*
 * Shared string constants with no behaviour of their own. Both the screen that puts an extra and
 * the screen that reads it must use the same constant. The tests build screen intents from these
 * same values and compare titles against them, so changing a title also changes which tool a
 * screen matches.
 */
package com.pelvelin.compressvideos.utility;

/**
 * Intent extra keys passed between the screens, and the tool titles. A title is shown in the
 * convert screen's toolbar and also tells it which tool ran.
 */
public class Constants {
    public static final String REQ_CODE = "req_code";
    public static final String FF_COMMAND = "ff_command";
    public static final String FF_COMMAND_CUTOUT = "ff_command_cutout";
    public static final String TITLE = "title";
    public static final String VIDEO_PATH = "video_path";
    public static final String OUTPUT_VIDEO_PATH = "output_video_path";
    public static final String CutoutVideo = "cutout_video";
    public static final String ISFROMCOMPRESS = "is_from_compress";

    public static final String compressVideo = "Compress Video";
    public static final String compressSpeedVideo = "Speed Up Video";
    public static final String convertVideoToMp3 = "Video to MP3";
    public static final String splitVideo = "Trim & Cut";
}
