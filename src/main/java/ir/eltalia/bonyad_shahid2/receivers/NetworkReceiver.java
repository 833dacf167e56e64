/*
 * Broadcast receiver that, when either the Wi-Fi or the mobile network is reported available,
 * creates an UpdateChecker and attaches a listener that posts a new-version notification opening
 * this app's page in a market app. A separate static helper posts a notification whose tap starts
 * DownloadService with a fixed APK address. Both notifications use ID 1, so whichever is posted
 * later replaces the other.
 */
package ir.eltalia.bonyad_shahid2.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import ir.eltalia.bonyad_shahid2.R;
import ir.eltalia.bonyad_shahid2.services.DownloadService;
import ir.eltalia.bonyad_shahid2.utils.UpdateChecker;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo returns null for a network type the device lacks, hence the null checks
        // before isAvailable.
        if ((wifiNetwork != null && wifiNetwork.isAvailable()) || (mobileNetwork != null && mobileNetwork.isAvailable())) {
            UpdateChecker updateChecker = new UpdateChecker(context);
            updateChecker.setUpdateListener(new UpdateChecker.OnUpdateCheckListener() {
                @Override
                public void onNewUpdate(UpdateChecker.AppInfo updateInfo) {
                    // Posted only from the listener callback; the tap opens the details URI for
                    // this package, routed by setPackage to one specific market package.
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(context.getString(R.string.new_update));
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("bazaar://details?id=" + context.getPackageName()));
                    i.setPackage("com.farsitel.bazaar");

                    // Request code 0 with FLAG_UPDATE_CURRENT makes a matching pending intent be
                    // reused with its contents updated.
                    PendingIntent resultPendingIntent =
                            PendingIntent.getActivity(context, 0, i,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                            );
                    mBuilder.setContentIntent(resultPendingIntent);
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, mBuilder.build());
                }

                @Override
                public void onNoNewUpdate() {

                }
            });


        }
    }

    /**
     * Unlike the listener's notification, this one auto-cancels on tap, and the tap starts
     * DownloadService instead of an activity.
     */
    public static void showNotification(Context context) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.new_update))
                .setAutoCancel(true);

        Intent resultIntent = new Intent(context, DownloadService.class);
        String url = "https://cafebazaar.ir/download/bazaar.apk";
        // DownloadService reads this exact "url" key from the intent extras.
        resultIntent.putExtra("url", url);
        PendingIntent resultPendingIntent =
                PendingIntent.getService(context, 0, resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotifyMgr.notify(1, mBuilder.build());
    }
}
