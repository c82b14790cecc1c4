package com.lanlelia.nvchuang.me;

/** Type sheet: the record is an EMBA one; the class list is reloaded for it. */
class EmbaTypeClickListener extends MbaTypeClickListener {
    EmbaTypeClickListener(AddMBAExpActivity activity) {
        super(activity, "EMBA", "2");
    }
}
