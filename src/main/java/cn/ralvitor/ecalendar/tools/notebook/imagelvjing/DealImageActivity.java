/*
 * Lets the user supply pictures for a notebook entry by taking a photo, picking from the local
 * gallery or drawing, and returns the resulting paths to the caller. onCreate reads actionType
 * from the intent and either shows a choice dialog or launches one source directly. Each source
 * comes back through onActivityResult, which fills pictures and orientations and posts to handler.
 * Message 3 returns the lists with RESULT_OK and message 4 finishes with RESULT_CANCELED.
 * photoPath is shared by takePhoto, discardPhoto and the saved instance state, so a camera photo
 * survives activity recreation.
 */
package cn.ralvitor.ecalendar.tools.notebook.imagelvjing;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.StringListDialog;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class DealImageActivity extends EFragmentActivity {
	/**
	 * Startup mode read in onCreate: 0 and 5 show a dialog, 1 opens the camera, 2 the gallery, 3
	 * uses a photo passed in and 4 the drawing screen. The value is echoed back in the result
	 * intent.
	 */
	private int actionType = 0;
	private String photoPath = "";
	/**
	 * pictures and orientations are the lists returned by message 3; the camera and mode 3 fill
	 * both, while the drawing and rename paths add only to pictures.
	 */
	private ArrayList<String> pictures = new ArrayList<>();
	private ArrayList<Integer> orientations = new ArrayList<>();
	/**
	 * These three values are only passed through to the gallery screen.
	 */
	private boolean singleSelect = false;
	private int imageCount = 0;
	private int maxSelectCount = 9;
	private LinearLayout container;
	DisplayMetrics displayMetrics;
	/**
	 * Created on the main thread, so the worker thread in renamePictures posts here to touch views
	 * and to finish. Message 1 shows the container, 2 and 5 show toasts, 3 returns the pictures
	 * with RESULT_OK and 4 finishes with RESULT_CANCELED.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					container.setVisibility(View.VISIBLE);
					break;
				case 2:
					CommonUtils.Toast(DealImageActivity.this, DealImageActivity.this.getResources().getString(
							R.string.no_pic_wronging));
					break;
				case 3:
					Intent i = new Intent();
					i.putStringArrayListExtra("pictures", pictures);
					i.putIntegerArrayListExtra("orientation", orientations);
					i.putExtra("actionType", actionType);
					setResult(Activity.RESULT_OK, i);
					DealImageActivity.this.finish();
					break;
				case 4:
					DealImageActivity.this.setResult(Activity.RESULT_CANCELED);
					DealImageActivity.this.finish();
					break;
				case 5:
					CommonUtils.Toast(DealImageActivity.this, DealImageActivity.this.getResources().getString(
							R.string.hasnot_cameraapp));
			}
		};
	};

	private void Init() {
		container = (LinearLayout) findViewById(R.id.container);
	}

	/**
	 * 打开涂鸦
	 */
	private void openFingerPaint() {
		Intent fingerPaint = new Intent(this, FingerPaintActivity.class);
		startActivityForResult(fingerPaint, 5);
	}

	/**
	 * 放弃当前照片
	 */
	private void discardPhoto() {
		// Deletes the file only when it lies inside the notebook picture folder, so gallery images
		// are left alone; with an empty photoPath it just cancels.
		if (photoPath != null && !photoPath.equals("")) {
			// 删除当前照片
			if (photoPath.contains(AppConstants.notebookPicturePath)) {
				File file = new File(photoPath);
				if (file.exists()) {
					file.delete();
				}
			}
		}
		// Every call ends by finishing with RESULT_CANCELED through message 4.
		handler.sendEmptyMessage(4);
	}

	/**
	 * 重命名图片
	 */
	private void renamePictures(final ArrayList<String> paths) {
		// File renames run on a worker thread; all UI work and finishing go through the handler.
		new Thread() {
			public void run() {
				handler.sendEmptyMessage(1);
				pictures.clear();
				String time = "";
				String suffix = "";
				String now = "";
				String newPath = "";
				for (String path : paths) {
					try {
						// Each new name is the current time in milliseconds plus the original
						// extension, so a path ending in .png becomes <millis>.png under the
						// notebook folder.
						time = new Date().getTime() + "";
						suffix = path.substring(path.lastIndexOf("."));
						now = time + suffix;
						newPath = AppConstants.notebookPicturePath + now;
						AdManager.renameFile(path, now);
						pictures.add(newPath);
					} catch (Exception e) {
						e.printStackTrace();
						// A path without a dot makes substring(-1) throw, so that file posts
						// message 4 and is not added to pictures; the loop still goes on.
						handler.sendEmptyMessage(4);
					}
				}
				handler.sendEmptyMessage(3);
			};
		}.start();
	}

	/**
	 * 打开相册
	 */
	private void openLocalPictures() {
		// The gallery screen answers on request code 4 with "pictures" and "orientation" extras.
		Intent selectLocalPictures = new Intent(this, SelectLocalPicturesActivity.class);
		selectLocalPictures.putExtra("only", singleSelect);
		selectLocalPictures.putExtra("imagesNum", imageCount);
		selectLocalPictures.putExtra("canselectPicNums", maxSelectCount);
		startActivityForResult(selectLocalPictures, 4);
	}

	/**
	 * 从手机应用拍照获取生成照片路径
	 */
	private void takePhoto() {
		// The folder is created first because the camera app writes straight into photoPath
		// through EXTRA_OUTPUT.
		File file = new File(AppConstants.notebookPicturePath);
		if (!file.exists())
			file.mkdirs();
		photoPath = AppConstants.notebookPicturePath + new Date().getTime() + ".jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File photo = new File(photoPath);
		// The file is handed to the camera app as a FileProvider content URI with read permission
		// granted, since that app runs in another process.
		Uri uri = FileProvider.getUriForFile(getApplicationContext(), "cn.ralvitor.ecalendar.life.fileprovider", photo);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		try {
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			// Without a camera app the toast is posted and the activity finishes without setting a
			// result.
			handler.sendEmptyMessage(5);
			this.finish();
		}
	}

	/**
	 * 检查相机权限
	 */
	private void checkCameraPermission() {
		// takePhoto runs only when the camera permission is granted; otherwise a toast is shown
		// and the activity stays open.
		PermissionUtils.requestPermissionDialog(this, new PermissionCallback() {
			@Override
			public void onResult(boolean granted) {
				super.onResult(granted);
				if (granted) {
					takePhoto();
				} else {
					CommonUtils.Toast(getApplicationContext(), "请开启拍照权限");
				}
			}
		}, getString(R.string.permission_camera_tips), Manifest.permission.CAMERA);
	}

	/**
	 * 获取照片转向角度
	 */
	public int getExifOrientation(String filepath) {
		// Gives 90, 180 or 270 for the matching EXIF rotation tags. It gives 0 when the file
		// cannot be read, has no orientation tag, or holds any other orientation.
		int degree = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filepath);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (exif != null) {
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if (orientation != -1) {
				switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						degree = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						degree = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						degree = 270;
						break;
				}
			}
		}
		return degree;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// The camera wrote to photoPath, which survives recreation through the saved instance
			// state, so that path is returned along with its EXIF rotation.
			if (requestCode == 0) {// 相机
				pictures.clear();
				pictures.add(photoPath);
				orientations.clear();
				orientations.add(getExifOrientation(photoPath));
				handler.sendEmptyMessage(3);
			} else if (requestCode == 1) {
				ArrayList<String> paths = null;
				if (data != null)
					paths = data.getStringArrayListExtra("file");
				if (paths != null && paths.size() > 0) {
					renamePictures(paths);
				} else {
					discardPhoto();
				}
			} else if (requestCode == 4) {// 相册
				// The gallery result replaces both lists before they are returned.
				pictures = data.getStringArrayListExtra("pictures");
				orientations = data.getIntegerArrayListExtra("orientation");
				handler.sendEmptyMessage(3);
			} else if (requestCode == 5) {// 手绘
				// The drawn file's path is appended; orientations is left as it was.
				String filePath = data.getStringExtra("filePath");
				pictures.add(filePath);
				handler.sendEmptyMessage(3);
			} else if (requestCode == 100) {
				setResult(Activity.RESULT_OK);
				DealImageActivity.this.finish();
			}
		} else if (resultCode == RESULT_CANCELED) {
			discardPhoto();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView for the title bar to be removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_deal_image);
		setThemeAttr((LinearLayout) findViewById(R.id.root));
		displayMetrics = getResources().getDisplayMetrics();
		actionType = getIntent().getIntExtra("actionType", 0);
		singleSelect = getIntent().getBooleanExtra("only", false);
		imageCount = getIntent().getIntExtra("imagesNum", 0);
		// Defaults to 9 when the caller gives no limit.
		maxSelectCount = getIntent().getIntExtra("canselectPicNums", maxSelectCount);
		Init();
		switch (actionType) {
			case 0: {
				String[] items = getResources().getStringArray(R.array.tupian);
				final StringListDialog dialog = new StringListDialog(this, items, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Positions 0, 1 and 2 start the camera, the gallery and the drawing
						// screen.
						if (position == 1) {
							openLocalPictures();
						} else if (position == 0) {
							checkCameraPermission();
						} else if (position == 2) {
							openFingerPaint();
						}
					}
				});
				// Any key, not only back, cancels the dialog, and cancelling finishes the activity
				// with RESULT_CANCELED through message 4.
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
						dialog.cancel();
						return true;
					}
				});
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialogInterface) {
						handler.sendEmptyMessage(4);
					}
				});
				dialog.show();
				break;
			}
			case 1:
				// After recreation the saved photo path is returned at once instead of opening the
				// camera again.
				if (savedInstanceState != null) {
					photoPath = savedInstanceState.getString("photoUrl");
					pictures.clear();
					pictures.add(photoPath);
					handler.sendEmptyMessage(3);
				} else {
					checkCameraPermission();
				}
				break;
			case 2:
				openLocalPictures();
				break;
			case 3:
				// The caller's photo is returned unchanged with its EXIF rotation.
				photoPath = getIntent().getStringExtra("photoUrl");
				pictures.clear();
				pictures.add(photoPath);
				orientations.clear();
				orientations.add(getExifOrientation(photoPath));
				handler.sendEmptyMessage(3);
				break;
			case 4:
				openFingerPaint();
				break;
			// Same as mode 0 but with a fourth item that finishes with RESULT_OK and no data.
			case 5: {
				String[] items = getResources().getStringArray(R.array.tupian0);
				final StringListDialog dialog = new StringListDialog(this, items, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						if (position == 1) {
							openLocalPictures();
						} else if (position == 0) {
							checkCameraPermission();
						} else if (position == 2) {
							openFingerPaint();
						} else if (position == 3) {
							setResult(Activity.RESULT_OK);
							DealImageActivity.this.finish();
						}
					}
				});
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
						dialog.cancel();
						return true;
					}
				});
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialogInterface) {
						handler.sendEmptyMessage(4);
					}
				});
				dialog.show();
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here so that a pending camera file is discarded and the caller gets
		// RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			discardPhoto();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the camera target so that a result for request 0 still finds the photo after
		// recreation.
		photoPath = savedInstanceState.getString("photoUrl");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			super.onSaveInstanceState(outState);
			// Saved so the path chosen in takePhoto is not lost if the activity is destroyed while
			// the camera app is in front.
			outState.putString("photoUrl", photoPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
