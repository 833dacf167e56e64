/*
 * A Robolectric test inserts two rows and launches ActivityMain. It checks that the list shows
 * both rows with their name and job text. It then checks that fetching the list again through
 * ShahidWrapper leaves no SQLiteDatabase open.
 */
package ir.eltalia.bonyad_shahid2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import ir.eltalia.bonyad_shahid2.ui.ActivityMain;
import ir.eltalia.bonyad_shahid2.utils.ShahidWrapper;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherListsEveryRow() throws Exception {
        // Checks that Robolectric built the app's Core application class, which the app code
        // reaches through Core.getInstance.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Core);
        Rows.insert(1, "علی", "رضایی", "", "معلم", "", "", "رشت", "");
        Rows.insert(2, "حسن", "کریمی", "", "کارمند", "", "", "رودسر", "");
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Runs the work posted during setup, such as loading and laying out the list, before the
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.activity_main_recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals("علی رضایی", ((TextView) list.getChildAt(0).findViewById(R.id.adapter_shahids_name_text_view)).getText().toString());
        assertEquals("کارمند", ((TextView) list.getChildAt(1).findViewById(R.id.adapter_shahids_description_text_view)).getText().toString());
        // a list fetch closes the connection it opened, though the helper is still held
        ShahidWrapper wrapper = ShahidWrapper.getInstance();
        assertEquals(2, wrapper.getShahidList().size());
        // getActiveDatabases is not public, so reflection reaches it. It lists the databases
        // SQLiteDatabase still tracks, and each of them must be closed.
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        for (SQLiteDatabase db : (List<SQLiteDatabase>) active.invoke(null))
            assertFalse(db.getPath(), db.isOpen());
    }
}
