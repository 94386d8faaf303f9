/*
 * Toggles one topic tag in PreferenceSettingActivity's selectedTagIds, flips the tag's selected
 * look and refreshes the selected-count label. Only a selection, not a deselection, logs a click
 * event with the topic id.
 */
package cn.ralvitor.ecalendar.settings;

import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;

import org.json.JSONException;
import org.json.JSONObject;

class TopicSelectClickListener implements View.OnClickListener {
    final PreferenceSettingActivity.TagViewHolder holder;
    final PreferenceSettingActivity activity;

    TopicSelectClickListener(PreferenceSettingActivity.TagViewHolder tagViewHolder, PreferenceSettingActivity preferenceSettingActivity) {
        this.holder = tagViewHolder;
        this.activity = preferenceSettingActivity;
    }

    @Override
    public void onClick(View v) {
        boolean isSelected = this.activity.selectedTagIds.contains(this.holder.tag.id);
        if (isSelected) {
            // The boxed Integer makes remove take the id as a value; if selectedTagIds is a List,
            // an int argument would call remove(int index) instead.
            this.activity.selectedTagIds.remove(Integer.valueOf(this.holder.tag.id));
        } else {
            this.activity.selectedTagIds.add(Integer.valueOf(this.holder.tag.id));
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("topic_id", this.holder.tag.id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TongjiHelper.eventTongji("click", -403L, 25, 0, "", jsonObject.toString());
        }
        // The new look is the opposite of the state read before the toggle.
        this.holder.nameView.setSelected(!isSelected);
        this.activity.selectedCountText.setText(this.activity.getString(R.string.pattern_selected_topic, new Object[]{Integer.valueOf(this.activity.selectedTagIds.size())}));
    }
}
