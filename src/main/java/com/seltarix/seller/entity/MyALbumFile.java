/*
 * Holds one picked album item, wrapping the library's AlbumFile together with a progress fraction,
 * a failure flag and an attachment id. It is Parcelable, so the whole wrapper can travel in a
 * Parcel, for example inside an Intent or Bundle. writeToParcel and the Parcel constructor must
 * handle the same four fields in the same order.
 */
package com.seltarix.seller.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.yanzhenjie.album.AlbumFile;

public class MyALbumFile implements Parcelable {
    private float fraction;
    private AlbumFile albumFile;
    private boolean isFailed;
    private String attachId;

    public String getAttachId() {
        // Returns an empty string in place of null. The field itself can still be null, and it is
        // written to the parcel as null.
        return attachId==null?"":attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    public float getFraction() {
        return fraction;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public AlbumFile getAlbumFile() {
        return albumFile;
    }

    public void setAlbumFile(AlbumFile albumFile) {
        this.albumFile = albumFile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is float, Parcelable, byte, String. The Parcel constructor reads in
        // exactly this order. Adding or reordering a field on one side only shifts every later
        // read.
        dest.writeFloat(this.fraction);
        dest.writeParcelable(this.albumFile, flags);
        // The boolean is stored as one byte, 1 for true and 0 for false. On reading, any non-zero
        // byte counts as true.
        dest.writeByte(this.isFailed ? (byte) 1 : (byte) 0);
        dest.writeString(attachId);
    }

    public MyALbumFile() {
    }

    protected MyALbumFile(Parcel in) {
        this.fraction = in.readFloat();
        // AlbumFile's class loader is passed so that the nested Parcelable's class can be resolved
        // when it is read back.
        this.albumFile = in.readParcelable(AlbumFile.class.getClassLoader());
        this.isFailed = in.readByte() != 0;
        this.attachId = in.readString();
    }

    public static final Creator<MyALbumFile> CREATOR = new Creator<MyALbumFile>() {
        @Override
        public MyALbumFile createFromParcel(Parcel source) {
            return new MyALbumFile(source);
        }

        @Override
        public MyALbumFile[] newArray(int size) {
            return new MyALbumFile[size];
        }
    };
}
