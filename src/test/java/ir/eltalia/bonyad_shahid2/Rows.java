package ir.eltalia.bonyad_shahid2;

import ir.eltalia.bonyad_shahid2.models.Filter;
import ir.eltalia.bonyad_shahid2.utils.ShahidWrapper;

import java.lang.reflect.Field;

/**
 * Test rows for info.db, which the app copies fresh from its assets for every test.
 */
public final class Rows {

    /**
     * Puts one entry in: id, name, last name, bio, job, id number, relationship status, city,
     * organization. Also drops the Filter singleton that an earlier test in this JVM left behind.
     */
    public static void insert(Object... values) throws Exception {
        ShahidWrapper wrapper = ShahidWrapper.getInstance();
        wrapper.getWritableDatabase().execSQL("insert into shahids values (?,?,?,?,?,?,?,?,?)", values);
        wrapper.close();
        Field instance = Filter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
