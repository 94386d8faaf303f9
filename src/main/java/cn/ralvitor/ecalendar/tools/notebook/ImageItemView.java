/*
 * Shows one square thumbnail with a delete button, inflated from image_item, and forwards taps to
 * an ImageOpListener. A tap on the image calls viewImage with the current path. A tap on the
 * delete button calls deleteImage with the path and the stored index. The owner sets the listener,
 * the path and whether the delete button shows, and can renumber the item with setIndex.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import cn.ralvitor.ecalendar.life.R;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.eloader.image.ETImageView;

public class ImageItemView extends LinearLayout implements View.OnClickListener{
	private Activity activity;
	private View contentView;
	private String imagePath = "";
	private ETNetworkImageView imageView;
	private ImageView deleteButton;

    private ImageOpListener listener;

    private int index = -1;
	
	/**
	 * Builds no child views; only the Activity constructor calls initViews, so setImagePath and
	 * setImageRes need an instance made with that other constructor.
	 */
	public ImageItemView(Context context) {
		super(context);
	}
    private int imageSize;
	
	/**
	 * itemWidth is the side length in pixels of the square image. It is stored before initViews
	 * runs, because the layout params are sized from it.
	 */
	public ImageItemView(Activity activity, String path, int i, int itemWidth){
		super(activity);
		this.activity = activity;
		imagePath = path;
		index = i;
		imageSize = itemWidth;
		initViews();
	}
	
	private void initViews(){
		contentView = inflate(activity, R.layout.image_item, null);
		imageView = (ETNetworkImageView) contentView.findViewById(R.id.ivImage);
		android.widget.RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
		imageView.setLayoutParams(relativeParams);
		imageView.setOnClickListener(this);
		imageView.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
		imageView.setImageRoundedPixel(4);
		
		deleteButton = (ImageView) contentView.findViewById(R.id.btn_delete);
		deleteButton.setOnClickListener(this);
		//添加布局
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
			    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(contentView, params);
	}

    public int getIndex() {
        return index;
    }

    /**
     * Clicks are ignored while no listener is set.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivImage:
                if (listener != null)
                    listener.viewImage(imagePath, ImageItemView.this);
                break;
            case R.id.btn_delete:
                if(listener != null)
                    listener.deleteImage(imagePath, ImageItemView.this, index);
                break;
            default:
                break;
        }
    }
	
	public void setImageOpeListener(ImageOpListener listener){
		this.listener = listener;
	}
	
	/**
	 * Also replaces the path that later clicks pass to the listener.
	 */
	public void setImagePath(String path, boolean isShowDelete){
		imagePath = path;
		imageView.setImageUrl(path, -1);
		if(isShowDelete){
			deleteButton.setVisibility(View.VISIBLE);
		}else{
			deleteButton.setVisibility(View.GONE);
		}
	}

	public void setImageRes(){
        imageView.setImageResource(R.drawable.image_item_placeholder);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public interface ImageOpListener {
        void viewImage(String path, ImageItemView v);
        void deleteImage(String path, ImageItemView v, int i);
    }
}
