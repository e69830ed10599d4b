/*
 * Runs the Cocos2d-x game from its native library and overlays AdMob ads: a smart banner is added
 * over the GL view at creation, and a full-screen interstitial is requested on demand. The static
 * methods share the static fields (`me`, `interstitial`, `adRequest`, the show flag and timestamp)
 * and post their work to the UI thread, so `onCreate` must run before any of them is called.
 * `showAdmobJNI` starts a load, the listener shows the ad through `displayInterstitial`, and
 * `hideAdmobJNI` withdraws permission to show it.
 */
package com.evlerel.FruitConnect;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FruitConnect extends Cocos2dxActivity{
	
	static int BUILD_DEBUG = 0;
	static int BUILD_RELEASE = 1;
	/**
	 * With `BUILD` set to `BUILD_RELEASE`, no test devices are registered and every debug toast is
	 * skipped.
	 */
	static int BUILD = BUILD_RELEASE;
	
	static String TestDevice = "TEST_DEVICE_ID_PLACEHOLDER";
	
	static{
		// The static initializer loads the native library once, when the class is first
		// initialized.
		System.loadLibrary("cocos2dcpp");
	}
	static InterstitialAd interstitial=null;
	static AdRequest adRequest=null;
	static AdView adView=null;
	/**
	 * This is the activity whose UI thread the static methods post to; it stays null until
	 * `onCreate` assigns it.
	 */
	static Activity me=null;
    final String ADMOB_ID="ADMOB_AD_UNIT_ID_PLACEHOLDER";
    /**
     * This holds the time of the latest interstitial request, which `displayInterstitial` compares
     * against the current time.
     */
    static long timeSendRequestShowAds;
    /**
     * `showAdmobJNI` sets this and `hideAdmobJNI` clears it; a loaded interstitial is only shown
     * while it is true.
     */
    static boolean allowShowFullAds = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	//set fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		me=this;
		
        //ad
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(ADMOB_ID);
		
		adView=new AdView(this);
		// The height is twice the display height minus 64, so an 800-pixel display gives 1536.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(),
        		getWindowManager().getDefaultDisplay().getHeight()+getWindowManager().getDefaultDisplay().getHeight()-64);
		adView.setAdUnitId(ADMOB_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		me.addContentView(adView, layoutParams);
		
		if(BUILD == BUILD_DEBUG)
			adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(TestDevice).build();
		else
			adRequest = new AdRequest.Builder().build();
		
		adView.loadAd(adRequest);		
		adView.setVisibility(View.VISIBLE);
		
		// Show the interstitial as soon as it has loaded
		interstitial.setAdListener(new AdListener() {
			  @Override
			  public void onAdLoaded() {
				  displayInterstitial();
			  } 
		});
    }
    static void showAdmobJNI(){
		me.runOnUiThread(new Runnable() {
			public void run()
			{
				interstitial.loadAd(adRequest);
				allowShowFullAds = true;
				timeSendRequestShowAds = System.currentTimeMillis();
				if(BUILD == BUILD_DEBUG)
					Toast.makeText(me, "loadFullAds()", Toast.LENGTH_LONG).show();
			}
		});
    }
    
    /**
     * Example: a request made at time t that finishes loading at t+4500 ms is not shown, because
     * 4500 exceeds 4000.
     */
    public void displayInterstitial() {
    	if (interstitial.isLoaded()) {
    		long timeloading = System.currentTimeMillis() - timeSendRequestShowAds;
    		// A load can finish after hideAdmobJNI cleared the flag, or over 4s after the request;
    		// the ad then stays loaded but hidden.
    		if(allowShowFullAds && timeloading <= 4000)	{
    			interstitial.show();
    			if(BUILD == BUILD_DEBUG)
    				Toast.makeText(me, "showFullAds()", Toast.LENGTH_LONG).show();
    		}
    		else{
    			if(BUILD == BUILD_DEBUG)
    				Toast.makeText(me, "showFullAds() timeloading > 4s", Toast.LENGTH_LONG).show();
    		}
    	}
    	else{
    		if(BUILD == BUILD_DEBUG)
    			Toast.makeText(me, "showFullAds() isLoaded = false", Toast.LENGTH_LONG).show();
    	}
    }
    static void hideAdmobJNI(){
    	// Clearing the flag on the UI thread keeps it ordered with the runnable that
    	// `showAdmobJNI` posts.
    	me.runOnUiThread(new Runnable() {
			public void run(){
				allowShowFullAds = false;
				if(BUILD == BUILD_DEBUG)
					Toast.makeText(me, "hideFullAds()", Toast.LENGTH_LONG).show();
			}
    	});
    }
    
    static void setVisibleAdmobJNI(final boolean visible){
    	me.runOnUiThread(new Runnable() {
			public void run()
			{
				if(visible){
					adView.setVisibility(View.VISIBLE);
					if(BUILD == BUILD_DEBUG)
						Toast.makeText(me, "showBanner()", Toast.LENGTH_LONG).show();
				}
				else
				{
					if(BUILD == BUILD_DEBUG)
						Toast.makeText(me, "hidenBanner()", Toast.LENGTH_LONG).show();
					// `INVISIBLE` hides the banner but keeps its layout space.
					adView.setVisibility(View.INVISIBLE);
				}
				adView.setBackgroundColor(Color.TRANSPARENT);
			}
		});
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
	// FruitConnect should create stencil buffer
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// The EGL config asks for 5-6-5 RGB colour, no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    @Override
    protected void onDestroy()
    {
        // The banner is destroyed before the activity's own teardown.
        adView.destroy();
        super.onDestroy();
    }
}
