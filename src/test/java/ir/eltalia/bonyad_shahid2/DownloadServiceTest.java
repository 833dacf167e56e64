/*
 * Robolectric tests drive DownloadService against a local HttpServer. The server answers HEAD with
 * a Content-Length and hands GET to each test's own handler. The success test polls the main
 * looper until the service starts an activity, then checks the saved file, the install intent and
 * the progress notification. The failure test answers GET with 500 and expects no activity. A
 * further test only checks that ActivityDownload inflates a single content view. The server is
 * stopped after each test.
 */
package ir.eltalia.bonyad_shahid2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import ir.eltalia.bonyad_shahid2.services.DownloadService;
import ir.eltalia.bonyad_shahid2.ui.ActivityDownload;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** Serves /new.apk (HEAD gives length, get answers the rest) and starts DownloadService on it. */
    private Application download(int length, HttpHandler get) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress() when the
        // url extra is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/new.apk", exchange -> {
            if (exchange.getRequestMethod().equals("HEAD")) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
                // A length of -1 sends the headers with no body, as a HEAD answer needs.
                exchange.sendResponseHeaders(200, -1);
            } else {
                get.handle(exchange);
            }
            // Closing here, after either branch, ends every exchange, so the get handlers never
            // close it themselves.
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DownloadService.class)
                .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/new.apk");
        // The service is created and started at once, but the tests still poll afterwards, because
        // the download's result only shows up later.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        return app;
    }

    @Test
    public void downloadsNewVersionAndPromptsInstall() throws Exception {
        byte[] apk = new byte[300000];
        // The fixed seed 7 gives the same 300000 bytes on every run, so a mismatch can be
        // reproduced.
        new Random(7).nextBytes(apk);
        Application app = download(apk.length, exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
        });
        Intent started = null;
        // Up to 200 rounds of 50 ms, about 10 seconds. Each round runs the work posted to the main
        // looper, which is where the started activity shows up.
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        File file = new File(app.getFilesDir(), "newVersion.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        assertEquals(Uri.fromFile(file), started.getData());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Progress is read from notification id 2. A value above 0 shows that the service reported
        // download progress.
        assertTrue(shadowOf(shadowOf(notifications).getNotification(2)).getProgress() > 0);
    }

    @Test
    public void failedDownloadPromptsNoInstall() throws Exception {
        AtomicInteger gets = new AtomicInteger();
        Application app = download(300000, exchange -> {
            exchange.sendResponseHeaders(500, -1);
            gets.incrementAndGet();
        });
        // Waits only until the GET has arrived. The counter is bumped after the 500 is sent, so 1
        // means the error answer went out.
        for (int i = 0; i < 200 && gets.get() == 0; i++) Thread.sleep(50);
        assertEquals(1, gets.get());
        // Drains AsyncTask's serial executor and the main looper, so that anything the failed
        // download posts has run before the check below.
        NetworkReceiverTest.finishAsyncTasks();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void downloadActivityShowsItsLayout() {
        ActivityDownload activity = Robolectric.buildActivity(ActivityDownload.class).setup().get();
        assertFalse(activity.isFinishing());
        // android.R.id.content holds what setContentView added, so one child means a single layout
        // root was inflated.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
