// Stand-in for the hot-patch SDK (com.norvarel.qukan.patch), a vendor SDK not served: stream helper.
package com.norvarel.qukan.patch.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class IOUtil {
    /** The whole stream as text; closes it. */
    public static String toString(InputStream in, Charset charset) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), charset);
        }
    }
}
