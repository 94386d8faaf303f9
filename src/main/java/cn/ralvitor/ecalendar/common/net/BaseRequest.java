package cn.ralvitor.ecalendar.common.net;

/**
 * Base of the request classes: they report through one of the callbacks below. Each implementer
 * overrides the ones its request calls, the others do nothing.
 */
public class BaseRequest {

    /**
     * A single request: started, answered (from the cache or the server), failed, finished.
     */
    public interface DataCallback {
        default void onStart(Object obj) {
        }

        default void onCache(Object obj) {
        }

        default void onSuccess(Object obj) {
        }

        default void onHintLoaded(Object obj) {
        }

        default void onFail(Object obj) {
        }

        default void onError(Object obj) {
        }

        default void onFinish() {
        }
    }

    /**
     * A request whose answer may be empty or fail for want of network; the recommend lists also
     * report loaded, failed and reset.
     */
    public interface RecommendLoadCallback {
        default void onStart() {
        }

        default void onLoadStart(Object obj) {
        }

        default void onPreLoad(Object obj) {
        }

        default void onSuccess(Object obj) {
        }

        default void onRecommendLoaded(Object obj) {
        }

        default void onEmpty(Object obj) {
        }

        default void onFail(Object obj) {
        }

        default void onRecommendFailed(Object obj) {
        }

        default void onNetworkError(Object obj) {
        }

        default void onRecommendReset(Object obj) {
        }

        default void onFinish() {
        }

        default void onFinish(Object obj) {
        }
    }

    /**
     * A paged list: the first page (or a pull to refresh) and the later pages are reported apart.
     */
    public interface ListLoadCallback {
        default void onStart() {
        }

        default void onCache(Object obj) {
        }

        default void onFirstPageLoaded(Object obj) {
        }

        default void onRefreshLoaded(Object obj) {
        }

        default void onNextPageLoaded(Object obj) {
        }

        default void onMorePageLoaded(Object obj) {
        }

        default void onError(Object obj) {
        }

        default void onRefreshError(Object obj) {
        }

        default void onFinish(Object obj) {
        }
    }
}
