/*
 * Turns a list of chat message items into list rows. Each message's element type and direction
 * pick one of several row layouts, and the looked-up child views are cached in a ViewHolder stored
 * as the row's tag so recycled rows skip the lookups. getView fills the parts every row shares
 * (time header, sender name, avatar, send-failure mark) and then hands off to a binder for text,
 * image, sound or link messages. Image thumbnails come from a local cache directory, or are
 * downloaded and saved there first. Voice playback state is shared by all rows (a static
 * MediaPlayer plus the current animation, image view and flags), so only one clip plays at a time.
 */
package com.lanlelia.nvchuang.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.model.CustomModel;
import com.lanlelia.nvchuang.model.LinkInfoModel;
import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.MyWebViewActivity;
import com.google.gson.Gson;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 消息列表Adapter，负责消息展示
 */
public class ChatMsgListAdapter extends BaseAdapter {
	private static String logTag = ChatMsgListAdapter.class.getSimpleName();

	private LayoutInflater inflater;

	// 展示消息的list
	private List<ChatMsgItem> messages = null;
	// 对方avatar
	private String peerAvatarUrl;
	// 自己avatar
	private String selfAvatarUrl;
	// 上下文Context
	Context context;
	Activity activity;
	private DisplayImageOptions iconOptions;
	private DisplayImageOptions picOptions;
	public CustomProDialog progressDialog;
	/**
	 * Static, so every adapter instance shares one player; it is created when a clip is ready and
	 * nulled again on stop or completion.
	 */
	public static MediaPlayer currentPlayer = null;
	private Gson gson;

	/**
	 * These four fields describe the clip now playing; the click handler sets them together and
	 * stopVoicePlayback resets them.
	 */
	AnimationDrawable pttAnimDrawable;
	boolean isPlaying = false;
	boolean playingFromSelf = false;
	ImageView animImageView;

	/**
	 * The context is cast to Activity, so any other Context type throws ClassCastException here.
	 */
	public ChatMsgListAdapter(Context context, List<ChatMsgItem> messages, String peerAvatarUrl) {
		this.messages = messages;
		this.context = context;
		activity = (Activity) context;
		inflater = LayoutInflater.from(context);
		// Used for link-preview pictures: a default picture replaces empty or failed URIs, and
		// images fade in over 300 ms.
		picOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.defaultpic)
				.showImageOnFail(R.mipmap.defaultpic)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
				.build();

		// Used for avatars, drawn as circles, with a default icon for empty or failed URIs.
		iconOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.default_icon)
				.showImageOnFail(R.mipmap.default_icon)
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new CircleBitmapDisplayer(Color.WHITE, 0))
				.build();
		// 图片加载器尚未初始化时先进行初始化
		if(!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
			ImageLoader.getInstance().init(config);
		}
		// Exceptions in this block are printed and swallowed, so the adapter is still built if,
		// for example, the dialog style lookup fails.
		try {
			this.peerAvatarUrl = peerAvatarUrl;
			this.selfAvatarUrl = MyApplication.getAvatarUrl();
			// The dialog style is looked up by name at runtime; getIdentifier returns 0 when no
			// such style exists.
			progressDialog = new CustomProDialog(context, context.getResources().getIdentifier("Theme_dialog", "style", context.getPackageName()));
			gson = new Gson();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Redraws the list so rows that are already visible pick up the new peer avatar.
	 */
	public void setPeerAvatarUrl(String peerAvatarUrl){
		this.peerAvatarUrl = peerAvatarUrl;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messages != null ? messages.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each element type takes a pair of codes, the lower one for the user's own messages, so a
	 * peer's voice message gives 7 and an own image gives 2. A custom message counts only when the
	 * JSON in element 0 parses to a CustomModel whose type equals CService.customLink (9 or 10);
	 * other custom messages and other element types get -1.
	 */
	@Override
	public int getItemViewType(int position) {
		ChatMsgItem msg = messages.get(position);
		int type = -1;
		if (msg.getElem().getType() == TIMElemType.Text) {
			type = msg.isSelf() ? 0 : 1;
		} else if (msg.getElem().getType() == TIMElemType.Image) {
			type = msg.isSelf() ? 2 : 3;
		} else if (msg.getElem().getType() == TIMElemType.File) {
			type = msg.isSelf() ? 4 : 5;
		} else if (msg.getElem().getType() == TIMElemType.Sound) {
			type = msg.isSelf() ? 6 : 7;
		} else if (msg.getElem().getType() == TIMElemType.Custom) {
			String data = new String(((TIMCustomElem) msg.getMessage().getElement(0)).getData());
			CustomModel model = gson.fromJson(data, CustomModel.class);
			if (CService.customLink.equals(model.getType())) {
				type = msg.isSelf() ? 9 : 10;
			}
		}
	return type;
	}

	@Override
	public int getViewTypeCount() {
		// Covers the codes 0 through 10 used by createItemView.
		return 11;
	}

	/**
	 * Inflates without a parent; a code with no case (such as -1) gets the right-hand text layout.
	 */
	private View createItemView(int position) {
		View msgView = null;
		int type = getItemViewType(position);
		switch (type) {
			case 0:
				msgView = inflater.inflate(R.layout.chat_item_text_right, null);
				break;
			case 1:
				msgView = inflater.inflate(R.layout.chat_item_text_left, null);
				break;
			case 2:
				msgView = inflater.inflate(R.layout.chat_item_pic_right, null);
				break;
			case 3:
				msgView = inflater.inflate(R.layout.chat_item_pic_left, null);
				break;
			case 4:
				msgView = inflater.inflate(R.layout.chat_item_file_right, null);
				break;
			case 5:
				msgView = inflater.inflate(R.layout.chat_item_file_left, null);
				break;
			case 6:
				msgView = inflater.inflate(R.layout.chat_item_ptt_right, null);
				break;
			case 7:
				msgView = inflater.inflate(R.layout.chat_item_ptt_left, null);
				break;
			case 8:
				msgView = inflater.inflate(R.layout.chat_item_group_tips, null);
				break;
			case 9:
				msgView = inflater.inflate(R.layout.chat_item_link_right, null);
				break;
			case 10:
				msgView = inflater.inflate(R.layout.chat_item_link_left, null);
				break;
			default:
				msgView = inflater.inflate(R.layout.chat_item_text_right, null);
				break;
		}
		return msgView;
	}

	/**
	 * Builds or reuses the row, fills the time, name, avatar and status views, then calls the
	 * binder for the element type; the avatar gets a click listener last.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View msgView = convertView;
		try {
			final ChatMsgItem msg = messages.get(position);
			TIMElem elem = msg.getElem();
			ViewHolder holder;
			// ListView only hands back a convertView made for the same view type, so the cached
			// holder fields match this layout.
			if (convertView != null) {
				msgView = convertView;
				holder = (ViewHolder) msgView.getTag();
			} else {
				msgView = createItemView(position);
				holder = new ViewHolder();
				holder.tvSendTime = (TextView) msgView.findViewById(R.id.tv_sendtime);
				// Group-tips rows only need their content text; all other rows also get avatar,
				// name and progress views.
				if (elem.getType() == TIMElemType.GroupTips) {
					holder.tvContent = (TextView) msgView.findViewById(R.id.tv_msg_content);
				} else {
					holder.avatar = (ImageView) msgView.findViewById(R.id.iv_avatar);
					holder.tvUserName = (TextView) msgView.findViewById(R.id.tv_username);
					holder.pbSending = (ProgressBar) msgView.findViewById(R.id.pb_status);
					// Only own-message layouts are searched for a status icon; for peer rows
					// ivMsgStatus stays null and the failure-mark block below skips them.
					if (msg.isSelf()) {
						holder.ivMsgStatus = (ImageView) msgView.findViewById(R.id.iv_msg_status);
					}
					if (elem.getType() == TIMElemType.Text) {
						holder.tvContent = (TextView) msgView.findViewById(R.id.tv_chatcontent);
					} else if (elem.getType() == TIMElemType.Image) {
						holder.ivContent = (ImageView) msgView.findViewById(R.id.iv_chat_item_content);//图片
						holder.rl_pic_new_content = (RelativeLayout) msgView.findViewById(R.id.rl_pic_new_content);
					} else if (elem.getType() == TIMElemType.File) {
						holder.tvContent = (TextView) msgView.findViewById(R.id.tv_file_name);
						holder.tvFileSize = (TextView) msgView.findViewById(R.id.tv_file_size);
						holder.rl_file_content = (RelativeLayout) msgView.findViewById(R.id.rl_chat_item_content);
						if (!msg.isSelf()) {
							holder.tvSaveState = (TextView) msgView.findViewById(R.id.tv_state);
						}
					} else if (elem.getType() == TIMElemType.Sound) {
						holder.rlTotalLength = (TextView) msgView.findViewById(R.id.tv_total_length);
						holder.tvContent = (TextView) msgView.findViewById(R.id.tv_total_time);
						holder.ivContent = (ImageView) msgView.findViewById(R.id.iv_chat_item_content);			//语音
						holder.rlPttContent = (LinearLayout) msgView.findViewById(R.id.rl_chat_item_content);
					} else if (elem.getType() == TIMElemType.SNSTips) {
						holder.tvContent = (TextView) msgView.findViewById(R.id.tv_chatcontent);
					} else if (elem.getType() == TIMElemType.Custom) {
						String data = new String(((TIMCustomElem) msg.getMessage().getElement(0)).getData());
						CustomModel model = gson.fromJson(data, CustomModel.class);
						if (CService.customLink.equals(model.getType())) {
							holder.linkLinearLayout = (LinearLayout) msgView.findViewById(R.id.link_ll);
							holder.linkTitleTv = (TextView) msgView.findViewById(R.id.chat_item_link_title_tv);
							holder.linkPicIv = (ImageView) msgView.findViewById(R.id.chat_item_link_pic_iv);
							holder.linkContentTv = (TextView) msgView.findViewById(R.id.chat_item_link_content_tv);
						}
					}
				}
				msgView.setTag(holder);
			}
			
			//显示或隐藏时间
			if(position == 0){
				holder.tvSendTime.setText(TimeFormatter.formatTime(msg.getTime()));
				holder.tvSendTime.setVisibility(View.VISIBLE);
			}else{
				if(TimeFormatter.needShowTime(msg.getTime(), messages.get(position-1).getTime())){
					holder.tvSendTime.setText(TimeFormatter.formatTime(msg.getTime()));
					holder.tvSendTime.setVisibility(View.VISIBLE);
				}else{
					holder.tvSendTime.setVisibility(View.GONE);
				}
			}
			
			//显示用户名
			if (elem.getType() != TIMElemType.GroupTips) {
				// Names are filled in only for group conversations: own name from GroupManager, a
				// peer's nickname from the member map, or the raw sender id if the member is not
				// in that map.
				if(msg.getConversationType() == TIMConversationType.Group){
					String userName = "";
					if(msg.isSelf()){
						userName = GroupManager.getInstance().getSelfName();
					}else{
						GroupMember groupMember = GroupManager.getInstance().getMembers().get(msg.getSender());
						if(groupMember != null)
							userName = groupMember.getNickname();
						else
							userName = msg.getSender();
					}
					holder.tvUserName.setText(userName);
				}else {
					holder.tvUserName.setVisibility(View.GONE);
				}
				//显示头像
				if (msg.isSelf()) {
					// A fixed query suffix is appended to the avatar URL before loading; peer rows
					// use peerAvatarUrl instead.
					ImageLoader.getInstance().displayImage(selfAvatarUrl + "?imageView2/1/w/80/h/80", holder.avatar, iconOptions);
				} else {
					ImageLoader.getInstance().displayImage(peerAvatarUrl + "?imageView2/1/w/80/h/80", holder.avatar, iconOptions);
				}
			}
			
			//发送失败标志
			if (holder.ivMsgStatus != null) {
				if (msg.getStatus() == TIMMessageStatus.SendFail) {
					holder.ivMsgStatus.setVisibility(View.VISIBLE);
				} else {
					holder.ivMsgStatus.setVisibility(View.GONE);
				}
			}
			
			//显示消息内容
			if (elem.getType() == TIMElemType.Text) {
				bindTextMessage(elem, holder,position,msg.getStatus());
			} else if (elem.getType() == TIMElemType.Image) {
				bindImageMessage(elem, msg.isSelf(), msg.getStatus(), holder,position);
			} else if (elem.getType() == TIMElemType.File) {
				//nothing
			} else if (elem.getType() == TIMElemType.Sound) {
				bindSoundMessage(elem, msg.isSelf(), holder,position,msg.getStatus());
			} else if (elem.getType() == TIMElemType.GroupTips) {
			} else if (elem.getType() == TIMElemType.SNSTips) {
			} else if (elem.getType() == TIMElemType.Custom) {
				//自定义消息
				String data = new String(((TIMCustomElem) msg.getMessage().getElement(0)).getData());
				CustomModel model = gson.fromJson(data, CustomModel.class);
				if (CService.customLink.equals(model.getType())) {
					final LinkInfoModel linkInfoModel = model.getLinkInfo();
					holder.linkTitleTv.setText(linkInfoModel.getTitle());
					ImageLoader.getInstance().displayImage(linkInfoModel.getPicUrl(), holder.linkPicIv, picOptions);
					holder.linkContentTv.setText(linkInfoModel.getContent());
					holder.linkLinearLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent linkIntent = new Intent(context, MyWebViewActivity.class);
							linkIntent.putExtra("title", linkInfoModel.getTitle());
							linkIntent.putExtra("url", linkInfoModel.getUrl());
							context.startActivity(linkIntent);

						}
					});
				}
			}
			// Tapping an avatar opens PersonInfoActivity with the user's own number for own
			// messages, otherwise with the sender id.
			holder.avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String otherUserno = "";
					if(msg.isSelf()){
						otherUserno = MyApplication.getUserno();
					}else{
						otherUserno = msg.getSender();
					}
					Intent intent = new Intent(context,PersonInfoActivity.class);
					intent.putExtra("userNo",otherUserno);
					context.startActivity(intent);
				}
			});
			return msgView;
		} catch (Exception e) {
			e.printStackTrace();
			return msgView;
		}
	}

	/*
	 * 显示文字消息
	 * 如果是发送中状态，显示ProgressBar，否则隐藏ProgressBar并设置长按监听
	 */
	private void bindTextMessage(TIMElem elem, ViewHolder holder, int position, final TIMMessageStatus status) {
		try {
			// Emoji codes in the text are turned into spans before display.
			final TIMTextElem textElem = (TIMTextElem) elem;
			SpannableString spannableString = null;
			spannableString = EmojiManager.getInstance().parseEmoji(context, textElem.getText());
			holder.tvContent.setText(spannableString);
			// While sending, only the progress bar shows; in every other state the bar is hidden
			// and a long press shows the status that was captured when the row was bound.
			if (status == TIMMessageStatus.Sending) {
				holder.pbSending.setVisibility(View.VISIBLE);
			} else {
				holder.pbSending.setVisibility(View.GONE);
				holder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						StringBuilder hint = new StringBuilder();
						switch (status) {
							case Sending:
								hint.append("发送中");
								break;
							case SendSucc:
								hint.append("发送成功");
								break;
							case SendFail:
								hint.append("发送失败");
								break;
							case HasDeleted:
								hint.append("已删除");
								break;
							default:
								break;
						}

						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage(hint.toString()).create().show();
						// Returning false leaves the long press unconsumed.
						return false;
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates any missing parent directories, writes all bytes and closes the stream in finally;
	 * IOExceptions are only printed, so callers get no signal of failure.
	 */
	final void saveFile(String path, byte[] data) {
		try {
			File file = new File(path);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			FileOutputStream outputStream = new FileOutputStream(file);
			try {
				outputStream.write(data);
				outputStream.flush();
			} finally {
				outputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 从sd卡中读取一个方向正确的图片，如果图片较大，可能内存溢出
	 */
	public static Bitmap loadRotatedBitmap(String filename) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(filename);

			int degree = 0;
			ExifInterface exif = null;
			try {
				exif = new ExifInterface(filename);
			} catch (IOException e) {
				e.printStackTrace();
				return bitmap;
			}
			if (exif != null) {
				// 读取图片中相机方向信息
				int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_UNDEFINED);
				switch (ori) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						degree = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						degree = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						degree = 270;
						break;
					default:
						degree = 0;
						break;
				}
			}
			if (degree != 0) {
				Matrix m = new Matrix();
				m.postRotate(degree);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/*
	 * 显示图片消息
	 * 缩略图先从本地加载，本地不存在时从服务器下载缩略图，保存后显示
	 */
	private void bindImageMessage(final TIMElem elem, final boolean fromSelf,
			final TIMMessageStatus status, final ViewHolder holder, int position) {
		final TIMImageElem ie = (TIMImageElem) elem;
		try {
			// The row may be recycled, so its visibility and tag are reset first; clearing the tag
			// makes a late callback from the previous message fail its tag check.
			holder.ivContent.setVisibility(View.GONE);
			holder.ivContent.setTag(null);
			if (status == TIMMessageStatus.Sending) {// 发送中
			// 显示loading的图形
				holder.ivContent.setVisibility(View.VISIBLE);
				holder.ivContent.setImageResource(R.mipmap.defaultpic);
				holder.pbSending.setVisibility(View.VISIBLE);
			} else if (status == TIMMessageStatus.SendFail) {//发送失败
				holder.ivContent.setVisibility(View.VISIBLE);
				holder.ivContent.setImageResource(R.mipmap.defaultpic);
				holder.pbSending.setVisibility(View.GONE);
			} else {
				holder.pbSending.setVisibility(View.GONE);

				String thumbImgPath = "", originImgPath = "", originImgUuid = "";
				for (TIMImage image : ie.getImageList()) {
					if (image.getType() == TIMImageType.Thumb) {
						thumbImgPath = Constants.TH_IMG_CACHE_DIR
								+ image.getUuid() + ".jpg";
						File thumbImgFile = new File(thumbImgPath);
						if (thumbImgFile.exists()) {
							holder.ivContent.setVisibility(View.VISIBLE);
							Bitmap bitmap = loadRotatedBitmap(thumbImgPath);
							holder.ivContent.setImageBitmap(bitmap);
						} else {
							final String thumbPathForCallback = thumbImgPath;
							holder.ivContent.setTag(thumbPathForCallback);
							// The image stays hidden until this callback brings data or an error.
							// Either way it writes into this holder only if the row still shows this message.
							image.getImage(new TIMValueCallBack<byte[]>() {
								@Override
								public void onError(int code, String desc) {
									// 获取缩略图失败，使用loading图标
									if (!thumbPathForCallback.equals(holder.ivContent.getTag())) {
										return;
									}
									holder.ivContent.setVisibility(View.VISIBLE);
									holder.ivContent.setImageResource(R.mipmap.defaultpic);
								}

								@Override
								public void onSuccess(byte[] data) {
									// 图像数据保存到本地sd卡，然后显示
									saveFile(thumbPathForCallback, data);
									if (!thumbPathForCallback.equals(holder.ivContent.getTag())) {
										return;
									}
									holder.ivContent.setVisibility(View.VISIBLE);
									Bitmap bitmap = loadRotatedBitmap(thumbPathForCallback);
									holder.ivContent.setImageBitmap(bitmap);
								}

							});
						}
					}
					else if (image.getType() == TIMImageType.Original) {
						originImgPath = Constants.ORG_IMG_CACHE_DIR
								+ image.getUuid() + ".jpg";
						// originImgUuid is filled from getUrl(), and it is passed as the
						// "image_url" extra.
						originImgUuid = image.getUrl();
					}
					// The listener is replaced on each loop pass, so the one left in place carries
					// the original and thumbnail paths recorded up to the last image.
					holder.ivContent.setClickable(true);
					final String path = originImgPath;
					final String uuid = originImgUuid;
					final String thumbImgPathForInten = thumbImgPath;
					holder.ivContent.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							Intent intent = null;
							intent = new Intent(context, DisplayOrgPicActivity.class);
							intent.putExtra("image_path", path);
							intent.putExtra(Constants.EXTRA_SOURCE_SELF, fromSelf);
							intent.putExtra("filePath", thumbImgPathForInten);
							intent.putExtra("image_url",uuid);
							context.startActivity(intent);
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the shared player, stops the animation and puts the idle frame for the given
	 * direction on animImageView; it expects a clip to have been started, because pttAnimDrawable
	 * and animImageView are only assigned in the voice click handler.
	 */
	private void stopVoicePlayback(final boolean fromSelf) {
		try {
			if (null != currentPlayer) {

				currentPlayer.stop();
				currentPlayer.release();
				currentPlayer = null;
			}
			//停止动画
			pttAnimDrawable.stop();
			if (fromSelf) {
				animImageView.setImageResource(R.mipmap.skin_aio_ptt_action_r_3);
			} else {
				animImageView.setImageResource(R.mipmap.skin_aio_ptt_action_l_3);
			}
			isPlaying = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the duration as text and as a filler string that widens the bar, then wires a tap to
	 * toggle playback. For example, a 3-second clip gives "aaaa" and 3" on screen.
	 */
	private void bindSoundMessage(final TIMElem elem, final boolean fromSelf,
			final ViewHolder holder, final int position, TIMMessageStatus status) {
		try {
			final TIMSoundElem soundElem = (TIMSoundElem) elem;
			int time = Integer.parseInt("" + soundElem.getDuration());

			// 按时长拼接占位文字，用于撑开语音条的宽度
			String s = "a";
			for (int i = 0; i < time; i++) {
				s = s + "a";
			}

			holder.rlTotalLength.setText(s);
			holder.tvContent.setText(time + "\"");

			final ImageView animImage = holder.ivContent;

			holder.rlPttContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Tapping the clip that is playing stops it; tapping another clip stops the
					// current one, using that clip's own direction for its idle frame, before
					// starting the new one.
					if (isPlaying) {
						if (animImage == animImageView) {
							stopVoicePlayback(fromSelf);
							return;
						}
						stopVoicePlayback(playingFromSelf);


					}
					if (fromSelf) {
						animImageView = animImage;
						animImage.setBackgroundResource(R.drawable.voice_play_from_me);
						pttAnimDrawable = (AnimationDrawable) animImage.getBackground();
					} else {
						animImageView = animImage;
						animImage.setBackgroundResource(R.drawable.voice_play_to_other);
						pttAnimDrawable = (AnimationDrawable) animImage.getBackground();
					}
					// The animation and flags are set before the download, so the bar animates
					// while the sound file is fetched.
					pttAnimDrawable.start();
					isPlaying = true;
					playingFromSelf = fromSelf;

					// Every clip is written to the same SOUND_PATH file, so each download
					// overwrites the one before.
					soundElem.getSoundToFile(Constants.SOUND_PATH, new TIMCallBack() {

						@Override
						public void onSuccess() {
							//播放语音
							currentPlayer = MediaPlayer.create(context, Uri.fromFile(new File(Constants.SOUND_PATH)));
							if (currentPlayer == null) {
								return;
							}
							currentPlayer.start();
							currentPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer arg0) {
									// Stops and releases the shared player and resets the
									// animation and flags so the next tap starts a fresh clip.
									if (null != currentPlayer) {
										currentPlayer.stop();
										currentPlayer.release();
										currentPlayer = null;
									}
									//停止动画
									if (pttAnimDrawable != null) {
										pttAnimDrawable.stop();
										if (currentPlayer == null || !currentPlayer.isPlaying()) {
											if (fromSelf) {
												animImageView.setImageResource(R.mipmap.skin_aio_ptt_action_r_3);
											} else {
												animImageView.setImageResource(R.mipmap.skin_aio_ptt_action_l_3);
											}
											isPlaying = false;
										}
									}
								}
							});
							currentPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
								public boolean onError(MediaPlayer mp, int what, int extra) {
									// 发生错误时交由完成回调释放播放器
									return false;
								}
							});
						}

						@Override
						public void onError(int code, String desc) {
							// Playback is stopped only if this row is still the current animation
							// target, so a failed older request does not stop a newer clip.
							if (animImage == animImageView) {
								stopVoicePlayback(fromSelf);
							}
						}
					});
				}
			});
			if (status == TIMMessageStatus.Sending) {
				holder.pbSending.setVisibility(View.VISIBLE);
			} else {
				holder.pbSending.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
