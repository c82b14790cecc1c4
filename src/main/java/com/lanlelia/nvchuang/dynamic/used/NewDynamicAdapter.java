/*
 * Binds a list of DynamicModel feed posts to list rows. setModels stores the list and asks for a
 * redraw. getView then inflates or recycles a row, caches its views in a DynamicViewHolder and
 * fills them from the model at that position: author, company, time, link preview, pictures, top
 * mark, title, content, counts and like state. How pictures are laid out depends on how many there
 * are and on itemWidth, which the constructor derives from the screen width. Content over 90
 * characters goes through setContentText, which cuts it without splitting a link or long number.
 */
package com.lanlelia.nvchuang.dynamic.used;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.lanlelia.nvchuang.community.used.ClassGridView;
import com.lanlelia.nvchuang.community.used.DynamicDetailsGridviewAdapter;
import com.lanlelia.nvchuang.community.used.DynamicModel;
import com.lanlelia.nvchuang.community.used.StringUtils;
import com.lanlelia.nvchuang.community.used.TimeUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewDynamicAdapter extends BaseAdapter {
	Context context;
	/**
	 * Row width in pixels, equal to the screen width minus 30. Every picture size in getView is
	 * derived from it.
	 */
	int itemWidth;
	Handler handler;
	List<DynamicModel> models;
	/**
	 * Heads are drawn as circles with a white, zero-width border. Pictures get corners of radius
	 * 300. Each set uses its own drawable for loading, empty URI and failure.
	 */
	private DisplayImageOptions headOptions;
	private DisplayImageOptions pictureOptions;

	private Boolean pending = false;

	public NewDynamicAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// Example: a screen 1080 pixels wide gives an itemWidth of 1050.
		itemWidth = context.getResources().getDisplayMetrics().widthPixels - 30;

		pictureOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.defaultpic).showImageForEmptyUri(R.mipmap.defaultpic)
				.showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(300)).build();

		headOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.default_icon).showImageForEmptyUri(R.mipmap.default_icon)
				.showImageOnFail(R.mipmap.default_icon).cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
				.displayer(new CircleBitmapDisplayer(Color.WHITE, 0)).build();

		// ImageLoader is a process-wide singleton, and the display calls in getView need it to be
		// initialised. It is given default settings only if nothing has initialised it yet.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).build();
			ImageLoader.getInstance().init(configuration);
		}
	}

	/**
	 * Stores the given list reference itself, not a copy, and redraws the list at once.
	 */
	public void setModels(List<DynamicModel> models) {
		this.models = models;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows before the first setModels.
		return models != null ? models.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return models.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Gives the string "0" when the list is null or empty.
	 */
	public String getLastId() {
		return models != null && models.size() > 0 ? models.get(models.size() - 1).getId() : "0";
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		DynamicViewHolder viewHolder = null;
		// A new row is inflated and its views are looked up once. A recycled row gets its holder
		// back from the view tag.
		if (view == null) {
			viewHolder = new DynamicViewHolder();
			view = View.inflate(context, R.layout.listitem_new_dynamic, null);

			viewHolder.dynamic_head_imageview = (ImageView) view.findViewById(R.id.dynamic_head_imageview);
			viewHolder.dynamic_name_textview = (TextView) view.findViewById(R.id.dynamic_name_textview);
			viewHolder.dynamic_job_textview = (TextView) view.findViewById(R.id.dynamic_job_textview);
			viewHolder.dynamic_time_textview = (TextView) view.findViewById(R.id.dynamic_time_textview);
			viewHolder.dynamic_company_and_post_textview = (TextView) view
					.findViewById(R.id.dynamic_company_and_post_textview);
			viewHolder.top_sign_imageview = (ImageView) view.findViewById(R.id.top_sign_imageview);
			viewHolder.dynamic_title_textview = (TextView) view.findViewById(R.id.dynamic_title_textview);
			viewHolder.dynamic_content_textview = (TextView) view.findViewById(R.id.dynamic_content_textview);
			viewHolder.dynamic_more_linearlayout = (LinearLayout) view.findViewById(R.id.dynamic_more_linearlayout);
			viewHolder.dynamic_picture_gridview = (ClassGridView) view.findViewById(R.id.dynamic_picture_gridview);
			viewHolder.dynamic_picture_imageview = (ImageView) view.findViewById(R.id.dynamic_picture_imageview);
			viewHolder.dynamic_time_textview = (TextView) view.findViewById(R.id.dynamic_time_textview);
			viewHolder.dynamic_delete_textview = (TextView) view.findViewById(R.id.dynamic_delete_textview);
			viewHolder.dynamic_read_number_textview = (TextView) view.findViewById(R.id.dynamic_read_number_textview);

			viewHolder.dynamic_review_num_textview = (TextView) view.findViewById(R.id.dynamic_review_num_textview);
			viewHolder.dynamic_praise_linearlayout = (LinearLayout) view.findViewById(R.id.dynamic_praise_linearlayout);
			viewHolder.dynamic_praise_imageview = (ImageView) view.findViewById(R.id.dynamic_praise_imageview);
			viewHolder.dynamic_praise_num_textview = (TextView) view.findViewById(R.id.dynamic_praise_num_textview);

			viewHolder.dynamic_linearlayout = (LinearLayout) view.findViewById(R.id.dynamic_linearlayout);
			viewHolder.picture_linearlayout = (RelativeLayout) view.findViewById(R.id.picture_linearlayout);
			viewHolder.dynamic_review_linearlayout = (LinearLayout) view.findViewById(R.id.dynamic_review_linearlayout);

			viewHolder.web_linearlayout = (LinearLayout) view.findViewById(R.id.web_linearlayout);
			viewHolder.web_imageview = (ImageView) view.findViewById(R.id.web_imageview);
			viewHolder.web_textview = (TextView) view.findViewById(R.id.web_textview);

			view.setTag(viewHolder);
		} else {
			viewHolder = (DynamicViewHolder) view.getTag();
		}

		DynamicModel model = models.get(i);

		// Adds width and height 80 query parameters to the head URL. Like the other clickable
		// views below, the head view carries the position as its tag, for listeners that are not
		// given the position.
		ImageLoader.getInstance().displayImage(model.getHeadUrl() + "?imageView2/1/w/80/h/80",
				viewHolder.dynamic_head_imageview, headOptions);
		viewHolder.dynamic_head_imageview.setTag(i);

		// 设置昵称
		viewHolder.dynamic_name_textview.setText(model.getNickname());
		viewHolder.dynamic_name_textview.setTag(i);

		// 设置公司和职位
		if (StringUtils.isEmpty(model.getCompany()) && StringUtils.isEmpty(model.getPost())) {
			viewHolder.dynamic_company_and_post_textview.setVisibility(View.GONE);
		} else {
			viewHolder.dynamic_company_and_post_textview.setVisibility(View.VISIBLE);
			if (StringUtils.isEmpty(model.getCompany())) {
				viewHolder.dynamic_company_and_post_textview.setText(model.getPost());
			} else if (StringUtils.isEmpty(model.getPost())) {
				viewHolder.dynamic_company_and_post_textview.setText(model.getCompany());
			} else {
				viewHolder.dynamic_company_and_post_textview.setText(model.getCompany() + "  " + model.getPost());
			}
		}

		// 设置时间
		try {
			viewHolder.dynamic_time_textview.setText(TimeUtil.formatTime(model.getTime()));
		} catch (Exception e) {
			viewHolder.dynamic_time_textview.setText("");
		}

		// 判断是否是发布者-自己
		if (model.getUserId().equals(MyApplication.getUid())) {
			viewHolder.dynamic_more_linearlayout.setVisibility(View.GONE);
			viewHolder.dynamic_delete_textview.setVisibility(View.VISIBLE);
		} else {
			viewHolder.dynamic_delete_textview.setVisibility(View.GONE);
			viewHolder.dynamic_more_linearlayout.setVisibility(View.GONE);
		}
		viewHolder.dynamic_more_linearlayout.setTag(i);
		viewHolder.dynamic_delete_textview.setTag(i);

		// 设置职务
		if (StringUtils.isEmpty(model.getJob())) {
			viewHolder.dynamic_job_textview.setVisibility(View.GONE);
		} else {
			viewHolder.dynamic_job_textview.setVisibility(View.VISIBLE);
			viewHolder.dynamic_job_textview.setText(model.getJob());
		}

		// Only the first remark is previewed. A null or empty remark list hides the preview.
		if (model.getRemarks() == null) {
			viewHolder.web_linearlayout.setVisibility(View.GONE);
		} else {
			if (model.getRemarks().size() > 0) {

				viewHolder.web_linearlayout.setVisibility(View.VISIBLE);
				// Passing an empty URI makes the loader show the empty-URI drawable from
				// pictureOptions, which replaces any image left over from a recycled row.
				if (StringUtils.isEmpty(model.getRemarks().get(0).getImageUrl())) {
					ImageLoader.getInstance().displayImage("", viewHolder.web_imageview, pictureOptions);
				} else {
					ImageLoader.getInstance().displayImage(model.getRemarks().get(0).getImageUrl(),
							viewHolder.web_imageview, pictureOptions);
				}

				if (StringUtils.isEmpty(model.getRemarks().get(0).getTitle())) {
					viewHolder.web_textview.setText("分享链接");
				} else {
					viewHolder.web_textview.setText(model.getRemarks().get(0).getTitle());
				}

			} else {
				viewHolder.web_linearlayout.setVisibility(View.GONE);
			}

		}

		viewHolder.web_linearlayout.setTag(i);
		// 设置图片
		if (model.getPictures() == null) {
			viewHolder.picture_linearlayout.setVisibility(View.GONE);
			viewHolder.dynamic_picture_imageview.setVisibility(View.GONE);
			viewHolder.dynamic_picture_gridview.setVisibility(View.GONE);
		} else {
			viewHolder.picture_linearlayout.setVisibility(View.VISIBLE);

			int size = model.getPictures().size();
			if (size > 0) {
				viewHolder.dynamic_picture_gridview.setVisibility(View.VISIBLE);
				if (size == 1) {

					viewHolder.dynamic_picture_imageview.setVisibility(View.VISIBLE);
					viewHolder.dynamic_picture_gridview.setVisibility(View.GONE);
					viewHolder.dynamic_picture_gridview.setNumColumns(1);

					// The division is done in integers before the float conversion. An itemWidth
					// of 1050 gives a cellWidth of 525, and the URL asks for an image 525 pixels
					// wide at quality 100.
					float cellWidth = 1 * itemWidth / 2;

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) cellWidth,
							ViewGroup.LayoutParams.WRAP_CONTENT);

					// With bounds adjustment and a maximum width, the image scales down to
					// cellWidth and keeps its aspect ratio.
					viewHolder.dynamic_picture_imageview.setAdjustViewBounds(true);// 保持宽高比不变
					viewHolder.dynamic_picture_imageview.setMaxWidth((int) cellWidth);

					ImageLoader.getInstance().displayImage(
							model.getPictures().get(0) + "?imageView/2/w/" + (int) cellWidth + "/q/100",
							viewHolder.dynamic_picture_imageview, pictureOptions);

				} else if (5 > size && size > 1) {
					viewHolder.dynamic_picture_imageview.setVisibility(View.GONE);
					viewHolder.dynamic_picture_gridview.setVisibility(View.VISIBLE);
					viewHolder.dynamic_picture_gridview.setNumColumns(2);
					int horizontalSpacing = 20;

					// Two cells and one 20-pixel gap fill half the row. An itemWidth of 1050 gives
					// (525 - 20) / 2 = 252 in integer arithmetic, so the grid is a square of 252 *
					// 2 + 20 = 524 pixels.
					float cellWidth = (1 * itemWidth / 2 - horizontalSpacing) / 2;
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							(int) (cellWidth * 2 + horizontalSpacing), (int) (cellWidth * 2 + horizontalSpacing));
					// The grid adapter gets the whole picture list and the cell width in pixels.
					DynamicDetailsGridviewAdapter adapter = new DynamicDetailsGridviewAdapter(context,
							model.getPictures(), (int) cellWidth);

					viewHolder.dynamic_picture_gridview.setHorizontalSpacing(horizontalSpacing);
					viewHolder.dynamic_picture_gridview.setVerticalSpacing(horizontalSpacing);
					viewHolder.dynamic_picture_gridview.setLayoutParams(params);
					viewHolder.dynamic_picture_gridview.setAdapter(adapter);
				} else if (size > 4) {
					viewHolder.dynamic_picture_imageview.setVisibility(View.GONE);
					viewHolder.dynamic_picture_gridview.setVisibility(View.VISIBLE);
					viewHolder.dynamic_picture_gridview.setNumColumns(3);
					int horizontalSpacing = 20;
					// Three cells and two gaps fill two thirds of the row. An itemWidth of 1050
					// gives 2 * 1050 / 3 = 700, then (700 - 40) / 3 = 220, so the grid is a square
					// of 220 * 3 + 40 = 700 pixels.
					float cellWidth = (2 * itemWidth / 3 - horizontalSpacing * 2) / 3;

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							(int) (cellWidth * 3 + horizontalSpacing * 2), (int) (cellWidth * 3 + horizontalSpacing * 2));
					DynamicDetailsGridviewAdapter adapter = new DynamicDetailsGridviewAdapter(context,
							model.getPictures(), (int) cellWidth);
					viewHolder.dynamic_picture_gridview.setHorizontalSpacing(horizontalSpacing);
					viewHolder.dynamic_picture_gridview.setVerticalSpacing(horizontalSpacing);
					viewHolder.dynamic_picture_gridview.setLayoutParams(params);
					viewHolder.dynamic_picture_gridview.setAdapter(adapter);
				}
			} else {
				viewHolder.picture_linearlayout.setVisibility(View.GONE);
				viewHolder.dynamic_picture_gridview.setVisibility(View.GONE);
				viewHolder.dynamic_picture_imageview.setVisibility(View.GONE);
			}
		}

		// 顶
		String topFlag = model.getTopFlag();
		// Only a flag that parses to a positive integer shows the top mark. An empty, zero or
		// negative flag hides it, and so does any exception thrown while parsing.
		if (StringUtils.isEmpty(topFlag)) {
			viewHolder.top_sign_imageview.setVisibility(View.GONE);
		} else {
			try {
				if (StringUtils.toInt(topFlag) > 0) {
					viewHolder.top_sign_imageview.setVisibility(View.VISIBLE);
				} else {
					viewHolder.top_sign_imageview.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				viewHolder.top_sign_imageview.setVisibility(View.GONE);
			}
		}

		// 设置文章头
		if (StringUtils.isEmpty(model.getTitle())) {
			viewHolder.dynamic_title_textview.setVisibility(View.GONE);
		} else {
			viewHolder.dynamic_title_textview.setVisibility(View.VISIBLE);
			viewHolder.dynamic_title_textview.setText(model.getTitle());
		}

		// 设置说说内容
		if (model.getContent() != null && model.getContent().length() > 90) {
			setContentText(model.getContent(), viewHolder.dynamic_content_textview);
		} else {
			viewHolder.dynamic_content_textview.setText(model.getContent());
		}
		if (StringUtils.isEmpty(model.getContent())) {
			viewHolder.dynamic_content_textview.setVisibility(View.GONE);
		} else {
			viewHolder.dynamic_content_textview.setVisibility(View.VISIBLE);
		}

		// 设置阅读数目
		if (StringUtils.isEmpty(model.getReadNum())) {
			viewHolder.dynamic_read_number_textview.setText("阅读数:" + "0");
		} else {
			viewHolder.dynamic_read_number_textview.setText("阅读数:" + model.getReadNum());
		}

		// 评论数目
		viewHolder.dynamic_review_num_textview.setText(model.getReviewNum());

		// 点赞数目
		viewHolder.dynamic_praise_num_textview.setText(model.getPraiseNum());

		viewHolder.dynamic_praise_linearlayout.setTag(i);

		viewHolder.dynamic_linearlayout.setTag(i);

		// A praise state of "0" means not liked. Any other value shows the liked icon and colour.
		// The resulting flag is handed to the praise listener.
		Boolean mIsLiked;
		if (model.getPraiseState().equals("0")) {
			mIsLiked = false;
			viewHolder.dynamic_praise_imageview.setImageResource(R.drawable.dynamic_hand);
			viewHolder.dynamic_praise_num_textview.setTextColor(context.getResources()
					.getColor(R.color.dynamic_company_text_color));
		} else {
			mIsLiked = true;
			viewHolder.dynamic_praise_imageview.setImageResource(R.drawable.dynamic_hand_pre);
			viewHolder.dynamic_praise_num_textview.setTextColor(context.getResources().getColor(R.color.welcome_bg));
		}

		// 设置监听
		viewHolder.dynamic_praise_linearlayout.setOnClickListener(new PraiseClickListener(this, mIsLiked));
		// The whole-row, content and review listeners get the position directly. The other
		// listeners get only the adapter, and their views carry the position as a tag.
		viewHolder.dynamic_linearlayout.setOnClickListener(new ItemClickListener(this, i));

		viewHolder.dynamic_head_imageview.setOnClickListener(new HeadClickListener(this));
		viewHolder.dynamic_name_textview.setOnClickListener(new NameClickListener(this));

		viewHolder.dynamic_picture_imageview.setTag(i);
		viewHolder.dynamic_picture_imageview.setOnClickListener(new PictureClickListener(this));
		viewHolder.dynamic_content_textview.setTag(i);

		viewHolder.dynamic_content_textview.setOnClickListener(new ContentClickListener(this, i));
		viewHolder.dynamic_review_linearlayout.setTag(i);
		viewHolder.dynamic_review_linearlayout.setOnClickListener(new ReviewClickListener(this, i));

		viewHolder.dynamic_more_linearlayout.setOnClickListener(new MoreClickListener(this));
		viewHolder.dynamic_delete_textview.setOnClickListener(new DeleteClickListener(this));

		viewHolder.web_linearlayout.setOnClickListener(new WebClickListener(this));
		return view;
	}

	// 截断过长的内容，但不截断跨越第 90 个字符的链接或号码
	private String setContentText(String content, TextView dynamic_content_textview) {
		// Matches either an http, ftp or https link, running until a Chinese character,
		// whitespace, comma or parenthesis, or a run of 7 to 18 digits.
		String regex = "((http|ftp|https)://[^\\u4e00-\\u9fa5\\s,()\\,\\(\\)]*)|(\\d{7,18})";

		// getString stays the full content unless some match ends past character 90. isContain
		// records whether any match was seen before the loop stopped.
		String getString = content;
		Boolean isContain = false;
		SpannableString str = new SpannableString(content);
		Pattern patten = Pattern.compile(regex.toString());
		Matcher matcher = patten.matcher(str);
		// Matches are scanned from left to right, and the loop stops at the first one that ends
		// past 90. If that match starts before 90, the cut moves to its end so it stays whole;
		// otherwise the cut is at 90. Example: in 150 characters, a link spanning 80 to 110 keeps
		// the first 110 characters.
		while (matcher.find()) {
			isContain = true;
			str.subSequence(matcher.start(), matcher.end()).toString();
			if (matcher.end() > 90) {
				int position = matcher.end();
				if (matcher.start() < 90) {
					getString = content.substring(0, position);
				} else {
					getString = content.substring(0, 90);
				}

				break;
			}
		}

		// Equal lengths mean no cut was made. If any match was seen, the full content is shown
		// without an ellipsis; this includes a link that starts before 90 and runs to the end.
		// With no match, the text is cut at 90.
		if (content.length() == getString.length()) {
			if (isContain) {
				dynamic_content_textview.setText("");
				dynamic_content_textview.setText(getString);
			} else {
				dynamic_content_textview.setText("");
				if (getString.length() > 90) {
					// Example: 120 plain characters show the first 90, followed by two spaces and
					// "...".
					dynamic_content_textview.setText(getString.substring(0, 90) + "  ...");
				} else {
					dynamic_content_textview.setText(getString);
				}

			}
		} else {
			getString = getString + "  ...";
			dynamic_content_textview.setText("");
			dynamic_content_textview.setText(getString);
		}
		// Returns the cut text with its ellipsis when a cut was made, and otherwise the full
		// content, even when the display was shortened.
		return getString;
	}

}
