/*
 * Renders a card body as HTML in a web view and turns "js:" link selections into card actions.
 * bindContent stores the card and schedules the web view setup on the main thread after a short
 * delay. The web view reports overridden URLs back through onUrlSelected, which looks up the
 * matching action in the card's jsActions map and dispatches it through the cards manager.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.customview.SBBaseWebView;
import com.valrevan.satup.customview.StringCallback;
import com.valrevan.satup.customview.WebViewType;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

/**
 * Card implemented as an Android WebView
 */
public class SBCardWebView extends SBCardView implements StringCallback {

    @BindView(R.id.webview)
    public SBBaseWebView webview;

    /**
     * Kept from bindContent so onUrlSelected can find the card's jsActions later.
     */
    private Card card;

    public SBCardWebView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_webview;
    }

    @Override
    public void bindContent(Card card) {
        this.card = card;

        String content = card.getHtml();
        // A null or empty HTML string leaves the web view unconfigured, with no content and no URL
        // listener.
        if(content != null && !content.isEmpty()) {

            //load the content on the main thread after a short delay
            Handler loadingEventLayoutHandler = new Handler(Looper.getMainLooper());
            Runnable runnableLoadingLayout = new  Runnable() {
                @Override
                public void run() {
                    webview.setCommonSettings(null);
                    webview.setType(WebViewType.CARD_WEBVIEW);
                    webview.loadHtml(content, null);
                    webview.setUrlOverrideListener(SBCardWebView.this);
                    webview.setClickable(true);
                    webview.setLongClickable(true);
                    webview.getSettings().setTextZoom(100);
                    webview.requestFocus(View.FOCUS_DOWN);
                    webview.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                case MotionEvent.ACTION_UP:
                                    if (!v.hasFocus()) {
                                        v.requestFocus();
                                    }
                                    break;
                            }
                            return false;
                        }
                    });
                    webview.setFocusable(true);
                    webview.setFocusableInTouchMode(true);
                }
            };

            // The 50 ms delay runs the setup on a later pass of the main looper, not inside the
            // populate call.
            loadingEventLayoutHandler.postDelayed(runnableLoadingLayout, 50);
        }
    }

    @Override
    public void onUrlSelected(String url) {
        Log.d("StudyCards", "Url Override : " + url);
        if (url.startsWith("js:")) {
            String[] spilt = url.split(":");
            if (spilt != null && spilt.length > 1) {
                String actionKey = spilt[1];
                if(card.getJsActions() != null) {
                    SBAction action = card.getJsActions().get(actionKey);
                    CardViewFactory cardViewFactory = SBApplication.getCoreComponent().getCardsManager();
                    cardViewFactory.dispatchAction(action);
                }
            }
        }
    }
}
