package common.core.callback;

import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;

import java.util.List;

/**
 * What NewsProviderManager hands the news page.
 */
public interface NewsDataCallback {
    void onConfigLoaded(NewsConfig config);

    void onTabsLoaded(List<NewsTabEntity> tabs);

    void onTaskLoaded(String cid, List<TaskEntity> tasks);
}
