/*
 * Robolectric tests of HomePageActivity, reached the way the game reaches it: setUp starts
 * AppActivity, calls JSCall.openHomePage and builds the home page from the intent that call
 * started. The tests check the loaded address and the close button. They then feed downloads to
 * the WebView's listener, mark them finished in the shadow DownloadManager and send the completion
 * broadcast, to see which completions start the package installer.
 */
package com.velvilia.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

	private AppActivity activity;
	private HomePageActivity homePage;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		JSCall.openHomePage();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), intent.getComponent().getClassName());
		homePage = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
	}

	@Test
	public void homePageLoadsTheManifestsAddressAndCloses() {
		WebView webView = (WebView) homePage.findViewById(R.id.homepage_webview);
		// The expected address is the HOME_PAGE_URL value in the test manifest.
		assertEquals("http://localhost/home.html", shadowOf(webView).getLastLoadedUrl());
		homePage.findViewById(R.id.close_btn).performClick();
		assertTrue(homePage.isFinishing());
	}

	/**
	 * Broadcasts that download id has completed, idles the main looper so receivers run, and
	 * returns the next activity the application started, or null when none was.
	 */
	private Intent completeAndGetInstaller(long id) {
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((Application) activity.getApplicationContext()).getNextStartedActivity();
	}

	private long download(String url) {
		WebView webView = (WebView) homePage.findViewById(R.id.homepage_webview);
		shadowOf(webView).getDownloadListener().onDownloadStart(url, "", "", "", 0);
		ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
		long id = downloads.getRequestCount() - 1;
		// Marked successful, so whatever handles the completion broadcast sees a finished
		// download.
		shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		return id;
	}

	@Test
	public void aFinishedApkDownloadIsInstalled() {
		long id = download("http://localhost/files/game.apk");
		assertEquals("^-^ 下载开始！", ShadowToast.getTextOfLatestToast());
		// An id that no download was given must start nothing.
		assertNull(completeAndGetInstaller(id + 1));

		Intent installer = completeAndGetInstaller(id);
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The installer is pointed at the download's content URI built from its id, not at the
		// file in Downloads.
		assertEquals(Uri.parse("content://downloads/all_downloads/" + id), installer.getData());

		// A finished download that is not an APK starts no installer.
		assertNull(completeAndGetInstaller(download("http://localhost/files/notes.txt")));
	}
}
