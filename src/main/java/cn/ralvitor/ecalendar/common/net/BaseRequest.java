package cn.ralvitor.ecalendar.common.net;

/**
 * Base of the request classes: each keeps the tag its requests are queued under (for
 * HttpRequestHelper.cancelRequest), and reports through one of the callbacks below. The callbacks
 * hold every form their implementers answer; each implementer overrides the ones its request calls,
 * the others do nothing.
 */
public class BaseRequest {
    public String requestTag = getClass().getSimpleName();

    /**
     * A single request: started, loading, answered (from the cache or the server), failed,
     * cancelled, finished.
     */
    public interface DataCallback {
        default void onStart() {
        }

        default void onStart(Object obj) {
        }

        default void onLoading(Object obj) {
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

        default void onCancel() {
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

        default void onLoading(Object obj) {
        }

        default void onSuccess(Object obj) {
        }

        default void onSucceeded(Object obj) {
        }

        default void onRecommendLoaded(Object obj) {
        }

        default void onEmpty(Object obj) {
        }

        default void onFail(Object obj) {
        }

        default void onRecommendFailed(Object obj) {
        }

        default void onLoadMoreFail(Object obj) {
        }

        default void onNetworkError(Object obj) {
        }

        default void onNetworkUnavailable(Object obj) {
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

        default void onLoadStart(Object obj) {
        }

        default void onCache(Object obj) {
        }

        default void onFirstPageLoaded(Object obj) {
        }

        default void onRefreshLoaded(Object obj) {
        }

        default void onRefreshData(Object obj) {
        }

        default void onRefreshSuccess(Object obj) {
        }

        default void onNextPageLoaded(Object obj) {
        }

        default void onMorePageLoaded(Object obj) {
        }

        default void onLoadMoreData(Object obj) {
        }

        default void onLoadEmpty(Object obj) {
        }

        default void onError(Object obj) {
        }

        default void onRefreshError(Object obj) {
        }

        default void onRefreshFailed(Object obj) {
        }

        default void onLoadMoreFailed(Object obj) {
        }

        default void onLoadFailedBottom(Object obj) {
        }

        default void onFinish() {
        }

        default void onFinish(Object obj) {
        }
    }
}
