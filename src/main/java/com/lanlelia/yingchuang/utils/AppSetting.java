/*
 * AppSetting is a lazily created singleton around the "yingchuang" SharedPreferences file. Its
 * static field mSp is shared by the static and instance accessors, so init (or getmSP) must run
 * before any getter or setter. It stores user profile fields, the login flag and membership flags,
 * and shows the login prompt, forced-relogin and loading dialogs. It also converts Serializable
 * objects to and from Base64 strings, builds the user's QR code, and checks access from the tier
 * and purchase flags in that file.
 */
package com.lanlelia.yingchuang.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanlelia.yingchuang.activity.LoginRegistActivity;
import com.lanlelia.yingchuang.widget.LoadingDialog;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.CodeCreator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AppSetting {
    /**
     * Created on the first getInstance call without any locking, so it relies on being first
     * reached from a single thread.
     */
    private static AppSetting instance;
    /**
     * Null until init or getmSP runs; every accessor below dereferences it directly, so calling
     * one earlier throws NullPointerException.
     */
    public static SharedPreferences mSp;
    /**
     * Window in milliseconds within which a second isFastDoubleClick call counts as a repeat.
     */
    private final int DEFAULT_TIME = 1000;
    /**
     * Time of the previous isFastDoubleClick call; it starts at 0, so the first call always
     * returns false.
     */
    private long lastTime;
    /**
     * Kept between calls so showLoading can tell whether a dialog is already up and dismissLoading
     * can close it.
     */
    private Dialog loadingDialog;

    String androidID;
    public static final String SP_NAME = "yingchuang";
    public static final String FLOW_SP_NAME = "newwork_flow";

    public static String uniqueid;// androidID和SERIAL组合的唯一码

    public static AppSetting getInstance() {
        if (instance == null) {
            instance = new AppSetting();
        }
        return instance;
    }

    private AppSetting() {
    }

    /**
     * Must run once before other members are used: it opens the preferences file and builds
     * uniqueid.
     */
    public void init(Context con) {
        mSp = con.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        androidID = Settings.Secure.getString(con.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Plain string concatenation of ANDROID_ID and Build.SERIAL; a null part becomes the text
        // "null" rather than failing.
        uniqueid = androidID
                + Build.SERIAL;// 唯一码
    }

    /**
     * Reassigns the shared static mSp on every call, so the limit checks below also work as a late
     * initializer.
     */
    public SharedPreferences getmSP(Context con) {
        mSp = con.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return mSp;
    }

    /**
     * 获取userId
     */
    public static String getUserId() {
        // Returns "" when no id is stored; getDeviceNum treats that empty value as "no user".
        String userId = mSp.getString(Constants.USER_ID, "");
        return userId;
    }

    public static void setUserId(String userId) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(Constants.USER_ID, userId);
        // commit writes synchronously and returns only after the file is saved; every setter here
        // follows the same pattern.
        editor.commit();
    }

    public boolean getNovip() {
        boolean novip = mSp.getBoolean("novip", false);
        return novip;
    }

    /**
     * The Context argument is unused; uniqueid is returned only when a user id is stored,
     * otherwise "".
     */
    public String getDeviceNum(Context con) {
        String id = "";
        if (!TextUtils.isEmpty(getUserId())) {
            id = uniqueid;
        }
        return id;
    }

    /**
     * 获取用户手机号
     */
    public String getUserPhone() {
        String phone = mSp.getString(Constants.USER_PHONE, "");
        return phone;
    }

    public void setUserPhone(String phone) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(Constants.USER_PHONE, phone);
        editor.commit();
    }

    public static void setUserIcon(String icon) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("userIcon", icon);
        editor.commit();
    }

    public static String getUserIcon() {
        String icon = mSp.getString("userIcon", "");
        return icon;
    }

    public static void setUserName(String userName) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("userName", userName);
        editor.commit();
    }

    public static String getUserName() {
        String userName = mSp.getString("userName", "");
        return userName;
    }

    public static String getUserWxname() {
        String userName = mSp.getString("wxuserName", "");
        return userName;
    }

    public static void setUserWxname(String wxuserName) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("wxuserName", wxuserName);
        editor.commit();
    }

    public static String getWXIcon() {
        String wxIcon = mSp.getString("wxIcon", "");
        return wxIcon;
    }

    public static void setWXIcon(String wxIcon) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("wxIcon", wxIcon);
        editor.commit();
    }


    // 设置城市
    public void setUserCity(String userCity) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("userCity", userCity);
        editor.commit();
    }

    public String getUserCity() {
        String userCity = mSp.getString("userCity", "");
        return userCity;
    }

    // 设置公司
    public void setUserCompany(String company) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("userCompany", company);
        editor.commit();
    }

    public String getUserCompany() {
        String company = mSp.getString("userCompany", "");
        return company;
    }

    // 设置工作
    public void setUserJob(String job) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("userJob", job);
        editor.commit();
    }

    public String getUserJob() {
        String job = mSp.getString("userJob", "");
        return job;
    }

    // 设置Email
    public void setUserEmail(String email) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("userEmail", email);
        editor.commit();
    }

    public String getUserEmail() {
        String email = mSp.getString("userEmail", "");
        return email;
    }


    /**
     * 设置accountName
     */
    public void setAccountName(String accountName) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("accountName", accountName);
        editor.commit();
    }

    public String getAccountName() {
        String accountName = mSp.getString("accountName", "");
        return accountName;
    }



    // 声明是否登录了
    public boolean isLogin() {
        boolean isLogin = mSp.getBoolean("isLogin", false);
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean("isLogin", isLogin);
        editor.commit();
    }


    // 防止连续点击按钮
    public boolean isFastDoubleClick() {
        long curTime = System.currentTimeMillis();
        boolean isFastDoubleClick = false;
        // Example: calls at 5000 ms and 5800 ms differ by 800, which is within 1000, so the second
        // returns true; a third call at 7000 ms differs by 1200 and returns false.
        if (curTime - lastTime <= DEFAULT_TIME) {
            isFastDoubleClick = true;
        } else {
            isFastDoubleClick = false;
        }
        // Updated even when a click is rejected, so a steady stream of taps under one second apart
        // keeps being reported as repeats.
        lastTime = curTime;
        return isFastDoubleClick;
    }








    /**
     * Shows a prompt that cannot be dismissed by back or outside touch; only its two buttons close
     * it.
     */
    public void showLogTipDialog(final Context context, final String logintype) {

        final UIAlertView dialog = new UIAlertView(context, "提示", "登录账号，享受更多功能", "再想想", "马上登录");

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        // The listener is attached after show(), which works because it is only consulted when a
        // button is pressed.
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {

            @Override
            public void doRight() {
                dialog.dismiss();
                SharedPreferences.Editor ed = mSp.edit();
                Intent intent = new Intent(context, LoginRegistActivity.class);
                intent.putExtra("logintype", logintype);
                // The same logintype is both sent as an intent extra and saved under the
                // "logintype" preference key before the login screen starts.
                ed.putString("logintype", logintype);
                ed.commit();
                context.startActivity(intent);
            }

            @Override
            public void doLeft() {
                dialog.dismiss();
            }
        });

    }



    /**
     * 定义加载进度条类型和内容
     */
    public void showLoading(Context con, String showContent) {
        // If no dialog exists yet, one is created here; it is then showing, so the check below
        // returns without creating a second one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(con, showContent, true, null);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        // Reached only when an earlier dialog exists but is no longer showing, for example after
        // dismissLoading; a fresh dialog replaces the stored reference.
        loadingDialog = LoadingDialog.show(con, showContent, true, null);
    }

    /**
     * 关闭loading
     */
    public void dismissLoading() {
        // The null check lets this run safely before showLoading has ever created a dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 使用默认提示文字显示loading
     */
    public void showLoading(Context con) {
        showLoading(con, "加载中...");
    }








    /**
     * 单点登录时使用弹出窗口
     */

    public void SingleLogin(final Context context, String mSuccess) {

        // Single-button variant (note the extra "1" argument); the left button is the only one
        // wired to an action, and doRight does nothing.
        final UIAlertView dialog = new UIAlertView(context, "提示", mSuccess, "重新登录", "", "1");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {

            @Override
            public void doRight() {

            }

            @Override
            public void doLeft() {
                dialog.dismiss();
                // Closing the dialog and logging out happen together, so the user cannot stay on
                // the current screen.
                applogout(context);
            }
        });
    }

    /**
     * 退出登录
     */
    public void applogout(Context context) {
        try {
            // clear() removes every key in the shared file, including user id, login flag, profile
            // and membership flags, before the activity stack is cleared and the login screen
            // opened; any exception is printed and swallowed.
            mSp.edit().clear().commit();
            MyActivityManager.clearActivities();
            Intent intent = new Intent(context, LoginRegistActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Message buildMessageDetail(int what, String obj) {
        // Message.obtain takes a Message from the global pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    /**
     * Object 转化为string的函数
     */

    public String getString64(Object obj) {
        // Checked up front so a non-Serializable argument fails with a clear message instead of
        // inside writeObject.
        if (!(obj instanceof Serializable)) {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream objOut = new ObjectOutputStream(out);
            objOut.writeObject(obj);
            // Base64.DEFAULT output is padded and line-wrapped; on IOException the method prints
            // the trace and returns null.
            return new String(android.util.Base64.encode(out.toByteArray(), android.util.Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取 Bean的方法
     */
    public Object getBean(String rs) {
        Object obj = null;
        try {
            // An empty string yields null; a null argument throws here, is caught below, and also
            // yields null.
            if (rs.equals("")) {
                return null;
            }
            // Any failure in decoding, stream header or class loading falls into the catch and
            // leaves obj as null.
            byte[] data = android.util.Base64.decode(rs.getBytes(), android.util.Base64.NO_PADDING);
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            ObjectInputStream objIn = new ObjectInputStream(in);
            obj = objIn.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 获取二维码方法
     *
     * @return 二维码bitmap
     */
    public Bitmap getUserQRCode() {
        // The QR content is a fixed share address with the stored user id appended, which is empty
        // when none is saved.
        String token = "http://qrcode.example/index.php/Emba/Share/index?id=" + getUserId();

        Bitmap eweimaBitmap = null;
        try {
            // Encoded at 400 by 400 pixels, then passed to SystemUtil.ratio with 240 and 120.
            eweimaBitmap = CodeCreator.createQRCode(token, 400, 400, null);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        eweimaBitmap = SystemUtil.ratio(eweimaBitmap, 240, 120);
        return eweimaBitmap;
    }

    /**

     * 根据产品id判断是否登陆或者购买相应权限

     */
    public boolean getLimit(Context context,String id,String emba_limit){
        // Always false when not logged in; otherwise access is granted by the general status flag,
        // a tier flag matching emba_limit, or a purchased item equal to id.
        boolean isfind=false;
        if(isLogin()){
            SharedPreferences sp=getmSP(context);
            boolean userStatus=sp.getBoolean("userStatus", false);
            //判断用户权限--登陆用户权限
            int num=sp.getInt("purchased_num", 0);
            boolean isFirstVip=sp.getBoolean("isFirstVip", false);
            boolean isSecondVip=sp.getBoolean("isSecondVip", false);
            boolean isThirdVip=sp.getBoolean("isThirdVip", false);

            if(userStatus ||("3".equals(emba_limit) && isThirdVip) || ("2".equals(emba_limit) && isSecondVip) ||("1".equals(emba_limit) && isFirstVip)){
                isfind=true;
            }else{
                // Purchases are stored as keys "item0" up to "item(n-1)" with n in
                // "purchased_num"; e.g. num 2, item0 "7", item1 "12" and id "12" match at i = 1.
                if(num>0){
                    for(int i=0;i<num;i++){
                        String item=sp.getString("item"+i, "");
                        // A null id never matches and does not throw, since equals is called on
                        // the stored string.
                        if(item.equals(id)){
                            isfind=true;
                            break;
                        }
                    }

                }
            }
        }
        return isfind;
    }

    /**

     * 根据会员等级判断是否有相应权限

     */
    public boolean testLimit(Context context, String emba_limit){
        // Unlike getLimit, the login flag is not checked; only "1", "2" or "3" can grant access,
        // and any other value, including null, returns false.
        boolean isfind=false;
            SharedPreferences sp=getmSP(context);
            boolean userStatus=sp.getBoolean("userStatus", false);
            //判断用户权限--登陆用户权限
            boolean isFirstVip=sp.getBoolean("isFirstVip", false);
            boolean isSecondVip=sp.getBoolean("isSecondVip", false);
            boolean isThirdVip=sp.getBoolean("isThirdVip", false);

            if("1".equals(emba_limit)){
                // Each tier tests only its own flag, so a user with only isThirdVip set gets false
                // for "1".
                if(userStatus || isFirstVip){
                    isfind=true;
                }
            }else if("2".equals(emba_limit)){
                if(userStatus || isSecondVip){
                    isfind=true;
                }
            }else if("3".equals(emba_limit)){
                if(userStatus || isThirdVip){
                    isfind=true;
                }
            }

        return isfind;
    }

    /**

     * 根据会员等级判断相应权限是否过期

     */
    public boolean overdueLimit(Context context, String emba_limit){
        // Same shape as testLimit but reads the expiry keys, returning true when the general
        // overdue flag or the requested tier's overdue flag is set.
        boolean isfind=false;
        SharedPreferences sp=getmSP(context);
        boolean userStatus=sp.getBoolean("overduevip", false);
        //判断用户权限--过期权限
        boolean isFirstVip=sp.getBoolean("Femba_overdue", false);
        boolean isSecondVip=sp.getBoolean("Semba_overdue", false);
        boolean isThirdVip=sp.getBoolean("Temba_overdue", false);

        if("1".equals(emba_limit)){
            if(userStatus || isFirstVip){
                isfind=true;
            }
        }else if("2".equals(emba_limit)){
            if(userStatus || isSecondVip){
                isfind=true;
            }
        }else if("3".equals(emba_limit)){
            if(userStatus || isThirdVip){
                isfind=true;
            }
        }

        return isfind;
    }


}
