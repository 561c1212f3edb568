/*
 * Serves a content URI's bytes to the IJK player from memory. create opens an asset descriptor for
 * the URI, getSize reads the whole stream into a byte array once, and readAt copies ranges out of
 * that array. readAt relies on the array that getSize loads, so getSize must run first; close
 * releases the descriptor and drops the data.
 */
package com.norvarel.open.qbase.videoplayer.ijk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class RawDataSourceProvider implements IMediaDataSource {

    private byte[] mMediaBytes;

    private AssetFileDescriptor mDescriptor;

    public RawDataSourceProvider(AssetFileDescriptor descriptor) {
        mDescriptor = descriptor;
    }

    @Override
    public int readAt(long pos, byte[] buffer, int offset, int size) throws IOException {
        // A position at or past the end returns -1 to signal end of data.
        if (pos >= mMediaBytes.length) {
            return -1;
        }

        // A read that runs past the end is cut to the remaining bytes. For example, with 100
        // bytes, pos 90 and size 20, size becomes 10 and the method returns 10.
        if ((pos + size) > mMediaBytes.length) {
            size = (int) (mMediaBytes.length - pos);
            if (size > buffer.length) {
                size = buffer.length;
            }
        }

        System.arraycopy(mMediaBytes, (int) pos, buffer, offset, size);
        return size;
    }

    @Override
    public long getSize() throws IOException {
        // The reported size is the descriptor's declared length, not the number of bytes read.
        long size = mDescriptor.getLength();
        
        // Bytes are loaded only on the first call; later calls reuse the array.
        if (mMediaBytes == null) {
            InputStream inStream = mDescriptor.createInputStream();
            try {
                mMediaBytes = readBytes(inStream);
            } finally {
                inStream.close();
            }
        }
        return size;
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null) {
            mDescriptor.close();
        }

        mDescriptor = null;
        mMediaBytes = null;
    }

    private byte[] readBytes(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0 ,len);
        }
        byte[] data = outStream.toByteArray();
        return data;
    }

    public static RawDataSourceProvider create(Context context, Uri uri) {
        AssetFileDescriptor fileDescriptor;
        try {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri,"r");
            RawDataSourceProvider dataSourceProvider = new RawDataSourceProvider(fileDescriptor);
            return dataSourceProvider;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A URI that cannot be opened yields null, so callers must check before handing the
            // result to the player.
            return null;
        }
    }
}
