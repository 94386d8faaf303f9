/*
 * Receives MiPush SDK callbacks for pushed messages and for the results of commands the client
 * sent. A pushed message consumes the stored alias from AppPreferences, then its content and
 * message id go to PushNotifier. A command result with code 0 copies the command's arguments into
 * the matching field. The fields hold the latest registration id, alias, topic and accept-time
 * window seen by this receiver instance.
 */
package cn.ralvitor.ecalendar.push.mipush;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.push.PushNotifier;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

public class CustomMiPushReceiver extends PushMessageReceiver{

	private String mTopic;
	private String mAlias ="";
	private String mMessage;
	private String mRegId;
	private long mResultCode = -1;
	private String mReason;
	private String mCommand;
	private String mStartTime;
	private String mEndTime;
	//MiPush推送SDK的回调方法，接收小米推送平台推送的消息
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
    	try {
    		// The alias is read and then cleared before dispatch, so each stored alias is used for
    		// a single received message.
    		mAlias = AppPreferences.getInstance(context).getAlias();
    		MLog.d("mAlias:"+mAlias+"----message.getAlias():"+message.getAlias());
    		AppPreferences.getInstance(context).clearAlias();
        mMessage = message.getContent();
        MLog.d("小米推送的别名OK");
        MLog.d("接收小米推送的消息mMessage："+mMessage);
        // Any exception from preferences, dispatch or the message getters is caught below and only
        // logged, so this SDK callback does not throw.
        PushNotifier.handlePushMessage(context, mMessage, "",message.getMessageId());
        // When both are set, the topic wins, and at most one of the two fields is updated per
        // message.
        if (!TextUtils.isEmpty(message.getTopic())) {
        	mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
        	mAlias = message.getAlias();
        }
    	}catch (Exception e) {
			MLog.d("小米推送捕获异常");
		}
    }

    /**
     * MiPush 推送SDK的回调方法，接收客户端向服务器发送命令后的返回结果
     */

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list yields null instead of an index error; for example, a
        // one-element list gives cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if ("register".equals(command)) {
            // Only result code 0 counts as success; any other code leaves every field unchanged.
            if (message.getResultCode() == 0) {
                MLog.d("注册成功");
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                MLog.d("SET_ALIAS成功:" + mAlias);
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
            	mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
            	MLog.d("SUBSCRIBE_TOPIC:" + cmdArg1);
            	mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
            	MLog.d("--UNSUBSCRIBE_TOPIC:" + cmdArg1);
            	mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
            	// Only accept-time carries two arguments, stored as the start and end of the
            	// window.
            	mStartTime = cmdArg1;
            	mEndTime = cmdArg2;
            }
        }
    }
}
