/*
 * Shows a course description, given as an HTML fragment, inside a WebView. newInstance stores the
 * content both in the fragment's arguments and in static fields. onCreateView inflates the layout
 * once for each instance, binds the views and calls loadHtml. loadHtml wraps the content in a
 * small HTML page with a UTF-8 charset and a device-width viewport.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.CustomWebview;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.yingchuang.R;

public class ReadMettingInfoFragment extends BaseFragment {

    @BindView(R.id.nv_course_audio_detail_info_name_tv)
    TextView nvCourseAudioDetailInfoNameTv;
    @BindView(R.id.nv_course_audio_detail_info_web_view)
    CustomWebview nvCourseAudioDetailInfoWebView;

    /**
     * Kept across onCreateView calls, so a fragment inflates its layout once and then rebinds and
     * reloads the same view.
     */
    private View rootView;
    TextView detailTv;
    /**
     * Static fields: each newInstance call overwrites them. Each instance keeps its own content
     * in its arguments.
     */
    public static  ReadMettingInfoFragment instance;
    public static String htmlContent;

    /**
     * The content goes into the arguments so the instance keeps its own copy, while the static
     * fields hold only the most recent call.
     */
    public static ReadMettingInfoFragment newInstance(String content) {
        instance = new ReadMettingInfoFragment();
        htmlContent=content;
        Bundle args = new Bundle();
        args.putString("htmlContent", content);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.nv_course_info_view, null);
        }
        detailTv = (TextView) rootView.findViewById(R.id.nv_course_audio_detail_info_detail);
        ButterKnife.bind(this, rootView);
        loadHtml();
        return rootView;
    }

    /**
     * 加载网页内容
     */
    private void loadHtml(){
        // The arguments take precedence; the static htmlContent is used only when the fragment has
        // no arguments.
        String content = getArguments() != null ? getArguments().getString("htmlContent") : htmlContent;
        // The base URL is null, and the content is placed unescaped inside the body, so its tags
        // render as HTML.
        nvCourseAudioDetailInfoWebView.loadDataWithBaseURL(null, "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\"/>\n<meta name=\"viewport\" " +
                "content=\"width=device-width, initial-scale=1\" " +
                "/>\n<title></title>\n</head>\n<body font-size:5px>" + content
                + "</body>\n</html>", "text/html", "UTF-8", null);
    }
}
