/*
 * Binds a list of Shahid models to cards showing the full name, the job and a fixed profile image.
 * Tapping a card opens ActivityShahid with the item's id in the "ID" extra. When bookmarks is
 * false, each card also shows a bookmark toggle whose icon reflects whether the id is in the
 * bookmark set held by Core. Tapping the toggle adds or removes the id and rebinds the row so the
 * icon follows. The adapter keeps the given list reference and reads it on every bind.
 */
package ir.eltalia.bonyad_shahid2.ui.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import ir.eltalia.bonyad_shahid2.Core;
import ir.eltalia.bonyad_shahid2.R;
import ir.eltalia.bonyad_shahid2.models.Shahid;
import ir.eltalia.bonyad_shahid2.ui.ActivityShahid;

import java.util.List;

public class ShahidsAdapter extends RecyclerView.Adapter<ShahidsAdapter.ShahidVH> {

    class ShahidVH extends RecyclerView.ViewHolder{

        TextView nameTV,descTV;
        ViewGroup adapterCard;
        CircularImageView imgProfile;
        ImageView bmBtn;

        ShahidVH(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.adapter_shahids_name_text_view);
            descTV = itemView.findViewById(R.id.adapter_shahids_description_text_view);
            adapterCard = itemView.findViewById(R.id.adapter_card);
            imgProfile = itemView.findViewById(R.id.adapter_shahids_profile_picture);
            bmBtn = itemView.findViewById(R.id.adapter_shahids_bookmark_button);
        }
    }

    /**
     * Must be an Activity for card taps on API 21 and above, because it is cast to Activity there
     * for the shared-element transition.
     */
    private Context mContext;
    private List<Shahid> shahids;
    /**
     * When true, the bookmark button is hidden on every row.
     */
    private boolean bookmarks;

    public ShahidsAdapter(List<Shahid> shahids, Context mContext, boolean bookmarks) {
        this.shahids = shahids;
        this.mContext = mContext;
        this.bookmarks = bookmarks;
        notifyDataSetChanged();
    }

    @Override
    public ShahidVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShahidVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shahids, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShahidVH holder, final int position) {
        final Shahid shahid = shahids.get(position);
        // First and last name are joined by a single space.
        holder.nameTV.setText(shahid.getName() + " " + shahid.getLastName());
        holder.descTV.setText(shahid.getJob());
        // Every row shows the same drawable. It is set on each bind so a recycled view never keeps
        // an earlier image.
        holder.imgProfile.setImageResource(R.drawable.profile);
        holder.adapterCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scene transitions need API 21. The name "picture" pairs this image with the view
                // that has the same transition name in the started screen.
                if(Build.VERSION.SDK_INT>=21) {
                    Pair<View, String> p1 = Pair.create((View) holder.imgProfile, "picture");
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, p1);
                    Intent i = new Intent(mContext, ActivityShahid.class);
                    i.putExtra("ID",shahid.getId());
                    mContext.startActivity(i, options.toBundle());
                }else{
                    Intent i = new Intent(mContext, ActivityShahid.class);
                    i.putExtra("ID",shahid.getId());
                    mContext.startActivity(i);
                }
            }
        });
        // Visibility is set in both branches on each bind, so a recycled view always matches the
        // current mode.
        if(bookmarks){
            holder.bmBtn.setVisibility(View.GONE);
        }else{
            holder.bmBtn.setVisibility(View.VISIBLE);
            // The icon is black when the id is in the bookmark set and white otherwise.
            holder.bmBtn.setImageResource(
                    Core.getInstance().getBookmarkHelper().getBookmarkedShahidsID().contains(shahid.getId()) ?
                            R.drawable.ic_bookmark_black: R.drawable.ic_bookmark_white);
            holder.bmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Membership is checked again at tap time, so the toggle follows the current
                    // set rather than the icon shown.
                    if(Core.getInstance().getBookmarkHelper().getBookmarkedShahidsID().contains(shahid.getId())){
                        Core.getInstance().getBookmarkHelper().removeShahid(shahid.getId());
                    }else{
                        Core.getInstance().getBookmarkHelper().addShahid(shahid.getId());
                    }
                    // Rebinding the row recomputes the icon from the updated set.
                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return shahids.size();
    }
}
