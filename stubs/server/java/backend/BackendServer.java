// Stand-in for the app's backend (not to be had): the main API (ApiUrls, under /lb_interface), the file server
// (/fmFileServer) and, at /relay/, the chat/RTM/storage relay of the SDK stand-ins. JDK HTTP server on 127.0.0.1,
// answers in the app's BaseResponse envelope from one in-memory Store seeded from backend/seed.json.
// Started in-process by tests and by the start command (start(0) takes a free port); main runs it alone.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public class BackendServer {
    private static HttpServer server;
    private static Store store;

    /** Starts the server on 127.0.0.1 (port 0: a free one) and returns its base URL, e.g. http://127.0.0.1:18080. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("backend already running at " + store.baseUrl);
        }
        store = new Store();
        Router router = new Router(store);
        UserApi.register(router, store);
        SocialApi.register(router, store);
        FeedApi.register(router, store);
        MallApi.register(router, store);
        FileApi.register(router, store);
        // The live-room API (voicelive ApiUrls under /mobanFM) registers its handlers here.
        LiveApi.register(router, store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", router);
        server.createContext("/relay/", new RelayHandler());
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        store.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        store.seedAddresses();
        return store.baseUrl;
    }

    /**
     * For tests: starts the server once per class loader (each Robolectric sandbox has its own) on a free port
     * and points banliao.server at it. Call it before any app class loads (a static block of the test), since
     * AppBuildConfig reads the setting once.
     */
    public static synchronized String ensureStarted() throws IOException {
        if (server == null) {
            System.setProperty("banliao.server", start(0));
        }
        return store.baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The running server's store, for a test's own calls (e.g. store().smsCode(mobile), store().markPaid(orderNo)). */
    public static Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend stand-in at " + url + "  (run the app with -Dbanliao.server=" + url + ")");
    }
}
