/*
 * Shows a course's text summary and its HTML details in a web view. newInstance parses the detail
 * JSON into a static model. onCreateView reuses the inflated layout, binds it and calls
 * loadContent each time. loadContent reads that model and a static text field of
 * NewNvCourseVideoActivity.
 */
package com.lanlelia.nvchuang.nv_course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.CustomWebview;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.model.NvCourseMediaDetailModel;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

public class NvCourseInfoFragment extends BaseFragment {

    @BindView(R.id.nv_course_audio_detail_info_name_tv)
    TextView nvCourseAudioDetailInfoNameTv;

    @BindView(R.id.nv_course_audio_detail_info_web_view)
    CustomWebview nvCourseAudioDetailInfoWebView;


    private View rootView;
    TextView detailTv;
    public static NvCourseInfoFragment instance;
    /**
     * Static, so the latest newInstance call decides what every instance renders.
     */
    private static NvCourseMediaDetailModel mediaDetail;


    public static NvCourseInfoFragment newInstance(String detail, String isFree){
        instance = new NvCourseInfoFragment();
        Gson gson = new Gson();

        mediaDetail = gson.fromJson(detail, NvCourseMediaDetailModel.class);


        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView)
            rootView = View.inflate(getContext(), R.layout.nv_course_info_view, null);
        detailTv = (TextView) rootView.findViewById(R.id.nv_course_audio_detail_info_detail);

        ButterKnife.bind(this, rootView);

        loadContent();

        return rootView;
    }

    /**
     * The summary is taken once: after it is shown, courseContextExtra is reset, so later
     * loadContent calls leave detailTv unchanged until the field is set again.
     */
    private void loadContent() {

        if (!NewNvCourseVideoActivity.courseContextExtra.equals("")){
            detailTv.setText(NewNvCourseVideoActivity.courseContextExtra);
            NewNvCourseVideoActivity.courseContextExtra="";
        }

        // The details are wrapped in a minimal HTML page with a UTF-8 charset and a device-width
        // viewport, so they scale to the screen width.
        nvCourseAudioDetailInfoWebView.loadDataWithBaseURL(null, "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<meta charset=\"utf-8\"/>\n" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />\n" +
                        "<title></title>\n" +
                        "</head>\n" +
                        "<body>"+mediaDetail.getDetails()+"</body>\n" +
                        "</html>",
                "text/html", "UTF-8", null);

    }
}
