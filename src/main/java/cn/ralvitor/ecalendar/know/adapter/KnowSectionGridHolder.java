/*
 * Shows one article module as a titled block holding a non-scrolling three-column grid and an
 * optional "more" link. The constructor inflates the layout and configures the RecyclerView once:
 * a GridLayoutManager with vertical scrolling disabled, one decoration that spreads a 5 dp column
 * gap, and one that draws a 1 px line under each child. setDataToView hides the block when there
 * are no articles. Otherwise it sets the title, shows "more" only when the module has more than
 * one page, and installs a new KnowTopicRcmdAdapter. onClick reads the module saved by the last
 * non-empty setDataToView to open the full category list.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleModuleBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.know.home.KnowArtsListActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class KnowSectionGridHolder implements View.OnClickListener {

    /**
     * Shared by the layout manager and the offset maths, so changing it changes both the column
     * count and the gap split.
     */
    public static final int SPAN_COUNT = 3;
    private Activity activity;
    private View rootView;
    private LinearLayout containerLayout;
    private TextView titleView;
    private TextView moreView;
    private RecyclerView recyclerView;
    private ArticleModuleBean moduleBean;

    public KnowSectionGridHolder(Activity activity) {
        this.activity = activity;
        initViews();
    }


    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_section_grid_container, null);
        containerLayout = rootView.findViewById(R.id.layout_content);
        titleView = rootView.findViewById(R.id.tv_title);
        moreView = rootView.findViewById(R.id.tv_more);
        moreView.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.rcmd_view);
        // Vertical scrolling is disabled so the grid lays out all of its rows inside its parent
        // instead of scrolling them itself.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, SPAN_COUNT, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The over-scroll effect is turned off only when AppConstants.system_Verson is at least 9.
        if (AppConstants.system_Verson >= 9) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // The 5 dp gap between columns is split across left and right offsets so every
                // column keeps the same content width.
                int mod = position % SPAN_COUNT;
                int spacing = CommonUtils.dip2px(activity, 5);
                // With a spacing s of 15 px, columns 0, 1 and 2 get (left, right) offsets of (0,
                // 10), (5, 5) and (10, 0). Each column gives up 10 px, and each pair of neighbours
                // is 15 px apart.
                outRect.set(mod * spacing / SPAN_COUNT, 0, spacing - (mod + 1) * spacing / SPAN_COUNT, 0);
            }

        });
        // One ColorDrawable is reused for every divider; only its bounds change per child.
        final Drawable dividerDrawable = new ColorDrawable(activity.getResources().getColor(R.color.color_e7e7e7));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // Adding the bottom margin and the Y translation keeps the line under a child
                    // while that child is moved or animated.
                    final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                    // Each line is 1 px tall and spans the width inside the padding.
                    final int bottom = top + 1;
                    dividerDrawable.setBounds(left, top, right, bottom);
                    dividerDrawable.draw(c);
                }
            }
        });
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Acts only under the same condition that makes "more" visible: a stored module with more
        // than one page.
        if (view == moreView && moduleBean != null && moduleBean.arts != null && moduleBean.arts.total_page > 1) {
            TongjiHelper.eventTongji("click", -103L, 27, 0, "", "");
            Intent intent = new Intent(activity, KnowArtsListActivity.class);
            // Passes the module's category id, name and statistics index, plus a fixed EXTRA_FROM
            // value of 4.
            intent.putExtra("cat_id", moduleBean.cat_id);
            intent.putExtra("cat_name", moduleBean.name);
            intent.putExtra("EXTRA_KNOW_ENTRY_POS", moduleBean.tongji_index);
            intent.putExtra("EXTRA_FROM", 4);
            activity.startActivity(intent);
        }
    }

    public void setDataToView(ArticleModuleBean bean) {
        // Empty or missing data hides the content and returns before moduleBean is replaced, so
        // the previously stored module stays in place.
        if (bean == null || bean.arts == null || bean.arts.content == null || bean.arts.content.size() <= 0) {
            containerLayout.setVisibility(View.GONE);
            return;
        }
        moduleBean = bean;
        containerLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(bean.name)) {
            titleView.setText(bean.name);
        } else {
            // The title is cleared explicitly so a rebound holder does not keep the previous
            // module's name.
            titleView.setText("");
        }
        if (moduleBean.arts.total_page > 1) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
        // A new adapter is created on every bind, so no rows carry over from an earlier module.
        KnowTopicRcmdAdapter adapter = new KnowTopicRcmdAdapter(activity, moduleBean.cat_id, moduleBean.tongji_index);
        adapter.setData(moduleBean.arts.content);
        recyclerView.setAdapter(adapter);
    }
}
