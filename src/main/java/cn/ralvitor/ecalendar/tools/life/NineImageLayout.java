/*
 * A LinearLayout showing up to nine network images as square cells in a three-by-three grid. The
 * constructor works out the cell side from the screen width and inflates all nine cells once,
 * three to a row. setData then shows, loads or hides cells for a URL list, with a 2x2 layout for
 * four images in compact mode. A tap on any cell reports the whole URL list, the tapped index, the
 * cell width and the tapped view to ImageItemClickListener.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

import java.util.ArrayList;

public class NineImageLayout extends LinearLayout {

    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * imageViews and gifMarks are parallel lists indexed by cell, 0 to 8, filled in initViews.
     */
    private ArrayList<ETNetworkImageView> imageViews = new ArrayList<>();
    private ArrayList<ImageView> gifMarks = new ArrayList<>();
    private LinearLayout firstRow, secondRow, thirdRow;

    private int imageWidth;
    private View contentView;
    private boolean compact = false;
    private Context context;
    private DisplayMetrics metrics;

    private ImageItemClickListener imageClickListener;

    private View.OnClickListener imageClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (imageClickListener != null) {
                // The cell index is read from the tag that initViews stores under the image view's
                // own id.
                imageClickListener.onImageItemClick(imageUrls, Integer.valueOf(v.getTag(v.getId()).toString()), imageWidth, v);
            }
        }
    };


    public NineImageLayout(Context context, boolean compact) {
        super(context);
        this.context = context;
        this.compact = compact;

        metrics = new DisplayMetrics();
        metrics = context.getResources().getDisplayMetrics();
        if (!compact) {
            // The screen width minus two dip2px margins, split three ways with integer division.
            // For example, if the margins come to 222 and 30 px on a 1080 px screen, (1080 - 222 -
            // 30) / 3 = 276 px per cell.
            imageWidth = (metrics.widthPixels - CommonUtils.dip2px(context, 74) -CommonUtils.dip2px(context, 10)) /3;
        } else {
            imageWidth = (metrics.widthPixels - CommonUtils.dip2px(context, 30) -CommonUtils.dip2px(context, 12)) /3;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.nine_image_layout, null);
        initViews();
    }

    private void initViews() {
        firstRow = (LinearLayout) contentView.findViewById(R.id.line1);
        secondRow = (LinearLayout) contentView.findViewById(R.id.line2);
        thirdRow = (LinearLayout) contentView.findViewById(R.id.line3);

        // Cells 0-2 go to the first row, 3-5 to the second and 6-8 to the third. In compact mode
        // the first cell of each row has no left margin, and rows after the first get a 6 dp top
        // gap; otherwise every cell gets the same 2/4/2 margins.
        for (int i = 0; i < 9; i++) {

            View view = LayoutInflater.from(context).inflate(R.layout.nine_image_item, null);
            ETNetworkImageView imageView = (ETNetworkImageView) view.findViewById(R.id.ni_image);
            ImageView gifMark = (ImageView) view.findViewById(R.id.ni_gif_mark);
            gifMarks.add(gifMark);
            // Tagging by the view's id keeps the index apart from the view's default tag.
            imageView.setTag(imageView.getId(), i);
            imageView.setOnClickListener(imageClick);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

	        RelativeLayout.LayoutParams params;

            if (i < 3) {

                params = new RelativeLayout.LayoutParams(imageWidth, imageWidth);

                if (!compact) {
                    params.setMargins(CommonUtils.dip2px(context, 2), CommonUtils.dip2px(context, 4), CommonUtils.dip2px(context, 2), 0);
                } else {
                    if (i == 0) {
                        params.setMargins(0, 0, 0, 0);
                    } else {
                        params.setMargins(CommonUtils.dip2px(context, 6), 0, 0, 0);
                    }
                }
                imageView.setLayoutParams(params);
                firstRow.addView(view);
            } else if (i < 6) {
                params = new RelativeLayout.LayoutParams(imageWidth, imageWidth);

                if (!compact) {
                    params.setMargins(CommonUtils.dip2px(context, 2), CommonUtils.dip2px(context, 4), CommonUtils.dip2px(context, 2), 0);
                } else {
                    if (i == 3) {
                        params.setMargins(0, CommonUtils.dip2px(context, 6), 0, 0);
                    } else {
                        params.setMargins(CommonUtils.dip2px(context, 6), CommonUtils.dip2px(context, 6), 0, 0);
                    }
                }

                imageView.setLayoutParams(params);
                secondRow.addView(view);
            } else {
                params = new RelativeLayout.LayoutParams(imageWidth, imageWidth);

                if (!compact) {
                    params.setMargins(CommonUtils.dip2px(context, 2), CommonUtils.dip2px(context, 4), CommonUtils.dip2px(context, 2), 0);
                } else {
                    if (i == 6) {
                        params.setMargins(0, CommonUtils.dip2px(context, 6), 0, 0);
                    } else {
                        params.setMargins(CommonUtils.dip2px(context, 6), CommonUtils.dip2px(context, 6), 0, 0);
                    }
                }

                imageView.setLayoutParams(params);
                thirdRow.addView(view);
            }
            imageViews.add(imageView);

        }
        // The whole inflated grid fills this layout.
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void loadImage(int position, String url) {
        imageViews.get(position).setImageUrl(url, -1);
        // The GIF mark is shown only for a non-empty URL ending in ".gif", ignoring case; every
        // other URL hides it.
        if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
            gifMarks.get(position).setVisibility(VISIBLE);
        } else {
            gifMarks.get(position).setVisibility(GONE);
        }
    }

    public int getImageViewWidth() {
        return imageWidth;
    }

    public void setData(ArrayList<String> list) {

        // Keeps the caller's list; clicks report this same list.
        imageUrls = list;
        // Four images in compact mode fill cells 0, 1, 3 and 4 as a 2x2 block, so URL 2 goes to
        // cell 3. Cell 2 is INVISIBLE, not GONE, so it keeps its width in the first row, while
        // cells 5-8 are removed.
        if (imageUrls.size() == 4 && compact) {
            ((ViewGroup) imageViews.get(0).getParent()).setVisibility(VISIBLE);
            ((ViewGroup) imageViews.get(1).getParent()).setVisibility(VISIBLE);
            ((ViewGroup) imageViews.get(2).getParent()).setVisibility(INVISIBLE);
            ((ViewGroup) imageViews.get(3).getParent()).setVisibility(VISIBLE);
            ((ViewGroup) imageViews.get(4).getParent()).setVisibility(VISIBLE);

            loadImage(0, imageUrls.get(0));
            loadImage(1, imageUrls.get(1));
            loadImage(3, imageUrls.get(2));
            loadImage(4, imageUrls.get(3));

            for (int i = 5; i < 9; i++) {
                ((ViewGroup) imageViews.get(i).getParent()).setVisibility(GONE);
            }

        } else {

            // Cells are filled in order, and only the first nine URLs are shown when there are
            // more.
            for (int i = 0; i < imageUrls.size() && i < 9; i++) {
                ((ViewGroup) imageViews.get(i).getParent()).setVisibility(VISIBLE);
                loadImage(i, imageUrls.get(i));
            }

            // Hides the unused cells; with nine or more URLs the loop does nothing, and an empty
            // list hides all nine.
            for (int i = imageUrls.size(); i < 9; i++) {
                ((ViewGroup) imageViews.get(i).getParent()).setVisibility(GONE);
            }
        }
    }

    /**
     * Called with the full URL list, the tapped cell index (0-8), the cell side in pixels and the
     * tapped image view.
     */
    public interface ImageItemClickListener {
        public void onImageItemClick(ArrayList<String> list, int position, int imageWidth, View view);
    }

    public void setOnImageItemClickListener(ImageItemClickListener listener) {
        this.imageClickListener = listener;
    }
}
