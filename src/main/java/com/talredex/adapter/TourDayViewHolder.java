/*
 * Caches a tour-day row's two TextViews and four ImageViews. TourDayAdapter fills slots 0 to 3 by
 * id at inflation and indexes them in order when loading images.
 */
package com.talredex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one tour day row's views; imageViews always has four slots.
 */
class TourDayViewHolder {
    final TourDayAdapter owner;
    public TextView titleText;
    public TextView detailText;
    public ImageView[] imageViews;

    TourDayViewHolder(TourDayAdapter adapter) {
        this.owner = adapter;
        imageViews = new ImageView[4];
    }
}
