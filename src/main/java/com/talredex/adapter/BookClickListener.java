/*
 * Opens the order confirmation screen for one room: RoomAdapter creates a listener per bound row
 * with that row's goods and template ids, and a click packs them into an Intent with type "hotel"
 * and starts ConfirmOrderActivity from the adapter's context.
 */
package com.talredex.adapter;

import android.content.Intent;
import android.view.View;

import com.talredex.view.ConfirmOrderActivity;

class BookClickListener implements View.OnClickListener
{
    private final String groupId;
    private final String roomId;
    final RoomAdapter owner;

    BookClickListener(RoomAdapter adapter, String gid, String tid) {
        this.owner = adapter;
        this.groupId = gid;
        this.roomId = tid;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, ConfirmOrderActivity.class);
        intent.putExtra("gid", this.groupId);
        intent.putExtra("tid", this.roomId);
        intent.putExtra("type", "hotel");
        owner.context.startActivity(intent);
    }
}
