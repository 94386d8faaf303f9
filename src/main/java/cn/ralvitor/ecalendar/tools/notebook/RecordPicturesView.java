/*
 * Shows a grid of square picture cells built from rows of horizontal LinearLayouts stacked in this
 * vertical layout, and keeps that grid in step when a picture is deleted. setData stores the
 * column count, paths, visible limit and thumbnail flag, then layoutPictures rebuilds every row
 * and ImageItemView from scratch. Each ImageItemView reports delete and view taps to
 * operateListener, which forwards them to the outside RecordPicturesListener; after a delete it
 * calls removePicture, which pulls later cells back one place and renumbers them. The rows array
 * and the pictureViews list must both follow the on-screen order, because removePicture finds the
 * row to edit from the picture's index.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

public class RecordPicturesView extends LinearLayout {
    private Activity context;
    private int columnCount = 1;
    private int pictureCount = 0;//图片数量
    private ArrayList<String> paths = new ArrayList<String>();//图片路径集合
    private ArrayList<ImageItemView> pictureViews = new ArrayList<ImageItemView>();//图片视图集合
    private RecordPicturesListener listener;
    private int visibleCount = 0;//最多显示的数量
    private boolean useThumbnail = false;
    private LinearLayout[] rows;
    private int gapWidth;
    private final int maxColumns = 4;

    public RecordPicturesView(Activity context) {
        super(context);
        this.context = context;

        // Space kept free beside the grid; layoutPictures subtracts it from the screen width
        // before splitting the rest into columns.
        gapWidth = CommonUtils.dip2px(context, 24.0F);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    private void removePicture(ImageItemView view, int index) {
        for (int i = 0; i < rows.length; i++) {
            // Row i holds positions columnCount*i up to columnCount*(i+1)-1; with 3 columns, index
            // 4 falls in row 1, which holds 3 to 5.
            if (index < columnCount * (i + 1) && index >= columnCount * i) {
                rows[i].removeView(view);
                if (i < rows.length - 1) {
                    // Moves the first child of each later row to the end of the row before it, so
                    // the gap travels to the very last cell; a row emptied this way is hidden, not
                    // removed, so rows keeps its length.
                    for (int j = i; j < rows.length - 1; j++) {
                        if (rows[j + 1].getChildCount() > 0) {
                            View child = rows[j + 1].getChildAt(0);
                            rows[j + 1].removeView(child);
                            rows[j].addView(child);
                            if (rows[j + 1].getChildCount() <= 0) {
                                rows[j + 1].setVisibility(GONE);
                            }
                        }
                    }
                }
                break;
            }
        }

        //剩余的图片位置都往前（集合）
        for (int i = index; i < pictureViews.size(); i++) {
            // Starting at index renumbers the removed view too; every later view's index drops by
            // one to match the list position it takes after pictureViews.remove, and later delete
            // callbacks rely on that index.
            ImageItemView imageItemView = pictureViews.get(i);
            imageItemView.setIndex(imageItemView.getIndex() - 1);
        }

        pictureViews.remove(index);
        int size = pictureViews.size();

        if (size == visibleCount) {//如果现有数量==最大显示数量，则显示最后一个
            // With visibleCount 9 and 10 pictures, one delete leaves 9, so the view at position 8,
            // hidden by layoutPictures, is shown.
            pictureViews.get(visibleCount - 1).setVisibility(VISIBLE);
        }
    }

    private void layoutPictures() {
        // Each cell has 4 px margins on both sides, hence 8 per column; a 1080 px screen with a 72
        // px gap and 4 columns gives (1080-72-32)/4 = 244 px square cells.
        int w = (AppConstants.main_screenWidth - gapWidth - 8 * columnCount) / columnCount;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
        params.setMargins(4, 4, 4, 4);
        params.gravity = Gravity.CENTER;

        // The row count is the ceiling of pictureCount / columnCount: 10 pictures in 4 columns
        // give remainder 2 and 2 full rows, so 3 rows with 2 cells in the last.
        int size = pictureCount % columnCount;
        int len = pictureCount / columnCount;

        if (size > 0) {
            len++;
        }
        rows = new LinearLayout[len];
        // Clearing both the list and the child views makes each call a full rebuild rather than an
        // append.
        pictureViews.clear();
        removeAllViews();


        for (int i = 0; i < len; i++) {
            rows[i] = new LinearLayout(context);
            rows[i].setOrientation(LinearLayout.HORIZONTAL);
            this.addView(rows[i]);

            if (i != len - 1) {// 不是最后一排图片
                for (int k = 0; k < columnCount; k++) {
                    // The third argument is the picture's overall position, which the view later
                    // passes back as the index in delete callbacks.
                    ImageItemView view = new ImageItemView(context, paths.get(columnCount * i + k), columnCount * i + k, w);
                    view.setLayoutParams(params);
                    view.setImagePath(paths.get(columnCount * i + k), useThumbnail);
                    view.setImageOpeListener(operateListener);
                    rows[i].addView(view);
                    pictureViews.add(view);
                }
            } else {// 最后一排图片
                int column;
                if (size > 0) {
                    column = size;
                } else {
                    column = columnCount;
                }

                for (int k = 0; k < column; k++) {
                    ImageItemView view = new ImageItemView(context, paths.get(columnCount * i + k), columnCount * i + k, w);
                    view.setLayoutParams(params);
                    // An empty path gets the view's own resource image instead of a loaded file.
                    if (!TextUtils.isEmpty(paths.get(columnCount * i + k))) {
                        view.setImagePath(paths.get(columnCount * i + k), useThumbnail);
                    } else {
                        view.setImageRes();
                    }

                    view.setImageOpeListener(operateListener);
                    if (columnCount * i + k >= visibleCount) {//如果第几张图>=最大显示数量，则隐藏
                        view.setVisibility(GONE);
                    }

                    rows[i].addView(view);
                    pictureViews.add(view);
                }
            }
        }
    }

    public interface RecordPicturesListener {
        void onDeleteImage(String path, ImageItemView imageView, int index);

        void onViewImage(String path, ImageItemView imageView);
    }

    public void setData(int columnCount, ArrayList<String> paths, int visibleCount, boolean useThumbnail) {
        // A column count below 1 is ignored and the previous value kept, which keeps the divisions
        // in layoutPictures off zero.
        if (columnCount >= 1) {
            this.columnCount = columnCount;
        }

        this.paths = paths;
        if (paths != null) {
            pictureCount = paths.size();
        }

        this.visibleCount = visibleCount;
        this.useThumbnail = useThumbnail;
        layoutPictures();
    }

    public void setRecordsPicturesListener(RecordPicturesListener listener) {
        this.listener = listener;
    }

    public View getRecordsPicturesView() {
        return this;
    }

    /**
     * Delete first tells the outside listener while the view and index are still in place, then
     * removes the view from the grid.
     */
    ImageItemView.ImageOpListener operateListener = new ImageItemView.ImageOpListener() {

        @Override
        public void deleteImage(String path, ImageItemView imageView, int index) {
            if (listener != null) {
                listener.onDeleteImage(path, imageView, index);
            }

            removePicture(imageView, index);
        }

        @Override
        public void viewImage(String path, ImageItemView view) {
            listener.onViewImage(path, view);
        }
    };
}
