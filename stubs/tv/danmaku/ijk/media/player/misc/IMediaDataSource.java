// Stand-in for ijkplayer's media data source interface (tv.danmaku.ijk.media.player.misc), not
// served: the player reads its media through these three calls.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    /** Copies up to size bytes from pos into buffer at offset; the count copied, or -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
