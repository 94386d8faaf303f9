/*
 * Switches the birthday import view between lunar and solar display on each click. It flips
 * showLunar, swaps the toggle button background and rewrites is_normal_after on items, then pushes
 * the list into the contact adapter. Handler messages 1000 and 1001 bracket the change, and 1002
 * is sent between them only when hasYearlessBirthday is set.
 */
package cn.ralvitor.ecalendar.settings;

import android.view.View;

import cn.ralvitor.ecalendar.life.R;

class BirthdayImportToggleListener implements View.OnClickListener {
    final CalendarImportBirthdayView view;

    BirthdayImportToggleListener(CalendarImportBirthdayView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.handler.sendEmptyMessage(1000);
        if (this.view.showLunar) {
            this.view.showLunar = false;
            this.view.lunarToggle.setBackgroundResource(R.drawable.btn_nl_off);
            int count = this.view.items.size();
            for (int j = 0; j < count; j++) {
                // Items whose bir_year is 0 keep their is_normal_after value; only entries with a
                // known year are set to 0 here, or to 1 in the other branch.
                if (this.view.items.get(j).bir_year != 0) {
                    this.view.items.get(j).is_normal_after = 0;
                }
            }
            if (this.view.adapter != null) {
                this.view.adapter.setItems(this.view.items);
            } else {
                // On first use the adapter is created here and attached to the list;
                // ContactAdapter is an inner class, so it needs the view as its outer instance.
                this.view.adapter = this.view.new ContactAdapter();
                this.view.adapter.setItems(this.view.items);
                this.view.contactList.setAdapter(this.view.adapter);
            }
        } else {
            this.view.showLunar = true;
            this.view.lunarToggle.setBackgroundResource(R.drawable.btn_gl_on);
            int count = this.view.items.size();
            for (int j = 0; j < count; j++) {
                if (this.view.items.get(j).bir_year != 0) {
                    this.view.items.get(j).is_normal_after = 1;
                }
            }
            if (this.view.adapter != null) {
                this.view.adapter.setItems(this.view.items);
            } else {
                this.view.adapter = this.view.new ContactAdapter();
                this.view.adapter.setItems(this.view.items);
                this.view.contactList.setAdapter(this.view.adapter);
            }
        }
        if (this.view.hasYearlessBirthday) {
            this.view.handler.sendEmptyMessage(1002);
        }
        this.view.handler.sendEmptyMessage(1001);
    }
}
