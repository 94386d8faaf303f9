/*
 * Activity that reads the "preloadData" extra after the base onCreate and, when it is true, clears
 * PreloadCache.preloadData as it is destroyed.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Intent;
import android.os.Bundle;

public class EGuideDataFragmentActivity extends EFragmentActivity {

    public boolean isGuideAdd = false;

    public void getGuideDataFromIntent() {
        Intent intent = getIntent();
        isGuideAdd = intent.getBooleanExtra("preloadData", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGuideDataFromIntent();
    }

    @Override
    protected void onDestroy() {
        if (isGuideAdd) {
            PreloadCache.preloadData = null;
        }
        super.onDestroy();
    }
}
