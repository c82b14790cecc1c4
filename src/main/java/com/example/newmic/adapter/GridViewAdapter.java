/*
 * Builds the picker's grid cells in code and binds each one to a picture path. A cell is a
 * FrameLayout whose child 0 is the thumbnail ImageView and child 1 is the selection ToggleButton.
 * Thumbnails come from the shared ImageManager. Each toggle's state is read from the selected
 * list, and user changes go to the OnItemListener.
 */
package com.example.newmic.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.example.newmic.util.ImageManager;

import java.util.ArrayList;

/** The picker's grid: one square thumbnail per picture with a toggle that selects it. */
public class GridViewAdapter extends BaseAdapter {

    /**
     * Called only when the user flips a toggle, never while a cell is being rebound. The adapter
     * never adds to or removes from the selected list itself, so a cell's state on its next bind
     * shows only what the listener keeps in that list.
     */
    public interface OnItemListener {
        void onItemChecked(ToggleButton button, int index, String path, boolean checked);
    }

    private final Context context;
    private ArrayList<String> images;
    /**
     * Shared with the caller and only read here; null counts as nothing selected.
     */
    private final ArrayList<String> selected;
    private final ImageManager imageManager;
    private OnItemListener onItemListener;

    public GridViewAdapter(Context context, ArrayList<String> images, ArrayList<String> selected, ImageManager imageManager) {
        this.context = context;
        this.images = images;
        this.selected = selected;
        this.imageManager = imageManager;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every visible cell.
     */
    public void setImageList(ArrayList<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of a crash.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            // Sized only when a cell is first made; a recycled cell keeps its old size. Before
            // layout the parent width is 0, so 240 px is used. With a 1080 px wide grid a cell is
            // 360 px square and its toggle is 120 px.
            int side = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(side, side));
            ToggleButton toggle = new ToggleButton(context);
            toggle.setTextOn("✓");
            toggle.setTextOff("");
            toggle.setText("");
            cell.addView(toggle, new FrameLayout.LayoutParams(side / 3, side / 3, Gravity.TOP | Gravity.RIGHT));
        }
        final String path = images.get(position);
        // These child indexes depend on the order the views were added when the cell was made.
        ImageView image = (ImageView) cell.getChildAt(0);
        final ToggleButton toggle = (ToggleButton) cell.getChildAt(1);
        // Always decodes for a 100x100 target whatever the cell size, and shows the gray
        // placeholder until the bitmap arrives.
        imageManager.displayImage(image, path, android.R.color.darker_gray, 100, 100);
        // The old listener is removed before setChecked. Otherwise rebinding a recycled cell would
        // report a check change for the position it showed before.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(selected != null && selected.contains(path));
        // A new listener is made on every bind so that it captures this bind's position and path.
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemListener != null) {
                    onItemListener.onItemChecked(toggle, position, path, isChecked);
                }
            }
        });
        return cell;
    }
}
