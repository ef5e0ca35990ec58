/*
 * Sets up the app's main screen as a portrait, title-less tab host with a banner ad and three
 * tabs, each running its own activity (games list, ranking, graph). The options menu either ends
 * the process or switches the resource locale to Catalan, English or Spanish. A locale switch is
 * applied by restarting this activity, so every label is read again in the new language. The ad
 * view is created in onCreate and then follows the activity's pause, resume and destroy callbacks.
 */
package weldatra.apt;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class APTActivity extends TabActivity {

	/**
	 * Set only in onCreate; onPause, onResume and onDestroy call it without a null check, so they
	 * rely on onCreate having run first.
	 */
	private AdView adView;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is added, so this must
		// stay above setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The ad view is built in code and appended to the Publi container. findViewById only
		// finds that container after setContentView has inflated the main layout.
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = findViewById(R.id.Publi);
		layout.addView(adView);
		// The request marks the emulator as a test device.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
		
		TabHost tabHost = getTabHost();
		getResources();

		// Tab for PestanyaPrinc
		Intent intentTab1 = new Intent().setClass(this, PestanyaPrinc.class);		
		// Each tab pairs a tag, a label taken from string resources in the current locale, and an
		// intent whose activity becomes the tab's content. Tabs appear in the order they are
		// added.
		TabHost.TabSpec spec = tabHost.newTabSpec("PestanyaPrinc")
			.setIndicator(getString(R.string.timbes))
			.setContent(intentTab1);
		tabHost.addTab(spec);

		// Tab for PestanyaClas
		Intent intentTab2 = new Intent().setClass(this, PestanyaClas.class);
		spec = tabHost.newTabSpec("PestanyaClassif")
			.setIndicator(getString(R.string.classificacio))
			.setContent(intentTab2);
		tabHost.addTab(spec);
		
		//Tab for PestanyaGraph
		Intent intentTab3 = new Intent().setClass(this, PestanyaGraph.class);
		spec = tabHost.newTabSpec("PestanyaGraph")
			.setIndicator(getString(R.string.graph))
			.setContent(intentTab3);
		tabHost.addTab(spec);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_principal, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	
		boolean retorn=true;
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
        switch (item.getItemId()) {
            case R.id.MnuSortir:
                System.exit(0);
                break;
            // Selecting the language entry itself does nothing here and still returns true; only
            // its sub-items change the locale.
            case R.id.MnuIdioma:
            	break;
            case R.id.SubMnuCatala:
            	// Changing conf.locale and then calling updateConfiguration changes which strings
            	// the resources return. Views that already exist keep their old text, which is why
            	// refresh follows.
            	conf.locale = new Locale("ca"); 
                res.updateConfiguration(conf, dm);
            	refresh();
                break;
            case R.id.SubMnuAngles:
            	conf.locale = new Locale("en");
            	res.updateConfiguration(conf, dm);
                refresh();
                break;
            case R.id.SubMnuEspanyol:
            	conf.locale = new Locale("es");
            	res.updateConfiguration(conf, dm);
            	refresh();
                break;
            default:
               // Items not handled above go to the superclass, and its answer becomes the return
               // value.
               retorn=super.onOptionsItemSelected(item);         
        } 
        return retorn;
	}
	
	/**
	 * Starts a fresh instance of this activity and finishes the current one, so the tab labels and
	 * layouts are inflated again with the new locale's strings.
	 */
	private void refresh() {
		Intent intent = new Intent(this, APTActivity.class);
		startActivity(intent);
		finish(); 
	}
	
	@Override
	protected void onPause() {
		// The ad is paused before the superclass pause and resumed after the superclass resume,
		// bracketing the activity's active period.
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}
	
	@Override
	protected void onDestroy() {
		// The ad view is released before the activity itself is torn down.
		adView.destroy();
		super.onDestroy();
	}
}
