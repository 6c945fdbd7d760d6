/*
 * Holds one help file's URL, name and extension, and lets it travel between components through a
 * Parcel. writeToParcel and the Parcel constructor write and read the three strings in the same
 * fixed order, and CREATOR is the hook Android uses to rebuild objects and arrays from a Parcel.
 */
package com.eltatia.help;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One help file (image or video). Sent as a Parcelable list in the "arrayImage" extra.
 */
public class Files implements Parcelable {

    private String fileURL;
    private String fileName;
    private String fileExtension;

    public Files() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them (URL, name, extension); a Parcel is
     * positional, so changing one order without the other puts values into the wrong fields.
     */
    protected Files(Parcel in) {
        fileURL = in.readString();
        fileName = in.readString();
        fileExtension = in.readString();
    }

    public static final Creator<Files> CREATOR = new Creator<Files>() {
        @Override
        public Files createFromParcel(Parcel in) {
            return new Files(in);
        }

        @Override
        public Files[] newArray(int size) {
            return new Files[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the object carries only strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileURL);
        dest.writeString(fileName);
        dest.writeString(fileExtension);
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }
}
