/*
 * Carries one saved file's id, uri, name, mime type, date added, duration and length, and crosses
 * component boundaries as a Parcel. The constructor sets every field, but only name, uri, length
 * and duration have getters. Equality and hashing both use videoUri alone, so two entries with the
 * same uri but different names or sizes count as one.
 */
package com.pelvelin.compressvideos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved result in My Collection. videoUri is a content uri above Android Q and a file path
 * below. Two entries are equal when their uris are equal.
 */
public class VideoModel implements Parcelable {
    private String id;
    private String videoUri;
    private String name;
    private String mimeType;
    private long dateAdded;
    private long duration;
    private long length;

    public VideoModel(String id, String videoUri, String name, String mimeType, long dateAdded, long duration, long length) {
        this.id = id;
        this.videoUri = videoUri;
        this.name = name;
        this.mimeType = mimeType;
        this.dateAdded = dateAdded;
        this.duration = duration;
        this.length = length;
    }

    /**
     * Field order here must stay the same as in writeToParcel: four strings, then dateAdded,
     * duration and length. A mismatch would shift values into the wrong fields without any error.
     */
    protected VideoModel(Parcel in) {
        id = in.readString();
        videoUri = in.readString();
        name = in.readString();
        mimeType = in.readString();
        dateAdded = in.readLong();
        duration = in.readLong();
        length = in.readLong();
    }

    /**
     * Lets a Parcel, and Intent extras, rebuild single VideoModel objects and arrays of them.
     */
    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel in) {
            return new VideoModel(in);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public long getLength() {
        return length;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoModel)) return false;
        String other = ((VideoModel) o).videoUri;
        return videoUri == null ? other == null : videoUri.equals(other);
    }

    @Override
    public int hashCode() {
        // A null uri hashes to 0, in line with equals, where two null uris are equal.
        return videoUri == null ? 0 : videoUri.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(videoUri);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeLong(dateAdded);
        dest.writeLong(duration);
        dest.writeLong(length);
    }
}
