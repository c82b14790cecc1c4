/*
 * Binds a list of community topics to list rows of two kinds. A topic whose type is "0" gets the
 * full row with author, text, counts, praise state and pictures. Any other topic gets a one-line
 * row that shows only its title. getView inflates a row only when no recycled view is given and
 * keeps its child views in a ViewHolder stored as the row's tag; it then refills the row's fields
 * on each call. Images go through the shared ImageLoader singleton, which the constructor sets up
 * if needed before any row is bound, and click listeners are rebuilt for each bind with this
 * adapter and the current position.
 */
package com.lanlelia.nvchuang.community;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;
import com.lanlelia.nvchuang.community.used.CommunityTopicUserModel;
import com.lanlelia.nvchuang.community.used.LinkTextview;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.util.List;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

@SuppressWarnings("all")
public class CommunityTopicAdapter extends BaseAdapter {
	/**
	 * Backing data, null until setTopics is called; until then getCount reports 0 and no row is
	 * built.
	 */
	List<CommunityTopicModel> topics;
	int currentIndex;
	Context context;
	Handler handler;
	/**
	 * Picture options show the defaultpic placeholder while loading, for an empty URI and on
	 * failure, cache in memory and on disk, and fade each image in over 300 ms.
	 */
	private DisplayImageOptions defaultPicOptions;
	/**
	 * Avatar options use the default_icon placeholder and draw the bitmap as a circle with a white
	 * stroke of width 0.
	 */
	private DisplayImageOptions headOptions;
	/**
	 * Usable row width in pixels, the screen width minus 30, so a 1080 px screen gives 1050; all
	 * picture sizes below are derived from it.
	 */
	int itemWidth;

	public CommunityTopicAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		defaultPicOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.defaultpic)
				.showImageForEmptyUri(R.mipmap.defaultpic).showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisc(true)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300)).build();
		headOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.default_icon)
				.showImageForEmptyUri(R.mipmap.default_icon).showImageOnFail(R.mipmap.default_icon).cacheInMemory(true).cacheOnDisc(true)
				.cacheOnDisk(true).displayer(new CircleBitmapDisplayer(Color.WHITE, 0)).build();
		// ImageLoader is one process-wide instance that must be initialised before any
		// displayImage call; if it is already initialised, its existing configuration is kept.
		if (!ImageLoader.getInstance().isInited()) {
			// 创建配置ImageLoader(所有的选项都是可选的,只使用那些你真的想定义)
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
			// 初始化ImageLoader with configuration
			ImageLoader.getInstance().init(config);
		}
		itemWidth = context.getResources().getDisplayMetrics().widthPixels - 30;
	}

	/**
	 * Keeps the caller's list by reference and asks the list view to redraw; every bind reads this
	 * same list.
	 */
	public void setTopics(List<CommunityTopicModel> topics) {
		this.topics = topics;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return topics == null ? 0 : topics.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	/**
	 * Two layouts, matching the 0 and 1 returned by getItemViewType, so the ListView passes
	 * getView only a recycled row of the same kind and the ViewHolder found in its tag fits that
	 * layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only type "0" gives the full row (0); a null type, a null list, or an exception such as
		// an out-of-range position all fall back to the title-only row (1).
		try {
			if (topics != null) {
				if (topics.get(position).getType() != null) {
					return "0".equals(topics.get(position).getType()) ? 0 : 1;
				} else {
					return 1;
				}
			} else {
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Inflates the layout for the row's type with no parent; returns null if inflation throws.
	 */
	private View createItemView(int position) {
		View view = null;
		try {
			view = getItemViewType(position) == 0 ? View.inflate(context, R.layout.community_topic_item, null) : View.inflate(context,
					R.layout.community_topic_item_top, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// A recycled view already carries its ViewHolder as tag; a new row has only the views of
		// its own layout looked up, so a title-only holder leaves every other field null.
		View view = convertView;
		ViewHolder vh = null;
		try {
			if (view != null) {
				vh = (ViewHolder) view.getTag();
			} else {
				vh = new ViewHolder();
				view = createItemView(position);
				if (getItemViewType(position) == 0) {
					vh.community_topic_item_head_iv = (ImageView) view.findViewById(R.id.community_topic_item_head_iv);
					vh.community_topic_item_name_tv = (TextView) view.findViewById(R.id.community_topic_item_name_tv);
					vh.community_topic_item_job_tv = (TextView) view.findViewById(R.id.community_topic_item_job_tv);
					vh.community_topic_item_school_tv = (TextView) view.findViewById(R.id.community_topic_item_school_tv);
					vh.community_topic_item_title_tv = (TextView) view.findViewById(R.id.community_topic_item_title_tv);
					vh.community_topic_item_content_tv = (LinkTextview) view.findViewById(R.id.community_topic_item_content_tv);
					vh.community_topic_item_time_tv = (TextView) view.findViewById(R.id.community_topic_item_time_tv);
					vh.community_topic_item_read_number_tv = (TextView) view.findViewById(R.id.community_topic_item_read_number_tv);
					vh.community_topic_item_delete_tv = (TextView) view.findViewById(R.id.community_topic_item_delete_tv);
					vh.community_topic_item_comment_count_tv = (TextView) view.findViewById(R.id.community_topic_item_comment_count_tv);
					vh.community_topic_item_top_sign_iv = (ImageView) view.findViewById(R.id.community_topic_item_top_sign_iv);
					vh.community_topic_item_praise_linearlayout = (LinearLayout) view.findViewById(R.id.community_topic_item_praise_linearlayout);
					vh.community_topic_item_praise_imageview = (ImageView) view.findViewById(R.id.community_topic_item_praise_imageview);
					vh.community_topic_item_pic_ll = (RelativeLayout) view.findViewById(R.id.community_topic_item_pic_ll);
					vh.community_topic_item_pic_gridview = (GridView) view.findViewById(R.id.community_topic_item_pic_gridview);
					vh.community_topic_item_pic_img = (ImageView) view.findViewById(R.id.community_topic_item_pic_img);
					vh.community_topic_item_praise_textview_count = (TextView) view.findViewById(R.id.community_topic_item_praise_textview_count);
				} else {
					vh.community_topic_item_top_name_tv = (TextView) view.findViewById(R.id.community_topic_item_top_name_tv);
				}
				view.setTag(vh);
			}
			// The author may be null; the else branch below then clears the header so a recycled
			// row does not keep the previous topic's author.
			CommunityTopicUserModel cu = topics.get(position).getUser();
			if (getItemViewType(position) == 0) {
				if (cu != null) {
				// A fixed query asking for an 80 by 80 image is appended to the avatar URL, and
				// headOptions draws the result as a circle.
				ImageLoader.getInstance().displayImage(cu.getHeadUrl() + "?imageView2/1/w/80/h/80", vh.community_topic_item_head_iv, headOptions);
				vh.community_topic_item_name_tv.setText(cu.getName());
				// The school line is hidden only when both school and department are empty
				// strings.
				if ("".equals(cu.getSchool()) && "".equals(cu.getDepartment())) {
					vh.community_topic_item_school_tv.setVisibility(View.GONE);
				} else {
					vh.community_topic_item_school_tv.setVisibility(View.VISIBLE);
					String school_String = cu.getSchool();
					String department_String = cu.getDepartment();
					// Shorten each part to 12 characters when both together are too long
					if ((school_String + department_String).length() > 24) {
						if (cu.getSchool().length() > 12) {
							school_String = cu.getSchool().substring(0, 12) + "...";
						} else {
							school_String = cu.getSchool();
						}
						if (cu.getDepartment().length() > 12) {
							department_String = cu.getDepartment().substring(0, 12) + "...";
						} else {
							department_String = cu.getDepartment();
						}
					}
					// An empty part is left out, otherwise both are joined by two spaces. For
					// example, a 20-character school with a 10-character department (30 > 24)
					// shows the first 12 school characters plus "..." and then the department in
					// full.
					if ("".equals(cu.getSchool())) {
						vh.community_topic_item_school_tv.setText(department_String);
					} else if ("".equals(cu.getDepartment())) {
						vh.community_topic_item_school_tv.setText(school_String);
					} else {
						vh.community_topic_item_school_tv.setText(school_String + "  " + department_String);
					}

				}
				vh.community_topic_item_job_tv.setText(cu.getJob());
				} else {
					// No author: clear avatar, name, school and job so nothing from a recycled row
					// remains.
					ImageLoader.getInstance().displayImage(null, vh.community_topic_item_head_iv, headOptions);
					vh.community_topic_item_name_tv.setText("");
					vh.community_topic_item_school_tv.setVisibility(View.GONE);
					vh.community_topic_item_job_tv.setText("");
				}
				vh.community_topic_item_title_tv.setText(topics.get(position).getTitle());
				// An empty content string hides the content view; any other content goes through
				// LinkTextview's setShortText.
				if ("".equals(topics.get(position).getContent())) {
					vh.community_topic_item_content_tv.setVisibility(View.GONE);
				} else {
					vh.community_topic_item_content_tv.setVisibility(View.VISIBLE);
					vh.community_topic_item_content_tv.setShortText(topics.get(position).getContent());
				}
				vh.community_topic_item_time_tv.setText(topics.get(position).getTime());
				vh.community_topic_item_read_number_tv.setText("阅读数: " + topics.get(position).getReadCount());
				vh.community_topic_item_comment_count_tv.setText("评论   " + topics.get(position).getCommentCount());
				vh.community_topic_item_praise_textview_count.setText(topics.get(position).getPraiseCount());
				// Delete is shown only on the logged-in user's own topics.
				if (cu != null && MyApplication.getLoginUser() != null) {
					if (cu.getUserId().equals(MyApplication.getUid())) {
						vh.community_topic_item_delete_tv.setVisibility(View.VISIBLE);
					} else {
						vh.community_topic_item_delete_tv.setVisibility(View.GONE);
					}
				} else {
					vh.community_topic_item_delete_tv.setVisibility(View.GONE);
				}
				// Praise status "0" shows the plain hand and a count in the list time colour; any
				// other value shows the pressed hand and a welcome_bg count.
				if ("0".equals(topics.get(position).getPraiseStatus())) {
					vh.community_topic_item_praise_imageview.setImageResource(R.drawable.dynamic_hand);
					vh.community_topic_item_praise_textview_count.setTextColor(context.getResources().getColor(R.color.dynamic_list_time_text_color));
				} else {
					vh.community_topic_item_praise_imageview.setImageResource(R.drawable.dynamic_hand_pre);
					vh.community_topic_item_praise_textview_count.setTextColor(context.getResources().getColor(R.color.welcome_bg));
				}

				// Pictures: none hides the whole block, one uses the single ImageView, two to four
				// a 2-column grid and five or more a 3-column grid; each branch sets both the
				// image and the grid visibility because the row may be recycled.
				if (topics.get(position).getPics().size() == 0) {
					vh.community_topic_item_pic_ll.setVisibility(View.GONE);
					vh.community_topic_item_pic_img.setVisibility(View.GONE);
					vh.community_topic_item_pic_gridview.setVisibility(View.GONE);
				} else {
					vh.community_topic_item_pic_ll.setVisibility(View.VISIBLE);
					int picSize = topics.get(position).getPics().size();
					if (picSize > 0) {
						vh.community_topic_item_pic_gridview.setVisibility(View.VISIBLE);
						if (picSize == 1) {
							vh.community_topic_item_pic_img.setVisibility(View.VISIBLE);
							vh.community_topic_item_pic_gridview.setVisibility(View.GONE);
							vh.community_topic_item_pic_gridview.setNumColumns(1);
							// itemWidth / 2 is integer division, so 1050 gives 525; the image is
							// capped at that width and the same number is sent in the URL as the
							// requested width.
							float allWidth = 1 * itemWidth / 2;
							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) allWidth,
									RelativeLayout.LayoutParams.WRAP_CONTENT);
							vh.community_topic_item_pic_img.setAdjustViewBounds(true);
							vh.community_topic_item_pic_img.setMaxWidth((int) allWidth);
							// A path containing "http" is loaded with a width query and the
							// placeholder options; anything else is loaded as a local file with
							// the loader's default options.
							if (topics.get(position).getPics().get(0).contains("http")) {
								ImageLoader.getInstance().displayImage(
										topics.get(position).getPics().get(0) + "?imageView/2/w/" + (int) allWidth + "/q/100",
										vh.community_topic_item_pic_img, defaultPicOptions);
							} else {
								ImageLoader.getInstance().displayImage("file://" + topics.get(position).getPics().get(0), vh.community_topic_item_pic_img);
							}
						} else if (5 > picSize && picSize > 1) {
							vh.community_topic_item_pic_img.setVisibility(View.GONE);
							vh.community_topic_item_pic_gridview.setVisibility(View.VISIBLE);
							vh.community_topic_item_pic_gridview.setNumColumns(2);
							// Two columns with 20 px spacing: with itemWidth 1050, allWidth is 525
							// - 20 = 505, each cell 505 / 2 = 252 by integer division, and the
							// square grid 252 * 2 + 20 = 524 px.
							int allWidth = 1 * itemWidth / 2 - 20;
							float eaWidth = allWidth / 2;
							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (eaWidth * 2 + 20),
									(int) (eaWidth * 2 + 20));
							// A new TopicPicGridAdapter is built on every bind with the cell width
							// and this topic's pictures, so a recycled grid shows only the current
							// topic's images.
							TopicPicGridAdapter adapter = new TopicPicGridAdapter(context);
							adapter.setItemWidth((int) eaWidth);
							adapter.setPics(topics.get(position).getPics());
							vh.community_topic_item_pic_gridview.setHorizontalSpacing(20);
							vh.community_topic_item_pic_gridview.setVerticalSpacing(20);
							vh.community_topic_item_pic_gridview.setLayoutParams(layoutParams);
							vh.community_topic_item_pic_gridview.setAdapter(adapter);
						} else if (picSize > 4) {
							vh.community_topic_item_pic_img.setVisibility(View.GONE);
							vh.community_topic_item_pic_gridview.setVisibility(View.VISIBLE);
							vh.community_topic_item_pic_gridview.setNumColumns(3);
							// Three columns with two 20 px gaps: with itemWidth 1050, 2 * 1050 / 3
							// - 40 = 660, each cell 220, and the square grid 220 * 3 + 40 = 700
							// px.
							int allWidth = 2 * itemWidth / 3 - 40;
							float eaWidth = allWidth / 3;
							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (eaWidth * 3 + 40),
									(int) (eaWidth * 3 + 40));
							TopicPicGridAdapter adapter = new TopicPicGridAdapter(context);
							adapter.setItemWidth((int) eaWidth);
							adapter.setPics(topics.get(position).getPics());
							vh.community_topic_item_pic_gridview.setHorizontalSpacing(20);
							vh.community_topic_item_pic_gridview.setVerticalSpacing(20);
							vh.community_topic_item_pic_gridview.setLayoutParams(layoutParams);
							vh.community_topic_item_pic_gridview.setAdapter(adapter);
						}
					} else {
						vh.community_topic_item_pic_ll.setVisibility(View.GONE);
						vh.community_topic_item_pic_gridview.setVisibility(View.GONE);
						vh.community_topic_item_pic_img.setVisibility(View.GONE);
					}
				}
				// For a status starting with "0", the audit state decides: "0" keeps the row
				// active, "1" disables it and its delete view, and "2" disables the row but keeps
				// delete active and makes the school line red and clickable. Any other status
				// keeps the row active.
				if (topics.get(position).getStatus().startsWith("0")) {
					if ("0".equals(topics.get(position).getAuditState())) {
						setItemEnabled(vh, view, true);
						vh.community_topic_item_delete_tv.setEnabled(true);
						vh.community_topic_item_school_tv.setTextColor(Color.parseColor("#797979"));
						vh.community_topic_item_school_tv.setEnabled(false);
						vh.community_topic_item_school_tv.setClickable(false);
					} else if ("1".equals(topics.get(position).getAuditState())) {
						setItemEnabled(vh, view, false);
						vh.community_topic_item_delete_tv.setEnabled(false);
						vh.community_topic_item_school_tv.setTextColor(Color.parseColor("#797979"));
						vh.community_topic_item_school_tv.setEnabled(false);
						vh.community_topic_item_school_tv.setClickable(false);
					} else if ("2".equals(topics.get(position).getAuditState())) {
						setItemEnabled(vh, view, false);
						vh.community_topic_item_delete_tv.setEnabled(true);
						vh.community_topic_item_school_tv.setTextColor(Color.parseColor("#ff0000"));
						vh.community_topic_item_school_tv.setEnabled(true);
						vh.community_topic_item_school_tv.setClickable(true);
					}
				} else {
					setItemEnabled(vh, view, true);
					vh.community_topic_item_delete_tv.setEnabled(true);
					vh.community_topic_item_school_tv.setTextColor(Color.parseColor("#797979"));
					vh.community_topic_item_school_tv.setEnabled(false);
					vh.community_topic_item_school_tv.setClickable(false);
				}
				// Listeners are recreated on every bind so each holds the current position rather
				// than the one the recycled row was first built for.
				vh.community_topic_item_delete_tv.setOnClickListener(new DeleteClickListener2(this, position));
				vh.community_topic_item_school_tv.setOnClickListener(new SchoolClickListener(this, position));
				vh.community_topic_item_title_tv.setOnClickListener(new TitleClickListener(this, position));
				vh.community_topic_item_content_tv.setOnClickListener(new ContentClickListener(this, position));
				vh.community_topic_item_praise_linearlayout.setOnClickListener(new PraiseClickListener(this, position));
				// The single picture also carries its position as its view tag.
				vh.community_topic_item_pic_img.setTag(position);
				vh.community_topic_item_pic_img.setOnClickListener(new PicClickListener(this, position));
			} else {
				vh.community_topic_item_top_name_tv.setText(topics.get(position).getTitle());
			}
			// The whole row gets a click listener for both row kinds.
			view.setOnClickListener(new ItemClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Enables or disables the clickable parts of a full row together with the row itself; the
	 * delete and school views are set by the caller.
	 */
	private void setItemEnabled(ViewHolder vh, View view, boolean b) {
		vh.community_topic_item_title_tv.setEnabled(b);
		vh.community_topic_item_content_tv.setEnabled(b);
		vh.community_topic_item_content_tv.setEnabled(b);
		vh.community_topic_item_praise_linearlayout.setEnabled(b);
		vh.community_topic_item_pic_img.setEnabled(b);
		view.setEnabled(b);
	}

	/**
	 * Child views of one row, looked up once and kept as the row's tag; title-only rows fill only
	 * community_topic_item_top_name_tv, and full rows fill all the other fields.
	 */
	static class ViewHolder {
		TextView community_topic_item_top_name_tv;

		ImageView community_topic_item_head_iv;

		TextView community_topic_item_name_tv;

		TextView community_topic_item_job_tv;

		TextView community_topic_item_school_tv;

		TextView community_topic_item_title_tv;

		LinkTextview community_topic_item_content_tv;

		TextView community_topic_item_time_tv;

		TextView community_topic_item_read_number_tv;

		TextView community_topic_item_delete_tv;

		TextView community_topic_item_comment_count_tv;

		ImageView community_topic_item_top_sign_iv;

		LinearLayout community_topic_item_praise_linearlayout;

		ImageView community_topic_item_praise_imageview;

		RelativeLayout community_topic_item_pic_ll;

		GridView community_topic_item_pic_gridview;

		ImageView community_topic_item_pic_img;

		TextView community_topic_item_praise_textview_count;
	}
}
