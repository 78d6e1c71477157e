/*
 * Shows, in a WebView, the page whose address is the manifest's HOME_PAGE_URL meta-data, and
 * finishes when its close button is pressed. Any download the page starts is handed to
 * DownloaderHelper with a target file of the same name in the shared public Downloads folder. The
 * WebView keeps no reference beyond onCreate; everything it needs is set up before the page loads.
 */
package com.velvilia.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvilia.common.Utils;

import java.io.File;

public class HomePageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);

		WebView webView = (WebView) findViewById(R.id.homepage_webview);
		// links open inside the WebView, not in a browser
		webView.setWebViewClient(new WebViewClient());
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment());
				DownloaderHelper.download(url, Uri.fromFile(dest));
			}
		});
		webView.loadUrl(Utils.getMetaData(this, "HOME_PAGE_URL"));

		findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
