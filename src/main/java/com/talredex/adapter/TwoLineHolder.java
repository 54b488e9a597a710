/*
 * Caches the primary and secondary text views of a TwoLineAdapter row.
 */
package com.talredex.adapter;

import android.widget.TextView;

class TwoLineHolder
{
    TextView primaryText;
    TextView secondaryText;
    final TwoLineAdapter owner;

    TwoLineHolder(TwoLineAdapter adapter) {
        this.owner = adapter;
    }
}
