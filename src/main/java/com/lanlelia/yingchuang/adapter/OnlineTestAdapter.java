/*
 * Renders an online test as a list of questions. Each question has a number, a title marked red
 * with （错误） when it is flagged wrong, and a radio group of its options built at bind time.
 * Selections are kept in two shared structures that outlive view recycling. A map from question id
 * to chosen option id restores the checked button on rebind. A list of answer beans is sent as
 * JSON to the hosting OnlineTestActivity, together with the answered count, each time a choice
 * changes. Partial rebinds with the payload title redraw only the title.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.OnlineTestActivity;
import com.lanlelia.yingchuang.bean.AnswerBean;
import com.lanlelia.yingchuang.bean.OnlineTestBean;
import com.lanlelia.yingchuang.inner.ChooseNumCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnlineTestAdapter extends RecyclerView.Adapter<OnlineTestAdapter.MyViewHolder> {

    Context context;
    List<OnlineTestBean.AllBean> optionsBean;
    //已选的答案列表
    List<AnswerBean> answerBeans;
    //试题id -> 选中的选项id
    HashMap<String, String> params;
    ChooseNumCallback chooseNumCallback;
    private OnlineTestBean bean;
    OnlineTestActivity activity;
    private int currentPostion = -1;

    public OnlineTestAdapter(Context context, OnlineTestBean bean) {
        answerBeans = new ArrayList<>();
        this.bean = bean;
        this.context = context;
        params = new HashMap<>();
        // The context must be an OnlineTestActivity, otherwise this cast throws; the activity
        // receives every selection.
        activity = (OnlineTestActivity) context;
    }


    public void setChooseNumCallback(ChooseNumCallback chooseNumCallback) {
        this.chooseNumCallback = chooseNumCallback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_text, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Re-read on every bind so the adapter always indexes the bean's current question list.
        optionsBean = bean.getAll();
        //获取试题选项
        final List<OnlineTestBean.AllBean.AnswerBean> datacodebeans = optionsBean.get(position).getAnswer();
        //是否答错了
        boolean iswrong = optionsBean.get(position).isWrong();
        //试题题目
        String tittle_str = optionsBean.get(position).getQuestion();
        if (iswrong) {
            String no = tittle_str + "（错误）";
            SpannableStringBuilder builder = new SpannableStringBuilder(no);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#c81b1b"));
            // The span covers the last four characters, exactly the appended （错误）. For a title Q,
            // the text Q（错误） has length 5 and the red span runs from 1 to 5.
            builder.setSpan(redSpan, no.length() - 4, no.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_title.setText(builder);
        } else {
            holder.tv_title.setText(tittle_str);
        }
        holder.tv_num.setText(position + 1 + "");

        // The listener is detached first so that clearing and rebuilding the buttons, and
        // restoring a stored choice, do not fire onCheckedChanged and record an answer for this
        // question.
        holder.radioGroup.setOnCheckedChangeListener(null);
        holder.radioGroup.clearCheck();
        holder.radioGroup.removeAllViews();
        String storedId = params.get(optionsBean.get(position).getId());
        for (int j = 0; j < datacodebeans.size(); j++) {
            RadioButton radioButton = new RadioButton(context);
            // The button id equals the option's index, which the listener uses to look the option
            // up in datacodebeans.
            radioButton.setId(j);
            radioButton.setButtonDrawable(R.drawable.selector_radiobutton);
            radioButton.setPadding(50, 10, 50, 10);
            //取出试题选项
            String str_dataCode = datacodebeans.get(j).getAnswer();
            radioButton.setText(str_dataCode + "");
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 10, 20, 10);
            // Restores the option saved in params for this question, so a recycled row shows the
            // right choice.
            if (storedId != null && storedId.equals(datacodebeans.get(j).getId())) {
                radioButton.setChecked(true);
            }
            holder.radioGroup.addView(radioButton, layoutParams);
        }


        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                optionsBean.get(position).setSelected(true);
                //选中的试题id
                String questionId = optionsBean.get(position).getId();
                //选中的试题选项id
                String answer_id = datacodebeans.get(checkId).getId();
                // The map holds one entry per question, so its size counts answered questions;
                // choosing again just replaces the option id.
                params.put(questionId, answer_id);
                if (answerBeans != null && answerBeans.size() > 0) {
                    for (int i = 0; i < answerBeans.size(); i++) {
                        AnswerBean ansBean = answerBeans.get(i);
                        // Drops the earlier answer for this question, so the list holds at most
                        // one answer per question before the new one is added.
                        if (answerBeans.get(i).getQ_id().equals(questionId)) {
                            answerBeans.remove(ansBean);
                        }
                    }
                }
                AnswerBean answerBean = new AnswerBean(questionId, answer_id);
                answerBeans.add(answerBean);
                String choose = JSON.toJSONString(answerBeans);
                // The activity gets the whole answer list as JSON plus the answered count, for
                // example 3 when three distinct questions have a choice.
                activity.selectedNumber(choose, params.size());
            }
        });
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payload) {
        // No payload means a full rebind through the two-argument method.
        if (payload.isEmpty()) {
            super.onBindViewHolder(holder, position, payload);
            return;
        } else {
            optionsBean = bean.getAll();
            //是否答错了
            boolean iswrong = optionsBean.get(position).isWrong();
            //试题题目
            String tittle_str = optionsBean.get(position).getQuestion();
            // Only the title payload is handled; other payloads leave the row untouched, keeping
            // its radio buttons and checked state.
            for (Object val : payload) {
                switch (String.valueOf(val)) {
                    case "title":
                        if (iswrong) {
                            String no = tittle_str + "（错误）";
                            SpannableStringBuilder builder = new SpannableStringBuilder(no);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#c81b1b"));
                            builder.setSpan(redSpan, no.length() - 4, no.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.tv_title.setText(builder);

                        } else {
                            holder.tv_title.setText(tittle_str);
                        }
                        break;
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // One row per question in the bean.
        return bean.getAll().size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_num;
        RadioGroup radioGroup;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.id_num);
            tv_title = itemView.findViewById(R.id.id_title);
            radioGroup = itemView.findViewById(R.id.id_radiogroup);
        }
    }
}
