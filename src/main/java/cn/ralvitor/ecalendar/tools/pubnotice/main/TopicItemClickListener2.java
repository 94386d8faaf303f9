/*
 * Opens TopicAndCategoryActivity for the tapped category, passing its title, id and position
 * string, and records a click event through TongjiHelper.eventTongji.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.tools.pubnotice.TopicAndCategoryActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.NoticeAd;

class TopicItemClickListener2 implements AdapterView.OnItemClickListener {

    final NoticeCategoryFragment owner;

    TopicItemClickListener2(NoticeCategoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include the one-pixel header, so subtracting the header count gives
        // the index into topics.
        int listIndex = position - owner.listView.getHeaderViewsCount();
        // The bounds check rejects the header and the footer. Example: position 0 gives -1, and
        // the footer row's index equals topics.size().
        if (listIndex >= 0 && listIndex < owner.topics.size()) {
            NoticeAd clickedTopic = owner.topics.get(listIndex);
            Intent intent = new Intent(owner.activity, TopicAndCategoryActivity.class);
            intent.putExtra("title", clickedTopic.title);
            intent.putExtra("categoryId", clickedTopic.id);
            intent.putExtra("md", 24);
            intent.putExtra("ad_item_id", (int) clickedTopic.id);
            // Example: tapping the first category (position 1 with one header) gives "-3.1", the
            // same string the adapter sets on that row.
            intent.putExtra("pos", "-3." + (position - owner.listView.getHeaderViewsCount() + 1));
            owner.activity.startActivity(intent);
            TongjiHelper.eventTongji("click", (int) clickedTopic.id, 24, 0, "-3." + (position - owner.listView.getHeaderViewsCount() + 1), "");
        }
    }
}
