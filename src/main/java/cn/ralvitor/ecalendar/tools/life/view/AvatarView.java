package cn.ralvitor.ecalendar.tools.life.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.eloader.image.ETImageView;

public class AvatarView {

    private View view;

    private ETNetworkImageView avatarImage;

    public AvatarView(Activity activity) {
        // Inflated without a parent, so the caller has to attach the returned view itself.
        view = LayoutInflater.from(activity).inflate(R.layout.view_detail_zanlist_avatar, null);
        avatarImage = view.findViewById(R.id.iv_avatar);
        avatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
    }

    public void loadAvatar(String avatar) {
        // person_default is passed as the default image for this load.
        avatarImage.setImageUrl(avatar, R.drawable.person_default);
    }

    public View getView() {
        return view;
    }
}
