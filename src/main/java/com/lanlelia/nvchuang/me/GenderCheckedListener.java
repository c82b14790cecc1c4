/*
 * Keeps the radio group's current choice on ModifyGenderActivity: the checked id, its RadioButton
 * and that button's label text.
 */
package com.lanlelia.nvchuang.me;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/** Keeps the gender screen's choice. */
class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final ModifyGenderActivity activity;

    GenderCheckedListener(ModifyGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.checkedId = checkedId;
        activity.selectedRadio = (RadioButton) group.findViewById(checkedId);
        // The gender text is taken from the button's label, so it is whatever text the layout
        // shows.
        activity.genderText = activity.selectedRadio.getText().toString();
    }
}
