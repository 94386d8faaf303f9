package cn.ralvitor.ecalendar.widget.smartrefresh;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The refreshing list shows its placeholder loading again when asked after an error, as on a retry. */
@RunWith(RobolectricTestRunner.class)
public class WeLiRefreshRecyclerViewTest {

    @Test
    public void showLoadingAfterAnErrorShowsLoading() {
        WeLiRefreshRecyclerView list = new WeLiRefreshRecyclerView(RuntimeEnvironment.getApplication());
        list.showError();
        list.showLoading();
        assertTrue(list.getLoadingView().isShowLoading());
    }
}
