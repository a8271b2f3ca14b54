/*
 * Shows a list of PromoApp entries as cards in a RecyclerView, each with a title and a
 * circle-cropped icon loaded through ImageLoader. onCreateViewHolder inflates card_app and builds
 * an AppViewHolder, and onBindViewHolder fills that holder from the item at the given position. A
 * tap on the card goes through the holder to the AppClickListener together with the current
 * adapter position, so the listener must be set before any card can be tapped.
 */
package com.torberen.mohamed_alaarifi_rihlat_hayat.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torberen.mohamed_alaarifi_rihlat_hayat.R;
import com.torberen.mohamed_alaarifi_rihlat_hayat.model.PromoApp;
import com.torberen.mohamed_alaarifi_rihlat_hayat.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {

    private LayoutInflater inflater;
    private List<PromoApp> items;
    private PromoApp currentItem;
    private AppClickListener listener;
    private Context context;

    /**
     * The list is kept by reference, not copied, so the caller's later changes appear after the
     * usual notify calls.
     */
    public AppsAdapter(ArrayList<PromoApp> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.card_app, parent, false);
        AppViewHolder holder = new AppViewHolder(view, viewType);
        return holder;

    }

    public void setAppClickListener(AppClickListener clickListener) {

        listener = clickListener;

    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {

        // currentItem is overwritten on every bind, so it only ever holds the item of the latest
        // bind.
        currentItem = items.get(position);

        holder.titleView.setText(currentItem.getTitle());

        if (currentItem.getImage() != null && !currentItem.getImage().equals("")) {
            // The icon is decoded as a bitmap and circle-cropped, and no_image_thumbnail is shown
            // if the load fails.
            ImageLoader.with(context).asBitmap().load(currentItem.getImage()).error(R.drawable.no_image_thumbnail).applyCircleCrop().into(holder.thumbnail);

        } else {

            // A recycled holder may still show, or still be loading, the icon of an earlier item;
            // clearing the view drops that request when this item has no image.
            Glide.with(context).clear(holder.thumbnail);

        }

    }

    @Override
    public int getItemCount() {

        return items.size();

    }

    @Override
    public int getItemViewType(int position) {

        return 0;

    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private View itemView;
        private ImageView thumbnail;
        private TextView titleView;
        private CardView cardView;


        public AppViewHolder(View itemView, int viewType) {

            super(itemView);
            this.itemView = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.ivApp);
            cardView = (CardView) itemView.findViewById(R.id.containerApp);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);

            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition takes pending changes into account and is
            // RecyclerView.NO_POSITION (-1) if the item was removed before the tap was handled.
            listener.onAppClick( getAdapterPosition(), v);

        }

    }

    public interface AppClickListener {

        public void onAppClick(int position, View v);

    }

}
