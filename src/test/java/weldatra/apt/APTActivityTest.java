/*
 * Checks the app's start and main screen under Robolectric, walking screens with the Arrencada
 * helpers. The launcher must open the splash, and the splash must hand over to the main screen.
 * The main screen must carry three tabs and the banner. Each language menu item must restart the
 * main screen in that language.
 */
package weldatra.apt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class APTActivityTest {

	@Test
	public void splashOpensTheMainScreenOnceTheAdFails() throws Exception {
		Activity splash = Arrencada.obrir(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("weldatra.apt"));
		assertEquals(SplashActivity.class, splash.getClass());

		// seguent runs the main looper first, and the interstitial's failed load reaches its
		// listener there as a posted callback; the next started activity is read only after that.
		Intent seguent = Arrencada.seguent(splash);
		assertEquals(APTActivity.class.getName(), seguent.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainScreenHasThreeTabsInOrderAndTheBanner() {
		APTActivity principal = Robolectric.buildActivity(APTActivity.class).setup().get();

		List<String> etiquetes = new ArrayList<>();
		List<String> activitats = new ArrayList<>();
		// pestanyes walks the tabs by index until no tag comes back, so both lists keep the order
		// the tabs were added in.
		for (ShadowTabHost.ShadowTabSpec pestanya : Arrencada.pestanyes(principal).values()) {
			etiquetes.add(pestanya.getIndicatorLabel());
			activitats.add(pestanya.getContentAsIntent().getComponent().getClassName());
		}
		assertEquals(Arrays.asList("Games", "Ranking", "Graph"), etiquetes);
		assertEquals(Arrays.asList(PestanyaPrinc.class.getName(), PestanyaClas.class.getName(),
				PestanyaGraph.class.getName()), activitats);

		LinearLayout publi = (LinearLayout) principal.findViewById(R.id.Publi);
		// The banner must be the first child of the Publi layout.
		assertTrue(publi.getChildAt(0) instanceof AdView);
	}

	@Test
	public void languageRestartsTheMainScreenInThatLanguage() throws Exception {
		Activity principal = Robolectric.buildActivity(APTActivity.class).setup().get();
		int[] idiomes = {R.id.SubMnuEspanyol, R.id.SubMnuAngles, R.id.SubMnuCatala};
		String[] timbes = {"Timbas", "Games", "Timbes"};
		for (int i = 0; i < idiomes.length; i++) {
			shadowOf(principal).clickMenuItem(idiomes[i]);
			assertTrue(principal.isFinishing());
			// The finished activity is swapped for the one it started, so the next menu click acts
			// on the restarted screen. The first tab's label shows which language that screen came
			// up in.
			principal = Arrencada.obrir(Arrencada.seguent(principal));
			assertEquals(APTActivity.class, principal.getClass());
			assertEquals(timbes[i], Arrencada.pestanyes((TabActivity) principal).get("PestanyaPrinc")
					.getIndicatorLabel());
		}
	}
}
