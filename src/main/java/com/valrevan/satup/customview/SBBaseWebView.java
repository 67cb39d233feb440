package com.valrevan.satup.customview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrevan.satup.R;

/**
 * A plain WebView for html content (passages, solutions, web cards): the html gets the app's
 * text style for its type, and links can be handed to a listener instead of being followed.
 */
public class SBBaseWebView extends WebView {

    private WebViewType type = WebViewType.DEFAULT;
    private StringCallback urlOverrideListener;

    public SBBaseWebView(Context context) {
        super(context);
    }

    public SBBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommonSettings(FragmentManager fragmentManager) {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (urlOverrideListener == null)
                    return false;
                urlOverrideListener.onUrlSelected(url);
                return true;
            }
        });
    }

    public void setType(WebViewType type) {
        this.type = type;
    }

    public void setUrlOverrideListener(StringCallback listener) {
        this.urlOverrideListener = listener;
    }

    /**
     * Images are taken relative to basePath; a null basePath loads the html as it is.
     */
    public void loadHtml(String html, String basePath) {
        if (html == null)
            return;
        int font = getResources().getInteger(R.integer.sb_test_text_font_size);
        int lineHeight = getResources().getInteger(R.integer.sb_test_line_height);
        String style = type == WebViewType.QUESTION_EXPLANATION ? "font-style:italic;color:rgb(100,100,100);" : "color:black;";
        String css = "<style>body {font-family: \"Palatino-Roman\", serif;font-size: " + font + ";line-height: "
                + lineHeight + "px;" + style + "} img {max-width:290px;}</style>";
        loadDataWithBaseURL(basePath, css + html, "text/html", "UTF-8", null);
    }
}
