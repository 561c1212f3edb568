/*
 * Tests OkHttpManager against a local stub server. The default client resolves a made-up hostname
 * through QttHttpDNS backed by a local DNS responder and runs the interceptors added to the
 * HttpConfig singleton; the test also checks its cache directory and read timeout. The download
 * and upload clients report progress through an ApiCallback, and getBodyString reads a request
 * body back.
 */
package com.norvarel.framework.http.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.http.callback.ApiCallback;
import com.norvarel.framework.http.dns.QttHttpDNS;
import com.norvarel.framework.http.model.APIStatus;
import com.norvarel.framework.http.model.ProgressUpdateEvent;
import com.qiniu.android.dns.local.Resolver;
import com.quaveza.chirpnews.stub.dns.DnsResponder;
import com.quaveza.chirpnews.stub.server.ChirpNewsServer;
import com.quaveza.chirpnews.stub.server.FileHandlers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class OkHttpManagerTest {

    @Test
    public void defaultClient_resolvesThroughTheConfiguredDns_runsTheInterceptors_andCaches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DnsResponder responder = new DnsResponder().put("files.chirpnews.example", "127.0.0.1");
        System.setProperty(Resolver.PORT_PROPERTY, String.valueOf(responder.port()));
        PreferenceUtil.putString(app, "key_dns_configs", "{\"useDNS\":true,\"dnsServices\":[\"127.0.0.1\"]}");
        List<String> seen = new ArrayList<>();
        // The shared config is changed before getDefaultClient is called so that the client picks
        // up both the DNS and the interceptor.
        HttpConfig config = HttpConfig.getInstance();
        config.dns = QttHttpDNS.getInstance(app);
        // Records the host each request carries and passes the request on unchanged.
        config.interceptors.add(chain -> {
            seen.add(chain.request().url().host());
            return chain.proceed(chain.request());
        });
        // Reuses the shared stub server's port with the made-up hostname, so only the DNS step can
        // make the call succeed.
        int port = HttpUrl.parse(ChirpNewsServer.shared()).port();

        OkHttpClient client = OkHttpManager.getInstance().getDefaultClient();
        try (Response response = client.newCall(new Request.Builder()
                .url("http://files.chirpnews.example:" + port + "/files/1000.bin").build()).execute()) {
            // The body must match the stub's 1000-byte content exactly.
            assertArrayEquals(FileHandlers.content(1000), response.body().bytes());
        } finally {
            // The responder and the port property are cleaned up in finally so later tests resolve
            // normally.
            responder.close();
            System.clearProperty(Resolver.PORT_PROPERTY);
        }
        // The interceptor saw the hostname once, so the URL kept its name and resolution happened
        // below the interceptors.
        assertEquals(List.of("files.chirpnews.example"), seen);
        assertEquals(new File(app.getCacheDir(), "HttpCache"), client.cache().directory());
        // readTimeout in the config is in seconds, so it is multiplied by 1000 to compare with the
        // client's milliseconds.
        assertEquals(config.readTimeout * 1000, client.readTimeoutMillis());
    }

    @Test
    public void downloadAndUploadClients_reportProgress_andTheBodyReadsBack() throws Exception {
        String base = ChirpNewsServer.shared();
        Progress progress = new Progress();

        // A partial answer counts from where it starts, of the whole file.
        try (Response response = OkHttpManager.getInstance().getDownloadClient(progress).newCall(new Request.Builder()
                .url(base + "files/300000.bin").header("Range", "bytes=100000-").build()).execute()) {
            // The range starts at 100000 of a 300000-byte file, so 300000 - 100000 = 200000 bytes
            // arrive.
            assertEquals(200000, response.body().bytes().length);
        }
        // Progress counts the range start plus the bytes received, so the first event is already
        // above 100000 and the last reaches the full 300000 of 300000.
        assertTrue(progress.events.get(0).bytes > 100000);
        assertEquals(300000, progress.last().bytes);
        assertEquals(300000, progress.last().total);

        Progress upload = new Progress();
        // 50000 zero bytes; the upload progress is expected to end at 50000 of 50000.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new byte[50000]);
        OkHttpManager.getInstance().getUploadClient(upload).newCall(new Request.Builder()
                .url(base + "upload").post(body).build()).execute().close();
        assertEquals(50000, upload.last().bytes);
        assertEquals(50000, upload.last().total);

        Request text = new Request.Builder().url(base)
                .post(RequestBody.create(MediaType.parse("text/plain"), "{\"page\":2}")).build();
        // getBodyString returns the posted text exactly.
        assertEquals("{\"page\":2}", OkHttpManager.getInstance().getBodyString(text));
    }

    /**
     * Collects every progress event so tests can read the first and last; success and failure are
     * ignored.
     */
    private static class Progress implements ApiCallback {
        final List<ProgressUpdateEvent> events = new ArrayList<>();

        ProgressUpdateEvent last() {
            return events.get(events.size() - 1);
        }

        @Override
        public void onProgress(ProgressUpdateEvent event) {
            events.add(event);
        }

        @Override
        public void onSuccess(Object response) {
        }

        @Override
        public void onFailed(APIStatus status) {
        }
    }
}
