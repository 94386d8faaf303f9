package cn.ralvitor.ecalendar.common;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's plain fragments: like EFragmentActivity for screens, it reports the page to
 * Umeng while it is shown (the app collects pages manually).
 */
public class EBaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
