package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticePunchAnimationView;

/**
 * One page of the wish garden's pager: the wish's plant at its level and state, its card colour
 * and its praise count. The page is its own root view, so the pager finds it again by position.
 */
public class WishBeanItemView extends FrameLayout {
    private final WishingRequester requester;
    private final ImageView bgImage;
    private final ImageView levelImage;
    private final ImageView statusImage;
    private final View statusBg;
    private final TextView praiseNumText;
    private final View praiseNumLayout;

    public WishBeanItemView(Activity activity, boolean hasStatusBar) {
        super(activity);
        requester = new WishingRequester(activity);
        LayoutInflater.from(activity).inflate(R.layout.wish_main_head_item_view, this, true);
        bgImage = (ImageView) findViewById(R.id.image_bg);
        statusImage = (ImageView) findViewById(R.id.image_flowerpot);
        levelImage = (ImageView) findViewById(R.id.image_level);
        statusBg = findViewById(R.id.rl_wish_status_bg);
        praiseNumLayout = findViewById(R.id.rl_wish_praise_number);
        praiseNumText = (TextView) findViewById(R.id.text_wish_praise_number);
        // WishBeanView plays the level-up animation of the current page under this id.
        PublicNoticePunchAnimationView animationView = (PublicNoticePunchAnimationView) findViewById(R.id.lever_ani);
        animationView.setId(R.id.punch_animation);
    }

    public View getRoot() {
        return this;
    }

    /** The page shown when the user has no wish yet: a bare level-1 plant. */
    public void setNoData() {
        bgImage.setImageResource(R.drawable.bg_wishing_card_blue);
        levelImage.setImageResource(R.drawable.icon_wishing_level_1);
        statusImage.setImageDrawable(null);
        statusBg.setBackgroundDrawable(null);
        praiseNumText.setText("");
        setNewPraiseNumVisible(false);
    }

    public void setData(WishingBean bean) {
        // 0 praise icon, 1 plant of the level (-1 for none), 2 state icon, 3 state background
        int[] images = requester.getWishLevelStatusImageId(bean);
        bgImage.setImageResource(bean.wish_status_bg);
        if (images[1] > 0) {
            levelImage.setImageResource(images[1]);
        } else {
            levelImage.setImageDrawable(null);
        }
        statusImage.setImageResource(images[2]);
        statusBg.setBackgroundResource(images[3]);
        praiseNumText.setText(String.valueOf(bean.praise_num));
        setNewPraiseNumVisible(bean.new_praise_count > 0);
    }

    public void setNewPraiseNumVisible(boolean visible) {
        praiseNumLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
