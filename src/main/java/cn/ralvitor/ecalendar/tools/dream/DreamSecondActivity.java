/*
 * Shows a second-level category screen for dream topics. A left drawer lists the sibling
 * categories of one first-level category, and the main frame lists the entries of the chosen
 * category; both come from DreamDatabase cursors. onCreate reads the ids, names and position from
 * the intent, fills the drawer lists, then fills contentItems for the entry at secondPosition
 * before binding the adapters. The back key closes an open drawer before leaving the screen.
 * Screenshot sharing opens a ShareDialog that carries a link built from the current ids.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarUtils;
import cn.ralvitor.ecalendar.manager.DreamDatabase;
import cn.ralvitor.ecalendar.manager.ShareFileHelper;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

import java.util.ArrayList;

public class DreamSecondActivity extends EFragmentActivity {
    private DrawerLayout drawerLayout;
    private ListView searchListView;
    private ListView drawerListView;
    private FrameLayout contentFrame;

    private String firstName = "";
    String secondName = "";
    private int firstId = 0;
    int secondId;

    Button backButton;
    Button shareButton;
    RelativeLayout rootLayout;
    TextView titleView;
    RelativeLayout titleLayout;

    ShareDialog shareDialog;

    /**
     * secondIds and drawerItems are filled in step, so index i in one matches row i in the other,
     * and secondPosition indexes both.
     */
    ArrayList<Integer> secondIds = new ArrayList<Integer>();
    ArrayList<DrawerItem> drawerItems = new ArrayList<DrawerItem>();
    ArrayList<String> contentItems = new ArrayList<String>();

    SearchResultAdapter searchAdapter;
    DrawerItemAdapter drawerAdapter;

    /**
     * Index into secondIds and drawerItems of the category being shown; it comes from the intent
     * and defaults to 0.
     */
    int secondPosition = 0;

    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dream_second);

        firstName = getIntent().getStringExtra("firstName");
        firstId = getIntent().getIntExtra("firstId", 0);
        // secondPosition must be read before loadDrawerItems runs, because that method uses it to
        // mark the selected drawer row.
        secondPosition = getIntent().getIntExtra("secondPosition", 0);
        secondId = getIntent().getIntExtra("secondId", 0);
        secondName = getIntent().getStringExtra("secondName");

        loadDrawerItems(firstId);

        rootLayout = (RelativeLayout) findViewById(R.id.ll_dreamsecond_root);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_dreamsecond_title);
        setTheme(rootLayout);
        titleLayout.setOnClickListener(onClick());
        titleView = (TextView) findViewById(R.id.tv_dreamsecond_title);
        titleView.setText(secondName);
        backButton = (Button) findViewById(R.id.btn_dreamsecond_back);
        backButton.setOnClickListener(onClick());
        shareButton = (Button) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(onClick());


        contentFrame = (FrameLayout) findViewById(R.id.content_frame);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // set a custom shadow that overlays the main content when the drawer opens
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        drawerListView = (ListView) findViewById(R.id.left_drawer);
        drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));

        drawerAdapter = new DrawerItemAdapter(this, drawerItems);
        drawerListView.setAdapter(drawerAdapter);

        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dream_second_drawer, null);
        contentFrame.addView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        searchListView = (ListView) v.findViewById(R.id.lv_dream_search_list);

        // When the first-level category has no rows, contentItems stays empty and the list shows
        // nothing.
        if (secondIds.size() > 0)
            loadContent(secondIds.get(secondPosition));
        searchAdapter = new SearchResultAdapter(this, contentItems);
        searchListView.setAdapter(searchAdapter);
        drawerListView.setSelection(secondPosition);

        // This check runs after loading, so when no SD card is present the loaded entries are
        // dropped and a single error line is shown through a fresh adapter.
        if (!ShareFileHelper.isSDCardAvailable()) {
            contentItems.clear();
            contentItems.add("SD卡错误，请检查您的SD卡!");
            SearchResultAdapter adapter = new SearchResultAdapter(this, contentItems);
            searchListView.setAdapter(adapter);
        }

    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    /**
     * Opens the drawer when it is closed and closes it when it is open; onKeyDown uses this to
     * close the drawer on back.
     */
    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(drawerListView)) {
            drawerLayout.closeDrawer(drawerListView);

        } else {
            drawerLayout.openDrawer(drawerListView);
        }
    }

    private View.OnClickListener onClick() {
        return new ButtonClickListener(this);
    }

    /**
     * One drawer row; selected is true only for the row whose index equaled secondPosition when
     * loadDrawerItems ran.
     */
    public class DrawerItem {
        String title;
        boolean selected = false;
    }

    /**
     * The id sent is one less than secondId; for example, secondId 5 and firstId 2 give the query
     * id=4&parentId=2.
     */
    public String buildShareUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://dream.example/jiemeng/index.html?");
        sb.append("id=" + (secondId - 1));
        sb.append("&parentId=" + firstId);
        return sb.toString();
    }

    /**
     * Rebuilds both drawer lists from scratch for the given first-level id, taking column 0 of
     * each row as the second-level id and column 2 as the title. A null or empty cursor leaves
     * both lists empty, and the cursor is closed whenever it is not null.
     */
    public void loadDrawerItems(int firstId) {
        secondIds.clear();
        drawerItems.clear();
        DreamDatabase dreamDB = DreamDatabase.getInstance(this);
        Cursor cursor = dreamDB.querySecondCategories(firstId);
        if (cursor != null && cursor.moveToFirst()) {
            int i = 0;
            do {
                secondIds.add(cursor.getInt(0));
                DrawerItem item = new DrawerItem();
                item.title = cursor.getString(2);
                if (secondPosition == i)
                    item.selected = true;
                else
                    item.selected = false;
                drawerItems.add(item);
                i++;
            } while (cursor.moveToNext());

        }

        if (cursor != null)
            cursor.close();
    }

    /**
     * Replaces contentItems with the entries of one second-level category, one string per cursor
     * row; a null or empty cursor leaves the list empty.
     */
    public void loadContent(int secondId) {
        contentItems.clear();
        DreamDatabase dreamDB = DreamDatabase.getInstance(this);
        Cursor cursor = dreamDB.queryDreamContents(secondId);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Column 2 stores line breaks as the two characters backslash and n; each becomes
                // a real newline followed by ★, so stored a\nb turns into a, a line break, then
                // ★b.
                String temp = cursor.getString(2).replace("\\n", "\n★");
                contentItems.add(temp);
            } while (cursor.moveToNext());

        }

        if (cursor != null)
            cursor.close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean re = false;

        // Only a back key press with ACTION_DOWN is intercepted. With the drawer open, it closes
        // the drawer and consumes the event; otherwise the base activity handles it as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (drawerLayout.isDrawerOpen(drawerListView)) {
                toggleDrawer();
                re = true;
            } else {
                re = super.onKeyDown(keyCode, event);
            }
        } else {
            re = super.onKeyDown(keyCode, event);
        }
        return re;
    }

    @Override
    public boolean isScreenshotShare() {
        return true;
    }

    @Override
    public void showSharePopWindow(Uri uri) {
        // Nothing happens unless CalendarUtils accepts the screenshot uri.
        if (CalendarUtils.isValidImageUri(this, uri)) {
            // The dialog is created and prepared once, then reused on later shares.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
                shareDialog.prepareShow();
                shareDialog.setIsScreenshot(true);
            }
            // ShareDelayTask is scheduled 100 ms ahead, so it runs after the content below is set
            // and show is called.
            handler.postDelayed(new ShareDelayTask(this), 100L);
            // The image is the fixed shot.jpg file in AppConstants.tempDir, the text is secondName
            // plus a string resource, and the link comes from buildShareUrl.
            shareDialog.setShareContent(getString(R.string.mr_zhou_by_zhwnl), secondName + getString(R.string.mr_zhou_link), AppConstants.tempDir + "shot.jpg",
                    buildShareUrl());
            shareDialog.show();
        }
    }
}
