package com.lanlelia.nvchuang.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.common.CustomCommitDialog;

/** Base of the older tabs' fragments: Gson, the confirm dialog and input tips. */
public class BaseFragment extends Fragment {

    public Gson gson = new Gson();
    public CustomCommitDialog confirmDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        confirmDialog = new CustomCommitDialog(context,
                context.getResources().getIdentifier("Theme_dialog", "style", context.getPackageName()));
    }

    /** Shows msg in tipView and shakes field (may be null), which takes the focus. */
    public void showTip(View field, TextView tipView, String msg) {
        BaseActivity2.tip(field, tipView, msg);
    }
}
