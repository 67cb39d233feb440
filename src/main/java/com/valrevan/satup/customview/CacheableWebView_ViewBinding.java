/*
 * Binds the two child views from the inflated layout into a CacheableWebView and routes their
 * events to it. Touches on the WebView go to onTouch and clicks on the image go to onClick. unbind
 * clears the fields and listeners and may run only once.
 */
package com.valrevan.satup.customview;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class CacheableWebView_ViewBinding<T extends CacheableWebView> implements Unbinder {
	protected T target;

	private View boundWebViewSource;

	private View boundImageViewSource;

	public CacheableWebView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.webView, "field 'webView' and method 'onTouch'");
		target.webView = Utils.castView(view, R.id.webView, "field 'webView'", WebView.class);
		boundWebViewSource = view;
		// The listener's return value is onTouch's, which is always true, so the WebView never
		// gets the touch.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View p0, MotionEvent p1) {
				return target.onTouch(p0, p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
		target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
		boundImageViewSource = view;
		// ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
		// then passes the view on as an ImageView.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(Utils.<ImageView>castParam(p0, "doClick", 0, "onClick", 0));
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind fails fast because target was nulled by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.webView = null;
		target.imageView = null;

		boundWebViewSource.setOnTouchListener(null);
		boundWebViewSource = null;
		boundImageViewSource.setOnClickListener(null);
		boundImageViewSource = null;

		this.target = null;
	}
}
