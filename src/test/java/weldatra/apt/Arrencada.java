package weldatra.apt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The start, run by name (see README); not a test. Under Robolectric it plays the host's part and
 * no more: it opens the manifest's launcher activity, lets the main looper run, follows each
 * activity started, opens each tab's activity from its spec and prints what each screen shows.
 * The tests take the same steps.
 */
@RunWith(RobolectricTestRunner.class)
public class Arrencada {

	@Test
	public void arrencar() throws Exception {
		Activity activitat = obrir(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("weldatra.apt"));
		for (Intent seguent = seguent(activitat); seguent != null; seguent = seguent(activitat)) {
			activitat = obrir(seguent);
		}
		for (ShadowTabHost.ShadowTabSpec pestanya : pestanyes((TabActivity) activitat).values()) {
			System.out.println("-- " + pestanya.getIndicatorLabel());
			obrir(pestanya.getContentAsIntent());
		}
	}

	/** Builds the activity that the intent names, brings it to the front and prints its screen. */
	static Activity obrir(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> classe =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activitat = Robolectric.buildActivity(classe, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + classe.getSimpleName());
		for (String linia : textos(activitat.getWindow().getDecorView())) {
			System.out.println(linia);
		}
		return activitat;
	}

	/** Opens the main screen, then the activity of its tab with this tag. */
	static Activity obrirPestanya(String tag) throws ClassNotFoundException {
		TabActivity principal = Robolectric.buildActivity(APTActivity.class).setup().get();
		return obrir(pestanyes(principal).get(tag).getContentAsIntent());
	}

	/** Lets the main looper run, then gives the next activity that this one started, or null. */
	static Intent seguent(Activity activitat) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activitat).getNextStartedActivity();
	}

	/** Each tab's spec by its tag, in the order the tabs were added. */
	static LinkedHashMap<String, ShadowTabHost.ShadowTabSpec> pestanyes(TabActivity activitat) {
		TabHost tabHost = activitat.getTabHost();
		LinkedHashMap<String, ShadowTabHost.ShadowTabSpec> pestanyes = new LinkedHashMap<>();
		for (int i = 0; ; i++) {
			tabHost.setCurrentTab(i);
			String tag = tabHost.getCurrentTabTag();
			if (tag == null) {
				tabHost.setCurrentTab(0);
				return pestanyes;
			}
			pestanyes.put(tag, Shadow.extract(shadowOf(tabHost).getSpecByTag(tag)));
		}
	}

	/**
	 * What a view shows, a line a text: a field's text (its hint in brackets while empty), each
	 * row of a list on one line, and what any other view draws.
	 */
	static List<String> textos(View vista) {
		List<String> textos = new ArrayList<>();
		if (vista.getVisibility() != View.VISIBLE) {
			return textos;
		}
		if (vista instanceof TextView) {
			TextView text = (TextView) vista;
			if (text.length() > 0) {
				textos.add(text.getText().toString());
			} else if (text.getHint() != null) {
				textos.add("(" + text.getHint() + ")");
			}
		} else if (vista instanceof AdapterView) {
			AdapterView<?> llista = (AdapterView<?>) vista;
			for (int i = 0; i < llista.getCount(); i++) {
				textos.add(String.join(" | ", textos(llista.getAdapter().getView(i, null, llista))));
			}
		} else if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				textos.addAll(textos(((ViewGroup) vista).getChildAt(i)));
			}
		} else {
			Llenc llenc = new Llenc();
			vista.draw(llenc);
			textos.addAll(llenc.textos);
		}
		return textos;
	}

	/** A canvas that keeps what is drawn on it: the texts, and each rectangle with its colour. */
	static class Llenc extends Canvas {
		final List<String> textos = new ArrayList<>();
		final List<float[]> rectangles = new ArrayList<>();
		final List<Integer> colors = new ArrayList<>();

		@Override
		public void drawRect(float left, float top, float right, float bottom, Paint paint) {
			rectangles.add(new float[] {left, top, right, bottom});
			colors.add(paint.getColor());
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			textos.add(text);
		}
	}
}
