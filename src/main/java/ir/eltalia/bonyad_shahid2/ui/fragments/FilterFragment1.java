/*
 * Shows one page of filter choices as a vertical scrolling list. It inflates its layout, finds the
 * RecyclerView in it and attaches an OptionsAdapter built from the fixed labels in options, the
 * host activity and the integer 0. The adapter is created once per fragment instance and reused
 * each time the view is rebuilt.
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

public class FilterFragment1 extends Fragment {


    OptionsAdapter adapter;
    /**
     * Thirteen fixed labels, handed to the adapter in this order.
     */
    private String [] options = {"معلم", "جهادگر", "كارمند", "دولتی", "استاندار", "كادرارتش",
            "معلم منقضی 56", "آموزگار", "نماینده مجلس", "بخشدار", "معاون استانداری", "دادیاردادسرا", "پلیس"};


    public FilterFragment1() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_fragment1, container, false);

        // Keeping the adapter in a field means a recreated view reuses the same adapter object, so
        // whatever it holds survives the view being destroyed and rebuilt.
        if(adapter == null){
            // The cast requires the host to be ActivityMain; any other host throws
            // ClassCastException here.
            adapter = new OptionsAdapter((ActivityMain) getActivity(), 0, options);
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_filters_1_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        return view;
    }


}
