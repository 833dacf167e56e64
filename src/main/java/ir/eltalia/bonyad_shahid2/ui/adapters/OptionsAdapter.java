/*
 * Lists one filter's option strings as checkboxes and keeps each one's checked state in a parallel
 * array, so recycled rows show the right state. Checking or unchecking a box reports the option
 * text and this adapter's filterId to ActivityMain as an add or a remove. All options start
 * unchecked.
 */
package ir.eltalia.bonyad_shahid2.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import ir.eltalia.bonyad_shahid2.Core;
import ir.eltalia.bonyad_shahid2.R;
import ir.eltalia.bonyad_shahid2.ui.ActivityMain;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionVH> {

    class OptionVH extends RecyclerView.ViewHolder{
        CheckBox nameCB;
        OptionVH(View itemView) {
            super(itemView);
            nameCB = itemView.findViewById(R.id.adapter_options_name_check_box);
        }
    }

    ActivityMain activity;
    String[] options;
    /**
     * Parallel to options and indexed by adapter position. It is the only record of the selection.
     */
    boolean[] checked;
    int filterId;

    public OptionsAdapter(ActivityMain activity, int filterId, String[] options) {
        this.activity = activity;
        this.filterId = filterId;
        this.options = options;
        // Has the same length as options, so every position has a slot, and every slot starts
        // false.
        checked = new boolean[options.length];
        for(int i=0; i<checked.length; i++){
            checked[i] = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public OptionVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_options, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionVH holder, int position) {
        holder.nameCB.setTypeface(Core.getInstance().getApplicationFont());
        holder.nameCB.setText(options[position]);
        holder.nameCB.setTextSize(12);
        // Restores the saved state for this position rather than whatever the recycled view
        // showed. The recycled view's old listener is dropped first, so restoring fires nothing.
        holder.nameCB.setOnCheckedChangeListener(null);
        holder.nameCB.setChecked(checked[position]);
        holder.nameCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The position is read when the event fires, so a row that has moved since binding
                // still updates its own slot. The state is stored before the activity is told.
                checked[holder.getAdapterPosition()] = b;
                // The activity receives the option text rather than its index, so two equal
                // strings in options would report the same value.
                if(b)
                    activity.notifyAddFilter(filterId,options[holder.getAdapterPosition()]);
                else
                    activity.notifyRemoveFilter(filterId,options[holder.getAdapterPosition()]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.length;
    }
}
