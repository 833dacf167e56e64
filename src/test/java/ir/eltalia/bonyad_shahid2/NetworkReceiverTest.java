/*
 * Robolectric tests send CONNECTIVITY_ACTION broadcasts to the app and check the update
 * notification that may follow. checkAgainst serves a version JSON on a fixed local port and waits
 * until the server has answered exactly once. It then drains pending AsyncTasks so the check's
 * result callback has run. The cases cover no network, a newer version code, an equal version
 * code, and the content intent of the update notification, which points at DownloadService with a
 * url extra.
 */
package ir.eltalia.bonyad_shahid2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import ir.eltalia.bonyad_shahid2.receivers.NetworkReceiver;
import ir.eltalia.bonyad_shahid2.services.DownloadService;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** Serves json as update_url's version.json, sends a connectivity change, waits for the check. */
    private void checkAgainst(String json) throws Exception {
        AtomicInteger answered = new AtomicInteger();
        // The port is fixed, unlike DownloadServiceTest's port 0, because the address the app
        // requests comes from its update_url resource. stopServer frees the port for the next
        // test.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 8765), 0);
        server.createContext("/version.json", exchange -> {
            byte[] body = json.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Counted only after the body is written and the exchange closed, so a count of 1
            // means a full answer was sent.
            answered.incrementAndGet();
        });
        server.start();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Precondition: Robolectric's default connectivity must report a network, or the receiver
        // may check nothing, as in wifiOffWithoutMobileRadioChecksNothing.
        assertTrue(connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isAvailable()
                || connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isAvailable());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receiver on the main looper. The HTTP request completes later, so the loop
        // below keeps idling until the server has answered.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && answered.get() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one request: a second check from the same broadcast would fail here.
        assertEquals(1, answered.get());
        finishAsyncTasks();
    }

    /** Once a task queued behind the running AsyncTasks runs, their results are posted; runs them. */
    static void finishAsyncTasks() throws InterruptedException {
        CountDownLatch behind = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in queue order. An AsyncTask posts its
        // result before the next queued task starts, so by the time this runnable runs, the
        // earlier tasks' onPostExecute calls are waiting on the main looper.
        AsyncTask.SERIAL_EXECUTOR.execute(behind::countDown);
        // Fails the test instead of hanging if the queued tasks take longer than 10 seconds.
        assertTrue(behind.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wifiOffWithoutMobileRadioChecksNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi is reported as disconnected and unavailable (the two false flags), and mobile is
        // removed entirely with null.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, false));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // No server is started in this test, so an update notification could not come from a real
        // answer; zero shows the receiver posted none.
        assertEquals(0, notifications.size());
    }

    @Test
    public void newerVersionPostsUpdateNotification() throws Exception {
        checkAgainst("{\"versionCode\": 2, \"versionName\": \"1.1\"}");
        // versionCode 2 must be above the installed code, while sameVersionPostsNothing treats 1
        // as equal to it.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals(app.getString(R.string.new_update), shadowOf(notification).getContentText());
    }

    @Test
    public void sameVersionPostsNothing() throws Exception {
        // versionName is left out, which UpdateChecker accepts through optString. An equal code
        // must lead to onNoNewUpdate and post nothing.
        checkAgainst("{\"versionCode\": 1}");
        assertEquals(0, notifications.size());
    }

    @Test
    public void showNotificationOpensDownloadService() {
        NetworkReceiver.showNotification(app);
        // The update notification uses id 1, while DownloadServiceTest reads download progress
        // from id 2.
        PendingIntent content = notifications.getNotification(1).contentIntent;
        assertTrue(shadowOf(content).isServiceIntent());
        Intent saved = shadowOf(content).getSavedIntent();
        assertEquals(DownloadService.class.getName(), saved.getComponent().getClassName());
        // Only the http prefix is checked, not the exact address.
        assertTrue(saved.getStringExtra("url").startsWith("http"));
    }
}
