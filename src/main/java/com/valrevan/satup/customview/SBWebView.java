/*
 * WebView for question and card HTML. setCommonSettings attaches an image cache and turns off
 * clicks and focus. setType picks the ContentStyle, and it must be called before loadHtml to
 * affect the CSS that loadHtml builds. loadHtml prefixes image sources with a base path and adds
 * inline CSS sized from integer resources. Content that contains MathML is wrapped in a full page
 * that loads the local jqMath stylesheet and scripts.
 */
package com.valrevan.satup.customview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;

public class SBWebView extends CacheableWebView {

    private ContentStyle contentStyle = ContentStyle.DEFAULT;

    public SBWebView(Context context) {
        super(context);
    }

    public SBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCommonSettings(FragmentManager fragmentManager){
        try {
            // If getting the image cache throws, the error is printed and reported to Crashlytics,
            // and the view settings below still apply.
            setImageCache(SBApplication.getInstance().getImageCache(fragmentManager));
        } catch (Exception e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.logException(e);
        }
        setClickable(false);
        setLongClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public void loadHtml(String html, String basePath){

        // Does nothing unless both html and basePath are non-null.
        if (html!= null && basePath!=null){

            int testTextFont = getResources().getInteger(R.integer.sb_test_text_font_size);
            int testLineHeight = getResources().getInteger(R.integer.sb_test_line_height);

            String css = "";
            // Explanation style uses italic grey text and caps image height; the default uses
            // black text, caps image width and defines a .highlighted background.
            if (contentStyle == ContentStyle.QUESTION_EXPLENATION) {
                css = "<style>body {font-style:italic; font-family: \"Palatino-Roman\", serif;font-size: " + testTextFont + ";color: rgb(100,100,100);line-height: " + testLineHeight + "px;}\n" +
                        "img {max-height:290px;}</style>";
            }else {
                css = "<style>body {font-family: \"Palatino-Roman\", serif;font-size: " + testTextFont + ";color: black;line-height: " + testLineHeight + "px;}" +
                        " img {max-width:290px;} .highlighted{background:#f1c40f}</style>";
            }
            // Turns every relative src into an absolute one, for example src="q1.png" becomes
            // src="<basePath>q1.png"; sources that are already absolute get the prefix too.
            html = html.replace("src=\"", "src=\"" + basePath);
            // MathML content needs the jqMath scripts and a non-null base URL, so it is given a
            // full document; other content is loaded as the CSS followed directly by the fragment.
            if (html.contains("MathML")){

                setHtmlContent("http://bar", buildMathHtml(html, css), "text/html", "UTF-8",null);
            }else {
                setHtmlContent(null, css + html, "text/html", "UTF-8", null);
            }
        }
    }

    public void setType (ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    /**
     * The CSS goes after the jqMath stylesheet, so its rules take precedence where both match. The
     * content is placed inside a span with id math.
     */
    private String buildMathHtml(String html, String css){
        return "<html><head><link rel=\'stylesheet\' href=\'file:///android_asset/mathscribe/jqmath-0.4.3.css\'>"
                +css
                +"<script src = \'file:///android_asset/mathscribe/jquery-1.4.3.min"
                +".js\'></script><script src = \'file:///android_asset/mathscribe/"
                +"jqmath-etc-0.4.3.min.js\'></script>"
                +"</head><body><span id=\'math\'>"+ html +"</span></body>";
    }
}
