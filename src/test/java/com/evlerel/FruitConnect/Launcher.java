/*
 * Replays a comma-separated list of native calls from the calls system property against a set-up
 * FruitConnect. After each word it prints the latest toast, whether the banner is visible and
 * whether an interstitial is loaded.
 */
package com.evlerel.FruitConnect;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// The start (see README): FruitConnect as Android runs it, with the native game played by -Dcalls
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void run() {
		if ("debug".equals(System.getProperty("build")))
			FruitConnect.BUILD = FruitConnect.BUILD_DEBUG;
		ActivityController<FruitConnect> controller = Robolectric.buildActivity(FruitConnect.class).setup();
		// With no property the default "" splits to one empty word, which the next check skips, as
		// it does for doubled commas; an unknown word calls nothing but still prints a line.
		for (String word : System.getProperty("calls", "").split(",")) {
			if (word.isEmpty())
				continue;
			if (word.equals("show"))
				FruitConnect.showAdmobJNI();
			else if (word.equals("hide"))
				FruitConnect.hideAdmobJNI();
			else if (word.equals("banner") || word.equals("nobanner"))
				FruitConnect.setVisibleAdmobJNI(word.equals("banner"));
			else if (word.equals("wait"))
				ShadowLooper.idleMainLooper();
			System.out.println(word + ": toast " + ShadowToast.getTextOfLatestToast()
					+ ", banner " + (FruitConnect.adView.getVisibility() == View.VISIBLE)
					+ ", interstitial loaded " + FruitConnect.interstitial.isLoaded());
		}
		controller.pause().stop().destroy();
	}
}
