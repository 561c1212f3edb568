/*
 * Checks that DefaultLogPrinter writes each print call to android.util.Log under the given tag, at
 * the matching level and in call order. ShadowLog records those lines so the test can read them
 * back.
 */
package com.jalsalin.okhttploginterceptor.printer;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.jalsalin.okhttploginterceptor.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultLogPrinterTest {

    @Test
    public void eachLineGoesToTheLogAtItsPriority() {
        IPrinter printer = new DefaultLogPrinter();
        printer.print(Priority.WARN, "OkHttp", "--> GET https://news-api.example/app/start");
        printer.print(Priority.DEBUG, "OkHttp", "<-- 200 OK");

        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("OkHttp");
        // Exactly two lines are expected, one per print call.
        assertEquals(2, lines.size());
        assertEquals(Log.WARN, lines.get(0).type);
        assertEquals("--> GET https://news-api.example/app/start", lines.get(0).msg);
        assertEquals(Log.DEBUG, lines.get(1).type);
    }
}
