// Stand-in for RTEditor (not served): joins a toolbar to the rich text editor it formats.
package com.onegravity.rteditor;

import android.os.Bundle;
import android.view.ViewGroup;

import com.onegravity.rteditor.api.RTApi;

public class RTManager {

    private final RTApi mApi;
    private RTEditText mEditor;
    private boolean mRichText;
    private RTToolbar mToolbar;

    public RTManager(RTApi api, Bundle savedInstanceState) {
        mApi = api;
    }

    public void registerToolbar(ViewGroup toolbarContainer, RTToolbar toolbar) {
        mToolbar = toolbar;
        toolbar.mManager = this;
    }

    /**
     * Only one editor is kept, unlike the library's RTManager, which tracks every registered
     * editor, so here a second registration replaces the first.
     */
    public void registerEditor(RTEditText editor, boolean useRichTextEditing) {
        mEditor = editor;
        mRichText = useRichTextEditing;
    }

    public void unregisterEditor(RTEditText editor) {
        if (mEditor == editor) {
            mEditor = null;
        }
    }

    public void unregisterToolbar(RTToolbar toolbar) {
        if (toolbar != null && toolbar.mManager == this) {
            toolbar.mManager = null;
        }
        if (mToolbar == toolbar) {
            mToolbar = null;
        }
    }

    public void onDestroy(boolean isSaved) {
        mEditor = null;
        unregisterToolbar(mToolbar);
    }

    /** The registered editor, when it edits rich text. */
    RTEditText richEditor() {
        return mRichText ? mEditor : null;
    }
}
