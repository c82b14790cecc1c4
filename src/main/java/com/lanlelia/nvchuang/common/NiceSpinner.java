/*
 * A TextView that works as a drop-down: a click opens a modal list popup anchored below it when
 * items are set. Picking a row puts that string into the text, closes the popup and forwards the
 * selection to the listener. The list set through setItems feeds both the popup adapter and the
 * text lookup.
 */
package com.lanlelia.nvchuang.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.List;

/** A text that opens a list of choices; the chosen one becomes its text and goes to the listener. */
public class NiceSpinner extends TextView {
    /**
     * Anchored to this view and modal, so touches outside close the list without reaching the
     * screen behind it.
     */
    private final ListPopupWindow popup;
    private List<String> items;
    private AdapterView.OnItemSelectedListener listener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built from, so the text
                // matches the row that was tapped.
                setText(items.get(position));
                popup.dismiss();
                if (listener != null) {
                    // The listener is called after the text changes and the popup closes, with the
                    // popup's list view as parent.
                    listener.onItemSelected(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no items set, or an empty list, a click does nothing.
                if (items != null && !items.isEmpty()) {
                    popup.show();
                }
            }
        });
    }

    /**
     * The list must not be null. The first item becomes the displayed text without calling the
     * listener, and an empty list leaves the current text.
     */
    public void setItems(List<String> items) {
        this.items = items;
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        if (!items.isEmpty()) {
            setText(items.get(0));
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
