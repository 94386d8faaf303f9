/*
 * Supplies twelve fixed drawable icons to a grid, one per position, and shows a flag image on at
 * most one position. setSelectPosition chooses the flagged position; the default of -1 matches
 * none. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.R;

public class IconGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    // 图标资源
    private int[] imageIds = {
            R.drawable.astro_grid_baiyang,
            R.drawable.astro_grid_jinniu,
            R.drawable.astro_grid_shuangzi,
            R.drawable.astro_grid_juxie,
            R.drawable.astro_grid_shizi,
            R.drawable.astro_grid_chunv,
            R.drawable.astro_grid_tiancheng,
            R.drawable.astro_grid_tianxie,
            R.drawable.astro_grid_sheshou,
            R.drawable.astro_grid_mojie,
            R.drawable.astro_grid_shuiping,
            R.drawable.astro_grid_shuangyu,
    };

    public IconGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the drawable resource id, while getItemId returns the position itself.
        return imageIds[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, and only when no recycled view is offered; the two image
            // views are cached in the tag.
            convertView = inflater.inflate(R.layout.astro_head_switch_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_data);
            holder.img_flag = (ImageView) convertView.findViewById(R.id.img_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imageView.setImageResource(imageIds[position]);
        // Both branches set visibility, so a recycled row never keeps a stale flag.
        if (selectedPosition == position) {
            holder.img_flag.setVisibility(View.VISIBLE);
        } else {
            holder.img_flag.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Does not notify the grid, so visible rows change only on their next getView.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectedPosition = selectPosition;
    }

    private class ViewHolder {
        public ImageView imageView;
        public ImageView img_flag;
    }
}
