/*
 * Checks the graph tab, which draws the ranking as bars. The tab's graph is drawn onto a recording
 * canvas, and the test compares the texts and colours it kept. A second test draws a BarGraph
 * directly and checks the bar heights.
 */
package weldatra.apt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import weldatra.apt.graph.Bar;
import weldatra.apt.graph.BarGraph;

@RunWith(RobolectricTestRunner.class)
public class PestanyaGraphTest {

	/** Draws the graph that the tab shows now: each bar's value and name, in order. */
	static Arrencada.Llenc grafic(Activity activitat) {
		// Runs the main looper first, so any work the tab posted is done before the graph is
		// drawn.
		shadowOf(Looper.getMainLooper()).idle();
		Arrencada.Llenc llenc = new Arrencada.Llenc();
		activitat.findViewById(R.id.graph).draw(llenc);
		return llenc;
	}

	@Test
	public void graphShowsCashThenWinsThenCashAgain() throws Exception {
		// Eight players: only the first seven of a ranking get a bar.
		String[] noms = {"Anna", "Pere", "Joan", "Marc", "Laia", "Pau", "Nuria", "Eva"};
		for (int i = 0; i < noms.length; i++) {
			// Dates run from 2024-01-01 to 2024-01-08, and prizes fall from 80 down to 10. Eva's
			// second win adds 0, so she stays last by cash at 10 and is left off the seven bars,
			// but she leads by wins with 2.
			PestanyaPrincTest.desa("2024-01-0" + (i + 1) + " ", noms[i], 80 - 10 * i, null, 0, null, 0);
		}
		PestanyaPrincTest.desa("2024-02-01 ", "Eva", 0, null, 0, null, 0);
		Activity graph = Arrencada.obrirPestanya("PestanyaGraph");

		Arrencada.Llenc cash = grafic(graph);
		assertEquals(Arrays.asList("80.0 \u20ac", "Anna", "70.0 \u20ac", "Pere", "60.0 \u20ac", "Joan",
				"50.0 \u20ac", "Marc", "40.0 \u20ac", "Laia", "30.0 \u20ac", "Pau", "20.0 \u20ac", "Nuria"), cash.textos);
		assertEquals(Arrays.asList(Color.parseColor("#99CC00"), Color.parseColor("#FFBB33"),
				Color.parseColor("#FF0000"), Color.parseColor("#80FF00"), Color.parseColor("#808080"),
				Color.parseColor("#0000CC"), Color.parseColor("#CC99FF")), cash.colors);

		graph.findViewById(R.id.graph_btn_victories).performClick();
		assertEquals(Arrays.asList("2 ", "Eva"), grafic(graph).textos.subList(0, 2));
		// Seven bars, with a value and a name each, make 14 texts, so the wins graph also stops at
		// seven of the eight players.
		assertEquals(14, grafic(graph).textos.size());

		graph.findViewById(R.id.graph_btn_cash).performClick();
		assertEquals(cash.textos, grafic(graph).textos);
	}

	@Test
	public void barHeightsAreInProportionToTheLargestValue() {
		BarGraph graph = new BarGraph(RuntimeEnvironment.getApplication(), null);
		ArrayList<Bar> bars = new ArrayList<>();
		for (float value : new float[] {5, 20, 0, 10}) {
			Bar bar = new Bar();
			bar.setValue(value);
			bars.add(bar);
		}
		graph.setBars(bars);
		// Without a layout the view has no height, and every bar would be flat.
		graph.layout(0, 0, 400, 300);
		Arrencada.Llenc llenc = new Arrencada.Llenc();
		graph.draw(llenc);

		List<Float> heights = new ArrayList<>();
		for (float[] rect : llenc.rectangles) {
			heights.add(rect[3] - rect[1]);
		}
		float highest = heights.get(1);
		// The largest value, 20, sets the full height, so 5, 0 and 10 give a quarter, nothing and
		// half of it.
		assertEquals(Arrays.asList(highest / 4, highest, 0f, highest / 2), heights);
	}
}
