/*
 * Shows the certificates the user has earned by querying the three levels one after another.
 * initAdapter sets up the list and calls getCertificate(1). Each callback, success or error,
 * requests the next level up to level 3, so requests never overlap and entries keep level order. A
 * level with result "0" adds an entry named from levels, using the image URL from msg. Tapping an
 * entry opens CertificateActivity with that URL and course id.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.MyCertificatesAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.MyCertificatedBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//我的证书
public class MyCertificatesActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.close_rl)
    RelativeLayout close_rl;
    MyCertificatesAdapter mAdapter;
    private List<MyCertificatedBean> lists = new ArrayList<>();
    /**
     * Indexed by level - 1; its length, 3, also ends the request chain.
     */
    private String[] levels = {"初级", "中级", "高级"};

    @Override
    public int initLayout() {
        return R.layout.activity_my_certificates;
    }

    @Override
    protected void init() {
        initAdapter();
        // Must run after initAdapter, because it sets the item listener on mAdapter, which
        // initAdapter creates.
        setListener();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyCertificatesAdapter(lists);
        recyclerView.setAdapter(mAdapter);
        // Starts the level chain only after the adapter is attached, since the callbacks notify
        // it.
        getCertificate(1);
    }

    private void setListener() {
        close_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes lists directly; entries appear in the order they were added,
                // which is level order.
                MyCertificatedBean bean = lists.get(position);
                Intent intent = new Intent(MyCertificatesActivity.this, CertificateActivity.class);
                intent.putExtra("imgUrl", bean.getImgUrl());
                intent.putExtra("courseid", bean.getCourseid());
                startActivity(intent);
                // Passing 0, 0 switches off the transition animation.
                overridePendingTransition(0, 0);
            }
        });
    }

    //获取证书：SaveCard依次问初级、中级、高级，已通过的阶段给出证书图片
    private void getCertificate(final int level) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "SaveCard");
        // course_id carries the level number, 1 to 3.
        paramsMap.put("course_id", String.valueOf(level));
        paramsMap.put("user_id", AppSetting.getUserId());
        paramsMap.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        String s = new JSONObject(paramsMap).toString();
        OkGo.<String>post("http://course-api.example")
                .params("para", MyUtils.getParamStr(s))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String resdata, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(resdata));
                            if ("0".equals(jsonObject.getString("result"))) {
                                String imgurl = MyUtils.getStr(jsonObject.getString("msg"));
                                // For example, level 2 with result "0" adds "中级证书" with courseid
                                // "2" and the URL taken from msg.
                                lists.add(new MyCertificatedBean(levels[level - 1] + "证书", String.valueOf(level), imgurl));
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The chain goes on even after a parse failure or a non-zero result. At
                        // level 3, 3 < 3 is false, so it stops.
                        if (level < levels.length) {
                            getCertificate(level + 1);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors also advance the chain, so a failed level does not block the
                        // levels after it.
                        if (level < levels.length) {
                            getCertificate(level + 1);
                        }
                    }
                });
    }
}
