package com.talredex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one hotel row's views; imageViews always has four slots.
 */
class HotelViewHolder {
    final HotelAdapter owner;
    public TextView titleText;
    public TextView detailText;
    public ImageView[] imageViews;

    HotelViewHolder(HotelAdapter adapter) {
        this.owner = adapter;
        imageViews = new ImageView[4];
    }
}
