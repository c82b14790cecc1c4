/*
 * Shows the locally stored dynamic new messages and lets the user clear them or go back. onCreate
 * removes the title bar before setting the layout, then initViews wires the header buttons and
 * loads messages through ChatDao. It uses the database count for the current uid to decide whether
 * the load-more footer and the empty text show, then binds the list to NewMsgListAdapter. Opening
 * the screen counts as reading: unread rows are cleared, the latest-message icon is reset and a
 * zero-count broadcast is sent. onClick reuses the same dao, list and adapter fields to clear
 * messages.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.dynamic.used.NewMsgListAdapter;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.DynamicNewMsgModel;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.List;

/**
 * 新消息界面
 */
public class DynamicNewMsgListActivity extends BaseActivity2 implements
        View.OnClickListener {
    private String logTag = "NewMsgListActivity";
    private TextView noDataText;
    private ListView newMsgListView;
    ChatDao dataManager;
    List<DynamicNewMsgModel> newMsgs;
    NewMsgListAdapter adapter;
    View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.getInstance().registerActivity(this);

        setContentView(R.layout.new_msg_list_view);

        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        try {
            TextView middleTextView = (TextView) findViewById(R.id.middle_tv);
            Button rightButton = (Button) findViewById(R.id.right_btn);
            Button rightTextButton = (Button) findViewById(R.id.right_text_btn);
            middleTextView
                    .setText(getResources().getString(R.string.new_msg_list_title));
            rightButton.setBackgroundResource(R.mipmap.ic_action_clear);
            rightButton.setVisibility(View.GONE);
            rightTextButton.setVisibility(View.VISIBLE);
            rightTextButton.setText("清空");
            rightTextButton.setOnClickListener(this);

            rightButton.setOnClickListener(this);

            Button leftButton = (Button) findViewById(R.id.left_btn);
            leftButton.setBackgroundResource(R.drawable.nv_back_selector);
            leftButton.setOnClickListener(this);

            // Opening this list resets the static new-message flag on DynamicFragment before any
            // data is read.
            DynamicFragment.hasNewMsg = false;
            dataManager = new ChatDao();
            dataManager.init(this);
            newMsgs = dataManager.getMsgs(); // 读取本地数据库的数据
            // 列表
            newMsgListView = (ListView) findViewById(R.id.new_msg_list_lv);
            noDataText = (TextView) findViewById(R.id.new_msg_no_data_tv);

            footerView = View.inflate(this, R.layout.new_msg_list_footer, null);
            // The footer is added before setAdapter, which older ListView versions require.
            newMsgListView.addFooterView(footerView);

            // The footer shows only when the stored total for this uid is larger than what getMsgs
            // returned; for example, 25 stored and 10 loaded shows it, and 10 and 10 hides it.
            if (dataManager.getMsgCount(MyApplication.getUid()) > newMsgs.size()) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }

            // The empty text is chosen from the database count, not the size of the loaded list.
            if (dataManager.getMsgCount(MyApplication.getUid()) > 0) {
                noDataText.setVisibility(View.GONE);
            } else {
                noDataText.setText("暂无新消息");
                noDataText.setVisibility(View.VISIBLE);
            }

            Button loadMoreBtn = (Button) footerView
                    .findViewById(R.id.new_msg_list_footer_get_history_data_btn);
            // 初始化Adapt
            adapter = new NewMsgListAdapter(this);
            newMsgListView.setAdapter(adapter);
            adapter.setMessages(newMsgs);

            // 点击加载更多时回调
            loadMoreBtn.setOnClickListener(new HistoryClickListener(this));

            // 清空未读消息
            dataManager.clearUnread(MyApplication.getUid());
            // 设置最新消息未读作已读
            MyApplication.setLatestMsgIcon("");
            // 发出广播，要求新消息列表标题隐藏
            Intent newInent = new Intent(MyApplication.ACTION_NEW_MSG);
            // Receivers of ACTION_NEW_MSG get a count of 0 here, matching the unread rows cleared
            // just above.
            newInent.putExtra(MyApplication.EXTRA_NEW_MSG_COUNT, 0);
            sendBroadcast(newInent);
        } catch (Exception err) {
            // Any failure during setup is only printed, so the screen can stay partly initialized
            // with null fields.
            err.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

	@Override
	protected void onStop() {
		super.onStop();
	}

    @Override
    public void onClick(View ev) {
        try {
            switch (ev.getId()) {
                case R.id.right_text_btn: {
                    // The database rows are removed first, then the same list object is emptied
                    // and handed back to the adapter so the view refreshes.
                    dataManager.clearMsgs(MyApplication.getUid());
                    footerView.setVisibility(View.GONE);
                    newMsgs.clear();
                    adapter.setMessages(newMsgs);
                    noDataText.setText("暂无新消息");
                    noDataText.setVisibility(View.VISIBLE);
                }
                break;
                // The left button was given the back selector in initViews and simply closes this
                // screen.
                case R.id.left_btn: {
                    finish();
                }
                break;
                default:
                    break;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

}
