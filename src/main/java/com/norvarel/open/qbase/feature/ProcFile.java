/*
 * A File whose text is read fully into memory when it is created, and which can be passed through
 * a Parcel together with that text. Callers read content instead of reopening the path, and length
 * reports the size of that cached text.
 */
package com.norvarel.open.qbase.feature;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

class ProcFile extends File implements Parcelable {

    public final String content;

    static String readFile(String file) throws IOException {
        StringBuilder contents = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line = br.readLine();
            String tail = "";
            // Lines are joined with a single newline and no trailing one, so a file with lines "a"
            // and "b" gives "a\nb" and an empty file gives an empty string.
            while (line != null) {
                contents.append(tail).append(line);
                tail = "\n";
                line = br.readLine();
            }
            return contents.toString();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
    }

    protected ProcFile(String path) throws IOException {
        super(path);
        content = readFile(path);
    }

    protected ProcFile(Parcel in) {
        super(in.readString());
        content = in.readString();
    }

    @Override
    public long length() {
        // Counts characters in the cached text, not bytes on disk.
        return content.length();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The path is written before the content; the Parcel constructor reads them back in this
        // same order.
        dest.writeString(this.getAbsolutePath());
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProcFile> CREATOR = new Parcelable.Creator<ProcFile>() {
        public ProcFile createFromParcel(Parcel in) {
            return new ProcFile(in);
        }

        public ProcFile[] newArray(int size) {
            return new ProcFile[size];
        }
    };
}
