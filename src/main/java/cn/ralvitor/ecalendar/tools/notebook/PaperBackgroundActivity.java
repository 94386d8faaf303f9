/*
 * Shows a grid of note paper backgrounds, marks the chosen one with a check icon, and returns a
 * changed choice to the caller as a result. onCreate reads the starting name from the "note_bg"
 * extra and keeps a copy in originalBg. init then builds the grid from NotePaperManager's list. A
 * tap only updates selectedBg and redraws the check marks. prepareDestroy compares the two names
 * and sets RESULT_OK with the new name under the same "note_bg" key only when they differ. The
 * title back button and the hardware back key both go through close().
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

public class PaperBackgroundActivity extends EFragmentActivity implements View.OnClickListener {

    /**
     * 当前纸张背景名称
     */
    private String originalBg;
    /**
     * Name picked in the grid. It starts equal to originalBg, and each cell compares it with its
     * bgName to decide whether its check mark shows.
     */
    private String selectedBg;

    private Activity activity;

    private GridView gridView;

    /**
     * loadPaperBgs replaces this list as a whole. The adapter and the click handler read the field
     * directly, so it must be loaded before the adapter is set.
     */
    private ArrayList<NotePaperManager.PaperBackground> paperBgs =
            new ArrayList<>();

    private NotePaperManager bgManager;

    /**
     * One params object shared by every cell container, so all cells get the height computed in
     * init.
     */
    private RelativeLayout.LayoutParams itemLayoutParams;

    private void loadPaperBgs() {
        paperBgs = bgManager.getAllPaperBg(this);
    }

    private void init() {
        setTheme((LinearLayout) findViewById(R.id.root));

        gridView = (GridView) findViewById(R.id.gridView);

        itemLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is 25/21 of a third of the screen width less 60dp. For example, width 1080 with
        // dip2px(activity, 60) returning 180 gives 900 / 3 = 300, then 25 * 300 / 21 = 357 in
        // integer division. Multiplying before the final division keeps more precision.
        itemLayoutParams.height = 25 * ((AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 60))
                / 3) / 21;

        loadPaperBgs();

        final BackgroundAdapter adapter = new BackgroundAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside the loaded list are ignored before paperBgs is indexed.
                if (position < 0 || position >= paperBgs.size()) {
                    return;
                }
                selectedBg = paperBgs.get(position).bgName;
                // Redraws every visible cell so the old check mark hides and the new one shows.
                adapter.notifyDataSetChanged();
            }
        });

        ETIconButtonTextView ibTitleLeft = (ETIconButtonTextView) findViewById(R.id.et_title_back);
        ibTitleLeft.setOnClickListener(this);
        CommonUtils.setNavIconColor(ibTitleLeft, this);

        TextView tvTitleCenter = (TextView) findViewById(R.id.tv_title);
        CommonUtils.setNavTitleColor(tvTitleCenter, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.et_title_back) {
            close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_background);

        // An absent or empty extra falls back to "note_bg_0". originalBg copies the result, so
        // leaving without a tap sets no result.
        selectedBg = getIntent().getStringExtra("note_bg");
        if (TextUtils.isEmpty(selectedBg)) {
            selectedBg = "note_bg_0";
        }
        originalBg = selectedBg;

        // Must be set before init, which uses it for dip2px and for the adapter's inflater.
        activity = this;
        bgManager = NotePaperManager.getInstance();

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through close(), the same exit path as the title back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();

        // TextUtils.equals treats two nulls as equal. When the names match no result is set, so
        // the caller gets the default cancelled result.
        if (!TextUtils.equals(originalBg, selectedBg)) {
            Intent intent = new Intent();
            intent.putExtra("note_bg", selectedBg);
            setResult(RESULT_OK, intent);
        }
    }

    private class BackgroundAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paperBgs.size();
        }

        @Override
        public Object getItem(int position) {
            return paperBgs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // A cell is inflated and its views cached in an ItemHolder only when no recycled view
            // is offered. The tag carries the holder for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity)
                        .inflate(R.layout.item_paper_background, null);

                holder = new ItemHolder();
                holder.container = convertView.findViewById(R.id.layout_container);
                holder.coverView = convertView.findViewById(R.id.img_bg);
                holder.checkView = convertView.findViewById(R.id.img_select_icon);

                // Applied once, at inflation; recycled cells keep the shared params.
                holder.container.setLayoutParams(itemLayoutParams);

                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            NotePaperManager.PaperBackground background = (NotePaperManager.PaperBackground) getItem(position);
            holder.coverView.setImageResource(background.cover);

            // The icon is set both ways on every bind because a recycled cell may still show the
            // previous cell's state.
            if (TextUtils.equals(background.bgName, selectedBg)) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ItemHolder {
            RelativeLayout container;
            ImageView coverView;
            ImageView checkView;
        }
    }
}
