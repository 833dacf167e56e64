/*
 * Presents the longest of the filter option lists: a vertical RecyclerView over the fixed labels
 * in options, handed to OptionsAdapter together with the host ActivityMain and the integer 3. The
 * layout and layout manager are recreated on every onCreateView. The adapter is built on the first
 * call and kept in a field, so later view rebuilds attach the same adapter object.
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

public class FilterFragment4 extends Fragment {

    OptionsAdapter adapter;
    /**
     * Labels are passed as written, with no sorting or merging, so strings that differ only by a
     * character or a space stay separate rows in this order. The trailing comma after the last
     * entry is allowed in Java array initializers and adds no extra element.
     */
    private String [] options = {"اموزش وپرورش", "جهاد", "جهادسازندگی", "راهسازی شهیدباهنر", "آموزش وپرورش", "شركت كنف كار", "شركت داروسازی فایزر",
            "فرش گیلان", "استانداری گیلان", "اموزش وپروش", "شركت كفش ملی", "اداره اموزش وپرورش", "فرمانداری", "شهرداری", "شركت صنایع چوب", "شركت كفش قدس",
            "آموزش پرورش", "هلال احمر", "ترابری دپو", "بندرامام خمینی نزاجا", "بانك صادرات", "اداره راه وترابری", "بوشهر", "سراب", "صنایع چوب", "بیمارستان امام رضامشهد",
            "اداره چای", "صداوسیما", "بنیادمسكن", "دبیرستان توتونكار", "بیمارستان امام", "راه وترابری", "كمیته امدادامام خمینی", "استانداری", "پشتیبانی", "مركزبزرگ اسلامی ارومیه",
            "تامین اجتمائی", "بهداری منجیل", "بنیادشهید", "بنیادمستضعفان", "اداره شیلات", "شركت بافته های فومنات", "مخابرات", "بهداری", "كمیته امداد", "برق رشت", "شهرداری مركز",
            "كارخانه پوشش", "شركت مخابرات", "شركت نفت", "بیمارستان لقمان", "راه اهن", "جهادرشت", "نهضت سوادآموزی", "مجلس شورای اسلامی", "رشت", "اموزش پرورش", "شیلات",
            "كارخانه كفش بلا", "كارخانه نیمه سبك پروفیل", "سازمان تبلیغات اسلامی", "وزارت اموزش وپرورش", "وزارت اموزش وپروش", "بخشدار", "تربیت معلم", "ذوب اهن",
            "اداره بهزیستی", "انتظامات", "ماشین سازی پارس", "بیمارستان پورسینا", "بانك تجارت", "كارمندایران ایر", "اداره بسیج اقتصادی", "مدارس كلاچای",
            "اداره گمرك", "بنیادشهیدانقلاب اسلامی", "اموزش پرورش م 4-موسی صدر", "وزارت كشاورزی", "خرم آباد", "شركت زمزم", "شركت نفت پالایشگاه",
            "بانك ایرانسابق", "شیراز", "اداره بندر", "اداره", };


    public FilterFragment4() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_fragment4, container, false);

        // The field is null only before the first view is built; keeping it means state held by
        // the adapter is not lost when the view is recreated.
        if(adapter == null){
            // The cast requires the host to be ActivityMain; any other activity throws
            // ClassCastException.
            adapter = new OptionsAdapter((ActivityMain) getActivity(), 3, options);
        }

        // The id belongs to this fragment's own layout; a null result here would fail on the next
        // call with NullPointerException.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_filters_4_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is attached after the layout manager, so the list can lay out its rows as
        // soon as it is shown.
        recyclerView.setAdapter(adapter);

        return view;
    }


}
