/*
 * Shows the bookmarked entries in a vertical list with the same adapter and animation wrapper as
 * the main screen. The list is read once, in onCreate, from Core's bookmark helper. The back
 * control in the layout calls onBackBtnClicked, which leaves the screen.
 */
package ir.eltalia.bonyad_shahid2.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.eltalia.bonyad_shahid2.Core;
import ir.eltalia.bonyad_shahid2.R;
import ir.eltalia.bonyad_shahid2.ui.adapters.ShahidsAdapter;
import ir.eltalia.bonyad_shahid2.ui.animators.adapters.MyCustomAnimationAdapter;
import ir.eltalia.bonyad_shahid2.ui.extras.LinearDecoration;

public class ActivityBookmarks extends AppCompatActivity
{
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        recyclerView = (RecyclerView) findViewById(R.id.activity_bookmarks_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new LinearDecoration(Core.getInstance().dpToPx(8), 0));
        // Same adapter setup as the main list, except that ShahidsAdapter gets true as its third
        // argument there instead of false.
        MyCustomAnimationAdapter customAnimationAdapter = new MyCustomAnimationAdapter(new ShahidsAdapter(Core.getInstance().getBookmarkHelper().getShahids(), this, true));
        customAnimationAdapter.setFirstOnly(false);
        recyclerView.setAdapter(customAnimationAdapter);
    }

    /**
     * The public View-taking signature is what a layout onClick attribute needs; it acts exactly
     * like the system back key.
     */
    public void onBackBtnClicked(View view)
    {
        onBackPressed();
    }
}
