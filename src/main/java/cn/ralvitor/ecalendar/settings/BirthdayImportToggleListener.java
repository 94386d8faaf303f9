package cn.ralvitor.ecalendar.settings;

import android.view.View;

import cn.ralvitor.ecalendar.life.R;

/**
 * Select-all toggle. It flips allSelected, swaps the button image, and sets checked to 1 or 0 on
 * every item.
 */
class BirthdayImportToggleListener implements View.OnClickListener {
    final CalendarImportBirthdayView view;

    BirthdayImportToggleListener(CalendarImportBirthdayView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Message 1000 goes out before the change and 1001 after it. 1002 is sent only when
        // needRefresh is set.
        this.view.handler.sendEmptyMessage(1000);
        if (this.view.allSelected) {
            this.view.allSelected = false;
            this.view.toggleButton.setBackgroundResource(R.drawable.btn_nl_off);
            int count = this.view.items.size();
            for (int j = 0; j < count; j++) {
                // Items with type 0 are skipped and keep their checked value.
                if (((CalendarImportBirthdayView.BirthdayItem) this.view.items.get(j)).type != 0) {
                    ((CalendarImportBirthdayView.BirthdayItem) this.view.items.get(j)).checked = 0;
                }
            }
            if (this.view.adapter != null) {
                this.view.adapter.updateItems(this.view.items);
            } else {
                // On first use the adapter is created and attached. Later toggles only push the
                // items again.
                this.view.adapter = this.view.new ItemAdapter();
                this.view.adapter.updateItems(this.view.items);
                this.view.listView.setAdapter(this.view.adapter);
            }
        } else {
            this.view.allSelected = true;
            this.view.toggleButton.setBackgroundResource(R.drawable.btn_gl_on);
            int count = this.view.items.size();
            for (int j = 0; j < count; j++) {
                if (((CalendarImportBirthdayView.BirthdayItem) this.view.items.get(j)).type != 0) {
                    ((CalendarImportBirthdayView.BirthdayItem) this.view.items.get(j)).checked = 1;
                }
            }
            if (this.view.adapter != null) {
                this.view.adapter.updateItems(this.view.items);
            } else {
                this.view.adapter = this.view.new ItemAdapter();
                this.view.adapter.updateItems(this.view.items);
                this.view.listView.setAdapter(this.view.adapter);
            }
        }
        if (this.view.needRefresh) {
            this.view.handler.sendEmptyMessage(1002);
        }
        this.view.handler.sendEmptyMessage(1001);
    }
}
