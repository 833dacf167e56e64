/*
 * Works like the other filter pages, but with its own layout, RecyclerView id, three labels and
 * the integer 1 passed to OptionsAdapter. The adapter is built on the first onCreateView and
 * reused after that.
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

public class FilterFragment2 extends Fragment {

    OptionsAdapter adapter;
    /**
     * Three fixed labels, shown in this order.
     */
    private String [] options = {"متاهل", "مجرد", "شهادت همسر"};


    public FilterFragment2() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_fragment2, container, false);

        // The field is null only on the first view creation for this instance; later calls hand
        // the same adapter to the new RecyclerView.
        if(adapter == null){
            // Casting getActivity() fails with ClassCastException unless the host is ActivityMain.
            adapter = new OptionsAdapter((ActivityMain) getActivity(), 1, options);
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_filters_2_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The layout manager is set before the adapter; a RecyclerView without a layout manager
        // lays out no rows.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return view;
    }


}
