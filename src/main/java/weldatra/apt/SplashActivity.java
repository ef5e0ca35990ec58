/*
 * Shows a splash layout while an interstitial ad loads, then opens APTActivity. The ad callback
 * that fires decides the path. On load, showApp starts the main screen and finishes the splash,
 * and then the ad is shown. On failure, only showApp runs.
 */
package weldatra.apt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends Activity {
	private InterstitialAd interstitial;
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.splash_activity);
		
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		
		// Only these callbacks call showApp, so the splash stays on screen until loading either
		// succeeds or fails.
		interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showApp();
                displayInterstitial();
            }
            
            @Override
            public void onAdFailedToLoad(int errorCode) {
            	showApp();
            }
        });
		
	}
	
	public void displayInterstitial(){
		// Shows the ad only once it has loaded; otherwise it does nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	private void showApp(){
		Intent welcomeIntent = new Intent(this, APTActivity.class);
		startActivity(welcomeIntent);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
