/*
 * Clickable text span that opens LifeDetailsActivity for one post, passing tid as a string, the
 * post object's string form, the forbidden flag and a from-life-circle flag. It draws in a link
 * color with no underline, and with a trans_black background while setPressed(true) is in effect.
 * The pressed flag only takes effect the next time the text is drawn.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.tools.life.bean.LifePostInfoBean;

public class PostLinkSpan extends ClickableSpan {
    private Context context;
    private LifePostInfoBean postInfo;
    private boolean pressed = false;

    PostLinkSpan(Context context, LifePostInfoBean objectBean) {
        this.context = context;
        this.postInfo = objectBean;
    }

    void setPressed(boolean pressed){
        this.pressed = pressed;
    }

    @Override
    public void onClick(View view) {
        if (postInfo != null) {
            Intent intent = new Intent(context, LifeDetailsActivity.class);
            // Appending "" turns tid into a String extra.
            intent.putExtra("tid", postInfo.tid + "");
            intent.putExtra("objstring", postInfo.object.toString());
            intent.putExtra("isForbiden", postInfo.isForbiden);
            intent.putExtra("isFromLifeCircle", true);
            context.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (pressed){
            ds.bgColor = context.getResources().getColor(R.color.trans_black);//点击文字高亮
        }else {
            ds.bgColor = context.getResources().getColor(R.color.transparent);
        }
        ds.setColor(context.getResources().getColor(R.color.color_2a9fff));//文字的颜色
        ds.setUnderlineText(false); //去掉下划线

    }

}
