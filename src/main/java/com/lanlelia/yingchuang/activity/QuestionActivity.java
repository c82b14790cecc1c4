/*
 * Questionnaire screen that shows QuestionBean items in a RecyclerView through QuestionAdapter,
 * with a close control and a commit button. init attaches the click listeners and then creates the
 * adapter from list; onClick either closes the page with a fade or, for commit, shows only a
 * centred "提交" toast.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.QuestionAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.QuestionBean;
import com.lanlelia.yingchuang.utils.ToastUtil;

import java.util.List;

import butterknife.BindView;

public class QuestionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.id_close_page)
    RelativeLayout close_rl;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<QuestionBean> list;

    private QuestionAdapter questionAdapter;


    @Override
    protected void init() {
        setListeners();
        initAdapter();
    }

    private void initAdapter() {
        questionAdapter = new QuestionAdapter(list);
        recyclerView.setAdapter(questionAdapter);
        questionAdapter.notifyDataSetChanged();
    }

    private void setListeners() {
        close_rl.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_question;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_close_page:
                finish();
                // Applied right after finish so the fade replaces the default closing animation.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.tv_commit:
                ToastUtil.showCenterLongToast("提交");
                break;
        }
    }
}
