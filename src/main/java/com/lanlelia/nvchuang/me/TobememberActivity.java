/*
 * Builds a membership purchase screen: on creation it requests the member type list, inflates one
 * expandable row per returned type into a container, and lets the user pay for the type indexed by
 * the static poi. Every server reply comes back through onSuccess or onNoData, where the request
 * code picks the branch, so the request methods differ only in the fields they send. Expanding and
 * collapsing go through toggleExpand, which remembers the single open content view in the view
 * field, so opening another row first toggles the one it tracked. viewBeans and tradeNo are reset
 * in onPause and onDestroy, and the receiver registered in onCreate is unregistered in onDestroy.
 */
package com.lanlelia.nvchuang.me;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.ViewBean;
import com.lanlelia.nvchuang.nv_me.NvMyBalanceActivity;
import com.lanlelia.nvchuang.responseModel.TobeMemberModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MeExpandAnimation;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows the member types returned by the server as expandable rows and starts payment for the
 * selected one. The requestCode passed to each request picks the onSuccess branch: 0 loads the list,
 * 1 starts WeChat Pay, 2 is the payment check, and 3 is balance payment.
 */
public class TobememberActivity extends BaseActivity2 implements View
        .OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener {

    /**
     * Index of the chosen member type, shared by every instance because it is static; each request
     * sends poi + 1 as user_type_id, so the default 1 sends "2", while showPurchaseDialog only has
     * labels for indexes 0 and 1.
     */
    public static int poi = 1;

    private TextView middle_tv;
    private Button left_btn;

    private Button bemember_pay;
    AlertDialog dialog;

    private LinearLayout addmember;
    /**
     * One ViewBean per inflated row, in the order the server returned them; onSuccess reads index
     * 1 from it and toggleExpand scans it to clear the tracked open view.
     */
    private List<ViewBean> viewBeans;
    private ViewBean viewBean;
    private HashMap<Integer, String> buttonNames;
    private View one_layout;
    private IWXAPI msgApi;
    /**
     * Trade number taken from the WeChat order reply with its quotes stripped; it is set back to
     * empty on a payment check reply, in onPause and in onDestroy.
     */
    private String tradeNo;

    private IntentFilter intentFilter;
    private NetworkReceiver receiver;
    private int position = 1;
    /**
     * Counts rows inflated since the activity was created and is never reset, so the checkbox is
     * pre-checked only on the second row ever added, not on the second row of each load.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tobemember);

        intentFilter = new IntentFilter();
        // The receiver only gets broadcasts carrying this custom action string, and it stays
        // registered until onDestroy unregisters it.
        intentFilter.addAction("android.net.stop");

        receiver = new NetworkReceiver(this);
        this.registerReceiver(receiver, intentFilter);

        addmember = (LinearLayout) findViewById(R.id.addmember);


        // Sends request code 0, whose reply is handled in onSuccess case 0, where the rows are
        // added to addmember.
        getMemberText();

        initViews();
        initData();

    }

    /**
     * Created as a field initializer, so it already exists before onCreate runs; toggleExpand
     * attaches it to each expand animation it starts.
     */
    Animation.AnimationListener animationListener = new ExpandAnimationListener(this);


    @Override
    protected void onPause() {
        super.onPause();
        viewBeans = new ArrayList<>();
        tradeNo = "";
    }

    /**
     * Reformats a description for display by adding a newline after each ':' and a newline before
     * any "1)" to "4)" found at the end of the text built so far. For "A:x1)y" the builder goes
     * "A:\n", then "A:\nx1)", which is rewritten to "A:\nx\n1)", and the result is "A:\nx\n1)y".
     */
    private String getString(String str) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < str.length(); i++) {

            String temp = Character.toString(str.charAt(i));
            if (temp.equals(":")) {
                builder.append(temp);
                builder.append("\n");
            } else {
                builder.append(temp);

                String s = builder.toString();
                // The check needs more than two characters, so a marker at the very start is left
                // alone: "1)" on its own stays "1)".
                if (s.length() > 2) {
                    String current = s.substring(s.length() - 2, s.length());
                    if (current.equals("1)") || current.equals("2)") || current.equals("3)") || current.equals("4)")) {
                        builder.delete(s.length() - 2, s.length());
                        builder.append("\n");
                        builder.append(current);
                    }
                }
            }
        }
        return builder.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(receiver);
        viewBeans = new ArrayList<>();
        tradeNo = "";
    }

    private void getMemberText() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "userTypeListAndroid");
            HttpRequest.send(0, jsonObject.toString(), TobememberActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void purchaseMember() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "userPay");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("user_type_id", Integer.toString(poi + 1));
            Log.e("购买会员", "当前typedid==" + Integer.toString(poi + 1));
            // The reply runs onSuccess case 1, which builds and sends the WeChat PayReq.
            HttpRequest.send(1, jsonObject.toString(), TobememberActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pays from the account balance: a success reply runs onSuccess case 3, and a no-data reply
     * opens the balance screen through onNoData.
     */
    final void payWithBalance() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "userPayBalance");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("user_type_id", Integer.toString(poi + 1));
            jsonObject.put("device", "1");
            HttpRequest.send(3, jsonObject.toString(), TobememberActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply runs onSuccess case 2, which clears tradeNo and reloads the member list; tradeNo
     * itself is not read here.
     */
    void checkPayResult() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "userPayCheck");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("type", "1");
            jsonObject.put("user_type_id", Integer.toString(poi + 1));
            jsonObject.put("out_trade_no", "测试");
            jsonObject.put("state", "0");
            LogUtil.debug("pay result", jsonObject + "");
            HttpRequest.send(2, jsonObject.toString(), TobememberActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels and prices exist only for poi 0 and 1, and any other value shows an empty type and
     * price; the sure and cancel listeners are attached after showConfirm.
     */
    final void showPurchaseDialog() {
        String type = "";
        String price = "";
        if (poi == 0) {
            type = "读书会员";
            price = "365";
        } else if (poi == 1) {
            type = "铁杆会员";
            price = "5980";
        }

        confirmDialog.showConfirm("提示", "您购买的" + type + ", 价格: ￥ " + price, "确定", "取消", true);
        confirmDialog.setCancelable(true);
        confirmDialog.getSureBtn().setOnClickListener(new ConfirmOkListener(this));
        confirmDialog.getCancelBtn().setOnClickListener(new ConfirmCancelListener(this));
    }

    private void initViews() {
        bemember_pay = (Button) findViewById(R.id.topaybemember);
        middle_tv = (TextView) findViewById(R.id.middle_tv);
        left_btn = (Button) findViewById(R.id.left_btn);
        left_btn.setBackgroundResource(R.drawable.nv_back_selector);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates the buttonNames and viewBeans that onClick and onSuccess fill, plus the WeChat API
     * handle that onSuccess case 1 uses to send the PayReq.
     */
    private void initData() {
        buttonNames = new HashMap<>();
        bemember_pay.setOnClickListener(this);
        middle_tv.setText(R.string.me_bemember);
        left_btn.setOnClickListener(this);

        viewBeans = new ArrayList<>();
        tradeNo = "";

        msgApi = WXAPIFactory.createWXAPI(TobememberActivity.this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 0:
                Log.e("返回数据", result.toString());
                Gson gson = new Gson();
                List<TobeMemberModel> txtlist = gson.fromJson(
                        result.toString(), new MemberTypeToken(TobememberActivity.this).getType());

                // Each type gets its own row, inflated with attachToRoot false and then added
                // explicitly; its title, content and checkbox are kept in a ViewBean for later
                // toggling.
                for (int h = 0; h < txtlist.size(); h++) {
                    count++;
                    TobeMemberModel m = txtlist.get(h);
                    one_layout = LayoutInflater.from(TobememberActivity.this).
                            inflate(R.layout.bememberpubliclayout, addmember, false);
                    TextView tv_item_one_title = (TextView) one_layout.findViewById(R.id.tv_item_one_title);
                    TextView tv_item_one_content = (TextView) one_layout.findViewById(R.id.tv_item_one_content);
                    CheckBox cv = (CheckBox) one_layout.findViewById(R.id.checkbox1);
                    cv.setOnCheckedChangeListener(this);
                    if (count == 2)
                        cv.setChecked(true);

                    // Titles are fixed by position, so only the first two rows get a title and a
                    // visible checkbox; any later row is blank and its checkbox is invisible.
                    if (h == 0) {
                        tv_item_one_title.setText("365元1年读书会员");
                    } else if (h == 1) {
                        tv_item_one_title.setText("5980元1年12+MiniMBA会员");
                    } else {
                        tv_item_one_title.setText("");
                        cv.setVisibility(View.INVISIBLE);
                    }

                    // After getString has added its own breaks, literal backslash-n sequences in
                    // the description are turned into real newlines.
                    tv_item_one_content.setText(getString(m.getDescription()).replace("\\n", "\n"));
                    addmember.addView(one_layout);
                    viewBean = new ViewBean();
                    viewBean.setViewTitle(tv_item_one_title);
                    viewBean.setViewLayout(tv_item_one_content);
                    viewBean.setCheckbox(cv);
                    viewBeans.add(viewBean);
                    Log.e("数组", String.valueOf(viewBeans.size()));
                }

                // Opens the second row by default; this reads index 1, so the reply must hold at
                // least two types, otherwise get throws IndexOutOfBoundsException.
                ViewBean bean = viewBeans.get(1);
                toggleExpand(bean.getViewTitle(), bean.getViewLayout());

                // Listeners are bound after the default expand, across the whole viewBeans list
                // accumulated so far.
                bindItemListeners(viewBeans);
                break;
            case 1:
                Log.w("w==", result.toString());
                JsonObject res = new JsonParser().parse(result.toString()).getAsJsonObject();
                JsonElement out_trade_no = res.get("out_trade_no");
                JsonElement appApiParameters = res.get("appApiParameters");
                // appApiParameters is parsed again from its JSON text into an object so its fields
                // can be read by name.
                JsonObject o = new JsonParser().parse(appApiParameters.toString()).getAsJsonObject();

                JsonElement sign = o.get("sign");
                JsonElement timestamp = o.get("timestamp");
                JsonElement packageValue = o.get("package");
                JsonElement noncestr = o.get("noncestr");
                JsonElement partnerid = o.get("partnerid");
                JsonElement appid = o.get("appid");
                JsonElement prepayid = o.get("prepayid");


                PayReq request = new PayReq();
                // JsonElement.toString returns JSON text, so a string value keeps its surrounding
                // quotes; replaceAll strips them, for example "\"abc\"" becomes abc, and it also
                // removes any quote inside the value.
                request.appId = appid.toString().replaceAll("\"", "");
                request.partnerId = partnerid.toString().replaceAll("\"", "");
                request.prepayId = prepayid.toString().replaceAll("\"", "");
                request.nonceStr = noncestr.toString().replaceAll("\"", "");
                request.timeStamp = timestamp.toString().replaceAll("\"", "");
                request.packageValue = packageValue.toString().replaceAll("\"", "");
                request.sign = sign.toString().replaceAll("\"", "");
                request.extData = "app data";
                msgApi.sendReq(request);
                // Kept once sendReq has handed the request to the WeChat API.
                tradeNo = out_trade_no.toString().replaceAll("\"", "");

                break;
            case 2:
                Log.w("w==", "成功");
                tradeNo = "";
                // Reloading appends a new set of rows to addmember and viewBeans, since neither is
                // cleared here.
                getMemberText();
                break;
            case 3:
                // A balance success still sends the payment check before the toast is shown, and
                // then the screen closes.
                checkPayResult();
                Toast.makeText(TobememberActivity.this, "购买成功", Toast.LENGTH_LONG).show();
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoData(int requestCode) {
        switch (requestCode) {
            case 3:
                // A no-data reply to the balance payment opens the balance screen; no-data replies
                // for other request codes are ignored.
                startActivity(new Intent(TobememberActivity.this, NvMyBalanceActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkError(int requestCode) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    protected void showShareDialog(HashMap<Integer, String> names) {

        // The dialog is shown before its window is set up; setContentView on that window then
        // replaces the default AlertDialog content with the custom layout.
        dialog = new AlertDialog.Builder(TobememberActivity.this).create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        // 设置窗口里面的内容显示在底端
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        // 设置窗口动画
        window.setWindowAnimations(R.style.mystyle);
        window.setContentView(R.layout.dialog_delete_details_dynamic);

        WindowManager.LayoutParams params = window.getAttributes();

        // 设置窗口的大小为屏幕的宽度
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);

        Button firstOption = (Button) window.findViewById(R.id.share_wechat_dynamic_button);
        // Each option button appears only if names has an entry at its key 0, 1 or 2; onClick only
        // puts key 1, so only the second button is shown.
        if (names.get(0) == null) {
            firstOption.setVisibility(View.GONE);
        } else {
            firstOption.setVisibility(View.VISIBLE);
            firstOption.setText(names.get(0));
            firstOption.setOnClickListener(new ShareWechatListener(this));
        }

        Button secondOption = (Button) window.findViewById(R.id.share_wechat_circle_dynamic_button);
        if (names.get(1) == null) {
            secondOption.setVisibility(View.GONE);
        } else {
            secondOption.setVisibility(View.VISIBLE);
            secondOption.setText(names.get(1));
            secondOption.setOnClickListener(new ShareCircleListener(this));
        }

        Button thirdOption = (Button) window.findViewById(R.id.delete_dynamic_button);
        if (names.get(2) == null) {
            thirdOption.setVisibility(View.GONE);
        } else {
            thirdOption.setVisibility(View.VISIBLE);
            thirdOption.setText(names.get(2));
            thirdOption.setOnClickListener(new DeleteListener(this));
        }

        // The cancel button is wired every time, whatever entries names holds.
        Button cancelButton = (Button) window.findViewById(R.id.delete_dynamic_cancel_button);
        cancelButton.setOnClickListener(new DeleteCancelListener(this));
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.topaybemember) {
            // Clearing first leaves only the payment entry, so repeated taps always show the same
            // single option.
            if (buttonNames.size() > 0)
                buttonNames.clear();
            buttonNames.put(1, "微信支付");
            showShareDialog(buttonNames);
        }
        if (v.getId() == R.id.left_btn) {
            this.finish();
        }
    }

    /**
     * Title clicks and checkbox clicks each get their own listener, which holds the full list, the
     * row's bean and its views; checked-change events still go to the empty onCheckedChanged set
     * in onSuccess.
     */
    private void bindItemListeners(final List<ViewBean> viewBeans1) {
        for (final ViewBean bean : viewBeans1) {
            View viewTitle = bean.getViewTitle();
            final View viewLayout = bean.getViewLayout();
            final CheckBox cv = bean.getCheckbox();

            viewTitle.setOnClickListener(new ItemClickListener(this, viewBeans1, bean, cv, viewTitle, viewLayout));
            cv.setOnClickListener(new ItemCheckListener(this, viewBeans1, bean, cv, viewTitle, viewLayout));

        }
    }


    /**
     * The content view currently tracked as open, or null when none is; only toggleExpand reads
     * and writes it.
     */
    private View view;

    /**
     * If the new animation reports isOpen, the tracked view is updated: with nothing tracked it
     * becomes view1, with view1 already tracked it becomes null, and with a different view tracked
     * that view is toggled first by a recursive call and then view1 is tracked. Otherwise tracking
     * is cleared when it points at any row layout. For example, with row A open, tapping B
     * animates A in the recursive call and then tracks B.
     */
    void toggleExpand(View btn, View view1) {
        if (animationEnabled) {
            MeExpandAnimation animation = new MeExpandAnimation(view1, 300);
            if (animation.isOpen()) {
                if (view == null) {
                    view = view1;
                } else if (view == view1) {
                    view = null;
                } else {
                    toggleExpand(btn, view);
                    view = view1;
                }
            } else {
                for (ViewBean bean : viewBeans) {
                    if (view == bean.getViewLayout()) {
                        view = null;
                    }
                }
            }
            // The listener is attached right after startAnimation, on every call that gets past
            // the animationEnabled check.
            view1.startAnimation(animation);
            animation.setAnimationListener(animationListener);
        } else {
            System.out.println("can't play animation");
        }
    }

    boolean animationEnabled = true; // 为了避免动画过程中其它Item的响应，在这里设置一个变量用于控制动画播放过程中屏蔽其它Item的点击事件

}
