/*
 * Shows a fixed row of four filter tabs and tracks which one is selected. The selected tab gets a
 * ribbon background and its text fades to the accent color, while every other tab fades to white.
 * Tapping an unselected tab moves the selection, rebinds both the old and the new row so each
 * animates, and then tells ActivityMain which page index to switch to. Selection starts at index 0
 * and is held only in currentIndex.
 */
package ir.eltalia.bonyad_shahid2.ui.adapters;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.eltalia.bonyad_shahid2.Core;
import ir.eltalia.bonyad_shahid2.R;
import ir.eltalia.bonyad_shahid2.ui.ActivityMain;

public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.FilterVH> {

    class FilterVH extends RecyclerView.ViewHolder{

        TextView titleTV;

        FilterVH(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.adapter_filters_title_text_view);
        }
    }


    /**
     * Position of the selected tab. Each bind compares it with the bound position to pick the look
     * of that row.
     */
    private int currentIndex;
    /**
     * The tab labels. Their count is the item count, so adding a label adds a tab.
     */
    private String[] titles = new String[]{"شغل","وضعیت تاهل","شهرستان","سازمان"};
    private ActivityMain activity;

    public FiltersAdapter(ActivityMain activity) {
        this.activity = activity;
        this.currentIndex = 0;
    }

    @Override
    public FilterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_filters, parent, false));
    }

    @Override
    public void onBindViewHolder(final FilterVH holder, int position) {
        holder.titleTV.setText(titles[position]);
        ObjectAnimator anim;
        if(currentIndex == position){
            holder.itemView.setBackgroundResource(R.drawable.filter_adapter_ribbon);
            // The animation starts from whatever color the recycled view shows now, so a row that
            // already has the right color animates from that color to itself.
            anim = ObjectAnimator.ofInt(holder.titleTV, "textColor", holder.titleTV.getCurrentTextColor(), ContextCompat.getColor(Core.getInstance().getContext(), R.color.colorAccent));
        }else{
            holder.itemView.setBackgroundResource(0);
            anim = ObjectAnimator.ofInt(holder.titleTV, "textColor", holder.titleTV.getCurrentTextColor(), Color.WHITE);
        }
        // Without ArgbEvaluator, ofInt would interpolate the packed color ints as plain numbers
        // and pass through unrelated colors.
        anim.setEvaluator(new ArgbEvaluator());
        anim.setDuration(500);
        anim.start();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time instead of being captured at bind. Tapping
                // the tab that is already selected does nothing.
                if(holder.getAdapterPosition() != currentIndex){
                    // The old index is kept so both rows can be rebound. For example, moving from
                    // 0 to 2 rebinds row 0 (ribbon removed, text to white) and row 2 (ribbon,
                    // accent text).
                    int tmp = currentIndex;
                    currentIndex = holder.getAdapterPosition();
                    notifyItemChanged(tmp);
                    notifyItemChanged(currentIndex);
                    activity.notifySwitchPage(currentIndex);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
}
