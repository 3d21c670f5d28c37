/*
 * Loads one image per call over HttpURLConnection in an AsyncTask background step, then sets it on
 * the given view on the UI thread. Each call creates a new task, and nothing is cached between
 * calls.
 */
package com.map.appgoogle.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image off the UI thread and shows it in the view.
 */
public class ImageDownloader
{
	public void download(String url, final ImageView imageView)
	{
		new AsyncTask<String, Void, Bitmap>()
		{
			@Override
			protected Bitmap doInBackground(String... params)
			{
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
					InputStream in = conn.getInputStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						// The stream is closed even when decoding throws.
						in.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure ends here and returns null, including a malformed or null URL or
					// a failed connection. decodeStream also returns null on its own when the
					// bytes are not an image. Either way, onPostExecute leaves the view untouched.
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap)
			{
				if (bitmap != null) imageView.setImageBitmap(bitmap);
			}
		}.execute(url);
	}
}
