/*
 * Defines a callback that receives a download's current progress and its total.
 */
package cn.ralvitor.ecalendar.common.utils;

public interface ProgressListener {

    void onProgress(int progress, int total);

}
