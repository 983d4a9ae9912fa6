/*
 * Groups the videos found in one folder: the list gathers VideoInfo entries through addInfoVideo,
 * and the count is kept apart from it. Equality and the hash depend only on dirName, so a list or
 * set lookup with a new VideoDir of the same name finds the existing folder.
 */
package com.pelvelin.compressvideos.model;

import java.util.ArrayList;

/**
 * A folder of videos for the picker's album list. A folder made from its first video starts at
 * count 1, and each further video adds one through setCount(). Equal by folder name.
 */
public class VideoDir {
    private String dirName;
    /**
     * Null until setDirPath is called; neither constructor sets it.
     */
    private String dirPath;
    private int count;
    private ArrayList<VideoInfo> arrayList = new ArrayList<>();

    public VideoDir(String dirName) {
        this(dirName, 1);
    }

    public VideoDir(String dirName, int count) {
        this.dirName = dirName;
        this.count = count;
    }

    public String getDirName() {
        return dirName;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public int getCount() {
        return count;
    }

    /**
     * Adds one on each call without touching the list, so count and list size can differ.
     */
    public void setCount() {
        count++;
    }

    public String getCountS() {
        return String.valueOf(count);
    }

    /**
     * Returns the live list, so changes the caller makes show up in this folder.
     */
    public ArrayList<VideoInfo> getArrayList() {
        return arrayList;
    }

    public void addInfoVideo(VideoInfo videoInfo) {
        arrayList.add(videoInfo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoDir)) return false;
        String other = ((VideoDir) o).dirName;
        return dirName == null ? other == null : dirName.equals(other);
    }

    @Override
    public int hashCode() {
        return dirName == null ? 0 : dirName.hashCode();
    }
}
