/*
 * Renders one feed card from a Life_ItemBean. setData fills the title, source, up to six image
 * slots and the praise and comment counts, and keeps the bean as lifeItem for later clicks. One
 * onClick routes taps on the comment area, the praise area, the card body, each image and the top
 * and bottom bars. Image taps open a viewer with the per-image JSON built in setData. Praise is
 * updated on screen first from a worker thread, then sent to the server and reverted if the server
 * does not report success; the activity's isRequestNetData flag keeps a second request from
 * starting meanwhile.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.model.event.ItemDeleteEvent;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import org.json.JSONObject;

/**
 * 生活圈数据item视图
 * 
 */
public class LifeItemView extends LifeItemBase implements View.OnClickListener {
	private LinearLayout contentLayout;

	private TextView titleView3;
	private LinearLayout imagesLayout;
	private LinearLayout imagesSecondRowLayout;
	private LinearLayout imagesThirdRowLayout;
	/**
	 * The three arrays are parallel: index i is the frame, image view and type label of slot i,
	 * from 0 to 5.
	 */
	private FrameLayout imageFrames[];
	private ETNetworkImageView imageViews[];
	private TextView imageTypeLabels[];
	private ETIconTextView praiseIconView;
	private TextView commentCountView;
	private TextView praiseCountView;
	private TextView sourceView;

	private MessageDialog confirmDialog;
	private LinearLayout commentLayout;
	private LinearLayout praiseLayout;

	private ETADLayout adLayout;

	private Life_ItemBean lifeItem;
	/**
	 * One JSON string per image, sized to the item's total image count; filled only for the slots
	 * set up in setData.
	 */
	private String[] imagePaths;

	private View rootView;

	/**
	 * Number of image slots in the layout; it sizes the three slot arrays.
	 */
	private int maxImageCount = 6;
	/**
	 * Slots handled by the last setData: 0, 3 or 6; release walks this many.
	 */
	private int visibleImageCount = 0;
	private int gridImageSize; //方形图和宫格图的图片尺寸
	private int minImageSize; // 单图最小边长，为全图宽度的60%
	private int halfImageWidth; //宽度为全图的一半 用于单图的情况
	private int maxImageHeight; //单图最大边长，为全图宽度的3/4

	public LifeItemView(Activity context) {
		super(context);
		rootView = inflater.inflate(R.layout.card_life_circle, null);
		// Derived from screen width. With a 1080 px screen and density 3: grid side (1080 - 108) /
		// 3 = 324; usable width 1080 - 90 = 990, so maxImageHeight 742, halfImageWidth 495 and
		// minImageSize 594.
		gridImageSize = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 36)) / 3;
		maxImageHeight = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 30)) * 3 / 4;
		halfImageWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 30)) / 2;
		minImageSize = (int) ((AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 30)) * 0.6);
		initViews();
	}

	/** 打开大图浏览 */
	private void openImageViewer(int itemPosition) {
		// Needs a bound item with a non-null image list. Any failure, including a JSON error while
		// building the stats, is caught and printed.
		try {
			if (lifeItem != null && lifeItem.imgsAttrs != null) {
				Intent intent = new Intent(activity, ImageViewer.class);
				intent.putExtra("pic_paths", imagePaths);
				intent.putExtra("position", itemPosition);
				intent.putExtra("isFromFunny", true);
				// NEW_TASK is set on the intent before it is started from the activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);

				JSONObject params = new JSONObject();
				params.put("category_id", categoryId);
				TongjiHelper.eventTongji("image_click", lifeItem.post_id, 25, 0, "", params.toString());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 先更新点赞界面，请求失败时回滚 */
	private void togglePraise() {
		// The flag lives on the activity, so while any praise request on that activity is running,
		// further taps return with no effect.
		if (((EFragmentActivity) activity).isRequestNetData)
			return;
		((EFragmentActivity) activity).isRequestNetData = true;
		// The worker changes the bean that was tapped even if setData binds another item
		// meanwhile; the UI runnables read lifeItem at run time instead.
		final Life_ItemBean item = lifeItem;

		new Thread() {
			@Override
			public void run() {
				// is_like 0 means not yet praised; any other value counts as praised, so a tap
				// then withdraws the praise.
				boolean isPraise = item.is_like == 0 ? true : false;
				if (isPraise) {
					item.is_like = 1;
					item.like++;
				} else {
					item.is_like = 0;
					item.like--;
				}

				// The new count and icon are shown before the server answers.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (lifeItem == null)
							return;
						// A count below 1 shows the plain praise label instead of a number;
						// praised items use the theme color, others a black with alpha 0x44.
						praiseCountView.setText(
								lifeItem.like < 1 ? activity.getString(R.string.praise) : FormatUtils.formatNumberCh(lifeItem.like));
						praiseCountView.setTextColor(lifeItem.is_like == 0 ? Color.argb(0x44, 0, 0, 0) : AppConstants.theme_TextColor);
						praiseIconView.setText(lifeItem.is_like == 0 ? "\ue609" : "\ue611");
						praiseIconView.setTextColor(lifeItem.is_like == 0 ? Color.argb(0x44, 0, 0, 0) : AppConstants.theme_TextColor);
					}
				});

				boolean success = false;
				try {
					// Success only when the reply parses as JSON with status 1000; an empty reply,
					// a parse error, an exception or any other status leads to the rollback below.
					String jobj = DiscoveryHelper.getInstance().praiseOrUnpraiseOneThread(activity, "" + item.post_id, isPraise, item.item_id);
					if (!TextUtils.isEmpty(jobj)) {
						JSONObject obj = new JSONObject(jobj);
						if (obj.optInt("status", 0) == 1000)
							success = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (!success) {
					// Undoes exactly the change made above, so like and is_like return to their
					// values before the tap.
					if (isPraise) {
						item.is_like = 0;
						item.like--;
					} else {
						item.is_like = 1;
						item.like++;
					}

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (lifeItem == null)
								return;
							CommonUtils.Toast(activity, activity.getString(R.string.praise_error));
							praiseCountView.setText(lifeItem.like < 1 ? activity.getString(R.string.praise) : FormatUtils.formatNumberCh(lifeItem.like));
							praiseCountView.setTextColor(lifeItem.is_like == 0 ? Color.argb(0x44, 0, 0, 0) : AppConstants.theme_TextColor);
							praiseIconView.setText(lifeItem.is_like == 0 ? "\ue609" : "\ue611");
							praiseIconView.setTextColor(lifeItem.is_like == 0 ? Color.argb(0x44, 0, 0, 0) : AppConstants.theme_TextColor);
						}
					});
				}

				((EFragmentActivity) activity).isRequestNetData = false;
			}
		}.start();
	}

	/**
	 * Binds the card's views and sends clicks to this object's onClick; topLayout and bottomLayout
	 * may be missing from the layout and are wired only when found.
	 */
	private void initViews() {
		topLayout = rootView.findViewById(R.id.top_layout);
		bottomLayout = rootView.findViewById(R.id.bottom_layout);
		titleView = rootView.findViewById(R.id.tv_last_read_time);
		adLayout = rootView.findViewById(R.id.layout_ad);
		contentLayout = rootView.findViewById(R.id.layout);
		titleView3 = rootView.findViewById(R.id.title);
		imagesLayout = rootView.findViewById(R.id.imgs_ll);
		imagesSecondRowLayout = rootView.findViewById(R.id.imgs_ll2);
		imagesThirdRowLayout = rootView.findViewById(R.id.imgs_ll3);

		sourceView = rootView.findViewById(R.id.tv_source);
		commentLayout = rootView.findViewById(R.id.layout_comment);
		praiseLayout = rootView.findViewById(R.id.layout_praise);

		praiseIconView = rootView.findViewById(R.id.iconfont_praise);

		commentCountView = rootView.findViewById(R.id.tv_comment);
		praiseCountView = rootView.findViewById(R.id.tv_praise);

		imageFrames = new FrameLayout[maxImageCount];
		imageViews = new ETNetworkImageView[maxImageCount];
		imageTypeLabels = new TextView[maxImageCount];

		imageFrames[0] = rootView.findViewById(R.id.img_fl_0);
		imageFrames[1] = rootView.findViewById(R.id.img_fl_1);
		imageFrames[2] = rootView.findViewById(R.id.img_fl_2);
		imageFrames[3] = rootView.findViewById(R.id.img_fl_3);
		imageFrames[4] = rootView.findViewById(R.id.img_fl_4);
		imageFrames[5] = rootView.findViewById(R.id.img_fl_5);

		imageViews[0] = rootView.findViewById(R.id.img0);
		imageViews[1] = rootView.findViewById(R.id.img1);
		imageViews[2] = rootView.findViewById(R.id.img2);
		imageViews[3] = rootView.findViewById(R.id.img3);
		imageViews[4] = rootView.findViewById(R.id.img4);
		imageViews[5] = rootView.findViewById(R.id.img5);

		imageTypeLabels[0] = rootView.findViewById(R.id.tv_img_0);
		imageTypeLabels[1] = rootView.findViewById(R.id.tv_img_1);
		// Slot 2's type label is bound to R.id.text2, unlike the other tv_img_ ids.
		imageTypeLabels[2] = rootView.findViewById(R.id.text2);
		imageTypeLabels[3] = rootView.findViewById(R.id.tv_img_3);
		imageTypeLabels[4] = rootView.findViewById(R.id.tv_img_4);
		imageTypeLabels[5] = rootView.findViewById(R.id.tv_img_5);

		adLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
		imageViews[0].setOnClickListener(this);
		imageViews[1].setOnClickListener(this);
		imageViews[2].setOnClickListener(this);
		imageViews[3].setOnClickListener(this);
		imageViews[4].setOnClickListener(this);
		imageViews[5].setOnClickListener(this);
		if (topLayout != null) {
			topLayout.setOnClickListener(this);
		}
		if (bottomLayout != null) {
			bottomLayout.setOnClickListener(this);
		}

		// A long press on the card posts an ItemDeleteEvent for the bound item and origin on the
		// default EventBus; it is always consumed, even when no item is bound.
		adLayout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (lifeItem != null) {
					EventBus.getDefault().post(new ItemDeleteEvent(lifeItem, fromWhere));
				}
				return true;
			}
		});

	}

	private void showPostDialog() {
		// Built on first use and then reused. The continue button opens the item bound at click
		// time; the other button dismisses the dialog.
		if (confirmDialog == null) {
			confirmDialog = new MessageDialog(activity);
			confirmDialog.setTitle(R.string.notificationTitle);
			confirmDialog.setMessage(R.string.noWifiForDescription);
			confirmDialog.setPositiveButton(activity.getString(R.string.goonRead), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FeedTracker.feedInfo_start(activity, "read", "postClick");
					adLayout.onClick(lifeItem);
				}
			});
			confirmDialog.setNegativeButton(activity.getString(R.string.giveUpRead), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					confirmDialog.dismiss();

				}
			});
		}
		confirmDialog.show();
	}

	public View getRoot() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// With existing comments the details screen opens. With none, a logged-in user gets the
		// publish screen with flag 3 and this post id. A user without a UID is sent to login, and
		// the early return skips the stats event. A null lifeItem throws here and is caught below.
		if (v == commentLayout) {
			try {
				if (lifeItem.comments > 0) {
					Intent intent = new Intent(activity, LifeDetailsActivity.class);
					intent.putExtra("tid", "" + lifeItem.post_id);
					intent.putExtra("fromLifeList", true);
					activity.startActivity(intent);
				} else {
					if (!TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
						Intent publishIntent = new Intent(activity, LifePublishActivity.class);
						publishIntent.putExtra("flag", 3);
						publishIntent.putExtra("post_id", lifeItem.post_id + "");
						if (!TextUtils.isEmpty(lifeItem.share_link)) {
							publishIntent.putExtra("share_link", lifeItem.share_link);
						}
						activity.startActivity(publishIntent);
					} else {
						RegistAndLoginActivity.openLoginActivity(activity, activity.getString(R.string.now_not_login));
						return;
					}
				}

				// 评论按钮统计
				JSONObject produceEventParams = new JSONObject();
				produceEventParams.put("category_id", categoryId);
				produceEventParams.put("host_id", lifeItem.post_id);
				TongjiHelper.eventTongji("click", -31, 25, 0, "", produceEventParams.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v == praiseLayout) {
			// Praise needs a network; without one a toast is shown and nothing changes.
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				CommonUtils.Toast(activity, activity.getString(R.string.praise_fail));
				return;
			}
			try {
				togglePraise();

				// 点赞按钮统计
				JSONObject produceEventParams = new JSONObject();
				produceEventParams.put("category_id", categoryId);
				produceEventParams.put("host_id", lifeItem.post_id);
				TongjiHelper.eventTongji("click", -32, 25, 0, "", produceEventParams.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v == adLayout) {
			// Marks the title with the selected color and records the item id as selected before
			// opening.
			titleView3.setTextColor(activity.getResources().getColor(R.color.feed_title_selected));
			selectedItem("" + lifeItem.item_id);
			// Items with is_download 1 open directly only on WIFI; on any other network the
			// confirm dialog comes first.
			if (lifeItem.is_download == 1) {
				if (CommonUtils.getNetworkKind(activity).equals("WIFI")) {
					FeedTracker.feedInfo_start(activity, "read", "postClick");
					adLayout.onClick(lifeItem);
				} else {
					showPostDialog();
				}
			} else {
				FeedTracker.feedInfo_start(activity, "read", "postClick");
				adLayout.onClick(lifeItem);
			}
			// recordPvClick runs whichever branch was taken, including when only the dialog was
			// shown.
			recordPvClick();
		} else if (v == imageViews[0]) {
			// Each image view opens the viewer at its own slot index, which matches its index in
			// imagePaths.
			openImageViewer(0);
		} else if (v == imageViews[1]) {
			openImageViewer(1);
		} else if (v == imageViews[2]) {
			openImageViewer(2);
		} else if (v == imageViews[3]) {
			openImageViewer(3);
		} else if (v == imageViews[4]) {
			openImageViewer(4);
		} else if (v == imageViews[5]) {
			openImageViewer(5);
		} else if (v == topLayout) {
			clickLastReadTime();
		} else if (v == bottomLayout) {
			clickPreferencesView();
		}
	}

	@Override
	public void release() {
		// Releases only the slots used by the last setData; exceptions are caught and printed.
		try {
			for (int i = 0; i < visibleImageCount; i++) {
				imageViews[i].release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAdEventDataOptional(String key, String bundle, String dataid) {
		adLayout.setAdEventDataOptional(key, bundle, dataid);
	}

	public void setData(Life_ItemBean item, int position, int addType) {
		try {
			// The top bar shows the last-read time and the bottom bar the preferences view, each
			// only when the item's flag asks for it.
			if (topLayout != null && titleView != null) {
				titleView.setText(getLastReadTime(item.read_time) + activity.getString(R.string.read_last_time));
				topLayout.setVisibility(item.isShowLastReadTime ? View.VISIBLE : View.GONE);
			}
			if (bottomLayout != null) {
				bottomLayout.setVisibility(item.isShowPreferences ? View.VISIBLE : View.GONE);
			}
			// The selected title color persists across rebinding because it is looked up by item
			// id.
			if (isItemSelected("" + item.item_id)) {
				titleView3.setTextColor(activity.getResources().getColor(R.color.feed_title_selected));
			} else {
				titleView3.setTextColor(activity.getResources().getColor(R.color.feed_title));
			}
			this.position = position;
			contentLayout.setVisibility(View.VISIBLE);
			lifeItem = item;
			adLayout.setAdEventData(item.item_id, addType, item.is_anchor);
			adLayout.setThirdViewAndClick(item.third_stats_view, item.third_stats_click);

			titleView3.setText(item.title);
			if (!TextUtils.isEmpty(item.sourceName)) {
				sourceView.setVisibility(View.VISIBLE);
				sourceView.setText(item.sourceName);
			} else {
				sourceView.setVisibility(View.INVISIBLE);
			}

			// A null imgsAttrs throws here, and the catch at the end hides the whole content.
			int totalImageCount = item.imgsAttrs.size(); //图片总数
			imagePaths = new String[totalImageCount];
			// Slot count follows image count: 0 images use no slots and hide the image area, 1 to
			// 3 use 3 slots, and 4 or more use all 6, so images past the sixth are not shown.
			if (totalImageCount == 0) {
				//无图
				visibleImageCount = 0;
				imagesLayout.setVisibility(View.GONE);
			} else if (totalImageCount >= 1 && totalImageCount <= 3) {
				//1-3张 单排
				imagesLayout.setVisibility(View.VISIBLE);
				imagesSecondRowLayout.setVisibility(View.VISIBLE);
				imagesThirdRowLayout.setVisibility(View.GONE);
				visibleImageCount = 3;
			} else if (totalImageCount > 3) {
				// 3张以上 最多6张
				imagesLayout.setVisibility(View.VISIBLE);
				imagesSecondRowLayout.setVisibility(View.VISIBLE);
				imagesThirdRowLayout.setVisibility(View.VISIBLE);
				visibleImageCount = 6;
			}
			for (int i = 0; i < visibleImageCount; i++) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageFrames[i].getLayoutParams();
				imageViews[i].setVisibility(View.VISIBLE);
				imageViews[i].setIsRecyclerView(isRecyclerView);
				// Slots past the real image count are hidden; with 2 images, slots 0 and 1 are
				// filled and slot 2 is GONE.
				if (i < totalImageCount) {
					imageFrames[i].setVisibility(View.VISIBLE);
					Life_ItemBean.ImgsAttr attr = item.imgsAttrs.get(i);
					if (attr.type == 0) {
						imageTypeLabels[i].setVisibility(View.GONE);
					} else {
						imageTypeLabels[i].setVisibility(View.VISIBLE);
						// Type 1 is labelled as a long image and any other non-zero type as an
						// animated one; type 0 has no label.
						imageTypeLabels[i].setText(attr.type == 1 ? "长图" : "动图");
					}

					// Each image's attributes are packed into one JSON string that the viewer
					// receives through imagePaths.
					JSONObject params = new JSONObject();
					params.put("type", attr.type);
					params.put("url", attr.url);
					params.put("url_s", attr.url_s);
					params.put("width_s", attr.width_s);
					params.put("height_s", attr.height_s);
					params.put("width", attr.width);
					params.put("height", attr.height);
					imagePaths[i] = params.toString();

					// A single image is sized from its own dimensions. Type 2 uses the small
					// dimensions and falls back to the full ones when either is 0, type 1 falls
					// back to 480x640, and other types always use the full dimensions.
					if (totalImageCount == 1) {
						//单张图
						int width = attr.width_s;
						int height = attr.height_s;
						if (attr.type == 2) {
							//动图
							if (width == 0 || height == 0) {
								width = attr.width;
								height = attr.height;
							}
						} else if (attr.type == 1) {
							//长图
							if (width == 0 || height == 0) {
								width = 480;
								height = 640;
							}

						} else {
							width = attr.width;
							height = attr.height;
						}
						// Each side is clamped into [minImageSize, maxImageHeight], and then the
						// side that is too long for the aspect ratio is shrunk. With 594 and 742:
						// a 400x800 image gives 594x742, so width becomes 742*400/800 = 371, and
						// since the height is at max, width is raised back to 594, giving 594x742.
						// A 1000x500 image likewise ends at 742x594.
						if (width != 0 && height != 0) {
							int finalWidth, finalHeight;
							int maxWidth = maxImageHeight;
							if (width > maxWidth) {
								finalWidth = maxWidth;
							} else {
								finalWidth = width;
							}
							if (finalWidth < minImageSize) {
								finalWidth = minImageSize;
							}
							if (height > maxWidth) {
								finalHeight = maxWidth;
							} else {
								finalHeight = height;
							}
							if (finalHeight < minImageSize) {
								finalHeight = minImageSize;
							}
							if (finalWidth * height > finalHeight * width) {
								finalWidth = finalHeight * width / height;
								if (finalHeight == maxWidth && finalWidth < minImageSize) {
									finalWidth = minImageSize;
								}
							} else {
								finalHeight = finalWidth * height / width;
								if (finalWidth == maxWidth && finalHeight < minImageSize) {
									finalHeight = minImageSize;
								}

							}
							layoutParams.width = finalWidth;
							layoutParams.height = finalHeight;
						} else {
							// With no usable dimensions, the single slot gets half width by
							// maxImageHeight.
							layoutParams.width = halfImageWidth;
							layoutParams.height = maxImageHeight;
						}
					} else {
						// With two or more images every slot is a gridImageSize square.
						layoutParams.width = layoutParams.height = gridImageSize;
					}

					// The small URL is loaded when present, otherwise the full one.
					if (TextUtils.isEmpty(attr.url_s)) {
						imageViews[i].setImageUrl(attr.url, -1);
					} else {
						imageViews[i].setImageUrl(attr.url_s, -1);
					}
				} else {
					imageFrames[i].setVisibility(View.GONE);
				}
			}

			praiseCountView.setText(item.like < 1 ? activity.getString(R.string.praise) : FormatUtils.formatNumberCh(item.like));
			praiseCountView.setTextColor(item.is_like == 0 ? Color.argb(0x44, 0, 0, 0) : AppConstants.theme_TextColor);
			praiseIconView.setText(item.is_like == 0 ? "\ue609" : "\ue611");
			praiseIconView.setTextColor(item.is_like == 0 ? Color.argb(0x44, 0, 0, 0) : AppConstants.theme_TextColor);
			// A comment count below 1 shows the plain comment label instead of a number.
			commentCountView.setText(item.comments < 1 ? activity.getString(R.string.comment) : FormatUtils.formatNumberCh(item.comments));

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while binding hides the whole card content; a later successful setData
			// shows it again.
			contentLayout.setVisibility(View.GONE);
		}
	}

	public void setItemPvAddType(int addType) {
		adLayout.setItemPvAddType(addType);
	}

}
