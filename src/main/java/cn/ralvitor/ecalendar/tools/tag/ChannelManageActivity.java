/*
 * Shows a grid where the user reorders, follows and unfollows tabs, then saves the followed order
 * to the server. At startup, any cached tab JSON is parsed first; then a background fetch replaces
 * it and caches the fresh response. Both paths go through parseTabs, which refills the two lists
 * the adapter shares. Worker threads never touch views: they send numbered messages to
 * messageHandler, and handlerMessage on the main thread toggles the loading view, refreshes the
 * grid and handles upload results. Exit paths compare savedTabs with buildTabIds to decide whether
 * to upload before closing.
 */
package cn.ralvitor.ecalendar.tools.tag;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.life.R;
import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.bean.TagBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.model.event.TagEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.tools.tag.helper.CustomGridLayoutManager;
import cn.ralvitor.ecalendar.tools.tag.helper.ItemDragHelperCallback;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class ChannelManageActivity extends EFragmentActivity implements View.OnClickListener, ChannelManageAdapter.OnTagChangeListener, MessageListener {
   private ChannelManageAdapter adapter;
   private Context appContext;
   private ImageView backView;
   /**
    * Starts as the tag id from the intent, then becomes the last tapped followed tag; it is passed
    * to the adapter and carried in every posted TagEvent.
    */
   private int currentTagId;
   private List<TagBean> followedTags;
   private LoadingView loadingView;
   /**
    * Set by follow or unfollow and cleared after a successful upload; drag reordering alone never
    * sets it.
    */
   private boolean hasChanged = false;
   /**
    * Read from the hidenTools extra; when true, parseTabs drops tab 32 from both lists.
    */
   private boolean hideTools = false;
   private RecyclerView recyclerView;
   private RelativeLayout themeLayout;
   private List<TagBean> unfollowedTags;
   /**
    * Key under which the raw tab response is stored in and read back from RemindCacheManager.
    */
   private String cacheKey = "tab_channel";
   // tab ids as last loaded or saved, used to detect unsaved changes
   private String savedTabs = "";
   private WeakMessageHandler messageHandler = new WeakMessageHandler(this);
   /**
    * Message codes for messageHandler. handlerMessage and the sendEmptyMessage calls use the same
    * values as literals, so any change here must be matched there.
    */
   final int MSG_DATA_LOADED = 1;
   final int MSG_SHOW_LOADING = 2;
   final int MSG_HIDE_LOADING = 3;
   final int MSG_SHOW_TOAST = 4;
   final int MSG_UPLOAD_RESULT = 5;

   private void init() {
      this.followedTags = new ArrayList<>();
      this.unfollowedTags = new ArrayList<>();
      this.themeLayout = (RelativeLayout)this.findViewById(R.id.llRoot);
      this.setThemeAttr(this.themeLayout);
      this.backView = (ImageView)this.findViewById(R.id.back_view);
      this.loadingView = (LoadingView)this.findViewById(R.id.loadingView);
      this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
      this.backView.setOnClickListener(this);
      // Four columns per row.
      GridLayoutManager layoutManager = new CustomGridLayoutManager(this, 4);
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
               // View types 1 and 3 take one of the four columns; any other type spans all four,
               // so it fills a row by itself.
               int viewType = ChannelManageActivity.this.adapter.getItemViewType(position);
               return viewType != 1 && viewType != 3?4:1;
            }
         });
      ItemDragHelperCallback dragCallback = new ItemDragHelperCallback();
      ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
      touchHelper.attachToRecyclerView(this.recyclerView);
      // The adapter receives the same list objects that parseTabs clears and refills, so these
      // fields must not be reassigned after this point.
      this.adapter = new ChannelManageAdapter(this, touchHelper, this.followedTags, this.unfollowedTags, this.currentTagId);
      this.recyclerView.setAdapter(this.adapter);
      this.recyclerView.setLayoutManager(layoutManager);
      this.adapter.setOnMyChannelItemClickListener(new ChannelManageAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(View view, int position) {
            ChannelManageActivity.this.currentTagId = ChannelManageActivity.this.followedTags.get(position).id;
            // After a follow or unfollow that left the order changed, changes are uploaded before
            // closing, and the success event carries the tag id set just above. Otherwise the
            // tapped tag is posted as a type 1 event and the page closes at once.
            if(ChannelManageActivity.this.hasChanged && !ChannelManageActivity.this.savedTabs.equals(ChannelManageActivity.this.buildTabIds())) {
               ChannelManageActivity.this.handleExit(1);
            } else {
               TagEvent event = new TagEvent();
               event.type = 1;
               event.tag_id = ChannelManageActivity.this.currentTagId;
               EventBus.getDefault().post(event);
               ChannelManageActivity.this.closeActivity();
            }

         }
      });
      // Cached tabs are shown first; the network fetch then overwrites them if it returns status
      // 1000.
      this.loadCachedTabs();
      this.fetchTabs();
   }

   // comma separated ids of the followed tabs; tab 32 is always put last
   private String buildTabIds() {
      // For followed ids 32, 5, 7 in that order, the loop appends "5,7,", the flag adds "32,", and
      // the trailing comma is removed, giving "5,7,32". No followed tags, or a null list, gives an
      // empty string.
      StringBuffer buffer = new StringBuffer();
      boolean containsTab32 = false;

      for(int i = 0; this.followedTags != null && i < this.followedTags.size(); ++i) {
         int id = this.followedTags.get(i).id;
         if(id == 32) {
            containsTab32 = true;
         } else {
            buffer.append(id);
            buffer.append(",");
         }
      }

      if(containsTab32) {
         buffer.append("32");
         buffer.append(",");
      }

      // Guards the deleteCharAt call, since lastIndexOf returns -1 on an empty buffer.
      if(buffer.length() > 0) {
         buffer.deleteCharAt(buffer.lastIndexOf(","));
      }

      return buffer.toString();
   }

   private void fetchTabs() {
      (new Thread() {
         @Override
         public void run() {
            ChannelManageActivity.this.messageHandler.sendEmptyMessage(2);

            try {
               Hashtable<String, String> params = new Hashtable<>();
               NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
               // The signature is computed over the parameters gathered so far and then added as
               // app_sign.
               params.put("app_sign", CommonUtils.getTheAppSign(params));
               final String response = NetworkUtils.getInstance().doGetAsString(ApiUrls.GET_TAGS_V3_V3, params);
               // A response without a status field reads as 0 and is ignored like any other
               // non-1000 status.
               if(!TextUtils.isEmpty(response) && (new JSONObject(response)).optInt("status", 0) == 1000) {
                  // Parsing is posted to the main thread because it changes the lists the adapter
                  // draws from.
                  ChannelManageActivity.this.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        ChannelManageActivity.this.parseTabs(response);
                     }
                  });
                  // Only a status 1000 response is shown and cached, so an error answer keeps the
                  // cached tabs.
                  RemindCacheManager.open(ChannelManageActivity.this.appContext).insertToCache(ChannelManageActivity.this.cacheKey, response, System.currentTimeMillis());
               }
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               ChannelManageActivity.this.messageHandler.sendEmptyMessage(3);
            }

         }
      }).start();
   }

   private void followTag(final TagBean tag) {
      // Each call starts a new cached thread pool. The POST response is not read, and the loading
      // view is shown and hidden around the request as in fetchTabs.
      Executors.newCachedThreadPool().execute(new Runnable() {
         @Override
         public void run() {
            ChannelManageActivity.this.messageHandler.sendEmptyMessage(2);

            try {
               Hashtable params = new Hashtable();
               NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
               params.put("app_sign", CommonUtils.getTheAppSign(params));
               // The path is the tag base URL plus the tag id and /add; for example, id 5 gives
               // .../5/add.
               NetworkUtils.getInstance().doPostAsString(ApiUrls.GET_TAGS_V3 + "/" + tag.id + "/add", params);
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               ChannelManageActivity.this.messageHandler.sendEmptyMessage(3);
            }

         }
      });
   }

   // uploads changed tabs; closes the page when closeAfter is 1
   private void handleExit(final int closeAfter) {
      // Drag reordering is caught here by comparing id strings, since hasChanged is set only by
      // follow and unfollow. When closeAfter is 1 and an upload starts, closing happens later in
      // the result message. An empty order has nothing to upload and counts as unchanged.
      if(!this.savedTabs.equals(this.buildTabIds()) && !TextUtils.isEmpty(this.buildTabIds())) {
         this.uploadTabs(closeAfter);
      } else if(closeAfter == 1) {
         this.closeActivity();
         return;
      }

   }

   private void loadCachedTabs() {
      // Column 2 of the first cache row holds the stored response text; the cursor is closed
      // whether or not a row was found.
      Cursor cursor = RemindCacheManager.open(this.appContext).getCache(this.cacheKey);
      String cached = null;
      if(cursor != null) {
         if(cursor.moveToFirst()) {
            cached = cursor.getString(2);
         }

         cursor.close();
      }

      if(!TextUtils.isEmpty(cached)) {
         this.parseTabs(cached);
      }

   }

   /**
    * Runs on the main thread, both from loadCachedTabs and when posted by the fetch thread.
    * Both lists are cleared and refilled rather than replaced because the adapter holds these same
    * list instances. Message 1 is sent from finally, so it fires even on a bad status or a parse
    * error, leaving the lists empty.
    */
   private synchronized void parseTabs(String json) {
      try {
         this.followedTags.clear();
         this.unfollowedTags.clear();
         JSONObject root = new JSONObject(json);
         if(root.optInt("status", 0) == 1000) {
            JSONObject data = root.getJSONObject("data");
            JSONArray tabs;
            int count;
            if((tabs = data.optJSONArray("follow_tabs")) != null) {
               count = tabs.length();
            } else {
               count = 0;
            }

            // The two loops filter differently: followed tabs check only url and hideTools, while
            // unfollowed tabs also check tab 27.
            for(int i = 0; i < count; ++i) {
               JSONObject item = tabs.getJSONObject(i);
               TagBean tag = new TagBean();
               tag.jsonToBean(item);
               // Tabs with a url are skipped in both lists. Tab 32 is inserted at index 0, so it
               // shows first in the grid, although buildTabIds puts it last in the uploaded order.
               if(TextUtils.isEmpty(tag.url)) {
                  if(!this.hideTools || tag.id != 32) {
                     if(tag.id == 32) {
                        this.followedTags.add(0, tag);
                     } else {
                        this.followedTags.add(tag);
                     }
                  }
               }
            }

            if((tabs = data.optJSONArray("un_follow_tabs")) != null) {
               count = tabs.length();
            } else {
               count = 0;
            }

            for(int i = 0; i < count; ++i) {
               JSONObject item = tabs.getJSONObject(i);
               TagBean tag = new TagBean();
               tag.jsonToBean(item);
               // Unfollowed tab 27 is listed only when a city name is stored in preferences.
               if(TextUtils.isEmpty(tag.url) && (tag.id != 27 || !TextUtils.isEmpty(this.myPreferences.getCityName()))) {
                  if(!this.hideTools || tag.id != 32) {
                     this.unfollowedTags.add(tag);
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return;
      } finally {
         Message message = this.messageHandler.obtainMessage();
         message.what = 1;
         this.messageHandler.sendMessage(message);
      }

   }

   private void setTranslucentStatus() {
      // From Lollipop up, the window draws the status bar in the status_bar_white color with
      // content laid out behind it; older versions only set the translucent status flag.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         Window window = this.getWindow();
         window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
         window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
         window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_white));
      } else {
         Window window = this.getWindow();
         WindowManager.LayoutParams attributes = window.getAttributes();
         attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
         window.setAttributes(attributes);
      }

   }

   /**
    * Same request shape as followTag, with /cancel in place of /add.
    */
   private void unfollowTag(final TagBean tag) {
      Executors.newCachedThreadPool().execute(new Runnable() {
         @Override
         public void run() {
            ChannelManageActivity.this.messageHandler.sendEmptyMessage(2);

            try {
               Hashtable params = new Hashtable();
               NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
               params.put("app_sign", CommonUtils.getTheAppSign(params));
               NetworkUtils.getInstance().doPostAsString(ApiUrls.GET_TAGS_V3 + "/" + tag.id + "/cancel", params);
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               ChannelManageActivity.this.messageHandler.sendEmptyMessage(3);
            }

         }
      });
   }

   private void uploadTabs(final int closeAfter) {
      // The loading view is shown only for uploads that close the page; message 5 hides it again.
      if(closeAfter == 1) {
         this.messageHandler.sendEmptyMessage(2);
      }

      Executors.newCachedThreadPool().execute(new Runnable() {
         @Override
         public void run() {
            try {
               Hashtable<String, String> params = new Hashtable<>();
               NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
               // The id string is rebuilt on the worker thread from the current followedTags, so
               // it reflects the order at the moment the upload runs.
               String tabIds = ChannelManageActivity.this.buildTabIds();
               if(!TextUtils.isEmpty(tabIds)) {
                  // app_sign covers only the query parameters; the JSON body, for example
                  // {"tabs":"5,7,32"}, is added separately as the request body.
                  params.put("app_sign", CommonUtils.getTheAppSign(params));
                  JSONObject body = new JSONObject();

                  try {
                     body.put("tabs", tabIds);
                     MLog.d("ChannelManageActivity jsmith:" + tabIds);
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }

                  String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.TAGS_SETTING_V3, params, body.toString());
                  MLog.d("ChannelManageActivity result:" + result);
                  Message message = ChannelManageActivity.this.messageHandler.obtainMessage();
                  message.what = 5;
                  message.obj = result;
                  // arg1 carries closeAfter so handlerMessage knows whether to close once the
                  // result arrives.
                  message.arg1 = closeAfter;
                  ChannelManageActivity.this.messageHandler.sendMessage(message);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

   public void closeActivity() {
      // close comes from the base activity; the transition override right after it applies the
      // dialog animations to this exit.
      this.close();
      this.overridePendingTransition(cn.ralvitor.ecalendar.R.anim.dialog_enter_anim, cn.ralvitor.ecalendar.R.anim.dialog_exit_anim);
   }

   @Override
   public void handlerMessage(Message message) {
      // Messages arriving after the activity has started finishing are dropped, so no view is
      // touched on a closing page.
      if(!this.isFinishing()) {
         int what = message.what;
         if(what != 1) {
            if(what != 2) {
               if(what != 3) {
                  if(what != 4) {
                     if(what == 5) {
                        this.loadingView.setVisibility(View.GONE);
                        int closeAfter = message.arg1;
                        String result = (String)message.obj;
                        boolean success = false;
                        if(!TextUtils.isEmpty(result)) {
                           try {
                              // On status 1000, a type 0 TagEvent is posted with currentTagId, and
                              // savedTabs and hasChanged are reset so later exits see nothing to
                              // upload.
                              if((new JSONObject(result)).optInt("status") == 1000) {
                                 TagEvent event = new TagEvent();
                                 event.type = 0;
                                 event.tag_id = this.currentTagId;
                                 EventBus.getDefault().post(event);
                                 success = true;
                                 this.savedTabs = this.buildTabIds();
                                 this.hasChanged = false;
                              }
                           } catch (JSONException e) {
                              e.printStackTrace();
                           }
                        }

                        // An upload with closeAfter 1 always closes the page, first showing a
                        // failure toast when the result was empty, unparsable or not status 1000.
                        // An upload with closeAfter 0 gives no feedback either way.
                        if(closeAfter == 1) {
                           if(!success) {
                              CommonUtils.Toast(this.appContext, R.string.channel_sort_save_failed);
                           }

                           this.closeActivity();
                        }
                     }
                  } else {
                     CommonUtils.Toast(this.appContext, R.string.channel_sort_saved);
                  }
               } else {
                  this.loadingView.setVisibility(View.GONE);
               }
            } else {
               this.loadingView.setVisibility(View.VISIBLE);
            }
         } else {
            // After each parse the grid is redrawn and savedTabs is reset to the loaded order,
            // making the loaded state the baseline for change detection.
            this.loadingView.setVisibility(View.GONE);
            this.adapter.notifyDataSetChanged();
            this.savedTabs = this.buildTabIds();
         }
      }

   }

   @Override
   public boolean isUseGestureView() {
      return false;
   }

   @Override
   public void onClick(View view) {
      // The back arrow takes the same path as the back key.
      if(view == this.backView) {
         this.handleExit(1);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setTranslucentStatus();
      this.appContext = this.getApplicationContext();
      this.setContentView(R.layout.channel_manage_activity);
      // Without the extra, currentTagId keeps its field default of 0. The extras are read before
      // init because init passes currentTagId to the adapter, and parseTabs reads hideTools.
      this.currentTagId = this.getIntent().getIntExtra("tag_id", this.currentTagId);
      this.hideTools = this.getIntent().getBooleanExtra("hidenTools", false);
      this.init();
   }

   @Override
   public void onDone() {
      // Saves a changed order without closing the page.
      this.handleExit(0);
   }

   @Override
   public void onFollowed(TagBean tag) {
      // The flag is set before the request starts, so a tap on a followed tag in init's listener
      // already sees the change and uploads before closing.
      this.hasChanged = true;
      this.followTag(tag);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         // The back key is consumed and routed through handleExit so changes are uploaded before
         // closing.
         this.handleExit(1);
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public void onUnFollowed(TagBean tag) {
      // Same as onFollowed: the flag marks the change and the cancel request runs in the
      // background.
      this.hasChanged = true;
      this.unfollowTag(tag);
   }
}
