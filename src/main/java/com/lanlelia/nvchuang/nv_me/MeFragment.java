/*
 * Sets up the tab's view once in onCreateView and refreshes the user header in onResume, so
 * returning from login or settings shows the current name and avatar. Both the header and the
 * click routing use isLoggedIn, which reads the uid from MyApplication on each call, so this class
 * keeps no login state of its own.
 */
package com.lanlelia.nvchuang.nv_me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.main.NewLoginActivity;
import com.lanlelia.nvchuang.me.TobememberActivity;
import com.lanlelia.nvchuang.set.BindPhoneActivity;
import com.lanlelia.nvchuang.set.SetActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The member-centre tab (nv_me_view): the signed-in user's avatar and name, and one row per "me"
 * screen. Rows need a signed-in user; without one every tap opens the login. Rows with no screen
 * in this version are hidden.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These rows are hidden on creation; their ids must exist in nv_me_view because findViewById
     * is used without a null check.
     */
    private static final int[] HIDDEN = {R.id.nv_me_my_history, R.id.id_download_manager, R.id.id_line,
            R.id.id_mic_download_manager, R.id.me_emba_test_ll, R.id.id_certificate_ll};
    /**
     * Every view that gets this fragment as click listener; the first two are the avatar and the
     * name, which have no case in onClick.
     */
    private static final int[] ROWS = {R.id.nv_me_user_icon_iv, R.id.nv_me_user_name_tv, R.id.me_my_label_ll,
            R.id.me_my_level_ll, R.id.me_my_usecard, R.id.nv_me_my_course, R.id.nv_me_my_shoouchang,
            R.id.nv_me_my_activity, R.id.jifenshop, R.id.invite_ll, R.id.me_my_thridlogin, R.id.nv_me_set_ll};

    private View root;

    /**
     * Returns a new fragment on each call, with no arguments attached.
     */
    public static MeFragment getInstance() {
        return new MeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.nv_me_view, container, false);
        for (int id : HIDDEN) root.findViewById(id).setVisibility(View.GONE);
        // One listener serves all rows; onClick tells them apart by view id.
        for (int id : ROWS) root.findViewById(id).setOnClickListener(this);
        // ImageLoader is a process-wide singleton; init runs only if nothing has initialised it
        // yet, and it uses the default configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(getContext()).build());
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up on each resume instead of cached; root is set in onCreateView, which the
        // lifecycle runs before onResume.
        TextView name = (TextView) root.findViewById(R.id.nv_me_user_name_tv);
        ImageView icon = (ImageView) root.findViewById(R.id.nv_me_user_icon_iv);
        if (isLoggedIn()) {
            name.setText(MyApplication.getNickname());
            ImageLoader.getInstance().displayImage(MyApplication.getAvatarUrl(), icon);
        } else {
            name.setText("点击登录");
            icon.setImageResource(R.mipmap.default_icon);
        }
    }

    private boolean isLoggedIn() {
        String uid = MyApplication.getUid();
        // The uid counts as signed out when null, empty or "-1"; e.g. "-1" shows "点击登录" and sends
        // every tap to the login.
        return uid != null && !"".equals(uid) && !"-1".equals(uid);
    }

    @Override
    public void onClick(View v) {
        Class<?> screen;
        if (!isLoggedIn()) {
            screen = NewLoginActivity.class;
        } else {
            switch (v.getId()) {
                case R.id.me_my_label_ll:
                    screen = TobememberActivity.class;
                    break;
                case R.id.me_my_level_ll:
                    screen = LevelDetailActivity.class;
                    break;
                case R.id.me_my_usecard:
                    screen = CardActivity.class;
                    break;
                case R.id.nv_me_my_course:
                    screen = NvMyBuyRecordActivity.class;
                    break;
                case R.id.nv_me_my_shoouchang:
                    screen = CollectionCourseActivity.class;
                    break;
                case R.id.nv_me_my_activity:
                    screen = HuodongApplyActivity.class;
                    break;
                case R.id.jifenshop:
                    screen = IntegrateMarketActivity.class;
                    break;
                case R.id.invite_ll:
                    screen = InviteFriendActivity.class;
                    break;
                case R.id.me_my_thridlogin:
                    screen = BindPhoneActivity.class;
                    break;
                case R.id.nv_me_set_ll:
                    screen = SetActivity.class;
                    break;
                default:
                    // An id with no case opens nothing; this is how the avatar and name behave
                    // when signed in.
                    return;
            }
        }
        // The chosen class is started as a plain activity with no extras and no result.
        startActivity(new Intent(getActivity(), screen));
    }
}
