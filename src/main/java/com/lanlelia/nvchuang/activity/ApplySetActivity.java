/*
 * Lets the user build the list of sign-up items for an event. Existing items arrive inside an
 * ActivityDetailModel in the intent extras, and each item not marked deleted becomes a row in
 * activity_apply_set_add_ll. New items come back from ModifyInfoActivity, and each row's delete
 * button opens a confirmation dialog. applyItems is the shared list all these paths change: items
 * created here get ids "N" plus a rising serial, while removed existing items are only marked
 * deleted. On save, the list's toString is compared with a snapshot taken at load; if it changed,
 * the list is posted to the server in edit mode or returned to the caller otherwise.
 */
package com.lanlelia.nvchuang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.me.ModifyInfoActivity;
import com.lanlelia.nvchuang.model.ActivityDetailModel;
import com.lanlelia.nvchuang.model.CustomActivityApplyModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置报名项目
 */
public class ApplySetActivity extends BaseActivity2  implements View.OnClickListener {

    /**
     * Extra keys read in initData: edit flag, serialized ActivityDetailModel, request/result code
     * and the starting serial for new item ids.
     */
    public static String IS_EDIT_KEY = "is_edit";
    public static String MODEL_KEY = "model";
    public static String EXTRA_KEY = "key";
    public static String LOCAL_ID_KEY = "local_id";

    // 表示该报名项目的状态，0 正常
    public static String STATUS_NORMAL = "0";
    // 表示该报名项目的状态，1 删除
    public static String STATUS_DELETED = "1";

    // 表示表单显示状态，默认值
    public static String DEFAULT_EDIT_FLAG = "0";
    // 表示表单显示状态，是编辑模式
    public static String EDIT_FLAG_TRUE = "1";

    private static String ADD_ITEM_TITLE = "新增";

    /**
     * Holds EDIT_FLAG_TRUE or, when the extra is absent, DEFAULT_EDIT_FLAG; onClick uses it to
     * choose between posting to the server and returning a result.
     */
    private String isEditFlag;

    /**
     * These strings and the views below are filled by ButterKnife.bind in onCreate, which runs
     * before initData reads them.
     */
    @BindString
    String title;
    @BindString
    String rightBtnName;

    @BindView
    Button left_btn;
    @BindView
    TextView middle_tv;
    @BindView
    Button right_btn;
    @BindView
    Button right_text_btn;

    @BindView
    LinearLayout activity_apply_set_add_ll;
    @BindView
    CheckBox activity_apply_set_phone_cb;
    @BindView
    LinearLayout activity_apply_set_phone_ll;
    @BindView
    Button activity_apply_set_add_btn;

    // 标识该操作的虚拟id
    private int itemSerial;

    ActivityDetailModel activityDetail;

    /**
     * Working list of items, taken from the model's apply list or started empty; deleted existing
     * items stay in it with STATUS_DELETED so buildFormsJson can report them.
     */
    List<CustomActivityApplyModel> applyItems;

    /**
     * Value received under EXTRA_KEY (0 if absent); used both as the request code for
     * ModifyInfoActivity and as the result code returned to the caller.
     */
    int requestCode;

    CustomProDialog loadingDialog;

    /**
     * Snapshot of applyItems.toString() at load; the save button compares against it, so only
     * changes that show up in CustomActivityApplyModel's toString count as edits.
     */
    private String originalItemsJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.apply_set_view);

        // Must run before initData, which uses the bound views and strings.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        try {
            // The dialog theme is looked up by name at runtime; getIdentifier returns 0 when no
            // style named Theme_dialog exists.
            loadingDialog = new CustomProDialog(this,
                    this.getResources().getIdentifier("Theme_dialog", "style",
                            this.getPackageName()));

            left_btn.setBackgroundResource(R.drawable.nv_back_selector);
            middle_tv.setText(title);
            // The image button on the right is hidden and the text button takes its place as the
            // save action.
            right_btn.setVisibility(View.GONE);
            right_text_btn.setVisibility(View.VISIBLE);
            right_text_btn.setText(rightBtnName);
            left_btn.setOnClickListener(this);
            right_text_btn.setOnClickListener(this);

            activity_apply_set_add_btn.setOnClickListener(this);

            // If the activity is started without extras this is null, the next call throws, and
            // the catch below leaves the screen with only the title bar set up.
            Bundle extras = this.getIntent().getExtras();
            // 表单可编辑状态
            isEditFlag = extras.getString(IS_EDIT_KEY, DEFAULT_EDIT_FLAG);
            // 新增项目编号的起点
            itemSerial = extras.getInt(LOCAL_ID_KEY, 0);

            // 获取前一个画面参数
            activityDetail = (ActivityDetailModel) extras
                    .getSerializable(MODEL_KEY);
            // A missing model is replaced by an empty one so later calls on activityDetail have an
            // object to work with.
            if (activityDetail == null) {
                activityDetail = new ActivityDetailModel();
            }
            if (activityDetail.getApplyList() == null) {
                applyItems = new ArrayList<>();
            } else {
                applyItems = activityDetail.getApplyList();
            }
            // Taken before any rows are drawn or items added, so it reflects the list exactly as
            // received.
            originalItemsJson = applyItems.toString();
            requestCode = extras.getInt(EXTRA_KEY, 0);

            // Rows are added in list order; addItemView skips items already marked deleted.
            if (applyItems.size() > 0) {
                for (int i = 0; i < applyItems.size(); i++) {
                    addItemView(applyItems.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.activity_apply_set_add_btn:
                // 10911 is sent as the ModifyInfoActivity type with an empty starting value;
                // onActivityResult accepts the same value back as resultCode.
                startModifyInfo(10911, ADD_ITEM_TITLE, "");
                break;
            case R.id.right_text_btn:
                // 项目未发生变化
                if (originalItemsJson.equals(applyItems.toString())) {
                    finish();
                    break;
                }
                // Edit mode posts the change and keeps the screen open until the request returns;
                // otherwise the updated model goes straight back to the caller.
                if (EDIT_FLAG_TRUE.equals(isEditFlag)) {
                    // 编辑
                    activityDetail.setApplyList(new ArrayList<CustomActivityApplyModel>(applyItems));
                    // submitEdit reads the list back from the model through buildFormsJson, so the
                    // copy must be set on the model first.
                    submitEdit();
                } else {
                    // A fresh ArrayList of the items is set on the model before it is put into the
                    // result intent under MODEL_KEY.
                    activityDetail.setApplyList(new ArrayList<CustomActivityApplyModel>(applyItems));
                    intent.putExtra(MODEL_KEY, activityDetail);
                    // The result code is the value received under EXTRA_KEY rather than RESULT_OK,
                    // so the caller has to match on that code.
                    this.setResult(requestCode, intent);
                    finish();
                }
            default:
                break;
        }
    }

    /**
     * 新增项目
     */
    private void startModifyInfo(int requestCode, String title, String detail) {
        Intent intent = new Intent();
        intent.setClass(ApplySetActivity.this, ModifyInfoActivity.class);
        intent.putExtra(ModifyInfoActivity.TYPE_KEY, requestCode);
        intent.putExtra(ModifyInfoActivity.TITLE_KEY, title);
        intent.putExtra(ModifyInfoActivity.VALUE_KEY, detail);
        // The launch uses the field requestCode, the value received under EXTRA_KEY, while the
        // method's parameter only goes into the TYPE_KEY extra.
        startActivityForResult(intent, this.requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no extras are ignored.
        if (data == null || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // 10911 and 10912 are handled the same way, each adding a new item; requestCode is not
        // checked.
        switch (resultCode) {
            case 10911:
            case 10912:
                // 新增和编辑
                String value = bundle.getString(ModifyInfoActivity.VALUE_KEY, "");
                // An empty value adds nothing. Otherwise the serial is raised before use, so with
                // a start of 0 the first new item gets id N1 and the next N2.
                if (!"".equals(value)) {
                    LogUtil.log("value", value);
                    itemSerial++;
                    CustomActivityApplyModel item = new CustomActivityApplyModel();
                    item.setId("N" + itemSerial);
                    item.setValue(value);
                    item.setStatus(STATUS_NORMAL);
                    applyItems.add(item);

                    // 新增条目
                    addItemView(item);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加项目条目
     */
    private void addItemView(final CustomActivityApplyModel item) {
        try {
            // Items marked deleted get no row, yet they stay in applyItems so they are still
            // submitted.
            if (STATUS_DELETED.equals(item.getStatus())) {
                return;
            }
            View itemView = View.inflate(this, R.layout.apply_set_add_item_view, null);
            TextView valueTv = (TextView) itemView.findViewById(R.id.activity_apply_set_item_value_tv);
            Button deleteBtn = (Button) itemView.findViewById(R.id.activity_apply_set_item_del_btn);

            valueTv.setText(item.getValue());
            // The listener keeps the model so the confirm step can reach both the item and,
            // through setView, its row.
            deleteBtn.setOnClickListener(new DeleteItemListener(item));

            activity_apply_set_add_ll.addView(itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认删除事件
     */
    class DeleteConfirmListener implements ConfirmDialog.OnConfirmListener {
        ConfirmDialog dialog;
        CustomActivityApplyModel item;

        /**
         * Holds the dialog to dismiss and the item whose delete button opened it.
         */
        public DeleteConfirmListener(ConfirmDialog dialog, CustomActivityApplyModel item) {
            this.dialog = dialog;
            this.item = item;
        }

        /**
         * Cancel only closes the dialog; the item and its row stay.
         */
        public void onCancelClick() {
            dialog.dismiss();
        }

        @Override
        public void onConfirm() {
            // The row removed is the parent of the delete button stored by DeleteItemListener, so
            // setView must have run before this.
            dialog.dismiss();
            // 从父视图中移除
            activity_apply_set_add_ll.removeView((View) item.getView().getParent());
            // Items created on this screen (id starting with N) are dropped from the list;
            // existing ones stay but are marked deleted so buildFormsJson sends them.
            if (item.getId().startsWith("N")) {
                applyItems.remove(item);
            } else {
                item.setStatus(STATUS_DELETED);
            }
        }
    }

    class DeleteItemListener implements View.OnClickListener {
        CustomActivityApplyModel item;

        public DeleteItemListener(CustomActivityApplyModel item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Stores the clicked button on the item so DeleteConfirmListener can find the row to
            // remove.
            item.setView(v);

            showDeleteConfirm(item);
        }
    }

    /**
     * 确认删除
     */
    final void showDeleteConfirm(CustomActivityApplyModel item) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(ApplySetActivity.this,
                    "提示", "确定删除？", "取消", "确定");
            // Back presses and outside taps cannot close the dialog, so only its two buttons end
            // it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(null);
            dialog.show();
            dialog.setOnConfirmListener(new DeleteConfirmListener(dialog, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交编辑
     */
    private void submitEdit() {
        try {
            // Keeps the loading dialog from being shown a second time if save is tapped again
            // while it is already up.
            if (!loadingDialog.isShowing()) {
                loadingDialog.showLoading("");
            }
            // The response goes to SubmitCallback, which is given this activity; this method only
            // builds and sends the request.
            SubmitCallback callback = new SubmitCallback(this);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleEditV3");
            jsonObject.put("save", "edit");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("id", activityDetail.getId());
            jsonObject.put("title", activityDetail.getTitle());
            jsonObject.put("type", activityDetail.getType());
            jsonObject.put("start_time", activityDetail.getStartTime());
            jsonObject.put("end_time", activityDetail.getEndTime());
            jsonObject.put("content", activityDetail.getContent());
            jsonObject.put("site", activityDetail.getSite());
            jsonObject.put("imgurl", activityDetail.getImgUrl());
            // The sign-up items go as a JSON array string built by buildFormsJson, under the key
            // froms.
            jsonObject.put("froms", buildFormsJson());

            LogUtil.log("jsonObject", "" + jsonObject);

            HttpRequest.post(jsonObject.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 组装项目的json串
     */
    private String buildFormsJson() {
        List<JSONObject> list = new ArrayList<>();
        try {
            // Only new and deleted items are sent; existing items still in normal status are left
            // out of the array.
            for (CustomActivityApplyModel item : activityDetail.getApplyList()) {
                // Ids that are null, empty or start with N count as new: they go with an empty id
                // and whatever status they have.
                if (item.getId() == null || "".equals(item.getId()) || item.getId().startsWith("N")) {
                    // 新增项目
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", "");
                    jsonObject.put("input_name", item.getValue());
                    jsonObject.put("status", item.getStatus());
                    list.add(jsonObject);
                } else if (STATUS_DELETED.equals(item.getStatus())) {
                    // 删除项目，原有的项目
                    JSONObject jsonObject = new JSONObject();
                    // Existing deleted items are sent with their own id and status "1".
                    jsonObject.put("id", item.getId());
                    jsonObject.put("input_name", item.getValue());
                    jsonObject.put("status", item.getStatus());
                    list.add(jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ArrayList's toString of JSONObjects yields a JSON array such as
        // [{"id":"","input_name":"Name","status":"0"}] for one new item; an exception midway
        // returns the items collected so far.
        return list.toString();
    }
}
