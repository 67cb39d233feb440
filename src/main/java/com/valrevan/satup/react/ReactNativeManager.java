/*
 * Owns the app's single React Native setup: it downloads the JS bundle, finds it on disk, builds
 * the ReactInstanceManager from it, and routes layout and action events to registered React cards
 * by index. The constructor starts a BundleDownloadTask at once. When that task finishes, it
 * writes downloadStatus and bundleFilePath and calls createReactInstanceManager, so
 * getReactInstanceManager returns null before then. resolveBundlePath prefers the downloaded path
 * and otherwise falls back to a bundle already saved in the bundle directory.
 */
package com.valrevan.satup.react;

import android.app.Application;
import android.util.Log;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.cards.views.SBCardReact;
import com.valrevan.satup.core.ApiClient;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

import java.io.File;
import java.util.ArrayList;

public class ReactNativeManager
{
	private static ReactNativeManager instance;

	private final Application application;

	private ArrayList<SBCardReact> cards = new ArrayList<>();

	private ReactInstanceManager reactInstanceManager;

	private final String bundleName = "index.android.bundle";

	private final String folderName = "reactnative";

	String bundleFilePath = null;
	/**
	 * Shared with BundleDownloadTask, which moves it through ONGOING, SUCCESS and FAILED;
	 * NOT_STATED is the value before any download.
	 */
	String downloadStatus = "NOT_STATED";

	public ReactNativeManager(Application application)
	{
		this.application = application;
		downloadBundle();
	}

	/**
	 * Lazily creates the shared instance on the first call, which also starts a download; later
	 * calls ignore app.
	 */
	public static ReactNativeManager getInstance(Application app)
	{
		if (instance == null)
			instance = new ReactNativeManager(app);
		return instance;
	}

	public void addCard(SBCardReact card)
	{
		cards.add(card);
	}

	/**
	 * Linear search that returns the first card with a matching index, or null, which updateCard
	 * and setCardAction treat as a no-op.
	 */
	public SBCardReact getCard(int cardIndex)
	{
		for (SBCardReact card : cards)
		{
			if (card.getCardIndex() == cardIndex)
				return card;
		}
		return null;
	}

	public void updateCard(int cardIndex, int width, int height)
	{
		SBCardReact card = getCard(cardIndex);
		if (card != null)
			card.onLayoutChanged(width, height);
	}

	public void setCardAction(int cardIndex, SBAction action)
	{
		SBCardReact card = getCard(cardIndex);
		if (card != null)
			card.onAction(action);
	}

	//react instance manager which load js file from the reactJSFileFullPath path
	public ReactInstanceManager getReactInstanceManager()
	{
		return reactInstanceManager;
	}

	//create reactInstanceManager to access react native
	final void createReactInstanceManager()
	{
		// With no bundle file found, nothing is built, so a failed first download with no older
		// file leaves the manager null.
		if (resolveBundlePath() != null)
		{
			reactInstanceManager = ReactInstanceManager.builder()
					.setApplication(application)
					.setJSBundleFile(resolveBundlePath())
					.setJSMainModuleName("index.android")
					.addPackage(new MainReactPackage())
					.addPackage(new AppReactPackage())
					.setUseDeveloperSupport(false)
					.setInitialLifecycleState(LifecycleState.RESUMED)
					.build();
		}
	}

	//download js file from its server url
	public void downloadBundle()
	{
		if (downloadStatus == "ONGOING")
			Log.e("SBReact", "There is already an ongoing download process");
		else
		{
			BundleDownloadTask downloadTask = new BundleDownloadTask(this);
			downloadTask.execute(ApiClient.serverUrl("https://s3.amazonaws.com/bundles.example/react-native-bundle/index.android.bundle.js"));
		}
	}

	//return the file on memory where js will store
	public File getBundleDirectory()
	{
		// Prefers a reactnative folder under internal files storage, creating it if needed, and
		// uses the cache directory when that folder still is not a directory.
		File bundleDir = new File(application.getFilesDir(), folderName);
		if (!bundleDir.isDirectory()) bundleDir.mkdirs();
		if (!bundleDir.isDirectory())
			bundleDir = application.getCacheDir();
		return bundleDir;
	}

	//returs the js full path address else null
	public String resolveBundlePath()
	{
		String reactJSFileFullPath = null;
		if (bundleFilePath != null)
			reactJSFileFullPath = bundleFilePath;
		else
		{
			//if cache is not null and js is exists
			if (getBundleDirectory() != null)
			{
				// With no downloaded path, looks for a bundle saved by an earlier run, e.g.
				// filesDir/reactnative/index.android.bundle.
				reactJSFileFullPath = getBundleDirectory().getAbsolutePath() + "/" + bundleName;
				Log.e("SBReact", "reactJSFileFullPath is NULL use the existing one " + reactJSFileFullPath);
				if (new File(reactJSFileFullPath).exists())
					return reactJSFileFullPath;
				else
					Log.e("SBReact", "File not exists at the default directory");
			}
			else
				Log.e("SBReact", "Cache dir is null");
			//TRACK react native js file not found event
			AnalyticsTracker.getInstance().trackWithFlags("CX-React Js File Not Found", null, 1);
			// Reached only when that file is missing; the miss is tracked and null returned.
			reactJSFileFullPath = null;
		}
		return reactJSFileFullPath;
	}

}
