/*
 * Shows one course's store page. The cover, title, view count and price label come straight from
 * the launching intent's extras. The chapter list is fetched from the server and handed to
 * NvCourseStoreListAdapter inside an XListView. Chapter and detail replies share one onSuccess
 * callback, and the isDetailRequest flag, set just before each request is sent, decides which
 * parser handles a reply. The chapter request starts from initViews only when a course id other
 * than "0" is supplied, and a detail request starts only on message 1 to loadHandler.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.NvCourseStoreDetailModel;
import com.alibaba.fastjson.TypeReference;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.HttpRequest2;
import com.lanlelia.nvchuang.utils.IntegralResponseListener;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.nvchuang.utils.ScreenUtils2;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvCourseStoreListActivity  extends BaseActivity2 implements ResponseListener, IntegralResponseListener {




    /**
     * Intent extra keys read in initViews; the author and detail texts are read there through the
     * literal keys "author" and "deails" instead of these constants.
     */
    public static String EXTRA_COURSE_TITLE = "title";


    public static String EXTRA_COURSE_ID = "course_id";

    public static boolean debugFlag;
    private TextView priceTv;
    private TextView authorTv;
    private TextView detailTv;
    public static String EXTRA_FREE ="free";
    public static String EXTRA_COVER = "cover";
    public static String EXTRA_DETAIL="detail";
    public static String EXTRA_TEACHER_INTRO ="teacherintro";
    /**课程id*/
    String currentCourseId;
    /**课程标题*/
    private String courseTitle;
    /**课程封面*/
    private String coverUrl;
    private TextView titleTv;
    private TextView viewCountTv;
    private TextView middleTv;

    private Button leftBtn;
    /**课程详情*/
    NvCourseStoreDetailModel courseDetail;

    /**显示加载更多章节的listview*/
    XListView courseListView;

    /**加载页码标记*/
    private int pageNumber;

    /**
     * Starts at 0 and is written only by message 3 on loadHandler, which sets it back to 0.
     */
    private int loadMode = 0;
    int unusedCount;

    /**课程id*/
    private String courseId;

    /**显示课程封面*/
    private ImageView coverImageView;

    private DisplayImageOptions imageOptions;

    /**
     * Both requests use request type 0, so this flag, not reqtype, selects the parser in
     * onSuccess; it reflects whichever request was sent last.
     */
    Boolean isDetailRequest = false;

    /**免费/收费*/
    String freeValue;
   private String teacherIntro;
    /**
     * 课程章节列表
     */
    List<TotalMemberInfo> members;

    /**
     * setMembers receives the members list itself, so later appends to members reach the adapter
     * when setMembers is called again.
     */
    private NvCourseStoreListAdapter memberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_new_course_store_list);
        ButterKnife.bind(this);
        initViews();
        init();
    }

    /**
     * Converts pixels to density-independent pixels, adding 0.5 before truncating to round to
     * nearest; for example 1080 px at density 3.0 gives 360.5, which truncates to 360.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scaleDensity = context.getResources().getDisplayMetrics().density;

        return (int) (pxValue / scaleDensity + 0.5f);
    }
    private void init(){

    }

    private void initViews(){
        // The page counter starts at 1 so the first chapter reply replaces the list instead of
        // appending to it.
        pageNumber =1;
        leftBtn = (Button) findViewById(R.id.left_btn);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        middleTv = (TextView) findViewById(R.id.middle_tv);
        middleTv.setText("课程详情");
        //课程封面
        coverImageView = (ImageView) findViewById(R.id.nv_course_store_list_pic_iv);
        titleTv = (TextView) findViewById(R.id.nv_course_store_list_title_tv);
        viewCountTv = (TextView) findViewById(R.id.nv_course_store_list_tv);
        priceTv = (TextView) findViewById(R.id.nv_course_store_list_price_tv);
        detailTv = (TextView) findViewById(R.id.detailcontext);
        authorTv = (TextView) findViewById(R.id.authordetail);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle!=null) {
            // A missing id becomes "0", which the next check treats as no course, so no request is
            // sent and the list stays empty.
            courseId = bundle.getString(EXTRA_COURSE_ID, "0");
            currentCourseId = courseId;

            if (!"0".equals(courseId)) {
                requestCourseList(courseId);
                Log.e("铁杆会员中取出的id",courseId);
            }
            courseTitle = bundle.getString(EXTRA_COURSE_TITLE,"课程详情");
            coverUrl = bundle.getString(EXTRA_COVER,"");
            teacherIntro = bundle.getString( EXTRA_TEACHER_INTRO,"");
            authorTv.setText(bundle.getString("author",""));
            detailTv.setText(bundle.getString("deails",""));
            // Only the exact value "0" shows the member-only label; any other value, including a
            // missing extra (null), shows the free label.
            freeValue = bundle.getString(EXTRA_FREE);
            if ("0".equals(freeValue)) {
                priceTv.setText("会员专享");
            } else {
                priceTv.setText("免费课程");
            }
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.default_mini)
                    .showImageForEmptyUri(R.mipmap.default_mini)
                    .showImageOnFail(R.mipmap.default_mini)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                    .build();
            // Sizes the cover to the full screen width and half that height, a 2:1 box, e.g. 1080
            // x 540 px.
            coverImageView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils2.getScreenWidth(getApplicationContext()), ScreenUtils2.getScreenWidth(getApplicationContext()) / 2));
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
            // Appends a resize query to the cover URL: width is twice the screen width in dp, and
            // height is twice half of it; for 361 dp this gives w 722 and h (361 / 2) * 2 = 360,
            // so integer division keeps the height even.
            imageLoader.displayImage(coverUrl + "?imageView2/1/w/" + pxToDp(getApplicationContext(), ScreenUtils2.getScreenWidth(getApplicationContext())) * 2 + "/h/" + pxToDp(getApplicationContext(), ScreenUtils2.getScreenWidth(getApplicationContext())) / 2 * 2, coverImageView, imageOptions);

            titleTv.setText(courseTitle);
            // The teacher-intro extra is what is displayed as the view count, followed by the
            // watched suffix.
            viewCountTv.setText(teacherIntro+"人观看");
        }else{
            // Without extras no request is made and only the default title is set; price, cover
            // and counts keep their layout defaults.
            courseId = "0";
            courseTitle ="课程详情";
        }
        // Runs after both branches so the title view is filled even when the intent has no extras.
        titleTv.setText(courseTitle);
        courseListView = (XListView) findViewById(R.id.nv_course_store_list_listview);
        // Messages posted on loadHandler by the adapter are handled by the switch in that handler
        // below.
        memberAdapter = new NvCourseStoreListAdapter(this, loadHandler);

        courseListView.setAdapter(memberAdapter);

    }
    /**
     * 请求获取课程章节列表
     */
    private void requestCourseList(String courseId){
        try {
            // Each call asks for page 1 with 20 rows; resetting pageNumber makes onSuccess replace
            // the list and end the pull-to-refresh state.
            pageNumber = 1;
            // Cleared before sending so the reply is parsed as a chapter page.
            isDetailRequest = false;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "courseListV3In");
            jsonObject.put("class_id", courseId);
            jsonObject.put("typeid","2");
            jsonObject.put("p", String.valueOf(pageNumber));
            jsonObject.put("row", "20");
            
            Log.e("上传的参数",""+jsonObject);

            // The reply comes back through this activity's ResponseListener callbacks; an
            // exception while building the JSON is only printed, and nothing is sent.
            HttpRequest2.request(0, jsonObject.toString(), this);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onResume(){
        super.onResume();

    }
    @Override
    public void onSuccess(int reqtype, Object response) {
      Log.e("铁杆会员二级界面返回的数据",""+response);
     // Both branches parse response.toString(), so the response object must print as the JSON
     // body.
     if(isDetailRequest){
         //课程详情请求
         courseDetail = new NvCourseStoreDetailModel();
         try {
             //校验返回数据是否为JSON
             new JSONObject(response.toString());

             Log.e("从爹干会员解析",""+response.toString());

             courseDetail = JsonUtils.parse(response.toString(), NvCourseStoreDetailModel.class);
             Log.e("从爹干会员解析",""+courseDetail.toString());
         } catch (JSONException e) {
             e.printStackTrace();
         }
     }else {
         //章节列表请求
         try {
             //解析二级界面的数据
             String response1 = new JSONObject(response.toString()).getString("data");
             JSONObject jsonObject1 = new JSONObject(response1);
             JSONArray  infoArray =jsonObject1.getJSONArray("member");
             List<TotalMemberInfo> moreCourseInfos = (List<TotalMemberInfo>) JsonUtils.parse(infoArray.toString(), new TypeReference<List<TotalMemberInfo>>() {
             }.getType());
             Log.e("铁杆会员解析后的数据",""+moreCourseInfos.toString());
             // Page 1 replaces members and ends the refresh state; any later page is appended and
             // ends the load-more state.
             if (1 == pageNumber) {
                 courseListView.stopRefresh();
                 members = moreCourseInfos;
             } else {
                 courseListView.stopLoadMore();
                 members.addAll(moreCourseInfos);
             }
             memberAdapter.setMembers(members);

             // Load-more depends on the total list size: 0 entries or fewer than 20 turn it off,
             // 20 or more turn it on; e.g. a first page of 20 enables it, a first page of 13
             // disables it.
             if (members != null) {
                 if (members.size() == 0) {
                     courseListView.setCanLoadMore(false);
                 } else if (members.size() >= 20) {
                     courseListView.setCanLoadMore(true);
                 } else {
                     courseListView.setCanLoadMore(false);
                 }
             } else {
                 courseListView.setCanLoadMore(false);
             }

         } catch (Exception e) {
             e.printStackTrace();
         }

     }
    }

    @Override
    public void onNoData(int reqtype) {

    }

    @Override
    public void onError(int reqtype, JSONObject reqObj) {
     // Server errors are only logged; nothing changes on screen.
     Log.e("铁杆会员访问没有数据","" +
             ""+reqtype+reqObj);
    }

    @Override
    public void onNetworkError(int reqtype) {
        Log.e("铁杆会员访问数据失败","" +
                ""+reqtype);
    }

    @Override
    public void onFailure(int reqtype) {
        // Failures take the network-error path, which only logs the request type.
        onNetworkError(reqtype);
    }
    /**
     * Built while the activity is constructed, so it runs on the main thread; message 1 requests
     * the detail for currentCourseId, message 3 resets loadMode, and other codes are ignored.
     */
    private Handler loadHandler= new Handler(){
        @Override
    public void handleMessage(Message msg){
            switch (msg.what){
                case 1:
                    requestCourseDetail(currentCourseId);
                    break;
                case 3:
                    loadMode = 0;
                    break;
            }
        }
    };
    private void requestCourseDetail(String courseId){
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action","courseStoreDetails");
            jsonObject.put("course_id",courseId);
            jsonObject.put("user_id", MyApplication.getUid());


            Log.e("上传的数据", ""+jsonObject.toString());

            // Set before the send so that onSuccess routes the reply to the detail parser.
            isDetailRequest = true;
            HttpRequest.send(0, jsonObject.toString(), this);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
