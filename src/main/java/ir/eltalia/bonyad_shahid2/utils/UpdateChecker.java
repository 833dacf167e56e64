package ir.eltalia.bonyad_shahid2.utils;

import android.content.Context;
import android.os.AsyncTask;

import ir.eltalia.bonyad_shahid2.R;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the address in the update_url setting for the latest version, answered as plain JSON such
 * as {"versionCode": 2, "versionName": "1.1"}, and compares it with the installed versionCode.
 */
public class UpdateChecker {

    public interface OnUpdateCheckListener {
        void onNewUpdate(AppInfo updateInfo);

        void onNoNewUpdate();
    }

    public static class AppInfo {
        public final int versionCode;
        public final String versionName;

        AppInfo(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }
    }

    private Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * Starts the check. The listener is called on the main thread: onNewUpdate when the answer's
     * version code is higher than the installed one, onNoNewUpdate otherwise and on any failure.
     */
    public void setUpdateListener(OnUpdateCheckListener listener) {
        new CheckTask(context, listener).execute(context.getString(R.string.update_url));
    }

    private static class CheckTask extends AsyncTask<String, Void, AppInfo> {

        private Context context;
        private OnUpdateCheckListener listener;

        CheckTask(Context context, OnUpdateCheckListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        protected AppInfo doInBackground(String... urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.setConnectTimeout(8000);
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder answer = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null)
                    answer.append(line);
                reader.close();
                JSONObject json = new JSONObject(answer.toString());
                AppInfo latest = new AppInfo(json.getInt("versionCode"), json.optString("versionName"));
                int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                return latest.versionCode > installed ? latest : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(AppInfo latest) {
            if (latest != null)
                listener.onNewUpdate(latest);
            else
                listener.onNoNewUpdate();
        }
    }
}
