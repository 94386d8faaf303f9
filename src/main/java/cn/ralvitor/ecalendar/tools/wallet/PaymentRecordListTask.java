/*
 * Loads one page of wallet payment records from the server and merges it into a bean the caller
 * owns, reporting each stage through the callback. getRecordList sends the page index with a fixed
 * page size of 10, signals onStart, and then updates recordList from the reply. Page 1 replaces
 * the list and later pages append to it. Each path picks a "first" or an "other" callback by
 * whether the page is 1, and every reply or error ends with onTaskCancel.
 */
package cn.ralvitor.ecalendar.tools.wallet;

import com.android.volley.VolleyError;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.net.WalletPaymentRecordListBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.HashMap;

public class PaymentRecordListTask extends BaseDataTask {

    private Context context;
    private WalletPaymentRecordListBean recordList;
    private CommentCallback listener;

    /**
     * Both the bean and the callback must be non-null, or getRecordList silently does nothing.
     */
    PaymentRecordListTask(Context context, WalletPaymentRecordListBean recordList, CommentCallback listener) {
        this.context = context;
        this.recordList = recordList;
        this.listener = listener;
    }

    public void getRecordList(final int page) {
        if (this.recordList == null || listener == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("page_index", page + "");
        params.put("page_size", "10");
        NetworkUtils.addParameter4Request(context, params);
        listener.onStart(null);
        HttpRequestHelper.doNetWorkGetByGson(TAG, context, ApiUrls.WALLET_PAYMENT_RECORD, params, WalletPaymentRecordListBean.class, new HttpRequestHelper.GsonResponseListener<WalletPaymentRecordListBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (page == 1) {
                    listener.onFirstFail(null);
                } else {
                    listener.onOtherFail(null);
                }
                listener.onTaskCancel();
            }

            @Override
            public void onResponse(WalletPaymentRecordListBean response) {
                // Only a status of 1000 copies data. Any other status is reported as a failure,
                // the same way a network error is.
                if (response.status == 1000) {

                    recordList.data.offset = response.data.offset;
                    recordList.data.total_page = response.data.total_page;
                    recordList.data.limit = response.data.limit;
                    // For example, total_page 3 with page 2 gives hasMore 1, and page 3 gives 0.
                    recordList.data.hasMore = recordList.data.total_page > page ? 1 : 0;
                    // An empty page leaves the existing list untouched, even for page 1, and only
                    // the ReturnNull callback fires.
                    if (response.data.list.size() > 0) {
                        if (page == 1) {
                            recordList.data.list.clear();
                            recordList.data.list.addAll(response.data.list);
                            listener.onFirstSuccess(null);
                        } else {
                            recordList.data.list.addAll(response.data.list);
                            listener.onOtherSuccess(null);
                        }
                    } else {
                        if (page == 1) {
                            listener.onFirstReturnNull(null);
                        } else {
                            listener.onOtherReturnNull(null);
                        }
                    }

                } else {
                    if (page == 1) {
                        listener.onFirstFail(null);
                    } else {
                        listener.onOtherFail(null);
                    }
                }
                // Runs after every branch, so the caller can count on one final onTaskCancel per
                // request.
                listener.onTaskCancel();
            }

            @Override
            public void onAsyncResponse(WalletPaymentRecordListBean response) {
            }
        });
    }
}
