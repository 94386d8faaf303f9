/*
 * Inflates the item_function_avatar layout once and clips its avatar image to a circle; callers
 * place getRoot() in their own hierarchy and call setImageUrl to load a picture.
 */
package cn.ralvitor.ecalendar.tools.life.avatar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.eloader.image.ETImageView;

public class AvatarView {

    private ETNetworkImageView avatar;
    private View root;

    public AvatarView(Activity activity) {
        // With a null parent the inflated root's own layout params are dropped; they are only
        // applied when the caller adds getRoot() to a container.
        root = LayoutInflater.from(activity).inflate(R.layout.item_function_avatar, null);
        avatar = root.findViewById(R.id.avatar_v);
        avatar.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
    }

    public View getRoot() {
        return root;
    }

    public void setImageUrl(String imgUrl) {
        avatar.setImageUrl(imgUrl, R.drawable.ic_icon_avater_defalt);
    }
}
