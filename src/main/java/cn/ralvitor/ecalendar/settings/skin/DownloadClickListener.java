/*
 * Handles clicks on a skin row's download button, and is created on each bind with the fragment,
 * the skin and the row position. A skin in the UPDATE state has its old folder deleted and is
 * downloaded again at once. Any other state first shows a confirmation dialog, whose confirm
 * button is a ConfirmClickListener holding this listener and the tapped view.
 */
package cn.ralvitor.ecalendar.settings.skin;

import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.MessageDialog;

class DownloadClickListener
    implements android.view.View.OnClickListener
{

    final WidgetSkinFragment fragment;
    final int position;
    final SkinInfo skin;

    public void onClick(final View view)
    {

        if (skin.state == cn.ralvitor.ecalendar.settings.skin.SkinInfo.DownloadState.UPDATE)
        {
            fragment.deleteSkinDir(skin.skinDir, true);
            fragment.startDownload(skin, position, view);
        } else
        {
            MessageDialog dialog = new MessageDialog(fragment.getActivity());
            dialog.setTitle(R.string.download);
            dialog.setMessage(R.string.widget_download);
            dialog.setPositiveButton(R.string.download_now, new ConfirmClickListener(DownloadClickListener.this, view));
            dialog.setNegativeButton(R.string.cancel, null);
            dialog.show();
        }
    }

    DownloadClickListener(WidgetSkinFragment widgetskinfragment, SkinInfo skininfo, int position)
    {
        fragment = widgetskinfragment;
        skin = skininfo;
        this.position = position;
    }
}
