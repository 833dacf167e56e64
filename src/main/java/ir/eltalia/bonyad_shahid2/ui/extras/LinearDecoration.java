/*
 * Adds vertical space only at the ends of a RecyclerView list: the first item gets topOffset above
 * it, the last gets bottomOffset below, and every other item gets zero top and bottom offsets.
 */
package ir.eltalia.bonyad_shahid2.ui.extras;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearDecoration extends RecyclerView.ItemDecoration {


    private int topOffset;
    private int bottomOffset;


    public LinearDecoration(int topOffset, int bottomOffset){

        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if(parent.getChildAdapterPosition(view) == 0){
            outRect.top = topOffset;
        }else{
            outRect.top = 0;
        }

        // With five items, position 4 gets bottomOffset; with one item, position 0 is both first
        // and last and gets both offsets.
        if(parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1){
            outRect.bottom = bottomOffset;
        }else {
            outRect.bottom = 0;
        }

    }



}
