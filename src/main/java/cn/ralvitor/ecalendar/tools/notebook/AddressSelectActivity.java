/*
 * Lets the user pick a place and hands it back to the calling screen through setResult, with the
 * choice carried in Intent extras. onCreate checks location permission and starts LocationHelper.
 * When a city code arrives, an empty-keyword POI search runs. Typed keywords search either at once
 * on the keyboard search action, or 1.5 s after typing stops, through the main-thread handler.
 * searchPois fetches one page on the ApplicationManager executor, and the handler either replaces
 * or appends rows in the shared poiList that PoiAdapter reads. Scrolling to the end asks for the
 * next page while page is below total.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.MapPoiBean;
import cn.ralvitor.ecalendar.bean.MapPoiListBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.parser.MapPoiParser;

import java.util.Hashtable;
import java.util.List;

public class AddressSelectActivity extends EFragmentActivity implements View.OnClickListener {

	private ETIconButtonTextView backButton;
	private EditText searchEdit;
	private TextView cityText, hintText;
	private Button clearButton;
	LoadingView loadingView;
	private LoadingViewBottom loadingBottom;
	private LinearLayout locateLayout, cityLayout, keywordLayout;
	LinearLayout permissionLayout, settingsLayout;
	private ListView listView;
	private PoiAdapter adapter;
	/**
	 * latitude, longitude, cityName and cityKey stay empty until locationListener fills them. They
	 * are sent with every search and put into every result Intent.
	 */
	private String latitude = "";
	private String longitude = "";
	private String cityName = "";
	private String cityKey = "";

	/**
	 * The single list object the adapter holds by reference. The handler clears it and adds to it
	 * in place, and total is overwritten by each applied response and compared with page to decide
	 * whether more pages exist.
	 */
	private MapPoiListBean poiList = new MapPoiListBean();
	/**
	 * Read from the "life_flag" extra. When 0, the locate row is shown, cityText is updated and
	 * the keyword row animates open and closed. Any other value shows the city row instead.
	 */
	private int lifeFlag = 0;
	/**
	 * Page number to request next. It is reset to 1 for a new search and only advances after a
	 * non-empty response while it is below poiList.total.
	 */
	private int page = 1;
	/**
	 * Equals firstVisibleItem + visibleItemCount, so it counts the list header as well as data
	 * rows.
	 */
	private int lastVisibleIndex = 0;
	/**
	 * Set while a scroll-triggered next-page request is pending, so idle scroll events do not
	 * start a second one. It is cleared when a response is applied or when there is no network.
	 */
	private boolean loadingMore = false;
	/**
	 * Numbers each search so that only results of the newest one are applied.
	 */
	private int searchSeq = 0;
	Context context;
	/**
	 * From the "address_flag" extra. It picks the city hint text and the flag returned by the city
	 * row: 0 or 2 returns 1, anything else returns 0.
	 */
	private int addressFlag = 0;
	/**
	 * False while location permission is missing. onResume checks it again, so a grant made in
	 * system settings starts location on return.
	 */
	boolean hasPermission = true;

	/**
	 * The keyboard search action starts a new search from page 1 at once. Returning true consumes
	 * the action.
	 */
	TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				CommonUtils.hideKeyBord(searchEdit);
				page = 1;
				handler.sendEmptyMessage(MSG_SHOW_LOADING);
				handler.sendEmptyMessage(MSG_HIDE_BOTTOM_PROGRESS);
				searchPois(searchEdit.getText().toString().trim());
				return true;
			}
			return false;
		}
	};

	TextWatcher textWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Removing the pending message before posting a new one restarts the 1500 ms wait on
			// every keystroke. For example, typing two letters quickly gives a single search 1.5 s
			// after the second one.
			handler.removeMessages(MSG_SEARCH_DELAYED);
			if (TextUtils.isEmpty(s)) {
				// The visibility checks keep a running expand or collapse from being started again
				// on every character.
				if (keywordLayout.getVisibility() == View.VISIBLE && lifeFlag == 0) {
					collapseView(keywordLayout);
				}
			} else {
				hintText.setText(getString(R.string.search_keyword_of_taboo) + "“" + s + "”");
				if (keywordLayout.getVisibility() == View.GONE && lifeFlag == 0) {
					expandView(keywordLayout);
				}
			}
			if (s.length() <= 0) {
				clearButton.setVisibility(View.GONE);
			} else {
				clearButton.setVisibility(View.VISIBLE);
			}
			// search automatically once typing pauses
			handler.sendEmptyMessageDelayed(MSG_SEARCH_DELAYED, 1500);
		}

		public void afterTextChanged(Editable s) {

		}
	};
	/**
	 * The handler also uses the literal codes 2 (location with a city code), 3 (location failed),
	 * 4 (stop loading indicators) and 1000 (first-page results).
	 */
	private final int MSG_APPEND_POIS = 5;

	private final int MSG_SHOW_LOADING = 6;
	private final int MSG_HIDE_BOTTOM_PROGRESS = 7;
	private final int MSG_SEARCH_DELAYED = 8;
	private final int MSG_SHOW_BOTTOM_PROGRESS = 9;

	/**
	 * Shrinks the view from 42 dp to 0 over 400 ms. At interpolatedTime 0.5 the height is half of
	 * 42 dp in pixels. Only the first Animation built is stored in collapseAnimation and started
	 * on later calls, so it keeps the view and height from that first call.
	 */
	private void collapseView(final View view) {
		final int finalHeight = CommonUtils.dip2px(context, 42);
		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// At the end the view is hidden instead of being left at height 0. expandView sets
				// the height back to 0 before it grows the view.
				if (interpolatedTime == 1) {
					view.setVisibility(View.GONE);
				} else {
					ViewGroup.LayoutParams params = view.getLayoutParams();
					params.height = (int) (finalHeight - finalHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		if (collapseAnimation == null) {
			collapseAnimation = animation;
			animation.setDuration(400);
		}
		view.startAnimation(collapseAnimation);
	}

	/**
	 * Built without a Looper, so it is bound to the thread that creates the activity, the main
	 * thread. Every view change from the background search goes through it.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The city is known, so its name is shown and nearby places are loaded with an empty
			// keyword.
			case 2:
				CommonUtils.hideKeyBord(searchEdit);
				if (lifeFlag == 0) {
					cityText.setText(cityName);
				}
				searchPois("");
				break;
			case 3:
				if (lifeFlag == 0) {
					cityText.setText(R.string.noGetPosition);
				}
				// Clicking this error view runs the retry listener set in init, which starts
				// location again.
				loadingView.setErrorText(getResources().getString(R.string.str_life_no_data_click_retry));
				loadingView.showError();
				loadingBottom.controlProgressVisibility(View.GONE);
				break;
			case 1000:
				// first page: replace the current results
				loadingView.dismiss();
				loadingBottom.controlProgressVisibility(View.GONE);
				// Clearing and refilling the same list keeps the adapter's reference valid.
				poiList.list.clear();
				List<MapPoiBean> list = (List<MapPoiBean>) msg.obj;
				poiList.list.addAll(list);
				if (adapter == null) {
					adapter = new PoiAdapter();
					adapter.setData(poiList);
					listView.setAdapter(adapter);
				} else {
					adapter.setData(poiList);
					adapter.notifyDataSetChanged();
				}
				// Each new first page scrolls back to the top.
				listView.smoothScrollToPosition(0);
				break;
			// Later pages are appended. The adapter is never null here because init always creates
			// one.
			case MSG_APPEND_POIS:
				List<MapPoiBean> beanList = (List<MapPoiBean>) msg.obj;
				poiList.list.addAll(beanList);
				adapter.notifyDataSetChanged();
				break;
			case MSG_SHOW_LOADING:
				loadingView.showLoading();
				break;
			case MSG_SHOW_BOTTOM_PROGRESS:
				loadingBottom.controlProgressVisibility(View.VISIBLE);
				break;
			case MSG_HIDE_BOTTOM_PROGRESS:
				loadingBottom.controlProgressVisibility(View.GONE);
				break;
			case MSG_SEARCH_DELAYED:
				// Debounced search: always starts again from page 1 with the trimmed text.
				page = 1;
				handler.sendEmptyMessage(MSG_HIDE_BOTTOM_PROGRESS);
				handler.sendEmptyMessage(MSG_SHOW_LOADING);
				searchPois(searchEdit.getText().toString().trim());
				break;
			// Sent for an empty result or a failed request. It only hides the indicators and
			// leaves the rows already shown.
			case 4:
				loadingView.dismiss();
				loadingBottom.controlProgressVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Runs on the ApplicationManager executor with page as it was when called, and applies the
	 * results on the main thread. Without a network it only shows a toast and sends no messages.
	 */
	private void searchPois(final String key) {
		// Each call takes a new number, and the posted result is dropped if another search started
		// in the meantime. Because of this, a slow earlier page cannot overwrite newer rows. The
		// no-network path also raises the number, so a result still pending is discarded as well.
		final int seq = ++searchSeq;
		// page is captured now because the scroll listener or a new search can change it before
		// the worker runs.
		final int requestPage = page;
		if (!NetworkUtils.isNetworkAvailable(AddressSelectActivity.this)) {
			CommonUtils.Toast(this, R.string.neterror);
			loadingMore = false;
			return;
		}

		ApplicationManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					Hashtable<String, String> hashtable = new Hashtable<>();
					String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
					// devid is the MD5 of the user IMEI, MAC and IMSI values read from
					// myPreferences, joined in that order.
					String sourceStr = myPreferences.getUserImei() + myPreferences.getUserMac() + myPreferences.getUserImsi();
					String devId = CommonUtils.getMD5(sourceStr.getBytes());
					hashtable.put("app_key", "YOUR_APP_KEY");
					hashtable.put("app_ts", System.currentTimeMillis() + "");
					hashtable.put("devid", devId);
					hashtable.put("local_svc_version", version);
					hashtable.put("page", String.valueOf(requestPage));
					hashtable.put("keywords", key);
					hashtable.put("lat", latitude);
					hashtable.put("lon", longitude);
					NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
					// The signature is computed after all other parameters, including those added
					// by addParameter4Request, and is added last so it is not part of its own
					// input.
					String sign = CommonUtils.getTheAppSign(hashtable);
					hashtable.put("app_sign", sign);

					MapPoiParser parser = new MapPoiParser(getApplicationContext());
					// Any exception while building or fetching, including reading bean.list, is
					// caught below and sends message 4.
					final MapPoiListBean bean = parser.getMsgFromNetwork(null, ApiUrls.GAODE_POI, hashtable);
					final int count = bean.list.size();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (seq != searchSeq) {
								return;
							}
							poiList.total = bean.total;
							loadingMore = false;
							// Example: with total 3 and page 1, rows are shown, page becomes 2 and
							// the bottom progress appears. Once page reaches 3, 3 < 3 is false and
							// the bottom progress is hidden.
							if (count > 0) {
								if (requestPage == 1) {
									handler.obtainMessage(1000, bean.list).sendToTarget();
								} else {
									handler.obtainMessage(MSG_APPEND_POIS, bean.list).sendToTarget();
								}
								if (page < poiList.total) {
									page++;
									handler.sendEmptyMessage(MSG_SHOW_BOTTOM_PROGRESS);
								} else {
									handler.sendEmptyMessage(MSG_HIDE_BOTTOM_PROGRESS);
								}
							} else {
								// With an empty result, page is not advanced.
								handler.sendEmptyMessage(4);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(4);
				}
			}
		});
	}

	private Animation expandAnimation;

	/**
	 * Grows the view from 0 to 42 dp over 400 ms. It makes the view visible at height 0 on the
	 * first frame, so it never flashes at full size. Like collapseView, only the first Animation
	 * built is cached and reused.
	 */
	private void expandView(final View view) {
		final int finalHeight = CommonUtils.dip2px(context, 42);
		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 0) {
					view.getLayoutParams().height = 0;
					view.setVisibility(View.VISIBLE);
					view.requestLayout();
				} else {
					view.getLayoutParams().height = (int) (finalHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		if (expandAnimation == null) {
			expandAnimation = animation;
			animation.setDuration(400);
		}
		view.startAnimation(expandAnimation);
	}

	/**
	 * Stores the location and sends message 2 only when the city code is non-empty; otherwise it
	 * sends message 3. The CityBean callback does nothing.
	 */
	LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
		@Override
		public void onGetLocationSuccess(String province, String city, String address, String cityCode,
										 String latitude, String longitude, String cityName) {
			// The callback parameters hide the fields of the same names, hence the
			// AddressSelectActivity.this qualifier on the others.
			cityKey = cityCode;
			AddressSelectActivity.this.cityName = cityName;
			AddressSelectActivity.this.latitude = latitude;
			AddressSelectActivity.this.longitude = longitude;
			if (!TextUtils.isEmpty(AddressSelectActivity.this.cityKey)) {
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(3);
			}
		}

		@Override
		public void onGetFail() {
			handler.sendEmptyMessage(3);
		}

		@Override
		public void onGetLocationSuccess(CityBean bean) {

		}
	};
	private Animation collapseAnimation;

	/**
	 * The header holds cityText and the locate and city rows, so those views come from the header,
	 * not the activity layout. The header and footer are added before setAdapter is called.
	 */
	private void init() {
		RelativeLayout rootLayout = findViewById(R.id.rl_root);
		setTheme(rootLayout);
		View header = LayoutInflater.from(context).inflate(R.layout.view_search_poi_address, null);
		loadingView = findViewById(R.id.loadingview);
		loadingView.setClicklistener(new LoadingView.LoadingClickListener() {
			@Override
			public void startLoading() {
				loadingView.showLoading();
				LocationHelper.getInstance(
						context).
						startLocation(
								getClass().getName(),
								locationListener);
			}
		});
		backButton = findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		searchEdit = findViewById(R.id.et_search);
		searchEdit.setOnEditorActionListener(editorActionListener);
		searchEdit.addTextChangedListener(textWatcher);
		cityText = header.findViewById(R.id.tv_city_name);
		clearButton = findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(this);
		locateLayout = header.findViewById(R.id.ll_locate);
		locateLayout.setOnClickListener(this);
		cityLayout = header.findViewById(R.id.ll_city);
		cityLayout.setOnClickListener(this);
		TextView cityHint = header.findViewById(R.id.tv_city_hint);
		// addressFlag 0 or 2 labels the header with the current city, and any other value uses the
		// life-address city text.
		if (addressFlag == 0 || addressFlag == 2) {
			cityHint.setText(R.string.current_city);
		} else {
			cityHint.setText(R.string.life_address_city);
		}
		keywordLayout = findViewById(R.id.ll_keyword);
		keywordLayout.setOnClickListener(this);
		keywordLayout.setVisibility(View.GONE);
		hintText = findViewById(R.id.tv_keyword);
		loadingBottom = new LoadingViewBottom(this);
		loadingBottom.controlProgressVisibility(View.GONE);
		listView = findViewById(R.id.lv_address);
		listView.addHeaderView(header);
		listView.addFooterView(loadingBottom);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CommonUtils.hideKeyBord(searchEdit);
				// Positions include the header, so they are shifted down by the header count. The
				// range check also ignores clicks on the footer.
				position -= listView.getHeaderViewsCount();
				if (position >= 0 && position < poiList.list.size()) {
					MapPoiBean bean = poiList.list.get(position);
					Intent intent = new Intent();
					intent.putExtra("address_flag", 2);
					intent.putExtra("name", bean.PoiName);
					intent.putExtra("address", bean.poiAddress);
					intent.putExtra("cityKey", cityKey);
					// A POI whose coordinate is exactly 0.0 gets the device's coordinate instead.
					intent.putExtra("lat", bean.lat == 0.0d ? latitude : bean.lat + "");
					intent.putExtra("lon", bean.lon == 0.0d ? longitude : bean.lon + "");
					setResult(RESULT_OK, intent);
					close();
				}
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires when scrolling stops near the end. With 20 loaded rows and the header at
				// position 0, lastVisibleIndex reaches 20 once the 19th row is the lowest visible
				// item.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex >= poiList.list.size() && !loadingMore) {
					if (page < poiList.total) {
						loadingMore = true;
						searchPois(searchEdit.getText().toString().trim());
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				lastVisibleIndex = firstVisibleItem + visibleItemCount;
			}
		});

		// Created before any result arrives so that the append path in the handler always has an
		// adapter.
		adapter = new PoiAdapter();
		adapter.setData(poiList);
		listView.setAdapter(adapter);

		if (lifeFlag == 0) {
			locateLayout.setVisibility(View.VISIBLE);
			cityLayout.setVisibility(View.GONE);
		} else {
			locateLayout.setVisibility(View.GONE);
			cityLayout.setVisibility(View.VISIBLE);
		}

		permissionLayout = findViewById(R.id.ll_permission);
		settingsLayout = findViewById(R.id.ll_settings);
		settingsLayout.setOnClickListener(this);

		CommonUtils.setNavIconColor(backButton, this);
		TextView searchText = findViewById(R.id.tv_search);
		CommonUtils.setNavTitleColor(searchText, this);
	}

	/**
	 * Returns true only if both fine and coarse location are granted. An exception during the
	 * check is treated as granted.
	 */
	public boolean checkPermission() {
		try {
			if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
					== PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(
					this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	@Override
	public void onClick(View view) {
		// Every click hides the keyboard first.
		CommonUtils.hideKeyBord(searchEdit);
		Intent intent;
		if (view == backButton) {
			close();
		} else if (view == locateLayout) {
			// With a known city, the city itself is returned as the chosen place. Otherwise the
			// click starts location again.
			if (!TextUtils.isEmpty(cityName)) {
				intent = new Intent();
				intent.putExtra("address_flag", 2);
				intent.putExtra("name", cityName);
				intent.putExtra("address", "");
				intent.putExtra("cityKey", cityKey);
				intent.putExtra("lat", latitude);
				intent.putExtra("lon", longitude);
				setResult(RESULT_OK, intent);
				close();
			} else {
				LocationHelper.getInstance(context).startLocation(getClass().getName(), locationListener);
			}
		} else if (view == clearButton) {
			searchEdit.setText("");
		} else if (view == cityLayout) {
			// The city row returns no name, only the flag picked by addressFlag plus the stored
			// city key and coordinates.
			intent = new Intent();
			if (addressFlag == 0 || addressFlag == 2) {
				intent.putExtra("address_flag", 1);
			} else {
				intent.putExtra("address_flag", 0);
			}
			intent.putExtra("cityKey", cityKey);
			intent.putExtra("lat", latitude);
			intent.putExtra("lon", longitude);
			setResult(RESULT_OK, intent);
			close();
		} else if (view == keywordLayout) {
			intent = new Intent();
			// The typed keyword is returned as the place name, with no address.
			intent.putExtra("name", searchEdit.getText().toString().trim());
			intent.putExtra("address_flag", 2);
			intent.putExtra("cityKey", cityKey);
			intent.putExtra("lat", latitude);
			intent.putExtra("lon", longitude);
			setResult(RESULT_OK, intent);
			close();
		} else if (view == settingsLayout) {
			intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// From Gingerbread on, this opens the app's details page in system settings. The
			// second branch targets the older settings screen by class name.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
			} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
				intent.setAction(Intent.ACTION_VIEW);
				intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
				intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
			}
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_select);
		// context must be set before init because init inflates the header and measures heights
		// with it.
		context = this;
		lifeFlag = getIntent().getIntExtra("life_flag", 0);
		addressFlag = getIntent().getIntExtra("address_flag", 0);
		init();
		// Without permission, the permission layout stays visible and location only starts if the
		// request is granted, either here or on a later onResume.
		if (!checkPermission()) {
			permissionLayout.setVisibility(View.VISIBLE);
			hasPermission = false;
			PermissionUtils.requestPermiss(this, new PermissionCallback() {
				@Override
				public void onResult(boolean granted) {
					if (granted) {
						hasPermission = true;
						permissionLayout.setVisibility(View.GONE);
						loadingView.showLoading();
						LocationHelper.getInstance(
								context).
								startLocation(
										getClass().getName(),
										locationListener);
					}
				}
			}, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		} else {
			hasPermission = true;
			permissionLayout.setVisibility(View.GONE);
			loadingView.showLoading();
			LocationHelper.getInstance(context).startLocation(getClass().getName(), locationListener);
		}
	}

	@Override
	protected void onDestroy() {
		// Drops pending messages and posted result runnables, so no queued update touches views
		// after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!hasPermission) {
			if (checkPermission()) {
				hasPermission = true;
				permissionLayout.setVisibility(View.GONE);
				loadingView.showLoading();
				LocationHelper.getInstance(
						context).
						startLocation(
								getClass().getName(),
								locationListener);
			}
		}
	}

	/**
	 * Caches the two text views of a row so a recycled row is not searched again.
	 */
	class PoiViewHolder {
		TextView nameText, addressText;
	}

	/**
	 * Reads the activity's poiList through the reference given to setData, so changes the handler
	 * makes to that list show after notifyDataSetChanged. getItem returns the position, and the
	 * click listener reads poiList directly.
	 */
	class PoiAdapter extends BaseAdapter {
		private MapPoiListBean poiList;
		PoiViewHolder holder;

		@Override
		public int getCount() {
			return poiList.list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_search_poi_list, null);
				holder = new PoiViewHolder();
				holder.nameText = convertView.findViewById(R.id.tv_poi_name);
				holder.addressText = convertView.findViewById(R.id.tv_poi_address);
				convertView.setTag(holder);
			} else {
				holder = (PoiViewHolder) convertView.getTag();
			}

			// Guards against a position beyond the list by returning the row unchanged.
			if (position >= poiList.list.size()) {
				return convertView;
			}

			MapPoiBean bean = poiList.list.get(position);
			holder.nameText.setText(bean.PoiName);
			// A recycled row may have had its address hidden, so the visible branch sets the
			// visibility again.
			if (TextUtils.isEmpty(bean.poiAddress)) {
				holder.addressText.setVisibility(View.GONE);
			} else {
				holder.addressText.setVisibility(View.VISIBLE);
				holder.addressText.setText(bean.poiAddress);
			}
			return convertView;
		}

		public void setData(MapPoiListBean poiList) {
			this.poiList = poiList;
		}
	}


}
