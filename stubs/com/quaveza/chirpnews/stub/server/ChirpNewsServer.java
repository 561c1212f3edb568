// Stands in for the app's back-end servers (the REST API, the config/AB flags service): a small HTTP server on 127.0.0.1.
package com.quaveza.chirpnews.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The app's servers on 127.0.0.1, holding their data in memory from seed.json. Every host of the
 * app (com.quaveza.chirpnews.BuildConfig) is this server's base URL when the system property
 * {@value #PROPERTY} holds it; the endpoints are told apart by path.
 *
 * <p>{@link #start(int)} starts one and returns its base URL ("http://127.0.0.1:PORT/");
 * {@link #shared()} starts one per JVM and sets the property (tests use that: the app reads its
 * hosts once). From the command line: {@code scripts/server.sh [port]}.
 *
 * <p>To add an endpoint, write a {@link Handler} and add one line to {@link #routes()}.
 */
public final class ChirpNewsServer {
    /** The system property the app's BuildConfig reads its hosts from. */
    public static final String PROPERTY = "chirpnews.server";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, ChirpNewsServer> RUNNING = new LinkedHashMap<>();

    private final Map<String, Handler> routes = routes();
    private final ServerState state = new ServerState();
    private final HttpServer http;

    /** method and path (without the leading "/") to the handler doing the work. */
    private Map<String, Handler> routes() {
        Map<String, Handler> r = new LinkedHashMap<>();
        // REST API (RetrofitStore, com.quaveza.chirpnews.api.*Service)
        r.put("GET app/start", new AppStartHandler());
        // config and AB flags (com.norvarel.open.qbase.abswitch.AppGConfigRequest)
        r.put("GET v1/getFlags", new GetFlagsHandler());
        // login server (com.norvarel.open.biz.login.repository.LoginRepository)
        LoginHandlers.register(r);
        // the praise-person tab: recommend feed, pushes of the subscribed authors
        PersonHandlers.register(r);
        // update server (com.norvarel.framework.update.UpdateBuilder)
        UpdateHandlers.register(r);
        // commentator categories, their authors, subscriptions (FindPraisePersonCategoryService, SubscriptionService)
        SearchHandlers.register(r);
        SharesHandlers.register(r); // watch list (com.quaveza.chirpnews.api.PraiseSharesService)
        StockHandlers.register(r); // adding stocks, their quote and K-lines (PraiseSharesService, KLineService)
        MineHandlers.register(r);
        CubeHandlers.register(r); // the caller's subscribed cubes (CubeService.cubeSubList)
        SearchResultHandlers.register(r); // search and the discovery page (SearchService, FamousService)
        EvaluateHandlers.register(r); // evaluations (EvaluateService) and their comments (CommentService)
        ContentHandlers.register(r); // content detail (FeedService loading-page, comments, favourite, export; related cubes)
        AuthorPageHandlers.register(r); // the commentator page and one author's moments
        PushHandlers.register(r); // push settings, no-disturb, push click report (PushService)
        FavoriteHandlers.register(r); // the caller's favourites (FeedService.favoriteList)
        HotfixHandlers.register(r); // the hot-patch check (qbase hotfix.AndPatchInstaller)
        WebCacheHandlers.register(r); // H5 offline packages and the offline trackers (com.norvarel.open.webcache)
        // the stand-in itself: back to the seed data
        r.put("POST _stub/reset", (call, s) -> {
            s.reset();
            return Replies.ok(null);
        });
        return r;
    }

    private ChirpNewsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        // files to download, with and without Range (FileHandlers)
        http.createContext("/files/", FileHandlers::serve);
        // H5 offline packages (WebCacheHandlers)
        http.createContext("/h5pkg/", exchange -> WebCacheHandlers.servePackage(exchange, state));
        // an exported content as a PDF file (ContentHandlers)
        http.createContext("/download/content-pdf", exchange -> ContentHandlers.servePdf(exchange, state));
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "chirpnews-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on the port (0: any free one); returns its base URL. */
    public static synchronized String start(int port) {
        try {
            ChirpNewsServer server = new ChirpNewsServer(port);
            String base = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
            RUNNING.put(base, server);
            return base;
        } catch (IOException e) {
            throw new IllegalStateException("can't start the server stand-in on port " + port, e);
        }
    }

    /**
     * The JVM's server: when {@value #PROPERTY} is set, the server it names (started earlier in
     * this JVM, or outside it); else starts one and sets the property to it.
     */
    public static synchronized String shared() {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty()) {
            base = start(0);
            System.setProperty(PROPERTY, base);
        }
        return base;
    }

    /** The state of the server at this base URL, if this class started it (tests read it). */
    public static synchronized ServerState state(String base) {
        ChirpNewsServer server = RUNNING.get(base);
        return server == null ? null : server.state;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement reply;
        try {
            Call call = new Call(exchange);
            Handler handler = routes.get(call.method + " " + call.path);
            if (handler == null) {
                status = 404;
                reply = Replies.fail(404, "no endpoint " + call.method + " /" + call.path);
            } else {
                synchronized (state) {
                    reply = handler.handle(call, state);
                }
            }
        } catch (Exception e) {
            status = 500;
            reply = Replies.fail(500, String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Command-line start: {@code [port]} (default 8080); runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String base = start(port);
        System.out.println("ChirpNews server stand-in at " + base + "  (run the app with -D" + PROPERTY + "=" + base + ")");
        Thread.currentThread().join();
    }
}
