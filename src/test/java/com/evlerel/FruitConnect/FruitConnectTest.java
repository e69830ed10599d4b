/*
 * Checks the FruitConnect activity under Robolectric through its static adView and interstitial
 * fields and the latest toast text. Each test picks a build via start, then calls the static JNI
 * entry points as the native game would, idling the main looper where the stubbed interstitial
 * load must finish.
 */
package com.evlerel.FruitConnect;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static com.evlerel.FruitConnect.FruitConnect.*;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FruitConnectTest {
	// BUILD is static and outlives a test, so each test sets it
	private FruitConnect start(int build) {
		BUILD = build;
		// setup() takes the activity through create, start and resume, so window flags and content
		// views are in place when a test reads them.
		return Robolectric.buildActivity(FruitConnect.class).setup().get();
	}

	@Test
	public void startsGameViewUnderVisibleBanner() {
		FruitConnect activity = start(BUILD_RELEASE);
		int flags = FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON;
		// Masking keeps only the two bits, so both must be set: with fullscreen alone the result
		// is FLAG_FULLSCREEN and the check fails.
		assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(adView, content.getChildAt(1));
		assertEquals(View.VISIBLE, adView.getVisibility());
	}

	@Test
	public void showsInterstitialOnceLoaded() {
		start(BUILD_DEBUG);
		showAdmobJNI();
		assertEquals("loadFullAds()", getTextOfLatestToast());
		// Runs the load that InterstitialAd.loadAd posted, which marks it loaded; the toast then
		// shows it was displayed, and show() clears loaded again.
		idleMainLooper();
		assertEquals("showFullAds()", getTextOfLatestToast());
		assertFalse(interstitial.isLoaded());
	}

	@Test
	public void keepsInterstitialLoadedAfterHide() {
		start(BUILD_DEBUG);
		showAdmobJNI();
		hideAdmobJNI();
		assertEquals("hideFullAds()", getTextOfLatestToast());
		idleMainLooper();
		// After a hide the finished load is not displayed, so loaded stays true.
		assertEquals("showFullAds() timeloading > 4s", getTextOfLatestToast());
		assertTrue(interstitial.isLoaded());
	}

	@Test
	public void displayWithNothingLoadedOnlyTells() {
		start(BUILD_DEBUG).displayInterstitial();
		assertEquals("showFullAds() isLoaded = false", getTextOfLatestToast());
	}

	@Test
	public void hidesAndShowsBanner() {
		start(BUILD_DEBUG);
		setVisibleAdmobJNI(false);
		assertEquals(View.INVISIBLE, adView.getVisibility());
		assertEquals("hidenBanner()", getTextOfLatestToast());
		setVisibleAdmobJNI(true);
		assertEquals(View.VISIBLE, adView.getVisibility());
		assertEquals("showBanner()", getTextOfLatestToast());
	}
}
