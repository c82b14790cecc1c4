/*
 * Renders the comments of a community topic. Each comment becomes an avatar, name, time, level
 * badge and HTML text whose links are replaced by custom click spans. setComments supplies the
 * comments as a LinkedList, which is held by reference. A row whose type is "lv" is an empty-list
 * placeholder: it shows only the empty layout and is disabled. buildClickableText swaps each link
 * for a ContentSpanClickListener that carries the comment's ids and names, while other listeners
 * handle the avatar, name, row and long-press. showCopyMenu offers a one-item copy dialog.
 */
package com.lanlelia.nvchuang.community;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlelia.nvchuang.community.used.CommnunityCommentModel;
import com.lanlelia.nvchuang.utils.LevelBackgroundUtils;
import com.lanlelia.yingchuang.R;

import java.util.LinkedList;

public class CommnityDetailAdapter extends BaseAdapter {

	LinkedList<CommnunityCommentModel> comments;

	Context context;

	private DisplayImageOptions displayOptions;

	public CommnityDetailAdapter(Context context) {
		this.context = context;

		// Avatars show the default icon while loading, for a null or empty URL and on failure.
		// They are cached in memory and on disk and drawn as circles with a white border of width
		// 0.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(
				R.mipmap.default_icon)
				.showImageForEmptyUri(R.mipmap.default_icon)
				.showImageOnFail(R.mipmap.default_icon)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new CircleBitmapDisplayer(android.graphics.Color.WHITE, 0)).build();

		// The ImageLoader singleton is shared by the whole process; this gives it a default
		// configuration only if nothing has initialised it yet.
		if (!ImageLoader.getInstance().isInited()) {
			// 初始化图片加载器
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
			ImageLoader.getInstance().init(config);
		}

	}

	/**
	 * Replaces the held list reference, not its contents, and redraws; passing null leaves zero
	 * rows.
	 */
	public void setComments(LinkedList<CommnunityCommentModel> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommnityDetailViewHolder holder = null;
		// Any exception while binding a row, such as a null type, is printed and swallowed, and
		// the possibly half-bound view is still returned.
		try {
			if (convertView == null) {
				holder = new CommnityDetailViewHolder();
				convertView = View.inflate(context, R.layout.comment_list_cloud_community_list_item, null);
				holder.more_cloud_commnunity_list_item_img = (ImageView) convertView
						.findViewById(R.id.more_cloud_commnunity_list_item_img);
				holder.more_cloud_commnunity_list_item_name = (TextView) convertView
						.findViewById(R.id.more_cloud_commnunity_list_item_name);
				holder.main_cloud_commnunity_list_item_member = (TextView) convertView
						.findViewById(R.id.main_cloud_commnunity_list_item_member);
				holder.lv_empty = (RelativeLayout) convertView.findViewById(R.id.lv_empty);
				holder.more_cloud_commnunity_list_item_time = (TextView) convertView .findViewById(R.id.more_cloud_commnunity_list_item_time);
				holder.rl = (RelativeLayout) convertView .findViewById(R.id.rl);
				holder.comment_list_line_v = convertView.findViewById(R.id.comment_list_line_v);
				holder.more_cloud_commnunity_list_item_level_value_tv = (TextView) convertView.findViewById(R.id.more_cloud_commnunity_list_item_level_value_tv);
				convertView.setTag(holder);
			} else {
				holder = (CommnityDetailViewHolder) convertView.getTag();
			}
			
			// Placeholder rows are marked by type "lv". Every child's visibility is set in both
			// branches because a recycled view may come from the other kind of row.
			if (comments.get(position).getType().equals("lv")) {
				holder.rl.setVisibility(View.GONE);
				holder.more_cloud_commnunity_list_item_img.setVisibility(View.GONE);
				holder.lv_empty.setVisibility(View.VISIBLE);
				holder.more_cloud_commnunity_list_item_name.setVisibility(View.GONE);
				holder.main_cloud_commnunity_list_item_member.setVisibility(View.GONE);
				holder.more_cloud_commnunity_list_item_time.setVisibility(View.GONE);
				holder.comment_list_line_v.setVisibility(View.GONE);
				convertView.setEnabled(false);
			} else {
				holder.rl.setVisibility(View.VISIBLE);
				holder.more_cloud_commnunity_list_item_img.setVisibility(View.VISIBLE);
				holder.lv_empty.setVisibility(View.GONE);
				holder.more_cloud_commnunity_list_item_name.setVisibility(View.VISIBLE);
				holder.main_cloud_commnunity_list_item_member.setVisibility(View.VISIBLE);
				holder.more_cloud_commnunity_list_item_time.setVisibility(View.VISIBLE);
				holder.comment_list_line_v.setVisibility(View.VISIBLE);
				// A missing user passes a null URL, which the options map to the default icon;
				// otherwise a fixed query suffix is appended to the avatar URL.
				ImageLoader.getInstance().displayImage(comments.get(position).getUser() == null ? null : comments.get(position).getUser().getHeadUrl() + "?imageView2/1/w/80/h/80", holder.more_cloud_commnunity_list_item_img, displayOptions);
				holder.more_cloud_commnunity_list_item_time.setText(comments.get(position).getTime());
				holder.more_cloud_commnunity_list_item_name.setText(comments.get(position).getUser() == null ? "" : comments.get(position).getUser().getName());
				
				// A null user, null level or empty level gives 1, and "5" gives 5. A non-numeric
				// level also gives 1.
				int level = 1;
				if (comments.get(position).getUser() == null || comments.get(position).getUser().getLevel() == null) {
					level = 1;
				} else {
					if ("".equals(comments.get(position).getUser().getLevel())) {
						level = 1;
					} else {
						try {
							level = Integer.parseInt(comments.get(position).getUser().getLevel());
						} catch (NumberFormatException nfe) {
							level = 1;
						}
					}
				}

				holder.more_cloud_commnunity_list_item_level_value_tv.setBackgroundResource(LevelBackgroundUtils.getLevelBackground(level));
				
				// The content is HTML-escaped before it goes inside an anchor, so markup in a
				// comment shows as text; for example "a<b" becomes "a&lt;b".
				String content = TextUtils.htmlEncode(String.valueOf(comments.get(position).getContent()));

				// A reply id of "0" marks a top-level comment whose whole text is one
				// ContentOnClick link. Any other id puts the reply_text string and an "@name"
				// Reply link before the content link, separated by tabs and a colon.
				if ("0".equals(comments.get(position).getReplyId())) {
					// The TextView is passed in as well as receiving the result, because
					// buildClickableText first renders the HTML into it to find the links.
					holder.main_cloud_commnunity_list_item_member.setText(buildClickableText(holder.main_cloud_commnunity_list_item_member, "<a href='script://Action/ContentOnClick'>" + content + "</a>", comments.get(position).getReplyId(), comments.get(position).getReplyName(), comments.get(position).getCommentId(), position, comments.get(position).getUser() == null ? null : comments.get(position).getUser().getName(), comments.get(position).getUser() == null ? null : comments.get(position).getUser().getUserId()));
				} else {
					holder.main_cloud_commnunity_list_item_member.setText(buildClickableText(holder.main_cloud_commnunity_list_item_member, context.getResources().getString(com.lanlelia.yingchuang.R.string.reply_text).toString()
									.trim() + "\t<a href='script://Action/Reply'>@"+ comments.get(position).getReplyName() + "</a>:\t" + "<a href='script://Action/ContentOnClick'>" + content + "</a>",comments.get(position).getReplyId(), comments.get(position).getReplyName(), comments.get(position).getCommentId(), position, comments.get(position).getUser() == null ? null : comments.get(position).getUser().getName(), comments.get(position).getUser() == null ? null : comments.get(position).getUser().getUserId()));
				}
				// Long-press is wired only for real comments and is bound to this row's position.
				holder.main_cloud_commnunity_list_item_member.setOnLongClickListener(new CommentLongPressListener(this, position));
				convertView.setEnabled(true);
			}
				
			// Avatar, name and row click listeners are rebuilt on every bind so they capture the
			// current position; this includes placeholder rows.
			holder.more_cloud_commnunity_list_item_img.setOnClickListener(new AvatarClickListener(this, position));
			holder.more_cloud_commnunity_list_item_name.setOnClickListener(new NameClickListener(this, position));
			convertView.setOnClickListener(new CommentItemClickListener(this, position));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;

	}
	
	/**
	 * 创建带链接的评论
	 * 
	 * @param textView
	 * @param str
	 * @param replyId
	 * @param memberName
	 * @param commentId
	 * @param position
	 * @param name
	 * @param id
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private SpannableStringBuilder buildClickableText( TextView textView, String str, String replyId, String memberName, String commentId, int position, String name, String id) {
		// Renders the HTML into the TextView and turns on LinkMovementMethod so spans receive
		// taps. It then copies the text, strips all spans, and adds one ContentSpanClickListener
		// over each original URLSpan's range. Each listener carries the link URL and the comment's
		// reply id, reply name, comment id, position, author name and author id.
		try {
			textView.setText(Html.fromHtml(str));
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text = textView.getText();
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable sp = (Spannable) textView.getText();
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				// clearSpans drops the default URLSpans, which would otherwise try to open the
				// link as a URL on tap.
				style.clearSpans();
				for (URLSpan urlSpan : urls) {
					ContentSpanClickListener myURLSpan = new ContentSpanClickListener(context, urlSpan.getURL(), replyId, memberName, commentId, position, name, id);
					style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				return style;
			}
			// A non-spannable result or any exception yields null; the caller then sets null text,
			// which leaves the TextView empty.
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * 显示复制评论对话框
	 * 
	 * @param copyContent
	 */
	protected void showCopyMenu(final String copyContent) {
		// Builds a dialog with a single item; choosing it hands the given text to a
		// CopyDialogListener tied to this adapter.
		try {
			final CharSequence[] items = { "复制评论" };
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("复制评论");
			builder.setItems(items, new CopyDialogListener(this, copyContent));
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
