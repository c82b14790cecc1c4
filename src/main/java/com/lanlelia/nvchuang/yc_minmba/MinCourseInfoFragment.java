/*
 * Shows a course's detail text as a web page. newInstance stores the HTML fragment in the
 * arguments and in a static field. onCreateView inflates the layout once, binds the views and
 * calls loadContent. loadContent wraps the text in a minimal UTF-8 HTML document with a
 * device-width viewport and loads it into the CustomWebview.
 */
package com.lanlelia.nvchuang.yc_minmba;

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

public class MinCourseInfoFragment extends BaseFragment {

    public static MinCourseInfoFragment instance;
    public static String content;
    private View rootView;
    @BindView(R.id.nv_course_audio_detail_info_webView)
    CustomWebview nvCourseAudioDetailInfoWebView;
    @BindView(R.id.nv_course_audio_detail_info_name_tv)
    TextView nvCourseAudioDetailInfoNameTv;
    TextView detailTv;

    /**
     * The content is kept in the fragment arguments, so each instance loads its own text.
     */
    public static MinCourseInfoFragment newInstance(String s) {
        instance = new MinCourseInfoFragment();
        // The static copy is shared by all instances and is overwritten by every call; loadContent
        // reads it only when getArguments() returns null.
        content = s;
        Bundle args = new Bundle();
        args.putString("content", s);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept for the life of the fragment object, so a re-created view
        // hierarchy reuses it, while binding and loading run again on every call.
        if (rootView == null)
            rootView = View.inflate(getContext(), R.layout.nv_course_info_view, null);
        // detailTv is looked up by id directly; it is not one of the Butter Knife bindings on the
        // next line.
        detailTv = (TextView) rootView.findViewById(R.id.nv_course_audio_detail_info_detail);
        ButterKnife.bind(this, rootView);

        loadContent();
        return rootView;
    }



    private void loadContent() {
        StringBuilder pageContent = new StringBuilder();
        pageContent.append("<!DOCTYPE html>\n");
        pageContent.append("<html>\n");
        pageContent.append("<head>\n");
        pageContent.append("<meta charset=\"utf-8\"/>\n");
        pageContent.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />\n");
        pageContent.append("<title></title>\n");
        pageContent.append("</head>\n");
        pageContent.append("<body>");

        // The stored text goes into the body without escaping, so it is rendered as HTML markup.
        // Without arguments, the static content from the latest newInstance call is used instead.
        pageContent.append(getArguments() != null ? getArguments().getString("content") : content);

        pageContent.append("</body>\n");
        pageContent.append("</html>");
        //详情内容加载
        nvCourseAudioDetailInfoWebView.loadDataWithBaseURL(null, pageContent.toString(), "text/html", "UTF-8", null);
    }


}
