/*
 * Builds a small ad panel of up to five text tiles from ad JSON fetched through the PeacockManager
 * SDK. The constructor inflates the layout, parses the JSON into AdDex24Bean entries and binds
 * them, so the view is ready before getRoot is called. When nothing parses, the root is set to
 * GONE instead of being left empty. Each bound tile gets a rounded, stroked background, its title,
 * ad event data with a position string, and a click handler that passes its own bean.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDex24View {
	private Activity activity;
	private View rootView;
	private int pageIndex;

	/**
	 * Stays null when parsing returns null; bindAdViews treats null and empty alike.
	 */
	public ArrayList<AdDex24Bean> adDex24Beans;

	public AdDex24View(Activity activity, int pageIndex){
		this.activity = activity;
		this.pageIndex = pageIndex;
		loadAdData();
	}

	private void loadAdData(){
		rootView = LayoutInflater.from(activity).inflate(R.layout.view_ad_dex24, null);
		PeacockManager peacockManager = PeacockManager.getInstance(activity.getApplicationContext(), AppConstants.exitPageDir);
		String json = peacockManager.getCommonADJSONData(activity, 45, "tool");
		AdDex24ListBean dex24ListBean = AdDex24ListBean.parseData(json, AppPreferences.getInstance(activity));
		if (dex24ListBean != null){
			adDex24Beans = dex24ListBean.adDex24Beans;
		}
		// Runs even when parsing failed, so that the panel hides itself.
		bindAdViews();
	}

	private void bindAdViews(){
        try {
            if (adDex24Beans == null || adDex24Beans.size() <= 0) {
                rootView.setVisibility(View.GONE);
                return;
            }
            rootView.setVisibility(View.VISIBLE);

            // Five slots match the five item ids in the layout. Only the slots that receive a bean
            // are filled into adTitles.
            ETADLayout[] ad_item_rl = new ETADLayout[5];
            TextView[] adTitles = new TextView[5];
            ad_item_rl[0] = rootView.findViewById(R.id.ad_item_rl_1);
            ad_item_rl[1] = rootView.findViewById(R.id.ad_item_rl_2);
            ad_item_rl[2] = rootView.findViewById(R.id.ad_item_rl_3);
            ad_item_rl[3] = rootView.findViewById(R.id.ad_item_rl_4);
            ad_item_rl[4] = rootView.findViewById(R.id.ad_item_rl_5);

            // Serialized with string concatenation further down and attached to every tile as
            // optional event data.
            JSONObject c_m = new JSONObject();
            try {
                c_m.put("mold_id", 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Caps the loop at the five slots. For example, 8 beans give 5 tiles, while 3 beans
            // leave slots four and five with their layout defaults.
            int adDex24BeansLength = adDex24Beans.size() > 5 ? 5 : adDex24Beans.size();
            // One drawable instance is built once and set on every title below.
            GradientDrawable g = new GradientDrawable();
            g.setStroke(1, activity.getResources().getColor(R.color.line_item_color));
            g.setCornerRadius(CommonUtils.dip2px(activity, 2));
            g.setColor(activity.getResources().getColor(R.color.white));
            for (int i = 0; i < adDex24BeansLength; i++) {
                final AdDex24Bean bean = adDex24Beans.get(i);
                // For example, pageIndex 0 and i 2 give "1.1.3".
                String position = "1." + (pageIndex + 1) + "." + (i + 1);
                adTitles[i] = ad_item_rl[i].findViewById(R.id.title);
                // API 16 itself takes the else branch, because the test is strictly greater than
                // JELLY_BEAN.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    adTitles[i].setBackground(g);
                } else {
                    adTitles[i].setBackgroundDrawable(g);
                }
                adTitles[i].setText(bean.title);
                ad_item_rl[i].setAdEventData(bean.id, 12, bean.is_anchor);
                ad_item_rl[i].setAdEventDataOptional(c_m + "", position, "");
                // bean is final per iteration, so each tile's click hands over its own entry.
                ad_item_rl[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ETADLayout) view).onClickInner(bean);
                    }
                });
            }
        }catch (Exception e){
            // Any failure while binding is only logged, and tiles bound before it stay as they
            // are.
            e.printStackTrace();
        }
	}

	public View getRoot(){
		return rootView;
	}
}
