/*
 * Sizes an ETNetImageView in the rich text editor after its image loads or fails. Bitmaps under
 * 110 dp on either side get fixed layout params, with the shorter side raised to 110 dp and the
 * other side capped at the screen. Larger bitmaps keep their aspect ratio within the screen width
 * less 30 dp and the screen height. A missing bitmap or a load error gives a 110 dp square.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout.LayoutParams;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.eloader.image.ETNetImageView;

class NoteImageListener implements ETNetImageView.ImageLoadListener {
    final RichTextEditor editor;

    NoteImageListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public void success(ETNetImageView view) {
        if (view == null) {
            return;
        }

        int defaultWidth = CommonUtils.dip2px(editor.getContext(), 110);
        if (view.getImageBitmap() != null) {
            int maxWidth = AppConstants.main_screenWidth - CommonUtils.dip2px(editor.getContext(), 30);
            int maxHeight = AppConstants.main_screenHeight;
            int width = view.getImageBitmap().getWidth();
            int height = view.getImageBitmap().getHeight();
            if (width < defaultWidth || height < defaultWidth) {
                // 小图显示
                view.setAdjustViewBounds(false);
                view.setScaleType(ScaleType.FIT_XY);
                // A zero side would divide by zero in the scaling below, so such a bitmap falls
                // back to a square.
                if (width > 0 && height > 0) {
                    // The shorter side becomes defaultWidth and the other side scales by the same
                    // ratio. The original size is read back from the bitmap because the local
                    // variable has already been overwritten. With defaultWidth 330 px, a 100×400
                    // bitmap becomes 330 × (400*330/100 = 1320), then capped at the screen height.
                    if (width < height) {
                        width = defaultWidth;
                        height = height * defaultWidth / view.getImageBitmap().getWidth();
                        if (height > maxHeight) {
                            height = maxHeight;
                        }
                    } else {
                        height = defaultWidth;
                        width = width * defaultWidth / view.getImageBitmap().getHeight();
                        if (width > maxWidth) {
                            width = maxWidth;
                        }
                    }
                } else {
                    width = height = defaultWidth;
                }
                LayoutParams lp = new LayoutParams(width, height);
                view.setLayoutParams(lp);
            } else {
                // Large images rely on adjustViewBounds with a maximum width and height, so the
                // view keeps the bitmap's proportions inside those limits.
                view.setScaleType(ScaleType.FIT_CENTER);
                view.setMaxWidth(maxWidth);
                view.setMaxHeight(maxHeight);
                view.setAdjustViewBounds(true);
            }
        } else {
            // Without a bitmap the view is forced to a defaultWidth square, the same as in the
            // error path.
            view.setScaleType(ScaleType.FIT_XY);
            LayoutParams lp = new LayoutParams(defaultWidth, defaultWidth);
            view.setLayoutParams(lp);
            view.setAdjustViewBounds(false);
        }
    }

    @Override
    public void error(ETNetImageView view, String ImageURL) {
        if (view == null) {
            return;
        }

        int defaultWidth = CommonUtils.dip2px(editor.getContext(), 110);

        view.setScaleType(ScaleType.FIT_XY);
        LayoutParams lp = new LayoutParams(defaultWidth, defaultWidth);
        view.setLayoutParams(lp);
        view.setAdjustViewBounds(false);
    }
}
