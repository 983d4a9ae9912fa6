/*
 * The fields travel between components as a Parcel, written and read in the same order: path,
 * size, dateAdded, duration. Each public constructor fills only some of the fields. The
 * path-and-duration constructor leaves size and dateAdded at 0, and the other leaves duration at
 * 0.
 */
package com.pelvelin.compressvideos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video or audio file on the device. Two entries are equal when their paths are equal, so the
 * lists' remove/contains match an entry returned through an intent.
 */
public class VideoInfo implements Parcelable {
    private String path;
    private long size;
    private long dateAdded;
    private long duration;

    public VideoInfo(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public VideoInfo(String path, long size, long dateAdded) {
        this.path = path;
        this.size = size;
        this.dateAdded = dateAdded;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing either side alone would shift
     * every later field.
     */
    protected VideoInfo(Parcel in) {
        path = in.readString();
        size = in.readLong();
        dateAdded = in.readLong();
        duration = in.readLong();
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Takes the text after the last '/': "/storage/Movies/a.mp4" gives "a.mp4", a path with no '/'
     * gives the whole path (-1 + 1 = 0), and a path ending in '/' gives "".
     */
    public String getName() {
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoInfo)) return false;
        String other = ((VideoInfo) o).path;
        return path == null ? other == null : path.equals(other);
    }

    /**
     * Hashes the path alone, matching equals, so hashed collections treat entries with the same
     * path as one.
     */
    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(dateAdded);
        dest.writeLong(duration);
    }
}
