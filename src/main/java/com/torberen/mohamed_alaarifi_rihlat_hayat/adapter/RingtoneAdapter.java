/*
 * Renders Ringtone rows whose look depends on the item's flags: a playing row shows a VU meter and
 * a stop icon, and any other row shows an asset thumbnail, a 1-based number and a play icon.
 * Holders are recycled, so each branch of onBindViewHolder sets every view property that the other
 * branch changes. Taps on the play, settings and comment buttons all reach the same
 * onRingtoneAction, which can tell them apart only by the View it is passed. Both listeners must
 * be set before the user interacts, because the holder calls them without checks.
 */
package com.torberen.mohamed_alaarifi_rihlat_hayat.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torberen.mohamed_alaarifi_rihlat_hayat.R;
import com.torberen.mohamed_alaarifi_rihlat_hayat.model.Ringtone;
import com.torberen.mohamed_alaarifi_rihlat_hayat.util.ImageLoader;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds Ringtone items into card_ringtone_rtl views. The play, settings and comment buttons report
 * through ActionListener. A long press on the card reports through FavoriteListener.
 */
public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder> {

    private LayoutInflater inflater;
    private List<Ringtone> items;
    private Ringtone currentItem;
    private ActionListener clickListener;
    private FavoriteListener longClickListener;
    private Context context;

    /**
     * The caller's list is kept by reference, and flags such as playing and favorite are read from
     * it on each bind, so a caller that changes them must notify the adapter before the row
     * redraws.
     */
    public RingtoneAdapter(ArrayList<Ringtone> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.card_ringtone_rtl, parent, false);
        RingtoneViewHolder holder = new RingtoneViewHolder(view, viewType);
        return holder;

    }

    public void setActionListener(ActionListener clickListener) {

        this.clickListener = clickListener;

    }

    public void setFavoriteListener(FavoriteListener longClickListener) {

        this.longClickListener = longClickListener;

    }

    @Override
    public void onBindViewHolder(RingtoneViewHolder holder, int position) {

        currentItem = items.get(position);

        holder.titleView.setText(currentItem.getTitle());

        // Playing takes priority over favorite, so a row that is both gets the selected
        // background, not the favorite one.
        if(currentItem.isPlaying()){

            holder.thumbnail.setVisibility(View.GONE);
            holder.dialingView.setVisibility(View.GONE);
            holder.vuMeter.setVisibility(View.VISIBLE);
            holder.playButton.setImageResource(R.drawable.ic_stop_black_24dp);
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ringtone_card_selected_bg));

        }else{

            if (currentItem.getImage() != null && !currentItem.getImage().equals("")) {

                holder.thumbnail.setVisibility(View.VISIBLE);
                ImageLoader.with(context).load("file:///android_asset/images/" + currentItem.getImage()).placeholder(R.drawable.default_ringtone).into(holder.thumbnail);

            }else{

                holder.thumbnail.setVisibility(View.GONE);

            }

            holder.dialingView.setVisibility(View.VISIBLE);
            // Shows position + 1, so the first row (position 0) reads "1"; concatenating with ""
            // turns the int into text.
            holder.dialingView.setText("" + (position + 1));
            holder.vuMeter.setVisibility(View.GONE);
            holder.playButton.setImageResource(R.drawable.ic_play_arrow_24dp);

            // The favorite colour replaces the alternating stripe below.
            if(currentItem.isFavorite()){

                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ringtone_card_favorite_bg));

            }else{

                // Even positions get bg_one and odd positions get bg_two, so rows 0, 1 and 2 read
                // one, two, one; the stripe follows the position, not the item, so it moves when
                // items shift.
                if(position % 2 == 0)
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ringtone_card_bg_one));
                else
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ringtone_card_bg_two));

            }

        }

        // The comment button depends only on a non-empty comment. Playing state has no effect
        // on it.
        if (currentItem.getComment() != null && !currentItem.getComment().equals("")) {

            holder.commentButton.setVisibility(View.VISIBLE);

        }else{

            holder.commentButton.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {

        return items.size();

    }

    public class RingtoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        private View itemView;
        private ImageView thumbnail;
        private ImageButton playButton;
        private ImageButton settingsButton;
        private ImageButton commentButton;
        private TextView titleView;
        private TextView dialingView;
        private CardView cardView;
        private VuMeterView vuMeter;

        public RingtoneViewHolder(View itemView, int viewType) {

            super(itemView);
            this.itemView = itemView;
            cardView = (CardView) itemView.findViewById(R.id.containerRingtone);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivRingtone);
            playButton = (ImageButton) itemView.findViewById(R.id.ibPlayer);
            settingsButton = (ImageButton) itemView.findViewById(R.id.ibSettings);
            commentButton = (ImageButton) itemView.findViewById(R.id.ibComment);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            dialingView = (TextView) itemView.findViewById(R.id.tvDialing);
            vuMeter = (VuMeterView) itemView.findViewById(R.id.vumeter);

            // The card gets only a long-press listener and no click listener, so a short tap on
            // the card outside the buttons reports nothing.
            settingsButton.setOnClickListener(this);
            commentButton.setOnClickListener(this);
            cardView.setOnLongClickListener(this);
            playButton.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {

            clickListener.onRingtoneAction(getAdapterPosition(), v);

        }

        @Override
        public boolean onLongClick(View v) {

            longClickListener.onFavoriteClick(getAdapterPosition(), v);
            // Returning false leaves the long press unconsumed, so the framework treats it as not
            // handled after the favorite callback runs.
            return false;

        }

    }

    public interface ActionListener {

        public void onRingtoneAction(int position, View v);

    }

    public interface FavoriteListener {

        public void onFavoriteClick(int position, View v);

    }



}
