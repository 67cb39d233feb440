/*
 * Shows a block of HTML either as a cached snapshot bitmap or as a live WebView. A content key
 * (the HTML text itself) selects a cached image; loadFromCache looks in the memory cache, then the
 * disk cache. On a hit it shows the image and tears down the WebView. On a miss it loads the HTML,
 * then polls the content height after the page finishes until it is non-zero. It then starts a
 * WebViewLoadTask, and captureToCache can store a snapshot under the key. Detaching cancels the
 * pending steps and unbinds the views; reattaching inflates the layout again and reloads from the
 * cache.
 */
package com.valrevan.satup.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import c.a.a.g;
import c.a.a.i;
import c.a.a.j;

import com.crashlytics.android.Crashlytics;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.utils.TaskCallback;
import com.valrevan.satup.utils.cache.ImageCache;

import java.util.HashMap;
import java.util.Map;

public class CacheableWebView extends FrameLayout {
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.imageView)
	ImageView imageView;

	/**
	 * Stays null until set or until first needed; getImageCache fills it lazily, and detaching
	 * clears it so the next use looks it up again.
	 */
	private ImageCache imageCache;
	private WebViewLoadTask cacheTask;
	private Unbinder unbinder;
	/**
	 * contentKey is both the cache key and the HTML that loadData loads again on a miss or a
	 * fallback.
	 */
	String baseUrl, contentKey;

	final Runnable checkRunnable = new Runnable() {
		@Override
		public void run() {
			checkContentHeight();
		}
	};
	private final Runnable captureRunnable = new Runnable() {
		@Override
		public void run() {
			startCapture();
		}
	};

	public CacheableWebView(final Context context) {
		super(context);
		initView();
	}

	public CacheableWebView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CacheableWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Any task that is still in flight gets onPostExecute(false) before a new one replaces it, so
	 * only one capture task is held at a time.
	 */
	final void startCapture() {
		if (cacheTask != null)
			cacheTask.onPostExecute(false);
		cacheTask = new WebViewLoadTask(this);
		cacheTask.execute(TaskCallback.CACHE, "cache");
	}

	/**
	 * Every touch is consumed by returning true, so the WebView itself never handles it. A
	 * finished tap becomes a click on this container instead.
	 */
	@OnTouch(R.id.webView)
	public boolean onTouch(final View view, final MotionEvent event) {
		// performClick is posted rather than called directly, so it runs after the current touch
		// event has been dispatched.
		if (event.getAction() == MotionEvent.ACTION_UP)
			post(new Runnable() {
				@Override
				public void run() {
					CacheableWebView.this.performClick();
				}
			});
		return true;
	}

	@OnClick(R.id.imageView)
	public void onClick(final ImageView imageView) {
		// Assumes the image view holds a BitmapDrawable, which loadFromCache guarantees.
		final Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		j.a(new i() {
			@Override
			public Object a() throws Exception {
				return hasContent(bitmap);
			}
		})
				.a(new g() {
					@Override
					public void a(Object result) {
						// A snapshot with visible pixels counts as a tap on this view. A blank one
						// causes fresh views to be inflated and the HTML to be rendered again
						// live.
						if ((Boolean) result)
							CacheableWebView.this.performClick();
						else {
							initView();
							loadData(baseUrl, contentKey, "text/html", "UTF-8", null);
						}
					}

					@Override
					public void a(Exception exception) {
					}
				})
				.c();
	}

	/**
	 * Used only to number the height-error log messages; it grows by one on each failed check.
	 */
	private transient int retryCount = 0;

	/**
	 * Replaces all children, so webView and imageView are rebound to brand-new instances each time
	 * this runs.
	 */
	final void initView() {
		removeAllViews();
		View view = LayoutInflater.from(getContext()).inflate(R.layout.cacheable_web_view,null);
		unbinder = ButterKnife.bind(this, view);
		addView(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void configureWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Waits one second after the page finishes before measuring, which gives the
				// layout time to settle.
				CacheableWebView.this.postDelayed(checkRunnable, 1000);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Map<String, Object> data = new HashMap<>(4);
				data.put("errorCode", errorCode);
				data.put("description", description);
				data.put("failingUrl", failingUrl);
				data.put("data", contentKey);
				Crashlytics.log("WebView-ReceiveError");
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		// Renders text at 75% size, with scrollbars off, because the view is meant to be shown or
		// captured whole.
		webView.getSettings().setTextZoom(75);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
	}

	final void checkContentHeight() {
		if (webView != null) {
			// A height of zero means nothing has rendered yet. The check retries every 2 s for as
			// long as that holds, and a positive height schedules the capture 1 s later. The loop
			// stops once the WebView has been released.
			if (webView.getContentHeight() > 0) {
				CacheableWebView.this.postDelayed(captureRunnable, 1000);
			} else {
				Map<String, String> data = new HashMap<>(1);
				data.put("data", contentKey);
				Crashlytics.log("WebView-ContentHeightError-" + retryCount++);
				CacheableWebView.this.postDelayed(checkRunnable, 2000);
			}
		}
	}

	/**
	 * Draws the WebView into a bitmap and stores it in the image cache.
	 */
	public boolean captureToCache() {
		if (webView != null) {
			final int width = webView.getMeasuredWidth();
			final int height = webView.getMeasuredHeight();
			// A 1-pixel or empty measure cannot give a usable snapshot, so the code falls through
			// to the 5-second recheck.
			if (width > 1 && height > 1) {
				final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				final Canvas canvas = new Canvas(bitmap);
				if (webView == null)
					return false;
				webView.draw(canvas);
				// A drawn bitmap that is all white or transparent in its left half (see
				// hasContent) is not cached. It is logged, and the height check runs again.
				if (bitmap.getWidth() == 0 || !hasContent(bitmap)) {
					Crashlytics.log("WebView-BitmapIsNotValid -> " + contentKey);
				} else {
					final BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
					getImageCache().put(contentKey, bitmapDrawable);
					return true;
				}
			}
			// Reached on any failed capture: the height check restarts after 5 s, and that leads
			// to another capture attempt.
			CacheableWebView.this.postDelayed(checkRunnable, 5000);
		}
		return false;
	}

	public void loadFromCache() {
		try {
			// The memory cache is tried first, and the disk cache only if that misses; a disk
			// bitmap is wrapped in a drawable for the image view.
			BitmapDrawable bitmapDrawable = getImageCache().getFromMemory(contentKey);
			if (bitmapDrawable == null) {
				Bitmap bitmap = getImageCache().getFromDisk(contentKey);
				if (bitmap != null)
					bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
			}
			if (bitmapDrawable != null) {
				imageView.setImageDrawable(bitmapDrawable);
				imageView.setVisibility(View.VISIBLE);
				releaseWebView();
			} else
				loadData(baseUrl, contentKey, "text/html", "UTF-8", null);
		} catch (Exception ex) {
			// Any failure, including getImageCache throwing, falls back to rendering the HTML live
			// and records the exception.
			loadData(baseUrl, contentKey, "text/html", "UTF-8", null);
			Crashlytics.logException(ex);
		}
	}

	/**
	 * Scans only the left half of the bitmap and stops at the first pixel that is neither fully
	 * transparent nor opaque white. For example, with width 100, halfWidth is 50, so columns 0–49
	 * of every row are read. The pixel (i, j) sits at index i + j*width because getPixels was
	 * given stride width.
	 */
	final boolean hasContent(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int size = width * height;
		int pixels[] = new int[size];
		int halfWidth = width / 2;
		// get pixel array from source
		bitmap.getPixels(pixels, 0, width, 0, 0, halfWidth, height);
		for (int i = 0; i < halfWidth; i++)
			for (int j = 0; j < height; j++) {
				int color = pixels[i + j * width];
				if (color != Color.TRANSPARENT && color != Color.WHITE)
					return true;
			}
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pending checks and captures are cancelled first, so none of them runs against a
		// destroyed WebView.
		removeCallbacks(captureRunnable);
		removeCallbacks(checkRunnable);
		if (cacheTask != null)
			cacheTask.onPostExecute(true);
		if (webView != null)
			webView.destroy();
		if (unbinder != null)
			unbinder.unbind();
		// A null unbinder tells onAttachedToWindow to inflate the layout and load the content
		// again.
		unbinder = null;
		imageCache = null;
	}

	private void releaseWebView() {
		removeCallbacks(captureRunnable);
		removeCallbacks(checkRunnable);
		if (cacheTask != null)
			cacheTask.onPostExecute(true);
		// Once detached and nulled, the WebView stops the height and capture paths, because both
		// of them check for null.
		webView.setVisibility(View.GONE);
		webView.destroyDrawingCache();
		webView.clearCache(true);
		((ViewGroup) webView.getParent()).removeView(webView);
		webView.destroy();
		webView = null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Rebuilds the views only after a detach has cleared them. If content was already set, it
		// is shown again from the cache or the HTML.
		if (unbinder == null) {
			initView();
			if (contentKey != null)
				loadFromCache();
		}
	}

	public void setImageCache(ImageCache imageCache) {
		this.imageCache = imageCache;
	}

	private ImageCache getImageCache() {
		if (imageCache == null) {
			imageCache = SBApplication.getInstance().peekImageCache();
			if (imageCache == null) {
				// Asks the application to create the cache (the context must be a BaseActivity)
				// and logs an event. It still throws, so the caller sees this attempt as failed.
				imageCache = SBApplication.getInstance().getImageCache(((BaseActivity) getContext()).getSupportFragmentManager());
				((BaseActivity) getContext()).analytics.logEvent("CX - Image Cache Null", null, 1);
				throw new NullPointerException("imageCache still null");
			}
		}
		return imageCache;
	}

	public void setHtmlContent(String baseUrl, String data,
	                           String mimeType, String encoding, String historyUrl) {
		this.baseUrl = baseUrl;
		// The key has U+2218 replaced by the degree sign U+00B0. loadFromCache always loads with
		// text/html and UTF-8.
		this.contentKey = data.replace("\u2218", "\u00b0");
		if (webView == null)
			initView();
		loadFromCache();
	}
	public void loadData(String baseUrl, String data,
	                           String mimeType, String encoding, String historyUrl) {
		this.baseUrl = baseUrl;
		// Stores the data unchanged as the key, so a key set here can differ from one normalised
		// by setHtmlContent.
		this.contentKey = data;
		imageView.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		configureWebView();
		webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);

	}

	public void prepareDrawingCache(){
		webView.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED));
		// Laying out at origin with the measured size lets the WebView be drawn to its cache
		// without a normal parent layout pass.
		webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());  // layout WebView manually
		webView.setDrawingCacheEnabled(true); // let's draw to cache
		webView.buildDrawingCache(false);
	}
}
