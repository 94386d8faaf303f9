/*
 * Full-screen preference screen where the user picks a sex and at least one interest tag and
 * submits them. onCreate wires and styles the views, registers GET and POST callbacks on
 * CusTagsNetUnit and requests the tag list when a network is available. The GET result goes to
 * bindTagData, which labels the two sex options from the first two properties (storing their ids
 * as view tags) and fills the grid adapter with the likes list. Tapping a grid item toggles its id
 * in selectedTagIds, the list that view holders and the confirm handler share. Confirm adds the
 * chosen sex id and posts; on success it posts TagsChangedEvent and closes.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.TagBean;
import cn.ralvitor.ecalendar.bean.gson.TagCollectionBean;
import cn.ralvitor.ecalendar.bean.gson.TagResponseBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.event.TagsChangedEvent;
import cn.ralvitor.ecalendar.settings.tags.CusTagsNetUnit;
import cn.ralvitor.ecalendar.tools.almanac.BirthProfile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class PreferenceSettingActivity extends EFragmentActivity implements View.OnClickListener {
    private View confirmButton, closeButton;
    LoadingView loadingView;
    TextView selectedCountText;
    private TextView maleLabel, femaleLabel;
    private ImageView maleIcon, femaleIcon;
    private RecyclerView tagList;
    private View divider;

    /**
     * Number of grid columns for the tag list.
     */
    private int spanCount = 4;

    /**
     * Resolved in onCreate before any view holder exists, because holders read them when styling
     * each item.
     */
    int themeColor, defaultTextColor, whiteColor, selectedColor, strokeWidth;

    private CusTagsNetUnit tagRequester;
    private TagAdapter tagAdapter;
    /**
     * Ids of the interest tags the user picked, in the order picked. The sex tag is never stored
     * here, only appended at submit time.
     */
    List<Integer> selectedTagIds = new ArrayList<>();
    /**
     * -1 means no choice, 1 male, 0 female; updateSexSelection and the confirm handler both read
     * this encoding.
     */
    private int sexSelection = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference_setting);
        setTranslucentStatus();
        themeColor = AppConstants.theme_TextColor;
        defaultTextColor = getResources().getColor(R.color.text_color_f4);
        whiteColor = getResources().getColor(com.kwad.sdk.R.color.white);
        selectedColor = getResources().getColor(R.color.transparent);
        confirmButton = findViewById(R.id.tv_confirm);
        closeButton = findViewById(R.id.iv_close);
        maleIcon = findViewById(R.id.iv_male);
        femaleIcon = findViewById(R.id.iv_female);
        maleLabel = findViewById(R.id.tv_male);
        femaleLabel = findViewById(R.id.tv_female);
        loadingView = findViewById(R.id.loadingView);
        selectedCountText = findViewById(R.id.tv_selected_count);
        tagList = findViewById(R.id.rv_tag_list);
        divider = findViewById(R.id.divider);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        maleIcon.setOnClickListener(this);
        femaleIcon.setOnClickListener(this);

        // The window draws under the status bar on Lollipop and newer, so the close button is
        // pushed down by the status bar height to stay clear of it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) closeButton
                .getLayoutParams();
        lp.topMargin = CommonUtils.getStatusBarHeight(getApplicationContext());

        // Vertical scrolling is disabled on the grid, so it lays out all tags at once rather than
        // scrolling within the list.
        tagList.setLayoutManager(new GridLayoutManager(this, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tagAdapter = new TagAdapter();
        tagList.setAdapter(tagAdapter);
        selectedCountText.setText(getString(R.string.selected_tag_count, 0));

        float cornerRadius = CommonUtils.dip2px(this, 25);
        strokeWidth = CommonUtils.dip2px(this, 2);
        // Both icons get the same oval selector background in the theme color, with a 25 dp
        // radius, so the selected one is highlighted.
        CommonUtils.setViewSelectorBg(maleIcon, GradientDrawable.OVAL, defaultTextColor, themeColor, selectedColor, themeColor, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        CommonUtils.setViewSelectorBg(femaleIcon, GradientDrawable.OVAL, defaultTextColor, themeColor, selectedColor, themeColor, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        setTextColorSelector(maleLabel);
        setTextColorSelector(femaleLabel);

        divider.setBackgroundColor(themeColor);
        tagRequester = new CusTagsNetUnit();
        // Callbacks for fetching the tag list; a loading view covers the screen from start until
        // success or failure.
        tagRequester.setGetListener(new BaseDataTask.DataCallback() {

            @Override
            public void onTaskCancel() {
            }

            @Override
            public void onStart(Object object) {
                loadingView.showLoading();
            }

            @Override
            public void onSuccess(Object object) {
                loadingView.dismiss();
                // A null response leaves the default labels and an empty grid.
                if (object != null) {
                    bindTagData(((TagResponseBean) object).data);
                }
            }

            @Override
            public void onFail(Object object) {
                loadingView.dismiss();
                Toast.makeText(PreferenceSettingActivity.this, R.string.network_error, Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onReturnNull(Object obj) {
            }

            @Override
            public void onPullFail(Object obj) {
            }
        });
        // Callbacks for submitting the choices. On success the click is recorded, TagsChangedEvent
        // subscribers are told to reload, and the screen closes.
        tagRequester.setPostListener(new BaseDataTask.DataCallback() {
            @Override
            public void onTaskCancel() {
            }

            @Override
            public void onStart(Object object) {
                loadingView.showLoading();
            }

            @Override
            public void onSuccess(Object object) {
                TongjiHelper.eventTongji("click", -404L, 25, 0, "", "");
                loadingView.dismiss();
                EventBus.getDefault().post(new TagsChangedEvent());
                close();
            }

            @Override
            public void onFail(Object object) {
                loadingView.dismiss();
                Toast.makeText(PreferenceSettingActivity.this, R.string.network_error, Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onReturnNull(Object obj) {
            }

            @Override
            public void onPullFail(Object obj) {
            }
        });

        // Tags are fetched only with a network; otherwise the grid stays empty and only a toast is
        // shown.
        if (CommonUtils.isNetworkAvailable(this)) {
            tagRequester.requestTags(this);
        } else {
            Toast.makeText(this, R.string.msg_network_disabled, Toast.LENGTH_SHORT).show();
        }

        // A stored birth profile preselects the sex. Its sex value is used directly with the same
        // 1/0 encoding as sexSelection.
        String birthProfile = myPreferencesSimple.getHuangLiFeedInfo();
        if (!TextUtils.isEmpty(birthProfile)) {
            BirthProfile profile = new BirthProfile();
            profile.json2Bean(birthProfile);
            sexSelection = profile.sex;
            updateSexSelection();
        }
    }

    /**
     * On Lollipop and newer, the layout extends under the status bar and paints the bar white;
     * older versions fall back to a translucent status bar flag.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status_bar_white));
        } else {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
    }

    /**
     * The first property labels the male option and the second the female option. An empty name
     * keeps the layout's text, but the id is stored anyway for the confirm handler. likes replaces
     * the grid contents; a null list shows no items.
     */
    void bindTagData(TagCollectionBean data) {
        if (data == null) {
            return;
        }
        if (data.properties != null) {
            if (data.properties.size() >= 1) {
                TagBean tag = data.properties.get(0);
                if (tag != null) {
                    if (!TextUtils.isEmpty(tag.name)) {
                        maleLabel.setText(tag.name);
                    }
                    maleLabel.setTag(tag.id);
                }
            }
            if (data.properties.size() >= 2) {
                TagBean tag = data.properties.get(1);
                if (tag != null) {
                    if (!TextUtils.isEmpty(tag.name)) {
                        femaleLabel.setText(tag.name);
                    }
                    femaleLabel.setTag(tag.id);
                }
            }
        }
        tagAdapter.setData(data.likes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                TongjiHelper.eventTongji("close", -401L, 25, 0, "", "");
                close();
                break;
            case R.id.tv_confirm:
                // At least one interest tag is required; choosing a sex is optional.
                if (selectedTagIds.size() == 0) {
                    Toast.makeText(this, "请至少选择一个感兴趣的主题", Toast.LENGTH_SHORT).show();
                    break;
                }
                // 0 stands for no sex tag, so it is appended only when a choice was made and the
                // matching id arrived. Example: tags [5, 9] with male id 12 post [5, 9, 12].
                int sexId = 0;
                if (sexSelection == 1) {
                    if (maleLabel.getTag() != null) {
                        sexId = (int) maleLabel.getTag();
                    }
                } else if (sexSelection == 0) {
                    if (femaleLabel.getTag() != null) {
                        sexId = (int) femaleLabel.getTag();
                    }
                }
                // The copy keeps the sex id out of selectedTagIds, so a failed post can be retried
                // without adding it twice.
                List<Integer> postTagIds = new ArrayList<>(selectedTagIds);
                if (sexId != 0) {
                    postTagIds.add(sexId);
                }
                if (CommonUtils.isNetworkAvailable(this)) {
                    tagRequester.postTags(this, postTagIds);
                } else {
                    Toast.makeText(this, R.string.msg_network_disabled, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_male:
                // Tapping the sex that is already chosen returns early, so neither the views nor
                // the statistics update again.
                if (sexSelection == 1) {
                    break;
                }
                sexSelection = 1;
                updateSexSelection();
                trackSexClick();
                break;
            case R.id.iv_female:
                if (sexSelection == 0) {
                    break;
                }
                sexSelection = 0;
                updateSexSelection();
                trackSexClick();
                break;
            default:
                break;
        }
    }

    /**
     * With sexSelection at -1 both options are shown unselected.
     */
    private void updateSexSelection() {
        boolean isMale = sexSelection == 1;
        boolean isFemale = sexSelection == 0;
        maleIcon.setSelected(isMale);
        maleLabel.setSelected(isMale);
        femaleIcon.setSelected(isFemale);
        femaleLabel.setSelected(isFemale);
    }

    private void setTextColorSelector(TextView textView) {
        // A ColorStateList uses the first state set that matches. A view that is neither selected
        // nor pressed gets the default text color; every other case gets the theme color.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_selected, -android.R.attr.state_pressed}, // 正常
                new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed}, // 选择
                new int[]{-android.R.attr.state_pressed}, // 未按下
                new int[]{android.R.attr.state_pressed}, // 按下
        };
        // 顺序对应状态集合的顺序
        // 字体颜色
        int[] fontColors = new int[]{
                defaultTextColor,
                themeColor,
                themeColor,
                themeColor
        };
        ColorStateList fontColor = new ColorStateList(states, fontColors);
        textView.setTextColor(fontColor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TongjiHelper.eventTongji("page_view", -4L, 25, 0, "", "");
    }

    /**
     * Records a sex click, reporting 0 for male and 1 for female, the reverse of sexSelection's
     * encoding.
     */
    private void trackSexClick() {
        JSONObject map = new JSONObject();
        try {
            map.put("sex", sexSelection == 1 ? 0 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TongjiHelper.eventTongji("click", -402L, 25, 0, "", map.toString());
    }

    /**
     * Keeps the list reference passed to setData as it is; a new list redraws the whole grid.
     */
    class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {
        private List<TagBean> tags;

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_tag, parent, false);
            return new TagViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TagViewHolder holder, int position) {
            holder.setData(tags.get(position));
        }

        @Override
        public int getItemCount() {
            return tags == null ? 0 : tags.size();
        }

        public void setData(List<TagBean> tagList) {
            this.tags = tagList;
            notifyDataSetChanged();
        }
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TagBean tag;

        /**
         * The click listener reads the holder's tag field when tapped, so a recycled holder
         * toggles whichever tag it was last bound to.
         */
        public TagViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            setTextColorSelector(nameView);
            CommonUtils.setViewSelectorBg(nameView, GradientDrawable.OVAL, defaultTextColor, themeColor, selectedColor, CommonUtils.getColorAlpha(0.1F, themeColor), strokeWidth, strokeWidth, strokeWidth, strokeWidth);
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = selectedTagIds.contains(tag.id);
                    if (isSelected) {
                        // Casting to Integer removes the id by value. Example: with [7, 3] and id
                        // 3, remove(int) would ask for index 3, which does not exist.
                        selectedTagIds.remove((Integer) tag.id);
                    } else {
                        selectedTagIds.add(tag.id);
                        JSONObject map = new JSONObject();
                        try {
                            map.put("topic_id", tag.id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only selecting a tag is recorded; deselecting is not.
                        TongjiHelper.eventTongji("click", -403L, 25, 0, "", map.toString());
                    }
                    nameView.setSelected(!isSelected);
                    // The counter shows how many interest tags are selected; the sex choice is not
                    // counted.
                    selectedCountText.setText(getString(R.string.selected_tag_count, selectedTagIds.size()));
                }
            });
        }

        public void setData(TagBean tag) {
            this.tag = tag;
            nameView.setText(tag.name);
            // Selection state comes from selectedTagIds on every bind, so recycled item views
            // never show a stale highlight.
            boolean isSelected = selectedTagIds.contains(tag.id);
            nameView.setSelected(isSelected);
        }
    }
}
