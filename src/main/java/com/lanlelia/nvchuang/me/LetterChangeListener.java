/*
 * For each letter touched on the index bar, shows that letter in the overlay and scrolls the
 * school list to the first school under it.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

import com.lanlelia.nvchuang.common.LetterView;

/** The letter index: shows the touched letter over the list and jumps to its first school. */
class LetterChangeListener implements LetterView.OnLetterChangeListener {
    private final MBASchoolActivity activity;

    LetterChangeListener(MBASchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        activity.overlayText.setText(letter);
        activity.overlayLayout.setVisibility(View.VISIBLE);
        Integer index = activity.letterIndexMap.get(letter);
        if (index == null) {
            // Falls back to the lower-case key when the letter as given is not in letterIndexMap.
            // A letter found in neither form only updates the overlay.
            index = activity.letterIndexMap.get(letter.toLowerCase());
        }
        if (index != null) {
            // The map holds data indices, so the header count is added to reach the list position.
            // For example, index 4 with one header selects position 5.
            activity.listView.setSelection(index + activity.listView.getHeaderViewsCount());
        }
    }
}
