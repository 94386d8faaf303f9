/*
 * A screen where the user picks a sex and a relation label for a named person, then returns both
 * to the caller as the activity result. The start helpers pass name, sex and relation as intent
 * extras. onCreate reads them, maps the relation to an index in the male or female list, then
 * builds the views and a grid adapter over the list that matches the current sex. The activity's
 * own launch intent is reused as the result: each change rewrites its sex and relation extras, and
 * it is passed to setResult with RESULT_OK at start, on relation taps and on the back key. The
 * adapter and the click handlers share selectedIndex and sex.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import cn.ralvitor.ecalendar.life.R;

public class RelationPickerActivity extends EFragmentActivity implements View.OnClickListener {
    private Activity activity;
    private Context appContext;

    private ETIconButtonTextView backButton;
    private TextView nameView;
    private TextView confirmButton;
    private TextView titleLabel;

    private ViewGroup maleOption;
    private ImageView maleCircle;
    private ImageView maleCheck;

    private ViewGroup femaleOption;
    private ImageView femaleCircle;
    private ImageView femaleCheck;

    private GridView relationGrid;

    private String currentRelation;
    private RelationAdapter relationAdapter;
    private int sex;
    private String personName;
    /**
     * Position in the current sex's list; it stays -1 only until initIntentData resolves it. The
     * two lists have the same length and line up position by position, so the index keeps a
     * matching meaning across a sex switch.
     */
    private int selectedIndex = -1;

    /**
     * The array order sets the grid positions, and the last entry is the fallback when the
     * incoming relation is not found.
     */
    public String[] male_relations = new String[]{
            "自己", "老公", "男友", "兄弟", "爸爸", "儿子", "长辈", "晚辈", "亲戚", "朋友", "同学", "老师", "同事", "领导", "客户", "宠物", "其他"
    };

    public String[] female_relations = new String[]{
            "自己", "老婆", "女友", "姐妹", "妈妈", "女儿", "长辈", "晚辈", "亲戚", "朋友", "同学", "老师", "同事", "领导", "客户", "宠物", "其他"
    };

    private void initView() {
        setTheme((ViewGroup) findViewById(R.id.rootView));
        titleLabel = findViewById(R.id.titleLabel);
        nameView = findViewById(R.id.nameView);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);

        maleOption = findViewById(R.id.maleOption);
        maleOption.setOnClickListener(this);
        femaleOption = findViewById(R.id.femaleOption);
        femaleOption.setOnClickListener(this);

        relationGrid = findViewById(R.id.relationGrid);
        femaleCircle = findViewById(R.id.femaleCircle);
        femaleCheck = findViewById(R.id.femaleCheck);
        maleCircle = findViewById(R.id.maleCircle);
        maleCheck = findViewById(R.id.maleCheck);

        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(titleLabel, this);
        CommonUtils.setNavTitleColor(confirmButton, this);
    }

    private void initIntentData() {
        // A missing sex extra defaults to 1. Any value other than 0 uses the male list: sex 5 is
        // searched in male_relations and written back as 1.
        sex = getIntent().getIntExtra("sex", 1);
        currentRelation = getIntent().getStringExtra("relation");
        personName = getIntent().getStringExtra("name");
        // A null or unmatched relation leaves selectedIndex at -1. equals is called on the list
        // entry, so a null relation simply fails to match.
        if (sex == 0) {
            for (int i = 0; i < female_relations.length; i++) {
                if (female_relations[i].equals(currentRelation)) {
                    selectedIndex = i;
                }
            }
        } else {
            for (int i = 0; i < male_relations.length; i++) {
                if (male_relations[i].equals(currentRelation)) {
                    selectedIndex = i;
                }
            }
        }

        // Falls back to the last entry: an unknown relation with sex 0 becomes index 16 of the 17
        // female entries.
        if (selectedIndex<0){
            selectedIndex=(sex == 0) ? female_relations.length-1 : male_relations.length-1;
        }

        if (selectedIndex>=0) {
            // The launch intent gets the resolved relation and the normalized sex and is set as
            // the RESULT_OK result right away, so leaving without any taps still returns a valid
            // pair.
            getIntent().putExtra("relation", (sex == 0) ? female_relations[selectedIndex] : male_relations[selectedIndex]);
        }
        getIntent().putExtra("sex", (sex == 0) ? 0 : 1);
        setResult(RESULT_OK,getIntent());
    }

    /**
     * Shows the check mark on the current sex and paints its circle with a theme-colored
     * GradientDrawable with a large corner radius. The other option gets the gray rectangle
     * resource and a hidden check.
     */
    private void refreshSexViews() {
        if (sex == 0) {
            maleCheck.setVisibility(View.GONE);
            maleCircle.setImageResource(R.drawable.rect_e3e3e3);

            femaleCheck.setVisibility(View.VISIBLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(AppConstants.theme_IconColor);
            drawable.setCornerRadius(CommonUtils.dip2px(appContext, 200));
            femaleCircle.setImageDrawable(drawable);
            return;
        }

        femaleCheck.setVisibility(View.GONE);
        femaleCircle.setImageResource(R.drawable.rect_e3e3e3);

        maleCheck.setVisibility(View.VISIBLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(AppConstants.theme_IconColor);
        drawable.setCornerRadius(CommonUtils.dip2px(appContext, 200));
        maleCircle.setImageDrawable(drawable);
    }


    private void initContent() {
        // Needs sex and personName from initIntentData and the views from initView; onCreate calls
        // the three methods in that order.
        refreshSexViews();

        nameView.setText(personName);
        relationAdapter = new RelationAdapter();
        relationGrid.setAdapter(relationAdapter);
    }

    public class ViewHolder {
        public TextView tv_item;
    }

    /**
     * Serves the list for the current sex. notifyDataSetChanged is enough after a sex switch,
     * because getCount and getView read sex on every call.
     */
    private class RelationAdapter extends BaseAdapter {
        /**
         * A single holder field reused across getView calls; it only points at the row being bound
         * at that moment.
         */
        ViewHolder holder;

        @Override
        public int getCount() {
            return sex == 0 ? female_relations.length : male_relations.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the label; getView reads labels straight from the arrays.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and reused through the ViewHolder tag. A reused row may have
            // been the selected row, so it must be fully restyled below.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.view_relation_tag, null);
                holder = new ViewHolder();
                holder.tv_item = convertView.findViewById(R.id.relationTagTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_item.setText(sex == 0 ? female_relations[position] : male_relations[position]);

            // The selected row gets the theme color for every color argument and white text. Other
            // rows get white for the last two color arguments and theme-colored text.
            if (position == selectedIndex) {
                CommonUtils.setViewSelectorBg(holder.tv_item, 1, AppConstants.theme_IconColor, AppConstants.theme_IconColor,
                        AppConstants.theme_IconColor, AppConstants.theme_IconColor, CommonUtils.dip2px(appContext, 4));
                holder.tv_item.setTextColor(0xffffffff);
            } else {
                CommonUtils.setViewSelectorBg(holder.tv_item, 1, AppConstants.theme_IconColor, AppConstants.theme_IconColor,
                        appContext.getResources().getColor(R.color.white), appContext.getResources().getColor(R.color.white), CommonUtils.dip2px(appContext, 4));
                holder.tv_item.setTextColor(AppConstants.theme_TextColor);
            }


            // A new listener is set on each bind so that it holds this row's position. Tapping the
            // row already selected does nothing. Otherwise the selection moves, the grid redraws,
            // the confirm button appears and the result intent is updated at once.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == selectedIndex) {
                        return;
                    }
                    selectedIndex = position;
                    relationAdapter.notifyDataSetChanged();
                    confirmButton.setVisibility(View.VISIBLE);

                    getIntent().putExtra("sex", sex);
                    getIntent().putExtra("relation", (sex == 0) ? female_relations[position] : male_relations[position]);
                    setResult(RESULT_OK,getIntent());
                }
            });

            return convertView;
        }
    }

    /**
     * Starts the picker from a fragment, so the result arrives in that fragment's onActivityResult
     * with the given request code.
     */
    public static void openRelationPickerActivity(Fragment fragment, int requestCode, String personName, int sex, String relation) {
        Intent intent = new Intent(fragment.getActivity(), RelationPickerActivity.class);
        intent.putExtra("name", personName);
        intent.putExtra("sex", sex);
        intent.putExtra("relation", relation);
        fragment.startActivityForResult(intent, requestCode);
    }
    /**
     * Uses the same extras as the fragment variant, with the result delivered to the activity.
     */
    public static void openRelationPickerActivity(Activity activity, int requestCode, String personName, int sex, String relation) {
        Intent intent = new Intent(activity, RelationPickerActivity.class);
        intent.putExtra("name", personName);
        intent.putExtra("sex", sex);
        intent.putExtra("relation", relation);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        // Back and confirm both just close; the result was already set by earlier steps.
        switch (v.getId()) {
            case R.id.backButton:
            case R.id.confirmButton:
                close();
                break;
            case R.id.maleOption:
                // The confirm button appears on any sex tap, even when the sex does not change.
                confirmButton.setVisibility(View.VISIBLE);
                if (sex == 1) {
                    return;
                }
                sex = 1;
                refreshSexViews();
                getIntent().putExtra("sex", sex);
                // Keeps the index inside the new list. Both lists hold 17 entries, so the index
                // carries over unchanged: index 1 stays 1 and names the matching entry of the male
                // list.
                if (selectedIndex>=male_relations.length){
                    selectedIndex=male_relations.length-1;
                }
                getIntent().putExtra("relation",male_relations[selectedIndex]);
                relationAdapter.notifyDataSetChanged();
                break;
            case R.id.femaleOption:
                confirmButton.setVisibility(View.VISIBLE);
                if (sex == 0) {
                    return;
                }
                sex = 0;
                refreshSexViews();
                getIntent().putExtra("sex", sex);
                // Same bound check as the male case, applied to the female list.
                if (selectedIndex>=female_relations.length){
                    selectedIndex=female_relations.length-1;
                }
                getIntent().putExtra("relation",female_relations[selectedIndex]);
                setResult(RESULT_OK,getIntent());
                relationAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        appContext = this.getApplicationContext();
        setContentView(R.layout.activity_relation_picker);
        initIntentData();
        initView();
        initContent();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key press, the result is set once more before the default handling runs. The
        // event is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            prepareDestroy();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void prepareDestroy() {
        // Sets the launch intent again as the RESULT_OK result, carrying its latest sex and
        // relation extras.
        setResult(RESULT_OK,getIntent());
    }
}
