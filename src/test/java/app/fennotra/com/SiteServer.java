/*
 * Stands in for the chat site during tests, on a loopback port picked by the system. The
 * constructor rewrites Constant.siteUrl to that port plus the given path, so every endpoint the
 * app builds lands here. Each request is queued on the server's thread and taken by next() on the
 * test thread.
 */
package app.fennotra.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.fennotra.com.Constant.Constant;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The chat site on 127.0.0.1: records each request as "path body" and answers as told. */
final class SiteServer {

    final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * Volatile because tests set these while the server thread reads them; the same answer goes to
     * every path.
     */
    volatile int status = 200;
    volatile String answer = "{}";
    private final HttpServer server;

    SiteServer(String path) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context catches every path, so the given path only shows up in the recorded
        // requests.
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Constant.siteUrl = "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The next request, or null after the wait. */
    String next(long millis) throws InterruptedException {
        // A wait of 0 returns at once.
        return requests.poll(millis, TimeUnit.MILLISECONDS);
    }

    void stop() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 10 ms sleep give the 5 s limit, and the looper runs before each check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }
}
