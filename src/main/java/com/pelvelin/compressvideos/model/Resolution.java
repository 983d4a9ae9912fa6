/*
 * A plain value holder: the three ints are set once through the constructor and never changed, and
 * every text method derives its result from them on each call. The label and the colour both
 * switch on height alone, so width never affects them.
 */
package com.pelvelin.compressvideos.model;

/**
 * One choice of the compress screen's resolution dialog: the target size and its percent of the
 * source. A standard height also gets a small label (4K, FHD, HD...) with its own colour.
 */
public class Resolution {
    private int width;
    private int height;
    private int percent;

    public Resolution() {
    }

    public Resolution(int width, int height, int percent) {
        this.width = width;
        this.height = height;
        this.percent = percent;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPercent() {
        return percent;
    }

    public String getFormatResolution() {
        return width + "x" + height;
    }

    public String getFormatPercent() {
        return percent + "%";
    }

    public boolean showIcon() {
        return getIconFormatText() != null;
    }

    /**
     * Example: new Resolution(1280, 720, 50) gives "1280x720", "50%" and the label "HD"; a height
     * of 544 matches no case, so this returns null and showIcon() is false.
     */
    public String getIconFormatText() {
        switch (height) {
            case 2160: return "4K";
            case 1440: return "2K";
            case 1080: return "FHD";
            case 720: return "HD";
            case 480: return "SD";
            case 360: return "360p";
            case 240: return "240p";
            default: return null;
        }
    }

    /**
     * Returns an ARGB colour int for the same heights the label covers; any other height gives 0,
     * in step with the null label.
     */
    public int getIconFormatBG() {
        switch (height) {
            case 2160: return 0xFFD32F2F;
            case 1440: return 0xFFF57C00;
            case 1080: return 0xFF388E3C;
            case 720: return 0xFF1976D2;
            case 480: return 0xFF7B1FA2;
            case 360: return 0xFF00796B;
            case 240: return 0xFF616161;
            default: return 0;
        }
    }
}
