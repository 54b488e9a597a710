/*
 * Caches a room row's type label, its three text fields and the booking button, which RoomAdapter
 * rebinds on every getView call.
 */
package com.talredex.adapter;

import android.widget.TextView;

class RoomViewHolder {
    public TextView typeLabel;
    public TextView nameText;
    public TextView priceText;
    public TextView detailText;
    public TextView bookButton;

    final RoomAdapter owner;

    RoomViewHolder(RoomAdapter adapter) {
        this.owner = adapter;
    }
}
