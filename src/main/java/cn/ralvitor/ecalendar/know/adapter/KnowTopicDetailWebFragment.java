/*
 * Shows web content as the header of a list that scrolls together with an outer scroller. onCreate
 * inflates the list layout and runs init, which registers with the outer scroller, adds a
 * KnowWebViewHolder as the header and installs a zero-height empty view. setDataToView shows the
 * header and passes it the URL. onPause, onResume and onDestroy forward to the header so the web
 * view follows the fragment lifecycle.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.view.hvp.InnerListView;
import cn.ralvitor.ecalendar.common.view.hvp.InnerScroller;
import cn.ralvitor.ecalendar.common.view.hvp.OuterScroller;
import cn.ralvitor.ecalendar.common.view.hvp.ScrollerOwner;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;

public class KnowTopicDetailWebFragment extends Fragment implements View.OnClickListener, ScrollerOwner, MessageListener {
    protected Activity activity;
    protected OuterScroller outerScroller;
    protected int outerScrollerOffset;
    protected InnerListView listView;
    protected View rootView;

    /**
     * Created in init. Every method that uses it checks for null, so calls made before onCreate do
     * nothing.
     */
    private KnowWebViewHolder webHead;
    private WeakMessageHandler messageHandler = new WeakMessageHandler(this);
    public static KnowTopicDetailWebFragment newInstance() {
        return new KnowTopicDetailWebFragment();
    }

    @Override
    public InnerScroller getInnerScroller() {
        return listView;
    }
    @Override
    public void handlerMessage(Message msg) {
        if (isDetached())
            return;
        switch (msg.what) {
        }
    }
    /**
     * Uses whatever outer scroller is set at this point; setOuterScroller registers again when it
     * changes.
     */
    protected void init() {
        listView = rootView.findViewById(R.id.list);
        listView.register2Outer(outerScroller, outerScrollerOffset);
        webHead = new KnowWebViewHolder(getActivity());
        listView.addHeaderView(webHead.getRoot());

        if (getInnerScroller() != null){
            TextView emptyView = new TextView(activity);
            getInnerScroller().setCustomEmptyView(emptyView);

            // The empty view is given zero height.
            int totalHeight = 0;

            getInnerScroller().setCustomEmptyViewHeight(totalHeight, 0);
        }
    }
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The view is built once here and reused by onCreateView.
        rootView = inflater.inflate(R.layout.view_listview, null);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cached rootView is removed from its old parent before being returned, because
        // Android rejects a view that already has a parent.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webHead != null) {
            webHead.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webHead != null) {
            webHead.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webHead!=null){
            webHead.onResume();
        }
    }

    /**
     * Before onCreate has run, webHead is null and the URL is ignored.
     */
    public void setDataToView(String htmlUrl){
        if (webHead != null) {
            webHead.getRoot().setVisibility(View.VISIBLE);
            webHead.setDataToView(htmlUrl);
        }
    }
    /**
     *  添加跟随外部
     */
    @Override
    public void setOuterScroller(OuterScroller mView, int offset) {
        // Re-registering is skipped when neither the scroller nor the offset changed.
        if (mView == outerScroller && offset == outerScrollerOffset)
            return;
        outerScroller = mView;
        outerScrollerOffset = offset;
        if(getInnerScroller()!=null){
            getInnerScroller().register2Outer(outerScroller, outerScrollerOffset);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
