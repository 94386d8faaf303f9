/*
 * Shows health advice for an air quality reading. The constructor inflates a layout without a
 * parent, so callers must add getRoot() to their own hierarchy and then call setData. The AQI is
 * mapped to a level that picks one of six rows of advice, and the row's first three strings fill
 * the three advice fields.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AirQualityInfo;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class EnvironmentHealthSuggestView extends View {
	private Context context;
	private View rootView;
	private TextView tvHealthSuggest, tvSuggestion1, tvSuggestion2, tvSuggestion3;
	private String[][] suggestions;
	private LinearLayout llContent;

	public EnvironmentHealthSuggestView(Context context) {
		super(context);
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.view_environment_health_suggest, null);
		initViews();
	}

	private void initViews() {
		tvHealthSuggest = rootView.findViewById(R.id.tv_health_suggest);
		tvSuggestion1 = rootView.findViewById(R.id.tv_suggestion1);
		tvSuggestion2 = rootView.findViewById(R.id.tv_suggestion2);
		tvSuggestion3 = rootView.findViewById(R.id.tv_suggestion3);
		llContent = rootView.findViewById(R.id.ll_content);

		// Each row is replaced by a resource array, so its length comes from that resource.
		// setData reads indexes 0 to 2, so each array needs at least three items.
		suggestions = new String[6][3];
		suggestions[0] = context.getResources().getStringArray(R.array.health_suggest_good);
		suggestions[1] = context.getResources().getStringArray(R.array.health_suggest_moderate);
		suggestions[2] = context.getResources().getStringArray(R.array.health_suggest_lightly);
		suggestions[3] = context.getResources().getStringArray(R.array.health_suggest_moderately);
		suggestions[4] = context.getResources().getStringArray(R.array.health_suggest_heavily);
		suggestions[5] = context.getResources().getStringArray(R.array.health_suggest_severely);
	}

	public View getRoot() {
		return rootView;
	}

	public void setData(AirQualityInfo data) {
		// With no data, the whole advice panel is hidden.
		if(data == null) {
			llContent.setVisibility(GONE);
			return;
		}
		llContent.setVisibility(VISIBLE);
		int level = CommonUtils.getEnvironmentLevel(data.aqi);

		// Only levels 0 to 5 have a row. For example, level 2 shows the lightly polluted advice,
		// and level 6 or above hides the panel.
		if (level < 6) {
			llContent.setVisibility(VISIBLE);
			// A null or empty suggestion clears any text left from a previous call.
			tvHealthSuggest.setText(!TextUtils.isEmpty(data.suggestion) ? data.suggestion : "");
			tvSuggestion1.setText(suggestions[level][0]);
			tvSuggestion2.setText(suggestions[level][1]);
			tvSuggestion3.setText(suggestions[level][2]);
		} else {
			llContent.setVisibility(GONE);
		}
	}
}
