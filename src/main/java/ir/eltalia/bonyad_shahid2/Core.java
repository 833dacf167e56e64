/*
 * Application subclass that, once the platform calls onCreate, publishes itself through a static
 * accessor and builds the app-wide network and bookmark helpers, the typeface loaded from the
 * bundled asset, and the default shared preferences. Other classes, such as DownloadService, reach
 * these shared objects through Core.getInstance() instead of building their own.
 */
package ir.eltalia.bonyad_shahid2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import ir.eltalia.bonyad_shahid2.utils.BookmarkHelper;
import ir.eltalia.bonyad_shahid2.utils.NetworkHelper;

public class Core extends Application {
    /**
     * Set in onCreate; getInstance returns null if it is called before the platform has created
     * the application.
     */
    private static Core instance;

    public static Core getInstance() {
        return instance;
    }

    private NetworkHelper networkHelper;

    private BookmarkHelper bookmarkHelper;

    public NetworkHelper getNetworkHelper() {
        return networkHelper;
    }

    public BookmarkHelper getBookmarkHelper() {
        return bookmarkHelper;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    private Typeface font;

    public Typeface getApplicationFont() {
        return font;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the helpers are built, so anything they call through getInstance during
        // construction already sees this object.
        instance = this;
        networkHelper = new NetworkHelper();
        bookmarkHelper = new BookmarkHelper(this);
        // Loaded once here, so every caller of getApplicationFont gets the same Typeface object.
        font = Typeface.createFromAsset(getAssets(), "font.TTF");
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }


    private SharedPreferences preferences;

    /**
     * A no-argument overload, distinct from the platform's getSharedPreferences(name, mode); it
     * returns null until onCreate has run.
     */
    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /**
     * Multiplies by screen density and truncates toward zero: at density 1.5, 10 dp gives 15 px
     * and 3 dp gives 4 px (4.5 cut down).
     */
    public int dpToPx(float i) {
        return (int) (i * getResources().getDisplayMetrics().density);
    }
}
