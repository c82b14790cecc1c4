package com.lanlelia.nvchuang.nv_course;

/** 0 (obj = the tapped course): opens the mini-course detail with the course's data. */
class FragmentNewHandler extends Fragment1Handler {
    FragmentNewHandler(NvCourseStoreFragmentNew fragment) {
        super(fragment);
    }
}
