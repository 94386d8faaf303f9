package com.brirera.acsqzc.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brirera.acsqzc.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a banner: each item is an image with a caption below it; the subclass binds both. A tap
 * on a page reports its position and item.
 */
public abstract class BannerAdapter<T> extends PagerAdapter {
    private final Context context;
    private final ItemClickListener<T> listener;
    private final List<T> items = new ArrayList<>();

    public interface ItemClickListener<T> {
        void onItemClick(int pos, T item);
    }

    public BannerAdapter(Context context, ItemClickListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract void bindImage(RoundRectImageView iv, int pos, T item);

    public abstract void bindText(TextView tv, int pos, T item);

    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final T item = items.get(position);
        FrameLayout page = new FrameLayout(context);
        RoundRectImageView image = new RoundRectImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView text = new TextView(context);
        page.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bindImage(image, position, item);
        bindText(text, position, item);
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, item);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
