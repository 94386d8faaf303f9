package cn.ralvitor.ecalendar.common.callback;

/**
 * Base of the data tasks: each keeps the TAG its requests are queued under, and reports through
 * one of the callbacks below.
 */
public class BaseDataTask {
    public String TAG = "BaseDataTask";

    /**
     * A single request: started, answered, failed, or cancelled.
     */
    public interface HintCallback {
        void onStart(Object obj);

        void onSuccess(Object obj);

        void onFail(Object obj);

        void onTaskCancel();
    }

    /**
     * A request whose answer may be empty (onReturnNull) or come from a pull to refresh.
     */
    public interface DataCallback {
        void onStart(Object obj);

        void onSuccess(Object obj);

        void onFail(Object obj);

        void onReturnNull(Object obj);

        void onPullFail(Object obj);

        void onTaskCancel();
    }

    /**
     * A paged list: the first page and the later ones are reported apart.
     */
    public interface CommentCallback {
        void onStart(Object obj);

        void onFirstSuccess(Object obj);

        void onFirstFail(Object obj);

        void onFirstReturnNull(Object obj);

        void onOtherSuccess(Object obj);

        void onOtherFail(Object obj);

        void onOtherReturnNull(Object obj);

        void onPullFail(Object obj);

        void onTaskCancel();
    }

    /**
     * Typed result: the data, a failure, or the server's own error status; onPostExecute follows
     * each of them.
     */
    public abstract static class ResultCallback<T> {
        public void onSuccess(T data) {
        }

        public void onFail(Object error) {
        }

        public void onResponseError(String errorMessage, int errorCode) {
        }

        public void onPostExecute() {
        }
    }
}
