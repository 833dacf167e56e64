/*
 * IntentService that downloads an APK from the "url" extra into the app's private files directory
 * as newVersion.apk and shows progress in notification 2. It hands NetworkHelper a runnable that
 * opens the saved file as a package archive. IntentService runs onHandleIntent on a worker thread,
 * one intent at a time.
 */
package ir.eltalia.bonyad_shahid2.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import ir.eltalia.bonyad_shahid2.Core;
import ir.eltalia.bonyad_shahid2.R;
import ir.eltalia.bonyad_shahid2.callbacks.OnFileDownloadProgressedListener;

import java.io.File;

public class DownloadService extends IntentService {
    public DownloadService(String name) {
        super(name);
    }

    /**
     * No-argument constructor the platform needs to instantiate the service; the worker thread is
     * named DownloadService.
     */
    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The progress bar is determinate, starting at 0 out of a maximum of 100; the listener
        // below updates this same builder.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("نسخه ی جدید")
                .setContentText("در حال دانلود نسخه ی جدید...")
                .setProgress(100, 0, false);
        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(2, mBuilder.build());
        String url = intent.getExtras().getString("url");
        File f = new File(getFilesDir(), "newVersion.apk");
        // Any earlier download is removed and an empty file is created, so the download starts
        // from a zero-length file; a failure here is only logged.
        if (f.exists())
            f.delete();
        try {
            f.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Core.getInstance().getNetworkHelper().downloadNewVersion(url, "newVersion.apk", new Runnable() {
            @Override
            public void run() {
                Intent promptInstall = new Intent(Intent.ACTION_VIEW);
                promptInstall.setDataAndType(Uri.fromFile(new File(getFilesDir(), "newVersion.apk")), "application/vnd.android.package-archive");
                // Needed because an activity is started from a service, outside any activity task.
                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(promptInstall);
            }
        }, new OnFileDownloadProgressedListener() {
            @Override
            public void downloadProgressed(int progress) {

                // Progress is shown against the maximum of 100, so a value of 45 fills 45 percent
                // of the bar.
                mBuilder.setProgress(100, progress, false);
                Notification n = mBuilder.build();
                // Clears the defaults so no default sound, vibration or lights are applied to each
                // progress update of notification 2.
                n.defaults = 0;
                mNotificationManager.notify(2, n);
            }
        });

    }
}
