/*
 * Confirm handler for the download dialog. It starts the download for the skin and row position
 * held by its DownloadClickListener, passing along the row's download button.
 */
package cn.ralvitor.ecalendar.settings.skin;

import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener
{

    final DownloadClickListener downloadListener;
    final View downloadButton;

    public void onClick(View v)
    {
        downloadListener.fragment.startDownload(downloadListener.skin, downloadListener.position, downloadButton);
    }

    ConfirmClickListener(DownloadClickListener listener, View button)
    {
        downloadListener = listener;
        downloadButton = button;
    }
}
