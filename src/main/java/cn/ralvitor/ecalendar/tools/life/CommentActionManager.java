/*
 * Runs delete, report and praise requests for a comment on a shared cached thread pool and hands
 * each outcome to a listener on that worker thread. Each method calls DiscoveryHelper, reads the
 * "status" field of the JSON reply, and treats 1000 as success; an empty reply or any exception
 * leaves the default failure value. The praise path alone keeps state: a flag guarded by the
 * instance lock lets only one praise or unpraise request run at a time.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.net.CommentBean;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 评论的点赞、举报和删除操作，在后台线程中执行
 */
public class CommentActionManager {
	/**
	 * Created lazily by getInstance and kept for the process, so all callers share one executor
	 * and one praise flag.
	 */
	private static CommentActionManager instance;

	private Executor executor;
	/**
	 * True from the moment a praise task claims it until after that task's listener returns; read
	 * and written only under the instance lock.
	 */
	private boolean zanInProgress;

	private CommentActionManager() {
		zanInProgress = false;
		// Threads are created as needed and idle ones reused, so separate requests can run at the
		// same time.
		executor = Executors.newCachedThreadPool();
	}

	public static CommentActionManager getInstance() {
		// Locking on every call keeps two first callers from creating two instances with separate
		// praise flags.
		synchronized (CommentActionManager.class) {
            if (instance == null) {
				instance = new CommentActionManager();
            }
        }
		return instance;
	}

	public void doDeleteOneComment(final Context context, final int commentId,
			final OnDeleteResultListener listener) {
		executor.execute(new Runnable() {
			@Override public void run(){
				boolean deleteSucceed = false;
				try {
					String resultData = DiscoveryHelper.getInstance().doDeleteOneComment(context, commentId + "");
					if (!TextUtils.isEmpty(resultData)) {
						JSONObject object = new JSONObject(resultData);
						// A missing or non-numeric status reads as 0 and counts as failure.
						int status = object.optInt("status", 0);
						if (status == 1000) {//删除成功
							deleteSucceed = true;
						}
					}
				} catch(Exception e) {
					e.printStackTrace();
				}

				if(listener != null) {
					listener.onGetDeleteResult(deleteSucceed);
				}
			}
		});
	}

	/**
	 * 举报某条评论
	 */
	public void doJubaoComment(final Context context, final String commentId,
			final OnJubaoResultListener listener) {
		executor.execute(new Runnable() {
			@Override public void run(){
				// Stays 0 when the reply is empty or the request throws, which falls through to
				// the failure message below.
				int status = 0;
				try {
					String resultData = DiscoveryHelper.getInstance().doJubaoComment(context, commentId, 6);
					if (!TextUtils.isEmpty(resultData)) {
						JSONObject object = new JSONObject(resultData);
						status = object.optInt("status", 0);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}

				String msg;
				// Status 1000, 1005 and 4010 each pick their own message resource; any other value
				// picks the failure message.
				if (status == 1000) {
					msg = context.getString(R.string.life_comment_jubao_success);
				} else if (status == 1005) {
					msg = context.getString(R.string.life_comment_jubao_wrongparam);
				} else if (status == 4010) {
					msg = context.getString(R.string.life_comment_jubao_notexist);
				} else {
					msg = context.getString(R.string.life_comment_jubao_failure);
				}
				if(listener != null) {
					listener.onGetJubaoResult(msg);
				}
			}
		});
	}

	/**
	 * 对某条评论进行赞或者取消赞
	 */
	public void doZanOrCancelZan(final Context context, final CommentBean subComment,
			final OnPraiseResultListener listener) {
		executor.execute(new Runnable() {
			@Override public void run(){
				// Check-and-set under the lock: a second tap while a request is in flight returns
				// here without calling its listener, so that caller gets no result at all.
				synchronized (CommentActionManager.this) {
					if(zanInProgress)
						return;

					zanInProgress = true;
				}

				// The direction comes from the bean's current state: has_praised 0 sends a praise,
				// any other value an unpraise; isPraise is passed back so the listener knows which
				// one finished.
				boolean isPraise = subComment.has_praised == 0;
				boolean succeed = false;
				try{
					String resultData = DiscoveryHelper.getInstance().praiseOrUnpraiseOneComment(context,
							subComment.id + "", isPraise);
					if (!TextUtils.isEmpty(resultData)) {
						JSONObject object = new JSONObject(resultData);
						int status = object.optInt("status", 0);
						if (status == 1000) {
							succeed = true;
						}
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				if(listener != null) {
					listener.onGetPraiseOrUnpraiseResult(succeed, isPraise);
				}

				// Cleared only after the listener returns, so a new praise cannot start while the
				// previous result is still being applied.
				synchronized (CommentActionManager.this) {
					zanInProgress = false;
				}
			}
		});
	}

	public interface OnDeleteResultListener {
		/**
		 * 方法在子线程执行。
		 */
		void onGetDeleteResult(boolean succeed);
	}

	public interface OnJubaoResultListener {
		/**
		 * 方法在子线程执行。
		 */
		void onGetJubaoResult(String msg);
	}

	/**
	 * 实现时需要注意线程切换
	 */
	public interface OnPraiseResultListener {
		/**
		 * 在子线程中执行
		 */
		void onGetPraiseOrUnpraiseResult(boolean succeed, boolean isPraise);
	}

}
