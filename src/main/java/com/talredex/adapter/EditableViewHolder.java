/*
 * Holds one editable row's two fields and the row index it currently shows, which getView sets on
 * every bind.
 */
package com.talredex.adapter;

import com.base.balibrary.view.custom.ClearEditText;

class EditableViewHolder {
    public ClearEditText firstEdit;
    public ClearEditText secondEdit;
    public int position;

    final EditableAdapter owner;

    EditableViewHolder(EditableAdapter adapter) {
        this.owner = adapter;
    }
}
