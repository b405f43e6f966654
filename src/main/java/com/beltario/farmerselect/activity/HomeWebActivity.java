/*
 * Shows an HTML snippet passed in the launching Intent inside a WebView, titled from the same
 * Intent. onCreate binds the WebView with ButterKnife, reads the "title" and "url" extras, and
 * passes the second to setGoodsDetailImage.
 */
package com.beltario.farmerselect.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.MyWebViewClient;

public class HomeWebActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        setContentView(R.layout.activity_home_web);
        ButterKnife.bind(this);
        backActivity();
        // Either extra is null if the caller did not supply it; the title is passed on unchecked.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        setTitleName(title);
        setGoodsDetailImage(url);
    }

    /**
     * The value is rendered as markup rather than loaded as an address: it goes through
     * Utils.accumulateContext and then into loadDataWithBaseURL with a null base URL. A null or
     * empty value returns before any WebViewClient is set, so the view stays blank.
     */
    public void setGoodsDetailImage(String desc) {
        if (TextUtils.isEmpty(desc))
            return;
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadDataWithBaseURL(null, Utils.accumulateContext(desc), "text/html", "utf-8", null);
    }

}
