package cn.ralvitor.ecalendar.know.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.sync.SyncSettings;

/** The comment bar of a knowledge page hides when asked, for a signed-in user too. */
@RunWith(RobolectricTestRunner.class)
public class CommentBarViewTest {

    @Test
    public void theBarHidesWhenAskedForASignedInUser() {
        SyncSettings account = SyncSettings.getInstance(RuntimeEnvironment.getApplication()); // as sign-in keeps it
        account.setUID("42");
        account.setAcctk("token-42");
        CommentBarView bar = new CommentBarView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        bar.setVisibility(View.GONE);
        assertEquals(View.GONE, bar.getCommentVisible());
    }
}
