/*
 * Robolectric tests of ActivityMain and the screens it opens: search, the filter panel, bookmarks,
 * the detail screen, the statistics charts and the first-run tutorial. setUp inserts three rows,
 * and each test starts the activity itself. Tests find views by id or by their shown text, and
 * after each action they advance the main looper 300 ms so posted and delayed work has run.
 * Helpers read the names off the list's view holders and pick popup menu items by position.
 */
package ir.eltalia.bonyad_shahid2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import ir.eltalia.bonyad_shahid2.Core;
import ir.eltalia.bonyad_shahid2.R;
import ir.eltalia.bonyad_shahid2.Rows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    private ActivityMain activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Row 2 passes the city filter only and row 3 the job filter only.
        Rows.insert(1, "علی", "رضایی", "زندگینامه", "معلم", "1234", "متاهل", "لنگرود", "ناحیه 2");
        Rows.insert(2, "حسن", "کریمی", "", "كارمند", "", "مجرد", "لنگرود", "");
        // The parentheses in the last name let the search test show that they are matched as plain
        // characters.
        Rows.insert(3, "رضا", "علوی (دوم)", "", "معلم", "", "مجرد", "رودسر", "");
    }

    private void start() {
        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        list = activity.findViewById(R.id.activity_main_recycler_view);
        idle();
    }

    private static void idle() {
        // idleFor also advances the looper clock, so delayed tasks due within 300 ms run, not only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The names on the cards the list shows. */
    private List<String> shown() {
        idle();
        List<String> names = new ArrayList<>();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out. This
        // loop therefore relies on every row being on screen, which holds for the few rows these
        // tests insert.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            names.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.adapter_shahids_name_text_view));
        return names;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root, root included, that matches. */
    private static View find(View root, Predicate<View> matches) {
        // Depth-first with the parent tested before its children, so the outermost matching view
        // wins.
        if (matches.test(root))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), matches);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Clicks the first view under root that shows the text. */
    private static boolean click(View root, String text) {
        // The whole text must be equal, so a label that merely contains the text does not match.
        View view = find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
        if (view == null)
            return false;
        view.performClick();
        return true;
    }

    private Intent menuItem(int position) {
        activity.findViewById(R.id.imgMore).performClick();
        idle();
        // The menu opens as a popup window whose content view is a ListView. getLatestPopupWindow
        // picks the one just shown.
        ListView items = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // Position, child and id are all the same index, so items are chosen by order. In these
        // tests, 0 opens bookmarks and 1 opens statistics.
        items.performItemClick(items.getChildAt(position), position, position);
        // Gives null if the item started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void searchMatchesFirstLastAndFullNameLiterally() {
        start();
        EditText search = activity.findViewById(R.id.edtSearch);
        search.setText("حسن");
        assertEquals(Arrays.asList("حسن کریمی"), shown());
        search.setText("رضایی");
        assertEquals(Arrays.asList("علی رضایی"), shown());
        // The full name matches even though it is neither the first name nor the last name alone.
        search.setText("علی رضایی");
        assertEquals(Arrays.asList("علی رضایی"), shown());
        search.setText("(دوم)");
        assertEquals(Arrays.asList("رضا علوی (دوم)"), shown());
        // A dot matches no row, which shows the query is not treated as a regular expression.
        search.setText(".");
        assertEquals(Arrays.asList(), shown());
    }

    @Test
    public void filterPanelAppliesTicksOfTwoTabsAndCloses() {
        start();
        View panel = activity.findViewById(R.id.activity_main_filter_panel);
        activity.findViewById(R.id.imgFilter).performClick();
        idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Ticks the job معلم on the first tab, which rows 1 and 3 have.
        assertTrue(click(panel, "معلم"));
        RecyclerView tabs = activity.findViewById(R.id.activity_main_filters_recycler_view);
        // Moves to the tab at position 2, where the city لنگرود is ticked next.
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertTrue(click(panel, "لنگرود"));
        assertTrue(click(panel, "اعمال"));
        // Ticks from both tabs apply together. Row 1 is the only row with job معلم and city
        // لنگرود, so it alone remains, and applying also hides the panel.
        assertEquals(Arrays.asList("علی رضایی"), shown());
        assertEquals(View.GONE, panel.getVisibility());

        activity.findViewById(R.id.imgFilter).performClick();
        idle();
        // With the panel open, back closes the panel and leaves the activity running.
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bookmarkButtonTogglesEntryAndRedrawsItsCard() throws Exception {
        start();
        ImageView button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_shahids_bookmark_button);
        // getCreatedFromResId gives the resource the drawable came from, so the icon state is
        // compared by resource id.
        assertEquals(R.drawable.ic_bookmark_white, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        idle();
        button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_shahids_bookmark_button);
        assertEquals(R.drawable.ic_bookmark_black, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The bookmarks file holds the id as text. The \A delimiter makes the whole file one
        // token, so "1" means exactly one id and nothing else.
        assertEquals("1", new Scanner(new FileInputStream(activity.getFileStreamPath("bookmarks"))).useDelimiter("\\A").next());
        button.performClick();
        idle();
        button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_shahids_bookmark_button);
        assertEquals(R.drawable.ic_bookmark_white, shadowOf(button.getDrawable()).getCreatedFromResId());
        // A length of 0 holds for an empty file and for a missing one alike.
        assertEquals(0, activity.getFileStreamPath("bookmarks").length());
    }

    @Test
    public void bookmarksScreenListsOnlyBookmarkedEntries() {
        start();
        // Row 2 is bookmarked through the helper instead of a click, so it is the only entry the
        // bookmarks screen can list.
        Core.getInstance().getBookmarkHelper().addShahid(2);
        Intent intent = menuItem(0);
        ActivityBookmarks bookmarks = Robolectric.buildActivity(ActivityBookmarks.class, intent).setup().get();
        idle();
        // From here on, shown() reads the bookmarks list instead of the main one.
        activity = null;
        list = bookmarks.findViewById(R.id.activity_bookmarks_recycler_view);
        assertEquals(Arrays.asList("حسن کریمی"), shown());
        // On this screen the cards hide their bookmark button.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.adapter_shahids_bookmark_button).getVisibility());
        assertTrue(click(bookmarks.getWindow().getDecorView(), "بازگشت"));
        assertTrue(bookmarks.isFinishing());
    }

    @Test
    public void cardOpensDetailWithPersianDigits() {
        start();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_card).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityShahid.class.getName(), intent.getComponent().getClassName());
        ActivityShahid detail = Robolectric.buildActivity(ActivityShahid.class, intent).setup().get();
        assertEquals("علی رضایی", text(detail.getWindow().getDecorView(), R.id.txtShahidName));
        assertEquals("معلم", text(detail.getWindow().getDecorView(), R.id.txtShahidJob));
        // The id number 1234 and the 2 in the organization come out as Persian digits. The bio is
        // the last line and has no label.
        assertEquals("نام : علی\nنام خانوادگی : رضایی\nشهرستان : لنگرود\nوضعیت تاهل : متاهل\n"
                + "شماره شناسنامه : ۱۲۳۴\nسازمان : ناحیه ۲\nزندگینامه", text(detail.getWindow().getDecorView(), R.id.txtShahidInfo));
        ImageView picture = detail.findViewById(R.id.imgProfile);
        assertEquals(R.drawable.profile, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    private static String slices(PieChart chart) {
        String slices = "";
        // Builds label=count pairs in entry order, each followed by a space. The int cast makes
        // 5.0 read as 5.
        for (PieEntry entry : chart.getData().getDataSet().getEntries())
            slices += entry.getLabel() + "=" + (int) entry.getValue() + " ";
        return slices;
    }

    @Test
    public void statisticsItemOpensChartsCountedFromRows() throws Exception {
        // There are 12 jobs for 13 new rows, so the thirteenth row gets an empty job. Only the
        // first 9 new rows get the city رشت.
        String[] jobs = "بخشدار بخشدار بخشدار بخشدار بخشدار پلیس پلیس پلیس پلیس معلم كارمند آموزگار".split(" ");
        for (int i = 0; i < 13; i++)
            Rows.insert(4 + i, "", "", "", i < 12 ? jobs[i] : "", "", "", i < 9 ? "رشت" : "", "");
        start();
        Intent intent = menuItem(1);
        ActivityStatistics statistics = Robolectric.buildActivity(ActivityStatistics.class, intent).setup().get();
        // Over all 16 rows: بخشدار 5, پلیس 4, معلم 1 plus rows 1 and 3 gives 3, and كارمند 1 plus
        // row 2 gives 2. آموزگار and the one empty job make up سایر=2, so 5+4+3+2+2 = 16.
        assertEquals("بخشدار=5 پلیس=4 معلم=3 كارمند=2 سایر=2 ", slices((PieChart) statistics.findViewById(R.id.chart)));
        // رشت 9, لنگرود 2 (rows 1 and 2), رودسر 1 (row 3). The 4 rows with an empty city go to
        // سایر, which comes last although its count is above رودسر.
        assertEquals("رشت=9 لنگرود=2 رودسر=1 سایر=4 ", slices((PieChart) statistics.findViewById(R.id.chart2)));
    }

    @Test
    public void tutorialShowsOnTheFirstStartOnly() {
        start();
        // The first start shows a TapTargetView. The second start, in the same test and so with
        // the same app data, shows none.
        assertNotNull(find(activity.getWindow().getDecorView(), v -> v instanceof TapTargetView));
        start();
        assertNull(find(activity.getWindow().getDecorView(), v -> v instanceof TapTargetView));
    }
}
