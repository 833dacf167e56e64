package ir.eltalia.bonyad_shahid2.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import ir.eltalia.bonyad_shahid2.Core;
import ir.eltalia.bonyad_shahid2.R;
import ir.eltalia.bonyad_shahid2.models.Filter;
import ir.eltalia.bonyad_shahid2.models.Shahid;
import ir.eltalia.bonyad_shahid2.ui.adapters.FiltersAdapter;
import ir.eltalia.bonyad_shahid2.ui.adapters.ShahidsAdapter;
import ir.eltalia.bonyad_shahid2.ui.animators.adapters.MyCustomAnimationAdapter;
import ir.eltalia.bonyad_shahid2.ui.extras.LinearDecoration;
import ir.eltalia.bonyad_shahid2.ui.fragments.FilterFragment1;
import ir.eltalia.bonyad_shahid2.ui.fragments.FilterFragment2;
import ir.eltalia.bonyad_shahid2.ui.fragments.FilterFragment3;
import ir.eltalia.bonyad_shahid2.ui.fragments.FilterFragment4;
import ir.eltalia.bonyad_shahid2.utils.ShahidWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Main list screen: a searchable list, a slide-down filter panel with four fragment pages, and a
 * popup menu. Filter choices are collected here and applied only when the apply button is pressed.
 */
public class ActivityMain extends AppCompatActivity
{
    //Declarations and initializations of UI elements
    EditText edtSearch;
    RecyclerView shahidsRV;

    CardView filtersPanel;
    RecyclerView filtersRV;
    RelativeLayout shadowView;
    FrameLayout filtersContainer;
    /**
     * Set as soon as opening or closing starts, not when the animation ends; onBackPressed reads
     * it.
     */
    boolean filtersPanelOpened = false;

    //Declarations and initializations of Content Data
    List<Shahid> shahidsList;




    //Filters Container
    private List<String> jobsOptions;
    /**
     * Together with jobsOptions above, these hold the chosen values for filter types 0 to 3 of
     * notifyAddFilter, each value at most once.
     */
    private List<String> relsOptions;
    private List<String> citiesOptions;
    private List<String> orgsOptions;

    /**
     * Indexed by page number in notifySwitchPage; valid pages are 0 to 3.
     */
    private Fragment[] fragments;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        shahidsList = ShahidWrapper.getInstance().getShahidList();
        //Initial basic needs
        initView();
        // initView must run first, because the other init steps use the views it looks up.
        initDecoration();
        initContent();
        initListeners();

        // The option lists and fragments are created only after the init steps, so nothing run
        // during them may call notifyAddFilter, notifyRemoveFilter or notifySwitchPage.
        jobsOptions = new ArrayList<>();
        relsOptions = new ArrayList<>();
        citiesOptions = new ArrayList<>();
        orgsOptions = new ArrayList<>();
        fragments = new Fragment[]{
                new FilterFragment1(),
                new FilterFragment2(),
                new FilterFragment3(),
                new FilterFragment4()
        };
        // Page 0 is shown first. No addToBackStack is used, so back never steps through filter
        // pages.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_main_filters_page_container, fragments[0])
                .commit();
        // The tutorial is shown on the app's first start only.
        SharedPreferences preferences = Core.getInstance().getSharedPreferences();
        if(!preferences.getBoolean("tutorial_shown", false))
        {
            preferences.edit().putBoolean("tutorial_shown", true).apply();
            tutorial();
        }
    }


    @Override
    public void onBackPressed()
    {
        // Back closes the filter panel while it is open instead of leaving the screen.
        if(!filtersPanelOpened) super.onBackPressed();
        else closeFiltersPanel();
    }

    /**
     * Has no View parameter, so it is reached from the popup menu rather than from a layout
     * onClick.
     */
    public void onBookmarksBtnClicked()
    {
        startActivity(new Intent(this, ActivityBookmarks.class));
    }

    public void onChartBtnClicked()
    {
        startActivity(new Intent(this, ActivityStatistics.class));
    }

    public void onFiltersBtnClicked(View view)
    {
        openFiltersPanel();
    }

    public void onMenuBtnClicked(View view)
    {
        // Anchored to the tapped view and aligned to its right edge.
        PopupMenu popup = new PopupMenu(this, view, Gravity.RIGHT);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {

            public boolean onMenuItemClick(MenuItem item)
            {
                if(item.getItemId() == R.id.menu_fav)
                    onBookmarksBtnClicked();
                else if(item.getItemId() == R.id.menu_statistics)
                    onChartBtnClicked();
                // Returns true for every item, so every click counts as handled.
                return true;
            }
        });
        popup.show();
    }


    public void onApplyFiltersBtnClicked(View view)
    {
        // Clears first, then applies job, city, relationship and organization in that order. Each
        // call gets its own copy of the choices, so later toggles do not change what was passed.
        // Only the list returned by the organization call is displayed.
        Filter.getInstance().clearAllFilters();
        Filter.getInstance().filterJob(new ArrayList<>(jobsOptions));
        Filter.getInstance().filterCity(new ArrayList<>(citiesOptions));
        Filter.getInstance().filterRelationship(new ArrayList<>(relsOptions));
        List<Shahid> organizationFiltered = Filter.getInstance().filterOrganization(new ArrayList<>(orgsOptions));
        // This replaces whatever the search box last put on screen.
        MyCustomAnimationAdapter customAnimationAdapter = new MyCustomAnimationAdapter(new ShahidsAdapter(organizationFiltered, this, false));
        customAnimationAdapter.setFirstOnly(false);
        shahidsRV.setAdapter(customAnimationAdapter);
        closeFiltersPanel();
    }

    /**
     * page must be 0 to 3, or fragments[page] throws ArrayIndexOutOfBoundsException.
     */
    public void notifySwitchPage(int page)
    {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_main_filters_page_container, fragments[page])
                .commit();
    }

    /**
     * Type 0 is jobs, 1 relationship, 2 city and 3 organization; any other type is ignored. A
     * value already present is not added again, so adding "X" twice leaves one entry.
     */
    public void notifyAddFilter(int type, String str)
    {
        switch(type)
        {
            case 0:
                if(!jobsOptions.contains(str))
                    jobsOptions.add(str);
                break;
            case 1:
                if(!relsOptions.contains(str))
                    relsOptions.add(str);
                break;
            case 2:
                if(!citiesOptions.contains(str))
                    citiesOptions.add(str);
                break;
            case 3:
                if(!orgsOptions.contains(str))
                    orgsOptions.add(str);
                break;
        }
    }

    /**
     * Same type numbering as notifyAddFilter. Removes the single matching entry; a value that is
     * not present is ignored.
     */
    public void notifyRemoveFilter(int type, String str)
    {
        switch(type)
        {
            case 0:
                if(jobsOptions.contains(str))
                    jobsOptions.remove(str);
                break;
            case 1:
                if(relsOptions.contains(str))
                    relsOptions.remove(str);
                break;
            case 2:
                if(citiesOptions.contains(str))
                    citiesOptions.remove(str);
                break;
            case 3:
                if(orgsOptions.contains(str))
                    orgsOptions.remove(str);
                break;
        }
    }

    private void initView()
    {
        this.edtSearch = (EditText) findViewById(R.id.edtSearch);
        this.shahidsRV = (RecyclerView) findViewById(R.id.activity_main_recycler_view);
        this.filtersPanel = (CardView) findViewById(R.id.activity_main_filter_panel);
        this.shadowView = (RelativeLayout) findViewById(R.id.activity_main_shadow_view);
        this.filtersRV = (RecyclerView) findViewById(R.id.activity_main_filters_recycler_view);
        this.filtersContainer = (FrameLayout) findViewById(R.id.activity_main_filters_page_container);
    }

    private void initDecoration()
    {
        edtSearch.setTypeface(Core.getInstance().getApplicationFont());
        filtersRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        shahidsRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 80 dp above the first list item, converted to pixels before being handed to
        // LinearDecoration.
        shahidsRV.addItemDecoration(new LinearDecoration(Core.getInstance().dpToPx(80), 0));

    }

    private void initContent()
    {
        // Starts with the full, unfiltered list.
        MyCustomAnimationAdapter customAnimationAdapter = new MyCustomAnimationAdapter(new ShahidsAdapter(ShahidWrapper.getInstance().getShahidList(), this, false));
        customAnimationAdapter.setFirstOnly(false);
        shahidsRV.setAdapter(customAnimationAdapter);
        filtersRV.setAdapter(new FiltersAdapter(this));
    }

    private void initListeners()
    {
        shahidsRV.requestFocus();
        // Any touch on the shade closes the panel. Returning true consumes the whole gesture, so
        // the views beneath get none of it, and each event of the gesture calls closeFiltersPanel
        // again.
        shadowView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                closeFiltersPanel();
                return true;
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                Filter filter = Filter.getInstance();

                 // Runs on every edit, deletions included. The adapter is rebuilt from the search
                 // result, replacing any filtered list on screen, and shahidsList is overwritten
                 // as well.
                 shahidsList = filter.searchName(editable.toString());
                MyCustomAnimationAdapter customAnimationAdapter = new MyCustomAnimationAdapter(new ShahidsAdapter(shahidsList, ActivityMain.this, false));
                shahidsRV.setAdapter(customAnimationAdapter);


            }
        });
    }

    private void openFiltersPanel()
    {
        filtersPanelOpened = true;
        filtersPanel.setVisibility(View.VISIBLE);
        shadowView.setVisibility(View.VISIBLE);
        // Cancels running animations so the slide starts from wherever the panel currently is.
        filtersPanel.animate().cancel();
        shadowView.animate().cancel();
        // y(0) brings the panel's top edge to the parent's top.
        filtersPanel.animate()
                .y(0)
                .setDuration(250)
                .start();
        shadowView.animate()
                .alpha(1.0f)
                .setDuration(250)
                .start();
    }

    private void closeFiltersPanel()
    {
        filtersPanelOpened = false;
        // Moves the panel up by its full measured height, so it ends just above the top edge.
        filtersPanel.animate()
                .y(-filtersPanel.getMeasuredHeight())
                .setDuration(250)
                .start();
        shadowView.animate()
                .alpha(0.0f)
                .setDuration(250)
                .start();
        // The 250 ms delay matches both animation durations; change them together. After it, both
        // views are GONE, so they no longer take touches or layout space, unless the panel was
        // opened again meanwhile.
        filtersPanel.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (filtersPanelOpened)
                    return;
                filtersPanel.animate().cancel();
                shadowView.animate().cancel();
                filtersPanel.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);
            }
        }, 250);
    }

    /**
     * Layout onClick target; does the same as back while the panel is open.
     */
    public void closeFilter(View view) {
        closeFiltersPanel();
    }

    /**
     * Views are looked up at call time, so this must run after setContentView. Targets are shown
     * in the listed order. The search target has no icon and a transparent target, so the real
     * field shows through.
     */
    private void tutorial()
    {
        new TapTargetSequence(this)
                .targets(
                        TapTarget.forView(findViewById(R.id.imgFilter), "فیلتر کردن نتایج", "میتوانید برای جستجوی راحتتر نتایج را محدودتر کنید")
                                .outerCircleColor(R.color.colorPrimaryLight)      // Specify a color for the outer circle
                                .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                                .titleTextSize(20)                  // Specify the size (in sp) of the title text
                                .titleTextColor(R.color.white)      // Specify the color of the title text
                                .descriptionTextSize(10)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.white)  // Specify the color of the description text
                                .textColor(R.color.white)            // Specify a color for both the title and description text
                                .textTypeface(Core.getInstance().getApplicationFont())
                                .dimColor(android.R.color.black)            // Dim behind the view with the given color
                                .drawShadow(true)                   // Whether to draw a drop shadow or not
                                .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                                .tintTarget(true)                   // Whether to tint the target view's color
                                .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                                .icon(ContextCompat.getDrawable(this, R.drawable.ic_filter))                     // Specify a custom drawable to draw as the target
                                .targetRadius(60),                  // Specify the target radius (in dp)
                        TapTarget.forView(findViewById(R.id.edtSearch), "جستجو", "برای دسترسی سریعتر با نوشتن نام شهید می\u200cتوانید جستجو کنید")
                                .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                                .titleTextSize(20)                  // Specify the size (in sp) of the title text
                                .titleTextColor(R.color.white)      // Specify the color of the title text
                                .descriptionTextSize(10)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.white)  // Specify the color of the description text
                                .textColor(R.color.white)            // Specify a color for both the title and description text
                                .textTypeface(Core.getInstance().getApplicationFont())
                                .dimColor(android.R.color.black)            // Dim behind the view with the given color
                                .drawShadow(true)                   // Whether to draw a drop shadow or not
                                .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                                .tintTarget(true)                   // Whether to tint the target view's color
                                .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                                .targetRadius(60),                  // Specify the target radius (in dp)
                        TapTarget.forView(findViewById(R.id.imgMore), "موارد بیشتر", "امکانات بیشتر در این بخش قابل دسترسی میباشد")
                                .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                                .titleTextSize(20)                  // Specify the size (in sp) of the title text
                                .titleTextColor(R.color.white)      // Specify the color of the title text
                                .descriptionTextSize(10)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.white)  // Specify the color of the description text
                                .textColor(R.color.white)            // Specify a color for both the title and description text
                                .textTypeface(Core.getInstance().getApplicationFont())
                                .dimColor(android.R.color.black)            // Dim behind the view with the given color
                                .drawShadow(true)                   // Whether to draw a drop shadow or not
                                .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                                .tintTarget(true)                   // Whether to tint the target view's color
                                .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                                .icon(ContextCompat.getDrawable(this, R.drawable.ic_more))                     // Specify a custom drawable to draw as the target
                                .targetRadius(60))                  // Specify the target radius (in dp)
                .listener(new TapTargetSequence.Listener()
                {
                    @Override
                    public void onSequenceFinish()
                    {
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked)
                    {
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget)
                    {

                    }
                }).start();
    }
}
