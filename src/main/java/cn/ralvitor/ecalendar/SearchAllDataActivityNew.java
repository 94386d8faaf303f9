/*
 * Shows a search bar as the whole content of this screen. onCreate stores the activity reference
 * and calls initSearchBar, which builds the bar once, wires its callbacks, sets the edit field
 * margins, installs the bar as the content view and asks for the soft keyboard. The bar's cancel
 * action closes the screen, and prepareDestroy hides the keyboard before the base teardown runs.
 * The remaining lifecycle and click overrides only forward to the base class or do nothing.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.search.SearchBarView;

public class SearchAllDataActivityNew extends EFragmentActivity implements View.OnClickListener {

    private Activity				activity;

    private SearchBarView			searchBarView;
    /**
     * Only cancel has behaviour, closing the screen; add, back and search-icon taps are ignored.
     */
    private SearchBarView.SearchBarListener			searchBarCallback	= new SearchBarView.SearchBarListener() {

                                                                @Override
                                                                public void clickCancel() {
                                                                    close();
                                                                }

                                                                @Override
                                                                public void clickAdd() {

                                                                }

                                                                @Override
                                                                public void clickBack() {

                                                                }

                                                                @Override
                                                                public void clickSearchIcon() {
                                                                }
                                                            };

    private void initSearchBar() {
        // The null check keeps a repeated call from building a second bar and replacing the
        // content view; a later call only makes the existing bar visible again.
        if (searchBarView == null) {
            searchBarView = new SearchBarView(activity);
            searchBarView.init(this, 2);
            searchBarView.setSearchBarCallBack(searchBarCallback);
            setTheme(searchBarView);
            // The edit field gets 8dp of margin on the left and 4dp on the right, converted to
            // pixels for the current screen density.
            int px = CommonUtils.dip2px(activity, 8f);
            int px1 = CommonUtils.dip2px(activity, 4f);
            // The cast requires edt_search to sit inside a LinearLayout; layout params from any
            // other parent would throw ClassCastException here.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchBarView.edt_search.getLayoutParams();
            lp.setMargins(px, 0, px1, 0);
            searchBarView.edt_search.setLayoutParams(lp);
            setContentView(searchBarView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            searchBarView.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so the keyboard is requested every time the bar is shown.
        CommonUtils.showKeyBord(searchBarView.edt_search);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        initSearchBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void prepareDestroy() {
        // The null checks let teardown run even if the bar or its edit field was never built.
        if (searchBarView != null && searchBarView.edt_search != null) {
            CommonUtils.hideKeyBord(searchBarView.edt_search);
        }
        super.prepareDestroy();
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

}
