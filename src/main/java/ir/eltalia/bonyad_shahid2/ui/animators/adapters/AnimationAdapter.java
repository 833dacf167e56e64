/*
 * Decorates another RecyclerView adapter. Every count, type, id and holder call is forwarded to
 * the wrapped adapter. An observer registered once in the constructor relays the wrapped adapter's
 * change events to this adapter's own observers. On each bind, the item view first goes through
 * ViewHelper.clear, and then the subclass's animators may run for 300 ms. mLastPosition records
 * the last position that was animated.
 */
package ir.eltalia.bonyad_shahid2.ui.animators.adapters;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ir.eltalia.bonyad_shahid2.ui.animators.adapters.internal.ViewHelper;

/**
 * Wraps another adapter, passing its items, ids and change notifications through, and plays
 * getAnimators(itemView) when an item is bound: only the first time each position appears, or on
 * every bind after setFirstOnly(false).
 */
@SuppressWarnings("unchecked")
public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int DURATION = 300;

    private RecyclerView.Adapter mAdapter;
    /**
     * Starts at -1 so that position 0 passes the first-only test. Nothing in this class resets it
     * on data changes, so in first-only mode positions at or below it stay unanimated after a
     * notifyDataSetChanged.
     */
    private int mLastPosition = -1;
    private boolean isFirstOnly = true;

    public AnimationAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        // Runs on every bind, before the animation test, so it also reaches views that will not be
        // animated this time.
        ViewHelper.clear(holder.itemView);
        // Example in first-only mode: scrolling down binds 0, 1 and 2, and each is animated,
        // leaving mLastPosition at 2. Scrolling back binds 1, which is not above 2, so it appears
        // without animation.
        if (!isFirstOnly || position > mLastPosition) {
            // Each animator gets the fixed 300 ms duration, which replaces any duration the
            // subclass set.
            for (Animator anim : getAnimators(holder.itemView))
                anim.setDuration(DURATION).start();
            mLastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    /**
     * Affects only binds after the call. With false, every bind animates whatever mLastPosition
     * holds.
     */
    public void setFirstOnly(boolean firstOnly) {
        isFirstOnly = firstOnly;
    }

    protected abstract Animator[] getAnimators(View view);
}
