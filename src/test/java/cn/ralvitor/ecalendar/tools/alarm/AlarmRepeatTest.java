package cn.ralvitor.ecalendar.tools.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

/** The alarm editor's repeat row opens the repeat choices; the one picked shows on the row. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRepeatTest {

    @Test
    public void repeatPickedInTheDialogShowsOnTheRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGCDataAddActivity.class)
                .putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_ALARM);
        UGCDataAddActivity activity = Robolectric.buildActivity(UGCDataAddActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView cycle = activity.findViewById(R.id.cycle_text);
        assertEquals("不重复", cycle.getText().toString());

        Finger.tap(activity.findViewById(R.id.view_0c08));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the second choice of the mode row: every day
        Finger.tap(dialog.findViewById(R.id.tv_1));
        Finger.tap(dialog.findViewById(R.id.ll_task_note_confirm));
        assertEquals("每天", cycle.getText().toString());
    }
}
