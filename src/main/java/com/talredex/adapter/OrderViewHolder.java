/*
 * Caches the six text views of one order row so OrderAdapter can refill a recycled view without
 * looking them up again.
 */
package com.talredex.adapter;

import android.widget.TextView;

class OrderViewHolder {
    final OrderAdapter owner;
    public TextView orderId;
    public TextView hotelName;
    public TextView contactName;
    public TextView contactPhone;
    public TextView priceText;
    public TextView statusText;

    OrderViewHolder(OrderAdapter adapter) {
        this.owner = adapter;
    }
}
