package com.dorvidor.ratan.matka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import matkaserver.Server;

/**
 * Test helper: a fresh stand-in server on the shipped data for each test, the app pointed at it,
 * a login as LoginActivity stores it, and a wait that runs the main looper while Volley answers.
 */
public final class ServerSupport {

    public static final String MOBILE = "9999999999";
    public static final String PASSWORD = "123456";
    public static final String SESSION = "testsession0123456789abcdefghi";
    private static Server server;
    private static HttpServer replying;

    private ServerSupport() {
    }

    public static void start() throws IOException {
        start(Paths.get("stubs/matkaserver/data.txt"));
    }

    /** start() on another data file. */
    public static void start(Path dataFile) throws IOException {
        // Only one server runs at a time: any earlier one, or a replying server, is stopped first.
        stop();
        // Port 0 lets the system pick a free port, which is read back for the prefix.
        server = Server.start(0, dataFile);
        // Constants.prefix is static, so every request the app builds after this goes to this
        // server.
        Constants.prefix = "http://localhost:" + server.port() + "/";
    }

    public static void stop() {
        // Does nothing when no server runs, so tearDown and start can both call it.
        if (server != null) {
            server.stop();
            server = null;
        }
        if (replying != null) {
            replying.stop(0);
            replying = null;
        }
    }

    /** In place of the stand-in server, one that answers every request with this body (an error object, say). */
    public static void startReplying(String body) throws IOException {
        stop();
        replying = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The same body with status 200 for every path and method, so an error object still
        // arrives as a successful reply.
        replying.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        replying.start();
        Constants.prefix = "http://localhost:" + replying.getAddress().getPort() + "/";
    }

    /** Logs the test user in on the server and stores mobile and session as the app does. */
    public static void login(Context context) throws IOException {
        post("login.php", "mobile=" + MOBILE + "&pass=" + PASSWORD + "&session=" + SESSION);
        // commit, not apply, so the values are written before the next screen reads them.
        context.getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).edit()
                .putString("mobile", MOBILE).putString("session", SESSION).putString("login", "true")
                .putString("wallet", "1000").commit();
    }

    /** A direct POST to the server, to read or set its state around the app's own calls. */
    public static String post(String endpoint, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.prefix + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an error status, so such a reply fails the
        // caller.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** post() for use inside a wait condition. */
    public static String postQuietly(String endpoint, String form) {
        try {
            return post(endpoint, form);
        } catch (IOException e) {
            // A BooleanSupplier cannot throw a checked exception. A failed request ends the test
            // at once instead of being retried until the timeout.
            throw new AssertionError(e);
        }
    }

    /** Waits for the next screen that the app starts and returns its class name. */
    public static String nextActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Returns the oldest start not yet taken; a start left unread by an earlier step would
        // come back here instead.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Clicks the view with this id in the dialog shown last (a bet confirmation, for instance). */
    public static void clickInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The id must be in the latest dialog; otherwise view is null and the click throws.
        View view = dialog.findViewById(id);
        view.performClick();
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // Volley delivers its responses on the main looper, which runs only when idled here.
            // The condition is checked after each idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The pause lets the network threads make progress between idles.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the app");
    }
}
