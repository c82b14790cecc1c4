/*
 * Shows the signed-in user's friend list in an XListView. The list has a header with search, a
 * "new friends" row with an unread badge, a global directory row, a "my class" row and community
 * rows, and a footer with the friend count. A side LetterView jumps the list to a letter.
 * onCreateView builds the views, requests community and user data, and registers a receiver.
 * Friends are loaded from the local ChatDao only when MainTabActivity.isLoggedIn() is false, and
 * pull-to-refresh posts a friend request instead. Tapping search slides the list away, and a
 * result with code 0 slides it back.
 */
package com.lanlelia.nvchuang.contact;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.common.BadgeView;
import com.lanlelia.nvchuang.common.CustomCommitDialog;
import com.lanlelia.nvchuang.common.LetterView;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.main.AddPersonInfoTipActivity;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.main.MainTabActivity;
import com.lanlelia.nvchuang.model.CommunityClassModel;
import com.lanlelia.nvchuang.model.LetterPosModel;
import com.lanlelia.nvchuang.model.LoginUserModel;
import com.lanlelia.nvchuang.model.UserInfo;
import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.nvchuang.responseModel.FriendsModel;
import com.lanlelia.nvchuang.utils.ConfigManager;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for the title and header rows and as XListView's refresh/load-more
 * listener, so both roles route back to this one instance.
 */
public class SchoolContactFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {

    private View rootView;
    private FrameLayout searchLayout; //搜索
    LinearLayout myClassLayout;  //我的班级
    private LinearLayout communityLayout;

    List<FriendsModel> friends; //存放好友列表

    /**
     * Always the first entry of the index that loadFriends and refreshLetters build, ahead of the
     * real letters.
     */
    public static String arrowSymbol = "↑";
    /**
     * Static, so it is shared across instances, but initViews replaces it with a new map each
     * time. Keys keep the server's case, unlike letterList, and entries are only added or
     * overwritten, never removed.
     */
    public static HashMap<String, Integer> letterPositions; //存放每个字母和位置的对应
    /**
     * Fixed full index: the arrow, A to Z, then "#".
     */
    static final String[] letters = {arrowSymbol, "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "#"}; // 存放索引字母
    /**
     * Letters actually shown on the side index, uppercased, arrow first; its size is passed to
     * LetterView along with letterIndex.
     */
    List<String> letterList = new ArrayList<String>();

    View tempView;

    ConfigManager configManager; //存储操作类
    LinearLayout overlayLayout; //中央的字母索引
    TextView overlayText; //中央的字母
    /**
     * Created at field initialisation and handed to ContactAdapter2; onHiddenChanged also posts
     * message 6 to it.
     */
    Handler handler = new ContactHandler2(this);

    XListView listView; //联系人列表
    BadgeView newFriendBadge; //新朋友，未读消息
    LetterView letterView; //侧边的字母索引

    com.google.gson.Gson gson;

    private View headerView;

    View loadingLayout;

    /**
     * getInstance overwrites this and onDestroy clears it.
     */
    private static SchoolContactFragment instance;

    TextView totalCountText; //好友总数
    String letterIndex; //字母索引
    private DisplayImageOptions imageOptions;
    private UserInfo userInfo;
    CustomCommitDialog loadingDialog; //等待对话框
    ContactAdapter2 adapter; //数据适配器
    ChatDao friendDao;
    String userId;
    /**
     * The four pending fields describe one edited friend; onResume applies them to the matching
     * friend once and then resets them to "".
     */
    public static String pendingUserId = "";
    public static String pendingName = "";
    public static String pendingRemark = "";
    public static String pendingAvatar = "";

    /**
     * Set on each search tap to the title's height minus its top padding; all four slide
     * animations move by this distance.
     */
    private int listOffset = 0; // 标题栏高度

    private TranslateAnimation hideAnimation; //列表隐藏
    TranslateAnimation hideHeaderAnimation; //标题栏隐藏
    private TranslateAnimation showAnimation, showHeaderAnimation;// 列表和标题栏显示
    /**
     * Lets onDestroy unregister only when registration actually completed.
     */
    private boolean receiverRegistered; //广播接收器是否已注册
    View titleLayout; //标题布局
    /**
     * Never read by requestFriends, which always sends an empty keyword.
     */
    String currentKeyword = ""; //搜索关键字

    /**
     * Builds a new fragment on every call, so earlier instances are not reused.
     */
    public static SchoolContactFragment getInstance() {
        instance = new SchoolContactFragment();
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ parameters are not applied against a
        // container.
        rootView = inflater.inflate(R.layout.contact_view, null);
        // On translucent status bars (KitKat and later), the placeholder status_view is shown at
        // the system status bar height and painted with the title colour.
        if (BaseActivity2.translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusView = rootView.findViewById(R.id.status_view);
            if (statusView != null) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
                statusView.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
            }
        }

        // Order matters: initViews must run first, because loadCommunityClasses checks
        // communityLayout and the receiver setup uses listView, friendDao and adapter.
        initViews();
        loadCommunityClasses();
        requestUserView();

        registerContactReceiver();

        return rootView;
    }

    /**
     * Looks up the platform "status_bar_height" dimension by name; returns 0 when the id is not
     * found or the lookup throws.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void initViews() {
        //图片加载
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.defaultpic)
                .showImageForEmptyUri(R.mipmap.defaultpic)
                .showImageOnFail(R.mipmap.defaultpic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();
        // One try covers the whole setup, so an exception part way leaves every later field in
        // this block null.
        try {
            // The ImageLoader singleton is initialised only once, with a default configuration, if
            // no one has done it yet.
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity()).build();
                ImageLoader.getInstance().init(config);
            }
            // The dialog theme is found by name at runtime; getIdentifier yields 0 if no
            // "Theme_dialog" style exists.
            loadingDialog = new CustomCommitDialog(getContext(), getResources().getIdentifier("Theme_dialog", "style", getContext().getPackageName()));
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            configManager = ConfigManager.getInstance();
            gson = new com.google.gson.Gson();
            userInfo = new UserInfo(getActivity());
            titleLayout = rootView.findViewById(R.id.title_layout_ll);
            TextView title = (TextView) rootView.findViewById(R.id.middle_tv);
            Button left = (Button) rootView.findViewById(R.id.left_btn);
            Button right = (Button) rootView.findViewById(R.id.right_btn);
            left.setOnClickListener(this);
            left.setBackgroundResource(R.drawable.nv_back_selector);
            // Hidden here, although it still gets a background and a click listener below.
            right.setVisibility(View.GONE);
            right.setBackgroundResource(R.drawable.school_contact_invite_selector);
            loadingLayout = rootView.findViewById(R.id.loading_layout);
            listView = (XListView) rootView.findViewById(R.id.contact_view_lv);
            overlayLayout = (LinearLayout) rootView.findViewById(R.id.contact_view_overlay_ll);
            overlayText = (TextView) rootView.findViewById(R.id.contact_view_overlay_tv);
            letterView = (LetterView) rootView.findViewById(R.id.contact_view_letter_view);
            tempView = rootView.findViewById(R.id.temp_view);
            headerView = View.inflate(getActivity(), R.layout.new_contact_view_head, null);
            searchLayout = (FrameLayout)headerView.findViewById(R.id.contact_view_search_fl);
            LinearLayout newFriendLayout = (LinearLayout) headerView.findViewById(R.id.contact_view_new_friend_ll);
            newFriendBadge = (BadgeView) headerView.findViewById(R.id.contact_view_new_friend_counts_bv);
            LinearLayout globalLayout = (LinearLayout) headerView.findViewById(R.id.contact_view_global_ll);
            myClassLayout = (LinearLayout) headerView.findViewById(R.id.contact_view_my_class_ll);
            communityLayout = (LinearLayout) headerView.findViewById(R.id.contact_view_head_community_layout_ll);

            // The "my class" row is hidden only when the class flag is exactly "0".
            if ("0".equals(MyApplication.getClassFlag())) {
                myClassLayout.setVisibility(View.GONE);
            }

            // Header and footer are attached before the adapter is set below.
            listView.addHeaderView(headerView);
            View footerView = View.inflate(getActivity(), R.layout.contact_view_footer, null);
            totalCountText = (TextView) footerView.findViewById(R.id.contact_view_total_counts_tv);
            listView.addFooterView(footerView);
            // Pull-to-refresh is on and load-more is off, which is why onLoadMore does nothing.
            listView.setCanRefresh(true);
            listView.setCanLoadMore(false);
            listView.setXListViewListener(this);
            newFriendLayout.setOnClickListener(this);
            globalLayout.setOnClickListener(this);
            searchLayout.setOnClickListener(this);
            myClassLayout.setOnClickListener(this);


            letterView.setOnLetterChangeListener(letterChangeListener);
            listView.setOnScrollListener(scrollListener);
            right.setOnClickListener(this);

            adapter = new ContactAdapter2(getActivity(), handler);

            title.setText(getResources().getString(R.string.main_menu_contact));
            listView.setAdapter(adapter);

            // friends starts as an empty list, so onResume and refreshLetters can read its size
            // before any load.
            friends = new ArrayList<FriendsModel>();
            letterPositions = new HashMap<String, Integer>();

            friendDao = new ChatDao();
            friendDao.init(getActivity());
            // The unread count of friend applications for the current uid goes on the badge; for
            // example, 3 unread shows "3".
            int newFriendCount = friendDao.getUnreadApplyCount(MyApplication.getUid());
            newFriendBadge.setText(newFriendCount + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void registerContactReceiver() {

        try {
            // A local load happens here only when isLoggedIn() returns false; otherwise the list
            // keeps the empty list set in initViews.
            if (!MainTabActivity.isLoggedIn()) {
                loadFriends();
            }
            listView.setVisibility(View.VISIBLE);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(MyApplication.actionFriendsChanged);
            intentFilter.addAction(CService.actionNewApply);
            intentFilter.addAction(NewFriendsActivity.actionNewFriends);
            intentFilter.addAction(MyApplication.actionFriendInfoChanged);
            intentFilter.addAction(MyApplication.actionClassesChanged);
            intentFilter.addAction(MyApplication.deleteFriendAction);
            intentFilter.addAction(MyApplication.actionCommunityChanged);
            // Registered on the host activity, so onDestroy must unregister through getActivity().
            getActivity().registerReceiver(contactReceiver, intentFilter);
            // Set only after registerReceiver returns without throwing.
            receiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 加载联系人
     */
    final void loadFriends() {
        try {


            // Replaces the friends list with the DAO's rows for the current uid and gives the same
            // list to the adapter.
            friends = friendDao.getFriends(MyApplication.getUid());
            adapter.setData(friends);
            // A null parse result is treated as no letters, which leaves an index of only the
            // arrow.
            List<LetterPosModel> letters = MyApplication.parseLetterPosList(gson);
            if (letters == null) {
                letters = new ArrayList<LetterPosModel>();
            }
            // Example: entries ("a", "1") and ("c", "5") give letterIndex "↑AC", letterList [↑, A,
            // C] of size 3, and letterPositions {a=1, c=5}. A position that is not numeric makes
            // parseInt throw, and the rest of the index is skipped.
            letterIndex = arrowSymbol;
            // Clearing before rebuilding keeps repeated loads from duplicating letters in the list
            // and the view.
            if (letterList.size() > 0) {
                letterList.clear();
                letterView.clearLetters();
            }
            letterList.add(arrowSymbol);
            for (LetterPosModel letter : letters) {
                letterPositions.put(letter.getLetter(),Integer.parseInt(letter.getPosition()));
                letterIndex += letter.getLetter().toUpperCase();
                letterList.add(letter.getLetter().toUpperCase());
            }
            letterView.setLetters(letterIndex, letterList.size());
            // Size 1 means only the arrow is present, so the side index is hidden.
            if (1 == letterList.size()) {
                letterView.setVisibility(View.GONE);
            } else {
                letterView.setVisibility(View.VISIBLE);
            }
            // With 12 friends, the footer reads "12位好友".
            totalCountText.setText(friends.size() + "位好友");
            loadingLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the profile tip screen when the icon is empty or ends with "avatar.png", or when the
     * real name, company or job is blank after trimming. A null field throws, and the catch
     * absorbs it.
     */
    final void checkPersonInfo() {
        try {
            //检查是否完整填写个人资料
            LoginUserModel loginUser = MyApplication.getLoginUser();
            if ("".equals(loginUser.getIcon()) || loginUser.getIcon().endsWith("avatar.png") || "".equals(loginUser.getRealName().trim()) || "".equals(loginUser.getCompany().trim())  || "".equals(loginUser.getJob().trim())) {
                //启动编辑个人资料提醒界面
                Intent intent = new Intent(getContext(), AddPersonInfoTipActivity.class);
                startActivity(intent);
                ((Activity)getContext()).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on resultCode, not requestCode, so any result with code 0
        // (Activity.RESULT_CANCELED) restores the title and list.
        switch (resultCode) {
            case 0: //恢复标题栏和列表
                try {

                    // This relies on the show animations built by initAnimations during a search
                    // tap.
                    titleLayout.setVisibility(View.VISIBLE);
                    titleLayout.startAnimation(showHeaderAnimation);
                    listView.startAnimation(showAnimation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /*
     * 初始化动画
     */
    private void initAnimations() {
        try {
            // All four animations move only on the y axis by listOffset. For example, a 120 px
            // title with 40 px top padding gives 80: hide goes from 0 to -80, show from -80 to 0,
            // each over 200 ms.
            hideAnimation = new TranslateAnimation(0, 0, 0, -listOffset);
            hideAnimation.setDuration(200);
            // fillAfter keeps each view at its end position after the animation stops, instead of
            // snapping back.
            hideAnimation.setFillAfter(true);
            showAnimation = new TranslateAnimation(0, 0, -listOffset, 0);
            showAnimation.setDuration(200);
            showAnimation.setFillAfter(true);
            hideHeaderAnimation = new TranslateAnimation(0, 0, 0, listOffset*-1);
            hideHeaderAnimation.setDuration(200);
            hideHeaderAnimation.setFillAfter(true);
            showHeaderAnimation = new TranslateAnimation(0, 0, listOffset*-1, 0);
            showHeaderAnimation.setDuration(200);
            showHeaderAnimation.setFillAfter(true);

            // Only the list's hide animation and the title's show animation get listeners, so any
            // follow-up work hangs on those two.
            hideAnimation.setAnimationListener(new HideAnimationListener2(this));
            showHeaderAnimation.setAnimationListener(new ShowAnimationListener2(this));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Starts as an empty intent; branches that must not launch an activity set it to null.
        Intent intent = new Intent();
        try {
            switch (view.getId()) {
                case R.id.left_btn:
                    getActivity().finish();
                    intent = null;
                    break;
                case R.id.right_btn://右按钮，邀请
                    intent.setClass(getContext(), InviteActivity.class);
                    break;
                case R.id.contact_view_search_fl://中间的搜索
                    // Measured at tap time, because the title height is known only after layout.
                    listOffset = titleLayout.getHeight() - titleLayout.getPaddingTop();
                    initAnimations();
                    intent = null;
                    // Stops any refresh in progress before the list slides up.
                    listView.stopRefresh();
                    listView.startAnimation(hideAnimation);
                    break;
                case R.id.contact_view_new_friend_ll://新的朋友
                    intent.setClass(getContext(), NewFriendsActivity.class);
                    // Opening new friends resets the badge to "0" and broadcasts
                    // actionNewFriendsRead.
                    newFriendBadge.setText("0");
                    Intent intent2 = new Intent(MyApplication.actionNewFriendsRead);
                    getContext().sendBroadcast(intent2);
                    break;
                case R.id.contact_view_global_ll://全局通讯录
                    intent.setClass(getContext(), GlobalContactActivity.class);
                    break;
                case R.id.contact_view_emba_ll://Emba
                    intent.setClass(getContext(), ClassesActivity.class);
                    // The school ids and names passed as extras match the two fixed community
                    // entries built in loadCommunityClasses.
                    intent.putExtra("school_id", "503");
                    intent.putExtra("school_name", getResources().getString(R.string.contact_emba));
                    break;
                case R.id.contact_view_houmba_ll://后Emba
                    intent.setClass(getContext(), ClassesActivity.class);
                    intent.putExtra("school_id", "308");
                    intent.putExtra("school_name", getResources().getString(R.string.contact_houmba));
                    break;
                case R.id.contact_view_my_class_ll://我的班级
                    intent.setClass(getContext(), MyClassesActivity.class);
                    break;
                default:
                    break;
            }
            // Cases that never set a class, such as an unknown id, still reach
            // startActivity with an empty intent.
            if (null != intent) {
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * 请求待添加新班级请求
     */
    final void requestClassesToAdd() {
        // Posts {current_uid, action "getToBeAddClassList"}; the reply goes to
        // ClassesToAddCallback, which holds this fragment.
        try {
            ClassesToAddCallback callback = new ClassesToAddCallback(this);
            JSONObject obj = new JSONObject();
            obj.put("current_uid", MyApplication.getUid());
            obj.put("action", "getToBeAddClassList");
            HttpRequest.post(obj.toString(), callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * 刷新字母索引
     */
    final void refreshLetters() {
        // Rebuilds the letter index the same way loadFriends does, without rereading friends from
        // the DAO. The footer count comes from whatever friends already holds.
        try {

            List<LetterPosModel> letters = MyApplication.parseLetterPosList(gson);
            if (letters == null) {
                letters = new ArrayList<LetterPosModel>();
            }
            letterIndex = arrowSymbol;
            if (letterList.size() > 0) {
                letterList.clear();
                letterView.clearLetters();
            }
            letterList.add(arrowSymbol);
            for (LetterPosModel letter : letters) {
                letterPositions.put(letter.getLetter(),Integer.parseInt(letter.getPosition()));
                letterIndex += letter.getLetter().toUpperCase();
                letterList.add(letter.getLetter().toUpperCase());
            }
            letterView.setLetters(letterIndex, letterList.size());
            if (1 == letterList.size()) {
                letterView.setVisibility(View.GONE);
            } else {
                letterView.setVisibility(View.VISIBLE);
            }
            totalCountText.setText(friends.size() + "位好友");
            loadingLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 下拉刷新方法实现
     */
    @Override
    public void onRefresh() {
        try {
            // A pull-down always fetches from the server, not from the local DAO.
            requestFriends();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            //可能修改了别名等信息
            if (!"".equals(pendingName) && null != friends && friends.size() != 0) {
                for (FriendsModel model : friends) {
                    if (null != model.getUserId() && pendingUserId.equals(model.getUserId())) {
                        model.setName(pendingName);
                        model.setRemark(pendingRemark);
                        model.setAvatar(pendingAvatar);
                    }
                }
                adapter.notifyDataSetChanged();
                // Cleared even if no friend matched, so a pending edit is applied at most once.
                pendingUserId = "";
                pendingName = "";
                pendingRemark = "";
                pendingAvatar = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clears the static reference so the destroyed fragment is no longer held.
            instance = null;

            // The flag is reset before unregistering, so a throw inside unregisterReceiver cannot
            // lead to a second attempt.
            if (receiverRegistered) {
                receiverRegistered = false;
                getActivity().unregisterReceiver(contactReceiver);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*------------------------------ 请求好友----------------------------------------- */
    private void requestFriends() {
        try {
            // Posts {current_uid, action "friend", keyword ""}; FriendsCallback handles the reply.
            FriendsCallback callback = new FriendsCallback(this);
            JSONObject obj = new JSONObject();
            obj.put("current_uid", MyApplication.getUid());
            obj.put("action", "friend");
            obj.put("keyword", "");
            HttpRequest.post(obj.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /*------------------------------个人信息--------------------------------------- */
    final void requestUserView() {
        try {
            UserViewCallback callback = new UserViewCallback(this);
            JSONObject obj = new JSONObject();
            // Sends the userId field along with the current uid under action "userView".
            obj.put("user_id", userId);
            obj.put("current_uid", MyApplication.getUid());
            obj.put("action", "userView");
            HttpRequest.post(obj.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /*------------------------------删除好友--------------------------------------- */
    void deleteFriend(final String deletedId) {
        try {
            // The deleted id goes to the callback as well as the request, so the reply can be tied
            // to that friend.
            DeleteFriendCallback callback = new DeleteFriendCallback(this, deletedId);
            JSONObject obj = new JSONObject();
            obj.put("user_id", deletedId);
            obj.put("current_uid", MyApplication.getUid());
            obj.put("action", "friendDel");
            HttpRequest.post(obj.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /*------------------------------请求独立社群--------------------------------------- */
    void loadCommunityClasses() {
        try {
            // Skipped when initViews did not find communityLayout.
            if (null != communityLayout) {
                List<CommunityClassModel> list = new ArrayList<CommunityClassModel>();

                CommunityClassModel emba = new CommunityClassModel();
                emba.setId("503");
                emba.setIcon("drawable://2130903200");
                emba.setName(getResources().getString(R.string.contact_emba));
                emba.setCount("0");
                list.add(emba);

                CommunityClassModel houmba = new CommunityClassModel();
                houmba.setId("308");
                houmba.setIcon("drawable://2130903220");
                houmba.setName(getResources().getString(R.string.contact_houmba));
                houmba.setCount("0");
                list.add(houmba);

                CommunityClassesCallback callback = new CommunityClassesCallback(this, list);
                JSONObject obj = new JSONObject();
                obj.put("user_id", MyApplication.getUid());
                obj.put("action", "communityContacts");
                HttpRequest.post(obj.toString(), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * 生成社群布局
     */
    void renderCommunityClasses(List<CommunityClassModel> models) {
        try {
            // Old rows are removed first, so repeated renders do not stack duplicates.
            communityLayout.removeAllViews();
            for (CommunityClassModel model : models) {
                View itemView = View.inflate(getContext(), R.layout.contact_view_head_item, null);
                ImageView icon = (ImageView) itemView.findViewById(R.id.community_class_icon_iv);
                TextView name = (TextView) itemView.findViewById(R.id.community_class_name_tv);

                // A null or empty icon is passed as "", which ImageLoader treats as an empty URI
                // and so shows defaultpic.
                if (model.getIcon() == null || "".equals(model.getIcon())) {
                    ImageLoader.getInstance().displayImage("", icon, imageOptions);
                } else {
                    ImageLoader.getInstance().displayImage(model.getIcon(), icon, imageOptions);
                }

                name.setText(model.getName());
                // Each row's listener keeps its own model, so a tap knows which community it
                // belongs to.
                itemView.setOnClickListener(new CommunityClassClickListener(this, model));

                communityLayout.addView(itemView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /*
     * 广播接收器
     */
    private BroadcastReceiver contactReceiver = new ContactReceiver(this);

    /*-------------------------------联系人布局监听器------------------------------------------------------------------*/
    //字母索引监听器
    private LetterView.OnLetterChangeListener letterChangeListener = new LetterChangeListener2(this);

    //列表监听器
    private AbsListView.OnScrollListener scrollListener = new ContactScrollListener2(this);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        try {
            // Runs only for translucent status bars on KitKat and later, and only once the title,
            // handler and placeholder views all exist.
            if (BaseActivity2.translucentStatus && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && titleLayout != null && handler != null && tempView != null) {
                // A height of 0 means the title has not been laid out yet, so message 6 is posted
                // to the handler after 100 ms instead.
                if (titleLayout.getHeight() == 0) { //未初始化
                    handler.sendEmptyMessageDelayed(6, 100);
                } else {
                    // The placeholder height is the title plus the status bar; for example, 120 +
                    // 60 = 180 px.
                    tempView.setLayoutParams(new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, titleLayout.getHeight()+getStatusBarHeight()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
