/*
 * Contract by which share channels report start, success, failure and toast messages.
 */
package cn.ralvitor.ecalendar.tools.share.channel;

/**
 * 描述：分享的回调
 */
public abstract class ShareCallback {

    public abstract void onSuccess();

    public abstract void onFail(int shareType, String msg);

    public abstract void onStartShare();

    public abstract void onToastMessage(String msg);

}
