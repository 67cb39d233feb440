/*
 * Downloads the JavaScript bundle from the URL given to execute into the manager's bundle
 * directory on a background thread, then reports the result to ReactNativeManager on the main
 * thread. doInBackground calls downloadFile, which sets the shared downloadStatus to ONGOING and
 * copies the stream in 1024-byte chunks to index.android.bundle. It returns the file's absolute
 * path, or null when a URL or I/O exception is caught. onPostExecute passes that result to
 * onDownloadComplete, which sets the status and bundle path and then rebuilds the React instance
 * manager.
 */
package com.valrevan.satup.react;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

//execute in background
class BundleDownloadTask extends AsyncTask<String, Void, String>
{
	final ReactNativeManager manager;

	BundleDownloadTask(ReactNativeManager manager)
	{
		this.manager = manager;
	}

	protected String downloadFile(String... params)

	{
		// Set before any network work so that downloadBundle refuses to start a second task while
		// this one runs.
		manager.downloadStatus = "ONGOING";
		String directoryPath = null;
		Log.d("SBReact", "Starting to download Js file");
		try
		{

			URL url = new URL(params[0]);
			InputStream in = new BufferedInputStream(url.openStream());
			File cacheDir = manager.getBundleDirectory();
			File file = new File(cacheDir, "index.android.bundle");
			FileOutputStream fos = new FileOutputStream(file);

			byte data[] = new byte[1024];
			int count, total = 0;

			while ((count = in.read(data)) != -1)
			{
				fos.write(data, 0, count);
				total += count;
			}

			// Set only after the whole stream has been copied, so a failure mid-copy leaves it
			// null and onDownloadComplete records FAILED.
			directoryPath = file.getAbsolutePath();
			Log.d("SBReact", "Loaded size " + total);
			fos.close();

		} catch (MalformedURLException e)
		{
			manager.downloadStatus = "FAILED";
			Log.e("SBReact", "Exception catched " + e.toString());
			com.crashlytics.android.Crashlytics.logException(e);
			e.printStackTrace();
		} catch (FileNotFoundException e)
		{
			manager.downloadStatus = "FAILED";
			Log.e("SBReact", "Exception catched " + e.toString());
			com.crashlytics.android.Crashlytics.logException(e);
			e.printStackTrace();
		} catch (IOException e)
		{
			manager.downloadStatus = "FAILED";
			Log.e("SBReact", "Exception catched " + e.toString());
			com.crashlytics.android.Crashlytics.logException(e);
			e.printStackTrace();
		}
		return directoryPath;
	}

	protected void onDownloadComplete(String bundleFullPath)
	{
		Log.d("SBReact", "File downloaded " + bundleFullPath);
		//check if the file is downloaded or not
		if (bundleFullPath != null)
		{
			manager.downloadStatus = "SUCCESS";
			manager.bundleFilePath = bundleFullPath;
		}
		else
			manager.downloadStatus = "FAILED";
		//re-initialize the instance in case the file location is differs from the default file location
		manager.createReactInstanceManager();
	}

	@Override
	protected String doInBackground(String... urlPath)
	{
		return downloadFile(urlPath);
	}

	@Override
	protected void onPostExecute(String directoryPath)
	{
		onDownloadComplete(directoryPath);
	}
}
