/*
 * Connects AccountCenterFragment's view fields to the views of its inflated layout and later
 * disconnects them. The constructor looks up each field by resource id and fails if a view is
 * missing or of the wrong type. It also attaches a debounced click handler to the mic-download row
 * that calls the fragment's onViewClicked. unbind() nulls every field and detaches that handler,
 * and it can be called only once.
 */
package com.lanlelia.yingchuang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class AccountCenterFragment_ViewBinding<T extends AccountCenterFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the mic-download row so unbind() can remove the click listener that was set on it.
   */
  private View view2131296712;

  public AccountCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class. The quoted text names the field in that error message.
    target.certificate_ll = Utils.findRequiredViewAsType(source, R.id.id_certificate_ll, "field 'certificate_ll'", LinearLayout.class);
    target.vipdetail_ll = Utils.findRequiredViewAsType(source, R.id.me_my_level_ll, "field 'vipdetail_ll'", LinearLayout.class);
    target.tobevip_ll = Utils.findRequiredViewAsType(source, R.id.me_my_label_ll, "field 'tobevip_ll'", LinearLayout.class);
    target.use_quan_ll = Utils.findRequiredViewAsType(source, R.id.me_my_usecard, "field 'use_quan_ll'", LinearLayout.class);
    target.third_ll = Utils.findRequiredViewAsType(source, R.id.me_my_thridlogin, "field 'third_ll'", LinearLayout.class);
    target.jifen_ll = Utils.findRequiredViewAsType(source, R.id.jifenshop, "field 'jifen_ll'", LinearLayout.class);
    target.mycoures_ll = Utils.findRequiredViewAsType(source, R.id.nv_me_my_course, "field 'mycoures_ll'", LinearLayout.class);
    target.shoucang_ll = Utils.findRequiredViewAsType(source, R.id.nv_me_my_shoouchang, "field 'shoucang_ll'", LinearLayout.class);
    target.set_ll = Utils.findRequiredViewAsType(source, R.id.nv_me_set_ll, "field 'set_ll'", LinearLayout.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.nv_me_user_icon_iv, "field 'head_iv'", ImageView.class);
    // The large header image uses the nv_me_user_info id, which is why tapping it opens the
    // profile screen in the fragment's onClick.
    target.big_iv = Utils.findRequiredViewAsType(source, R.id.nv_me_user_info, "field 'big_iv'", ImageView.class);
    target.my_activity_ll = Utils.findRequiredViewAsType(source, R.id.nv_me_my_activity, "field 'my_activity_ll'", LinearLayout.class);
    target.history_ll = Utils.findRequiredViewAsType(source, R.id.nv_me_my_history, "field 'history_ll'", LinearLayout.class);
    target.downloadManager_ll = Utils.findRequiredViewAsType(source, R.id.id_download_manager, "field 'downloadManager_ll'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.id_line, "field 'line'");
    target.embatest = Utils.findRequiredViewAsType(source, R.id.me_emba_test_ll, "field 'embatest'", LinearLayout.class);
    target.userName_tv = Utils.findRequiredViewAsType(source, R.id.nv_me_user_name_tv, "field 'userName_tv'", TextView.class);
    // This row is looked up as a plain View first so the same reference can be cast for the field,
    // stored for unbind(), and given the click handler.
    view = Utils.findRequiredView(source, R.id.id_mic_download_manager, "field 'idMicDownloadManager' and method 'onViewClicked'");
    target.idMicDownloadManager = Utils.castView(view, R.id.id_mic_download_manager, "field 'idMicDownloadManager'", LinearLayout.class);
    view2131296712 = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap does not
    // open the download screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.invite_ll = Utils.findRequiredViewAsType(source, R.id.invite_ll, "field 'invite_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails fast because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.certificate_ll = null;
    target.vipdetail_ll = null;
    target.tobevip_ll = null;
    target.use_quan_ll = null;
    target.third_ll = null;
    target.jifen_ll = null;
    target.mycoures_ll = null;
    target.shoucang_ll = null;
    target.set_ll = null;
    target.head_iv = null;
    target.big_iv = null;
    target.my_activity_ll = null;
    target.history_ll = null;
    target.downloadManager_ll = null;
    target.line = null;
    target.embatest = null;
    target.userName_tv = null;
    target.idMicDownloadManager = null;
    target.invite_ll = null;

    // The listener is detached before the reference is dropped, so the row no longer calls into
    // the fragment.
    view2131296712.setOnClickListener(null);
    view2131296712 = null;

    this.target = null;
  }
}
