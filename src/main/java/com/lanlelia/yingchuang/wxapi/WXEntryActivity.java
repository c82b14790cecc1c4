/*
 * Receives WeChat SDK callbacks for login and sharing, and turns a successful login into an app
 * session. The chain runs onResp → getToken, which exchanges the auth code → getWXUserInfo, which
 * fetches the profile and keeps open_id → setInfo, which posts the profile to the backend →
 * initData, which loads the account and then routes the user. Each step starts the next only from
 * its asynchronous success callback, so the nesting of callbacks is what enforces the order. The
 * logintype value read in init decides how a user whose phone is already bound leaves this screen.
 */
package com.lanlelia.yingchuang.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.BindPhoneActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.MyUserInfoBean;
import com.lanlelia.yingchuang.bean.Wxbean;
import com.lanlelia.yingchuang.bean.WxuserinfoBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调Activity
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Compared against BaseResp.getType(): 1 is the SDK's auth response type and 2 its
     * send-message response type.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享
    /**
     * Backed by the "yingchuang" preferences file, opened in init.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    String logintype;
    /**
     * Set from the WeChat profile in getWXUserInfo and later passed to BindPhoneActivity as the
     * "openid" extra.
     */
    private String open_id;
    private String user_id;

    @Override
    public int initLayout() {
        return R.layout.yingchuang_loading;
    }

    @Override
    protected void init() {
        // Dispatches the launching intent to onReq/onResp on this activity.
        MyApplication.wxApi.handleIntent(getIntent(), this);
        sp = getSharedPreferences("yingchuang", MODE_PRIVATE);
        editor = sp.edit();
        // Read after handleIntent, but it is only used inside initData's network callback, which
        // runs after init has returned.
        logintype = sp.getString("logintype", "0");
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 微信登录、分享回调
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Only success, user cancel and auth denial are handled; any other error code is ignored.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,立马再去请求access_token
                        String code = ((SendAuth.Resp) baseResp).code;
                        //接下来用code获取access_token
                        getToken(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        //微信分享
                        finish();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户取消或拒绝授权
                if (RETURN_MSG_TYPE_SHARE != baseResp.getType()) {
                    ToastUtil.showShortToast("登录失败");
                }
                finish();
                break;
            default:
                break;
        }
    }


    /*
    第二步：通过code获取access_token
    */
    private void getToken(String code) {
        // GET to WeChat's OAuth endpoint, exchanging the one-time code for an access token and
        // openid; only onSuccess is overridden.
        OkGo.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WX_APP_ID" + "&secret=" + "YOUR_WX_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A body containing "<" is taken as a non-JSON page, so the chain stops here with
                // a network toast and the loading view dismissed; every callback below repeats
                // this guard.
                if (s.contains("<")){
                    ToastUtil.showLongToast("网络不可用，连接不到服务器");
                    dismissLoading();
                    return ;
                }


                // The parsed access token and openid are the only inputs the next request needs.
                Wxbean wxbean = JSON.parseObject(s, Wxbean.class);

                //获取用户信息
                getWXUserInfo(wxbean);
            }
        });
    }

    private void getWXUserInfo(Wxbean wxbean) {
//        https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID
        OkGo.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + wxbean.getAccess_token() + "&openid=" + wxbean.getOpenid()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s.contains("<")){
                    ToastUtil.showLongToast("网络不可用，连接不到服务器");
                    dismissLoading();
                    return ;
                }
                    WxuserinfoBean wxuserinfoBean = JSON.parseObject(s, WxuserinfoBean.class);
                    // Kept in a field because the BindPhoneActivity intent built in initData needs
                    // it later.
                    open_id = wxuserinfoBean.getOpenid();
                    AppSetting.setWXIcon(wxuserinfoBean.getHeadimgurl());
                    // The nickname is stored with filterEmoji applied, the same form that is sent
                    // to the backend.
                    AppSetting.setUserWxname(filterEmoji(wxuserinfoBean.getNickname()));
                setInfo(wxuserinfoBean);
            }
        });
    }

    /*
    微信登录
    请求方式 POST
     */
    private void setInfo(WxuserinfoBean wxuserinfoBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "loginWX");
        map.put("openid", wxuserinfoBean.getOpenid());
        map.put("nickname", filterEmoji(wxuserinfoBean.getNickname()));
        // The int sex is turned into a string by concatenation, e.g. 1 becomes "1".
        map.put("sex", wxuserinfoBean.getSex() + "");
        map.put("city", wxuserinfoBean.getCity());
        map.put("country", wxuserinfoBean.getCountry());
        map.put("province", wxuserinfoBean.getProvince());
        map.put("headimgurl", wxuserinfoBean.getHeadimgurl());
        map.put("unionid", wxuserinfoBean.getUnionid());
        // "first" is "1" when no user id is stored yet, i.e. a first login on this device,
        // otherwise "0".
        map.put("first", "".equals(AppSetting.getUserId()) ? "1" : "0");
        map.put("phone_type", "1");
        map.put("source", "5");
        map.put("device_num", AppSetting.uniqueid);
        JSONObject jsonObject = new JSONObject(map);

        String data = jsonObject.toString();

        // The JSON text is wrapped by MyUtils.getParamStr into a single "para" form field; replies
        // are unwrapped with MyUtils.getResultStr.
        PostRequest request = OkGo.post("http://backend.example").params("para", MyUtils.getParamStr(data));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s.contains("<")){
                    ToastUtil.showLongToast("网络不可用，连接不到服务器");
                    dismissLoading();
                    return ;
                }
                try {

                    JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                    // getString throws JSONException for a missing key, and both keys are read
                    // before the branch, so a reply without "user_id" lands in the catch even when
                    // it reports failure.
                    String result = jsonObject.getString("result");
                    String user_id = jsonObject.getString("user_id");
                    // A result of "0" means success: the id is saved and the account is loaded;
                    // anything else toasts "msg" and closes.
                    if ("0".equals(result)) {
                        AppSetting.setUserId(user_id);
                        initData(user_id);
                    } else {
                        ToastUtil.showShortToast(jsonObject.getString("msg"));
                        dismissLoading();
                        finish();
                    }
                    // Runs after either branch, so the force-login flag check also happens after a
                    // failed login.
                    isforcelogin();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets "isforceloginflag" to "1" in the "forcelogin" preferences at most once, only when the
     * version code equals "34", a user id is stored, and the flag is still "0"; commit writes
     * synchronously.
     */
    private void isforcelogin() {
        //        获取版本号
        String versionCode = SystemUtil.getVersionCode(this);
        SharedPreferences sp = getSharedPreferences("forcelogin", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String isforceloginflag = sp.getString("isforceloginflag", "0");
        if ("34".equals(versionCode) && !AppSetting.getUserId().equals("") && "0".equals(isforceloginflag)) {
            editor.putString("isforceloginflag", "1");
            editor.commit();
        }
    }

    private void initData(final String user_id) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The "userView" action loads the stored account for the id returned by setInfo.
        map.put("action", "userView");
        map.put("user_id", user_id);
        JSONObject jsonObject = new JSONObject(map);
        final String data = jsonObject.toString();

        PostRequest request = OkGo.post("http://backend.example").params("para", MyUtils.getParamStr(data));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                if (s.contains("<")){
                    ToastUtil.showLongToast("网络不可用，连接不到服务器");
                    dismissLoading();
                    return ;
                }

                // If parsing fails, result stays null and the else branch runs with msg also null.
                String result =null;
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                    result= jsonObject.getString("result");
                    // result is assigned before "message" is read, so a reply lacking "message"
                    // still keeps its result and can take the success path.
                    msg = jsonObject.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if("0".equals(result)) {
                    // The same decoded body is parsed a second time with fastjson to get the typed
                    // account data.
                    MyUserInfoBean myUserInfoBean = JSON.parseObject(MyUtils.getResultStr(s), MyUserInfoBean.class);
                    String phone = myUserInfoBean.getData().getPhone();
                    AppSetting.setUserIcon(MyUtils.getStr(myUserInfoBean.getData().getIcon()));
                    AppSetting.setUserName(myUserInfoBean.getData().getReal_name() + "");
                    AppSetting.setUserId(myUserInfoBean.getData().getUser_id());
                    AppSetting.getInstance().setUserCity(myUserInfoBean.getData().getJob());
                    // A phone of "0", empty, or null counts as unbound and sends the user to
                    // BindPhoneActivity with the WeChat openid and the user id.
                    if ("0".equals(phone) || TextUtils.isEmpty(phone) || phone == null) {
                        Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                        intent.putExtra("openid", open_id);
                        intent.putExtra("userid", user_id);
                        startActivity(intent);
                        finish();
                    }else{
//                        此时是已经绑定过了手机号
                        if ("1".equals(logintype)) {
                            Intent successRefresh = new Intent("successRefresh");
                            sendBroadcast(successRefresh);
                            AppSetting.getInstance().setIsLogin(true);
                            finish();
                        } else {
                            Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                            AppSetting.getInstance().setIsLogin(true);
                            startActivity(intent);
                            finish();
                        }
                    }
                    //发送微信成功登录的广播
                    sendBroadcast(new Intent(Constants.ACTION_WXLOGIN_SUCCESS));
                } else {
                    ToastUtil.showShortToast(msg);
                }
                // Dismissed after both the success and failure branches.
                dismissLoading();
                }
        });
    }

    /**
     * Returns source with every match of the pattern replaced by "*"; null and strings without a
     * match are returned unchanged.
     */
    public static String filterEmoji(String source) {
        if (source != null) {
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                source = emojiMatcher.replaceAll("*");
                return source;
            }
            return source;
        }
        return source;
    }
}
