package com.sylavex.cooperativestorelib.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sylavex.cooperativestorelib.main.entity.NewsConfig;

/**
 * The news list of one channel, as the config's news page shows it.
 */
public class NewsPageFragment extends Fragment {
    private static final String ARG_JSON = "json";
    private static final String ARG_CID = "cid";
    private WebView webView;

    public static NewsPageFragment create(String json, String cid) {
        NewsPageFragment fragment = new NewsPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JSON, json);
        args.putString(ARG_CID, cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        Bundle args = getArguments();
        NewsConfig config = args == null ? null : NewsConfig.transEntity(args.getString(ARG_JSON));
        if (config != null && config.newsUrl.length() > 0) {
            webView.loadUrl(config.getNewsUrl(args.getString(ARG_CID, "")));
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
