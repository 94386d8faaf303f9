/*
 * Implements a scrollable note editor whose single vertical container holds text boxes, image rows
 * and voice-record rows, telling them apart only by class: EditText for text, RelativeLayout for
 * images, LinearLayout for records. Inserting media splits the focused box at the cursor and puts
 * the media between the halves. Backspace at the start of a box either asks to delete the media
 * above it or merges the box into the text box above. buildEditData walks the rows into MediaItem2
 * items, and buildData renders those items as HTML. setHtmlText parses HTML on a worker thread and
 * hands the items to handler, which rebuilds the rows through renderEditData. The mediaCount
 * field, shared by every add and delete path, decides whether the placeholder hint is shown.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.NoteBookMediaBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.view.ETScrollView;
import cn.ralvitor.eloader.image.ETNetImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import cn.ralvitor.ecalendar.common.util.FileSizeFormatter;

/**
 * 富文本编辑器：由文本框、图片和录音依次排列组成
 */
public class RichTextEditor extends ETScrollView implements MessageListener{
	/**
	 * Value in dp, converted with dip2px for the first box's top and bottom padding; boxes added
	 * later get a raw 10 pixels instead.
	 */
	private final int defaultPadding = 10;
	/**
	 * Each created text box, image row and record row takes the next value as its tag; an image's
	 * close button copies its row's tag.
	 */
	private int tagCounter = 1;
	// view参数
	private int textColor = -1, hintTextColor = -1;
	/**
	 * Row order here is the note's order; buildEditData and buildData read rows by index and by
	 * class.
	 */
	private LinearLayout container;
	private LayoutInflater inflater;
	/**
	 * Target of insertImage, insertOneRecord and hideKeyBoard; updated by the focus listener, a
	 * backspace merge, setCursor4LastEdt and addEditTextAtIndex.
	 */
	private EditText currentEditText;
	private RichTextListener richTextListener;
	/**
	 * Created lazily on first use and then reused; its positive button is replaced on every
	 * request so it acts on the latest target.
	 */
	private MessageDialog confirmDialog;
	// 图片和录音的数量
	private int mediaCount = 0;

	public RichTextEditor(Context context) {
		this(context, null);
	}

	/**
	 * Returns false, so the EditText still handles the delete key itself; handleBackspace only
	 * does extra work when the cursor is at position 0.
	 */
	private OnKeyListener keyListener = new OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
				EditText edit = (EditText) v;
				// 删除文字时候
				handleBackspace(edit);
			}
			return false;
		}
	};
	/**
	 * Keeps currentEditText pointing at whichever box last gained focus, so later inserts go
	 * there.
	 */
	private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				currentEditText = (EditText) v;
			}
		}
	};
	/**
	 * Only recomputes the hint when the box has just become empty and there is no media, since any
	 * other state hides the hint anyway.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			if (mediaCount == 0 && TextUtils.isEmpty(s)) {
				updateHintText();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};
	/**
	 * Box that last received the placeholder; null until updateHintText first assigns it.
	 */
	private EditText hintEditText;
	/**
	 * Attached to an image row's close button, whose parent is the image RelativeLayout; type 0
	 * selects the image wording and deleteImageView.
	 */
	private OnClickListener deleteClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			RelativeLayout parentView = (RelativeLayout) v.getParent();
			showDeleteConfirm(parentView, 0);
		}
	};

	/**
	 * Shows the hint only when there is no media and every child is an EditText with empty text.
	 * For example, a container holding one empty box with mediaCount 0 gives the hint to child 0.
	 * Once hintEditText is set, its hint is cleared first and moved back to child 0 only when it
	 * should show; before that, every box is walked and given the hint or a blank.
	 */
	private void updateHintText() {
		boolean show = false;
		if (mediaCount <= 0) {
			show = true;
			for (int i = 0; i < container.getChildCount(); i++) {
				View child = container.getChildAt(i);
				// Text is not trimmed here, so a box holding only spaces counts as filled and
				// hides the hint.
				if (!(child instanceof EditText) || !TextUtils.isEmpty(((EditText) child).getText().toString())) {
					show = false;
					break;
				}
			}
		}
		if (hintEditText != null) {
			hintEditText.setHint("");
			if (show) {
				hintEditText.setHint("");
				View currentChild = container.getChildAt(0);
				if (currentChild instanceof EditText) {
					EditText editText = (EditText) currentChild;
					editText.setHint("请输入内容");
					hintEditText = editText;
				}
			}
		} else {
			for (int i = 0; i < container.getChildCount(); i++) {
				View child = container.getChildAt(i);
				if (child instanceof EditText) {
					if (show && i == 0) {
						EditText editText = (EditText) child;
						editText.setHint("请输入内容");
						hintEditText = editText;
					} else {
						((EditText) child).setHint("");
					}
				}
			}
		}
	}

	private OnClickListener pictureClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (null != richTextListener) {
				DataImageView view = (DataImageView) v.findViewById(R.id.image_view);
				String path = view.getAbsolutePath().replaceAll("\\.w.*?\\.jpg", "").replaceAll("!w.*?\\.jpg", "").replace("file://", "");
				richTextListener.onPictureView(path);
			}
		}
	};
	/**
	 * Set on the whole record row; the DataRecordView inside it, found by id, supplies the path to
	 * play.
	 */
	private OnClickListener recordClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (null != richTextListener) {
				DataRecordView view = (DataRecordView) v.findViewById(R.id.speek_layout);
				String path = view.getPath();
				richTextListener.onPlayOneRecord(path);
			}
		}
	};

	/**
	 * Inflated without a parent, so the layout params come from the later addView call.
	 */
	private RelativeLayout createImageLayout() {
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_editor_item_image, null);
		layout.setTag(tagCounter++);
		View closeView = layout.findViewById(R.id.image_close);
		closeView.setTag(layout.getTag());
		closeView.setOnClickListener(deleteClickListener);
		return layout;
	}

	/**
	 * Builds a record row and its labels. The name comes from name, or from the last path segment
	 * when name is empty, with ".mp3" removed. Names longer than 18 characters keep only the last
	 * 18; for example, "meeting_notes_recording" (23) shows "ng_notes_recording".
	 */
	private LinearLayout createRecordLayout(String path, String name, int length, String media_id, long size) {
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_editor_item_record, null);
		layout.setTag(tagCounter++);
		DataRecordView view = (DataRecordView) layout.findViewById(R.id.speek_layout);
		view.setPath(path);
		view.setName(name);
		view.setLength(length);
		view.setMediaId(media_id);
		CommonUtils.setViewSelector(view, CommonUtils.dip2px(getContext(), 20));
		TextView nameTxt = (TextView) layout.findViewById(R.id.record_name);
		String displayName;
		if (!TextUtils.isEmpty(name)) {
			displayName = name.replace(".mp3", "");
		} else {
			displayName = path.substring(path.lastIndexOf("/") + 1).replace(".mp3", "");
		}
		if (displayName.length() > 18) {
			nameTxt.setText(displayName.substring(displayName.length() - 18, displayName.length()));
		} else {
			nameTxt.setText(displayName);
		}
		TextView lengthTxt = (TextView) layout.findViewById(R.id.record_length);
		// Priority: length in seconds shown as minutes and seconds (125 gives 2 and 5 around ":"),
		// else the given size, else the local file's size, else the size of the file at the path
		// AdManager.loadRecord returns. If all of these fail, the label keeps its inflated
		// visibility.
		if (length > 0) {
			lengthTxt.setVisibility(View.VISIBLE);
			lengthTxt.setText(CommonUtils.intTo2String(length / 60) + ":" + CommonUtils.intTo2String(length % 60));
		} else if (size > 0) {
			lengthTxt.setVisibility(View.VISIBLE);
			lengthTxt.setText(FileSizeFormatter.formatSize(size));
		} else {
			File file = new File(path);
			if (file.exists()) {
				lengthTxt.setVisibility(View.VISIBLE);
				lengthTxt.setText(FileSizeFormatter.formatSize(file.length()));
			} else {
				String cachedUrl = AdManager.loadRecord(path, null);
				if (cachedUrl != null) {
					file = new File(cachedUrl);
					lengthTxt.setVisibility(View.VISIBLE);
					lengthTxt.setText(FileSizeFormatter.formatSize(file.length()));
				}
			}
		}
		return layout;
	}

	/**
	 * Returns true so the long press is consumed and the record does not also start playing.
	 */
	private OnLongClickListener recordLongClickListener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			showDeleteConfirm(v, 1);
			return true;
		}
	};

	/**
	 * Acts only when the cursor is at position 0. getChildAt(-1) returns null for the first row,
	 * so nothing happens there. An image or record above asks for deletion. A text box above
	 * absorbs this box: previous "ab" plus current "cd" gives "abcd", with the cursor placed at 2,
	 * at the join.
	 */
	void handleBackspace(EditText editText) {
		int selectionStart = editText.getSelectionStart();
		if (selectionStart == 0) {//光标在EditText开头
			int viewIndex = container.indexOfChild(editText);
			View preView = container.getChildAt(viewIndex - 1);
			if (null != preView) {
				if (preView instanceof RelativeLayout) {
					showDeleteConfirm(preView, 0);
				} else if (preView instanceof LinearLayout) {
					showDeleteConfirm(preView, 1);
				} else if (preView instanceof EditText) {
					String currentText = editText.getText().toString();
					EditText preEdit = (EditText) preView;
					String previousText = preEdit.getText().toString();
					// The current box is removed before the previous one is refilled, so focus
					// moves to a box that is still attached.
					container.removeView(editText);
					preEdit.setText(previousText + currentText);
					preEdit.requestFocus();
					preEdit.setSelection(previousText.length(), previousText.length());
					currentEditText = preEdit;
				}

			}
		}
	}

	/**
	 * Notifies the listener with the cleaned image path and a null record path, then removes the
	 * row. Neighbouring text boxes are not merged, so two boxes may end up adjacent.
	 */
	private void deleteImageView(View view) {
		if (null != richTextListener) {
			DataImageView imageView = (DataImageView) view.findViewById(R.id.image_view);
			String path = imageView.getAbsolutePath().replaceAll("\\.w.*?\\.jpg", "").replaceAll("!w.*?\\.jpg", "").replace("file://", "");
			richTextListener.onDeletePictureOrRecord(path, null);
		}
		container.removeView(view);
		mediaCount--;
		if (mediaCount == 0) {
			updateHintText();
		}
	}

	/**
	 * Same as deleteImageView but reports the record's path as the second argument, with a null
	 * image path.
	 */
	private void deleteRecordView(View view) {
		if (null != richTextListener) {
			DataRecordView recordView = (DataRecordView) view.findViewById(R.id.speek_layout);
			String media_path = recordView.getPath();
			richTextListener.onDeletePictureOrRecord(null, media_path);
		}
		container.removeView(view);
		mediaCount--;
		if (mediaCount == 0) {
			updateHintText();
		}
	}

	/**
	 * Messages sent through it arrive in handlerMessage; setHtmlText's worker thread posts here,
	 * so rows are rebuilt off the worker thread.
	 */
	private WeakMessageHandler handler = new WeakMessageHandler(this);
	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ArrayList<MediaItem2> item2s = (ArrayList<MediaItem2>) msg.obj;
			renderEditData(item2s);
			break;
		}
	}

	private final int defaultMode = 1;
	/**
	 * Type 0 means image; any other value means record. A null target shows nothing. The listener
	 * captures targetView and type, so a reused dialog deletes the row from the most recent call.
	 */
	private void showDeleteConfirm(final View targetView, final int type) {
		// 增加删除确认
		if (null == confirmDialog) {
			confirmDialog = new MessageDialog(getContext());
			confirmDialog.setTitle(getContext().getString(R.string.str_remind_title));
			confirmDialog.setNegativeButton(getContext().getString(R.string.button_cancle), null);
		}
		if (null != targetView) {
			if (type == 0) {
				confirmDialog.setMessage("确定删除图片?删除后无法恢复。");
			} else {
				confirmDialog.setMessage("确定删除录音?删除后无法恢复。");
			}

			confirmDialog.setPositiveButton(getContext().getString(R.string.str_ok), new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (type == 0) {
						deleteImageView(targetView);
					} else {
						deleteRecordView(targetView);
					}
				}
			});
			confirmDialog.show();
		}
	}

	/**
	 * True while renderEditData runs, so scrollToEditText neither steals focus nor scrolls for
	 * each rebuilt row.
	 */
	private boolean isRendering = false;
	/**
	 * Appends each item at the current end. For text items, appendPreNode merges the text into a
	 * box directly above. Each media item leaves a trailing empty box, which the next text item
	 * fills. Example: [text "a", image, text "b"] gives box "a", the image, and box "b". Items
	 * whose type is not 0, 1 or 2 are skipped.
	 */
	private void renderEditData(ArrayList<MediaItem2> item2s){
		isRendering = true;
		//重置界面数据
		clearAllLayout();
		for (MediaItem2 item : item2s) {
			if (item.type == 0) {// 文本
				addEditTextAtIndex(getLastIndex(), item.inputStr, true, true, false);
			} else if (item.type == 1) { // 图片
				addImageViewAtIndex(getLastIndex(), item.imagePath);
			} else if (item.type == 2) {
				addRecordViewAtIndex(getLastIndex(), item.voicePath, item.media_name, item.length, item.media_id, "", item.size);
			}
		}
		isRendering = false;
	}

	/**
	 * Waits 300 ms, the same length as the layout transition, before reading the box's y within
	 * the container, which is also its scroll offset. No scroll happens when getHandler() is null,
	 * as it is before the view is attached.
	 */
	private void scrollToEditText(final EditText editText) {
		if (isRendering) {
			return;
		}
		editText.requestFocus();
		if (getHandler() != null) {
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						smoothScrollTo(0, (int) editText.getY());
					}
				}
			}, 300);
		}
	}

	// 子布局增删的动画
	private LayoutTransition layoutTransition;

	/**
	 * Animates each child add and remove in the container over 300 ms.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupLayoutTransition() {
		layoutTransition = new LayoutTransition();
		container.setLayoutTransition(layoutTransition);
		layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
			@Override
			public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
				transition.isRunning();
			}

			@Override
			public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
			}
		});
		layoutTransition.setDuration(300);
	}

	/**
	 * 构造方法
	 *
	 * @param context
	 * @param attrs
	 */
	public RichTextEditor(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 构造方法
	 *
	 * @param context
	 * @param attrs
	 * @param defStyleAttr 
	 */
	public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
		// The container is the scroll view's only child, with full width and content height. It
		// starts with one hinted text box, which becomes currentEditText; setText relies on child
		// 0 being an EditText.
		super(context, attrs, defStyleAttr);
		inflater = LayoutInflater.from(context);
		// 1. 初始化allLayout
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		setupLayoutTransition();
		addView(container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// 2. 初始化至少一个EditText
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		EditText editText = createEditText("请输入内容", CommonUtils.dip2px(context, defaultPadding));
		container.addView(editText, params);
		currentEditText = editText;
	}

	/**
	 * Null or empty input becomes "" so setSelection gets a valid length; the cursor ends at the
	 * end of the text.
	 */
	public void setText(String text) {
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		EditText editText = (EditText) container.getChildAt(0);
		editText.setText(text);
		editText.setSelection(text.length());
	}

	/**
	 * Same HTML without collecting media lists.
	 */
	public String buildData() {
		return buildData(null, null);
	}

	/**
	 * 生成文本内容
	 *
	 * @return 根据富文本编辑器返回的内容解析成HTML
	 */
	public String buildData(ArrayList<NoteBookMediaBean> imageList, ArrayList<NoteBookMediaBean> recordList) {
		List<MediaItem2> data = buildEditData();
		StringBuilder htmlBuilder = new StringBuilder();
		if(data != null && data.size() > 0){
			if (data.size() == 1 && data.get(0).type == 0 && TextUtils.isEmpty(data.get(0).inputStr))
				return "";
			htmlBuilder.append("<div jallalor-format='limited'><p>");
			for (int i = 0; i < data.size(); i++) {
				MediaItem2 item = data.get(i);
				if (item.type == 0) {// 文本
					String inputStr = item.inputStr;
					inputStr = TextUtils.htmlEncode(inputStr).replace("\n", "<br>");
					htmlBuilder.append(inputStr);
				} else if (item.type == 1) { // 图片
					String imagePath = item.imagePath;
					if (!imagePath.startsWith("http:") && !imagePath.startsWith("https:") && !item.imagePath.startsWith("file://")) {
						imagePath = "file://" + item.imagePath;
					}
					if (i == 0)
						htmlBuilder.append("<img src=" + "\"" + imagePath + "\"/>");
					else
						htmlBuilder.append("<br><img src=" + "\"" + imagePath + "\"/>");
					// Collects raw paths without the added prefix; both images and records are
					// tagged with type 1.
					if (imageList != null) {
						NoteBookMediaBean home = new NoteBookMediaBean();
						home.path = item.imagePath;
						home.type = 1;
						imageList.add(home);
					}
				} else if (item.type == 2) {
					String imagePath = item.voicePath;
					if (!imagePath.startsWith("http:") && !imagePath.startsWith("https:") && !item.voicePath.startsWith("file://")) {
						imagePath = "file://" + item.voicePath;
					}
					// Records are written as a video element whose source carries media_id, with
					// "" when the item has none.
					if (i == 0)
						htmlBuilder.append("<video controls=\"controls\">" + "<source src=\"" + imagePath + "\" " + "media_id=\"" + item.media_id
								+ "\"" + "/></video>");
					else
						htmlBuilder.append("<br><video controls=\"controls\">" + "<source src=\"" + imagePath + "\" " + "media_id=\"" + item.media_id
								+ "\"" + "/></video>");
					if (recordList != null) {
						NoteBookMediaBean home = new NoteBookMediaBean();
						home.path = item.voicePath;
						home.type = 1;
						recordList.add(home);
					}
				}
			}
			htmlBuilder.append("</p></div>");
		}
		return htmlBuilder.toString();
	}

	/**
	 * 生成编辑数据
	 */
	public List<MediaItem2> buildEditData() {
		List<MediaItem2> dataList = new ArrayList<MediaItem2>();
		int num = container.getChildCount();
		for (int index = 0; index < num; index++) {
			View itemView = container.getChildAt(index);
			MediaItem2 itemData = new MediaItem2();
			if (itemView instanceof EditText) {// 如果是文本
				EditText item = (EditText) itemView;
				itemData.type = 0;
				itemData.inputStr = item.getText().toString().trim();
				if (TextUtils.isEmpty(itemData.inputStr))
					continue;
			} else if (itemView instanceof RelativeLayout) { //view_image
				DataImageView item = (DataImageView) itemView.findViewById(R.id.image_view);
				itemData.type = 1;
				itemData.imagePath = item.getAbsolutePath();
			} else if (itemView instanceof LinearLayout) {
				DataRecordView item = (DataRecordView) itemView.findViewById(R.id.speek_layout);
				itemData.type = 2;
				itemData.media_name = item.getName();
				itemData.voicePath = item.getPath();
				itemData.length = item.getLength();
				itemData.media_id = item.getMediaId();
			}
			dataList.add(itemData);
		}
		return dataList;
	}

	/**
	 * 清除所有布局
	 */
	public void clearAllLayout() {
		// currentEditText may now refer to a removed box; addEditTextAtIndex replaces it once its
		// parent is no longer the container.
		container.removeAllViews();
		mediaCount = 0;
	}

	/**
	 * The second argument becomes the top and bottom padding in pixels, with left and right set to
	 * 0. Colours set earlier through the setters are applied here so new boxes match.
	 */
	public EditText createEditText(String hint, int paddingLeft) {
		EditText editText = (EditText) inflater.inflate(R.layout.layout_editor_item_text, null);
		editText.setOnKeyListener(keyListener);
		editText.setTag(tagCounter++);
		editText.setPadding(0, paddingLeft, 0, paddingLeft);
		editText.setHint(hint);
		editText.setOnFocusChangeListener(focusListener);
		editText.addTextChangedListener(textWatcher);
		if (textColor != -1) {
			editText.setTextColor(textColor);
		}
		if (hintTextColor != -1) {
			editText.setHintTextColor(hintTextColor);
		}
		return editText;
	}

	/**
	 * Avoids creating adjacent text boxes. It first tries the box at index-1: if that box is blank
	 * after trimming, the text is appended; otherwise "\n"+text is appended unless the text is
	 * empty. Next it tries the box at index: a blank box is replaced by the text, and a filled one
	 * gets text+"\n" prepended, for example "x" before "y" gives "x\ny". Only when neither
	 * neighbour is a box does it create a new one.
	 */
	public void addEditTextAtIndex(int index, CharSequence text, boolean appendPreNode, boolean appendNextNode, boolean needScroll) {
		if (appendPreNode) {
			View view = container.getChildAt(index - 1);
			if (view instanceof EditText) {
				EditText editor = (EditText) view;
				if (TextUtils.isEmpty(editor.getText().toString().trim())) {
					editor.append(text);
				} else if (!TextUtils.isEmpty(text)) {
					editor.append("\n" + text);
				}
				if (needScroll)
					scrollToEditText(editor);
				return;
			}
		}
		if (appendNextNode) {
			View view = container.getChildAt(index);
			if (view instanceof EditText) {
				EditText editor = (EditText) view;
				if (TextUtils.isEmpty(editor.getText().toString().trim())) {
					editor.setText(text.toString());
				} else {
					if (TextUtils.isEmpty(text)) {
						editor.setText(editor.getText().toString());
					} else {
						editor.setText(text + "\n" + editor.getText().toString());
					}
				}
				if (needScroll)
					scrollToEditText(editor);
				return;
			}
		}
		// New boxes get a fixed 10-pixel vertical padding.
		EditText editText = createEditText("", 10);
		editText.setText(text);
		editText.setOnFocusChangeListener(focusListener);
		container.addView(editText, index);
		// Keeps an existing attached currentEditText; a new box takes over only when there is none
		// or the old one was removed.
		if (currentEditText == null || currentEditText.getParent() != container) {
			currentEditText = editText;
		}
		if (needScroll)
			scrollToEditText(editText);
	}

	/**
	 * Adds the image with an empty following text.
	 */
	public void addImageViewAtIndex(int index, String imagePath) {
		addImageViewAtIndex(index, imagePath, "");
	}

	/**
	 * Images at least 110dp on both sides are fitted within the screen width minus 30dp and the
	 * screen height. Smaller images get 110dp on their short side, with the long side scaled and
	 * capped. For example, a 50×100 bitmap gets width P and height 2P, where P is 110dp in pixels.
	 * No bitmap, or a load error, gives a P×P square.
	 */
	public void addImageViewAtIndex(int index, String imagePath, String text) {
		RelativeLayout imageLayout = createImageLayout();
		ETNetImageView.ImageLoadListener loadListen = new ETNetImageView.ImageLoadListener() {
			@Override
			public void success(ETNetImageView view) {
				if(view == null){
					return;
				}
				int defaultPx = 110;
				int padding = CommonUtils.dip2px(getContext(), defaultPx);
				if(view.getImageBitmap() != null){
					int max_width = AppConstants.main_screenWidth - CommonUtils.dip2px(getContext(), 30);
					int max_height = AppConstants.main_screenHeight;
					int img_width = view.getImageBitmap().getWidth();
					int img_height = view.getImageBitmap().getHeight();
					if (img_width >= padding && img_height >= padding) {
						view.setScaleType(ImageView.ScaleType.FIT_CENTER);
						view.setMaxWidth(max_width);
						view.setMaxHeight(max_height);
						view.setAdjustViewBounds(true);
					}else{
						view.setAdjustViewBounds(false);
						view.setScaleType(ImageView.ScaleType.FIT_XY);
						int width = padding;
						int height = padding;
						if(img_width > 0 && img_height > 0){
							if(img_width < img_height){
								height = img_height*width/img_width;
								if(height > max_height){
									height = max_height;
								}
							}else{
								width = img_width*height/img_height;
								if(width > max_width){
									width = max_width;
								}
							}
						}
						view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
					}
				}else{
					view.setScaleType(ImageView.ScaleType.FIT_XY);
					view.setLayoutParams(new RelativeLayout.LayoutParams(padding, padding));
					view.setAdjustViewBounds(false);
				}
			}

			@Override
			public void error(ETNetImageView view, String url) {
				if(view == null){
					return;
				}
				int defaultPx = 110;
				int padding = CommonUtils.dip2px(getContext(), defaultPx);
				view.setScaleType(ImageView.ScaleType.FIT_XY);
				view.setLayoutParams(new RelativeLayout.LayoutParams(padding, padding));
				view.setAdjustViewBounds(false);
			}
		};
		DataImageView imageView = (DataImageView) imageLayout.findViewById(R.id.image_view);
		if(imagePath.startsWith("file://")){
			String path = imagePath.replace("file://", "");
			imageView.setImageUrl(path, -1, loadListen);
		}else{
			imageView.setImageUrl(imagePath, -1, loadListen);
		}
		imageView.setAbsolutePath(imagePath);
		imageView.setOnClickListener(pictureClickListener);
		container.addView(imageLayout, index);
		// Index points at the image itself, so the previous-node check never matches; the text
		// goes into a box already after the image, or into a new one.
		addEditTextAtIndex(index + 1, text, true, true, true);
		mediaCount++;
		if (mediaCount == 1) {
			updateHintText();
		}
	}

	/**
	 * Inserts a record row with play on click and delete confirmation on long press, followed by a
	 * text box holding text, as for images.
	 */
	public void addRecordViewAtIndex(int index, String path, String name, int length, String media_id, String text, long size) {
		LinearLayout voiceLayout = createRecordLayout(path, name, length, media_id, size);
		voiceLayout.setOnClickListener(recordClickListener);
		voiceLayout.setOnLongClickListener(recordLongClickListener);
		container.addView(voiceLayout, index);
		addEditTextAtIndex(index + 1, text, true, true, true);
		mediaCount++;
		if (mediaCount == 1) {
			updateHintText();
		}
	}

	/**
	 * 根据绝对路径删除指定的布局
	 *
	 * @param imagePath
	 */
	public void deleteOnePicByPath(String imagePath) {
		int num = container.getChildCount();
		for (int index = 0; index < num; index++) {
			View itemView = container.getChildAt(index);
			if (itemView instanceof RelativeLayout) {
				DataImageView delImageView = (DataImageView) itemView.findViewById(R.id.image_view);
				String tempPath = delImageView.getAbsolutePath().replace("file://", "");
				String path = tempPath.replaceAll("\\.w.*?\\.jpg", "").replaceAll("!w.*?\\.jpg", "");
				if (TextUtils.equals(imagePath, path)) {
					container.removeView(itemView);
					mediaCount--;
					if (mediaCount == 0) {
						updateHintText();
					}
					break;
				}
			}
		}

	}

	/**
	 * 给外部提供插入一个录音
	 *
	 * @param path
	 */
	public void insertOneRecord(String path, String name, int length, String media_id, long size) {
		// Splits the current box at the cursor. When the box is empty or only blank text precedes
		// the cursor, an empty box is added before the current one only if the row above is not a
		// text box, and the record goes at lastIndex+1. Otherwise the box keeps the trimmed text
		// before the cursor, and the trimmed rest goes after the record: "abc|def" gives "abc",
		// the record, "def".
		EditText currentEditView = currentEditText;
		String currentEditStr = currentEditView.getText().toString();
		int startPosition = currentEditView.getSelectionStart();
		String editStr2 = currentEditStr.substring(0, startPosition).trim();
		int lastIndex = container.indexOfChild(currentEditView);
		if (currentEditStr.length() == 0 || editStr2.length() == 0) {// 当前为空或者光标在第一行，直接插入音频和一个空EditText
			addEditTextAtIndex(lastIndex, "", true, false, false);
			addRecordViewAtIndex(lastIndex + 1, path, name, length, media_id, "", size);
		} else {// 如果EditText非空且光标不在第一行，断层插入
			currentEditView.setText(editStr2);
			String editStr1 = currentEditStr.substring(startPosition).trim();
			// A blank remainder becomes one space, so it is passed as non-empty text into the box
			// after the record.
			editStr1 = editStr1.length() == 0 ? " " : editStr1;
			addRecordViewAtIndex(lastIndex + 1, path, name, length, media_id, editStr1, size);
		}
		hideKeyBoard();
	}

	/**
	 * Uses currentEditText's window token, so a current box must exist.
	 */
	public void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
	}

	/**
	 * Scans from the end for the last text box, then focuses it, puts the cursor at its end, shows
	 * the keyboard and makes it current.
	 */
	public void setCursor4LastEdt() {
		int num = container.getChildCount();
		for (int index = num - 1; index >= 0; index--) {
			View itemView = container.getChildAt(index);
			if (itemView instanceof EditText) {
				itemView.requestFocus();
				EditText item = (EditText) itemView;
				item.setSelection(item.getText().length());
				CommonUtils.showKeyBord(item);
				currentEditText = item;
				break;
			}
		}
	}

	/**
	 * 插入一张图片
	 *
	 * @param image
	 */
	public void insertImage(String image) {
		// Same splitting as insertOneRecord, with an image row between the halves.
		EditText currentEditView = currentEditText;
		String currentEditStr = currentEditView.getText().toString();// 获取当前的输入框中的数据
		int startPosition = currentEditView.getSelectionStart();// 获取光标开始的位置
		String editStr2 = currentEditStr.substring(0, startPosition).trim();// 截取第一个数据
		int lastIndex = container.indexOfChild(currentEditView);// 获取当前输入框的index
		if (currentEditStr.length() == 0 || editStr2.length() == 0) {// 当前为空或者光标在第一行，直接插入图片和一个空EditText
			addEditTextAtIndex(lastIndex, "", true, false, false);
			addImageViewAtIndex(lastIndex + 1, image);
		} else {// 如果EditText非空且光标不在第一行，断层插入
			currentEditView.setText(editStr2);
			String editStr1 = currentEditStr.substring(startPosition).trim();// 截取后一个数据
			editStr1 = editStr1.length() == 0 ? " " : editStr1;
			addImageViewAtIndex(lastIndex + 1, image, editStr1);
		}
		hideKeyBoard();
	}

	/**
	 * Child count, which is the index that appends a new row.
	 */
	public int getLastIndex() {
		return container.getChildCount();
	}

	/**
	 * -1 when currentEditText is no longer in the container.
	 */
	public int getCurrentCursorIndex() {
		return container.indexOfChild(currentEditText);
	}

	public String getHtmlText() {
		return buildData();
	}

	/**
	 * Counts image rows in [start, end), with end clamped to the child count; getChildAt returns
	 * null for other out-of-range indices, so they add nothing.
	 */
	public int getImageViewCount(int start, int end) {
		int result = 0;
		end = Math.min(end, container.getChildCount());
		for (int i = start; i < end; i++) {
			View itemView = container.getChildAt(i);
			if (itemView instanceof RelativeLayout) {
				result++;
			}
		}
		return result;
	}

	/**
	 * Callers adding children must keep to the three row classes, because every reader decides a
	 * row's kind by class.
	 */
	public LinearLayout getAllLayout() {
		return container;
	}

	/** 展开编辑器下方的面板 */
	static void expandPanel(RichTextEditor editor, View target) {
		target.setVisibility(View.VISIBLE);
		editor.requestLayout();
	}

	/** 收起编辑器下方的面板 */
	static void collapsePanel(RichTextEditor editor, View target) {
		target.setVisibility(View.GONE);
		editor.requestLayout();
	}

	/**
	 * onPictureView gets the cleaned image path; onDeletePictureOrRecord gets an image path and a
	 * null record path, or the reverse.
	 */
	public interface RichTextListener {
		void onPictureView(String filePath);

		void onPlayOneRecord(String media_path);

		void onDeletePictureOrRecord(String image_path, String reocrd_path);
	}

	public void setRichEditTextListener(RichTextListener listener) {
		richTextListener = listener;
	}

	/**
	 * type selects the used fields: 0 uses inputStr, 1 uses imagePath, and 2 uses voicePath,
	 * media_name, media_id, length in seconds and size, which is used when length is not positive.
	 */
	public static class MediaItem2 {
		public int type; // 0 文本 1 图片 2 音频
		public String inputStr;
		public String imagePath;
		public String voicePath;
		public String media_name;
		public String media_id = "";
		public int length;
		public long size;
	}

	/**
	 * Stores the colour for boxes created later and recolours the existing ones.
	 */
	public void setTextColor(int color) {
		textColor = color;
		int num = container.getChildCount();
		for (int index = 0; index < num; index++) {
			View itemView = container.getChildAt(index);
			if (itemView instanceof EditText) {
				EditText item = (EditText) itemView;
				item.setTextColor(color);
			}
		}
	}

	/**
	 * Stored for later boxes, but applied now only to the first existing text box, where the hint
	 * is placed.
	 */
	public void setHintTextColor(int color) {
		hintTextColor = color;
		int num = container.getChildCount();
		for (int index = 0; index < num; index++) {
			View itemView = container.getChildAt(index);
			if (itemView instanceof EditText) {
				EditText item = (EditText) itemView;
				item.setHintTextColor(color);
				break;
			}
		}
	}

	/**
	 * 附件为 NoteAttachment 时的 setHtmlText
	 */
	public void setHtml(String html, Handler messageHandler, ArrayList<cn.ralvitor.ecalendar.bean.NoteAttachment> attachments) {
		ArrayList<NoteBookMediaBean> mediaBeans = new ArrayList<NoteBookMediaBean>();
		if (attachments != null) {
			for (cn.ralvitor.ecalendar.bean.NoteAttachment item : attachments) {
				NoteBookMediaBean bean = new NoteBookMediaBean();
				bean.path = item.path;
				bean.name = item.name;
				bean.size = item.size;
				bean.length = item.degree;
				bean.mideaId = item.serverId;
				bean.type = item.type;
				bean.action = item.status;
				mediaBeans.add(bean);
			}
		}
		setHtmlText(html, messageHandler, mediaBeans);
	}

	/**
	 * Parses on a new thread and posts the items to handler as what 1, then sends 15 to
	 * messageHandler. When parsing gives null or nothing, no message is sent and the rows stay as
	 * they are.
	 */
	public void setHtmlText(final String html, final Handler messageHandler, final ArrayList<NoteBookMediaBean> mediaBeans) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<MediaItem2> result = NoteHtmlConverter.fromHtml(html, mediaBeans);
				if (result != null && result.size()  > 0) {
					// 合并相邻的文本项
					for(int j = 0; j < result.size(); j++){
						if(result.get(j).type == 0){
							if(j+1 < result.size() && result.get(j+1).type == 0){
								MediaItem2 preBean = result.get(j);
								preBean.inputStr = preBean.inputStr + result.get(j+1).inputStr;
								result.remove(j+1);
								j--;
							}
						}
					}
					// Guarantees that the rebuilt rows start with a text box, which setText and
					// the hint logic expect.
					if(result.get(0).type != 0 ){
						MediaItem2 mediaItem2 = new MediaItem2();
						mediaItem2.type = 0;
						mediaItem2.inputStr = "";
						result.add(0, mediaItem2);
					}
					handler.obtainMessage(1, result).sendToTarget();
					messageHandler.sendEmptyMessage(15);
				}
			}
		}).start();

	}
}
