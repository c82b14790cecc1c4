/*
 * Base dialog holding title, progress, button and callback fields, with click handling that reacts
 * only to the cancel button id.
 */
package com.lanlelia.nvchuang.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

public class DownLoadDialog extends Dialog
    implements android.view.View.OnClickListener
{

    protected DownLoadDialog()
    {
        super(null);
    }

    protected TextView mTVTitle;
    protected Button mButtonCancel;
    protected DialogInterface.OnClickListener mCancelClickListener;
    private ProgressBar mProgress;
    private TextView mProgressText;
    protected DialogInterface.OnClickListener mOkClickListener;
    protected Context mContext;
    protected View mParentView;

    @Override
    public void onClick(View view)
    {
        // Ids other than btnCancel fall through and do nothing.
        switch (view.getId())
        {
        case R.id.btnCancel:
            onCancelClicked();
            break;
        default:
            break;
        }
    }

    /**
     * Dismisses first, then notifies mCancelClickListener, if one is set, with this dialog and 0
     * as the which argument.
     */
    protected void onCancelClicked()
    {
        dismiss();
        if (mCancelClickListener != null)
        {
            mCancelClickListener.onClick(this, 0);
        }
    }

}
