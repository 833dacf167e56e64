/*
 * Lists eighteen fixed labels as a vertical RecyclerView page and passes them, with the host
 * activity and the integer 2, to OptionsAdapter. Each call to onCreateView inflates a fresh layout
 * and attaches a new vertical LinearLayoutManager, but the adapter is created only once per
 * fragment instance.
 */
package ir.eltalia.bonyad_shahid2.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.eltalia.bonyad_shahid2.R;
import ir.eltalia.bonyad_shahid2.ui.ActivityMain;
import ir.eltalia.bonyad_shahid2.ui.adapters.OptionsAdapter;

public class FilterFragment3 extends Fragment {

    OptionsAdapter adapter;
    /**
     * Each string becomes its own row in the order written, so entries that share words still
     * appear as separate rows.
     */
    private String [] options = {"لنگرود", "رشت (منطقه 1)", "رودسر", "فومن", "شفت", "رشت (منطقه 2)", "لاهیجان",
            "بندرانزلی", "آستارا", "رضوانشهر", "صومعه سرا", "رودبار", "آستانه اشرفیه", "املش", "تالش",
            "سیاهكل", "رشت", "اداره بنیاد شهید"};


    public FilterFragment3() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_fragment3, container, false);

        // On later view rebuilds the existing adapter is reused rather than replaced, so the new
        // RecyclerView is bound to the same object.
        if(adapter == null){
            // The host must be ActivityMain, or this cast throws ClassCastException.
            adapter = new OptionsAdapter((ActivityMain) getActivity(), 2, options);
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_filters_3_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Rows appear only once both the layout manager and this adapter are attached.
        recyclerView.setAdapter(adapter);


        return view;
    }


}
