/*
 * Checks the ranking tab's two orders, switched by its buttons. The same three saved games rank
 * one way by games won and another by summed paid places.
 */
package weldatra.apt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PestanyaClasTest {

	@Test
	public void rankingByWinsThenByCashThenByWinsAgain() throws Exception {
		// Wins count the games won; cash adds every paid place, so the two orders differ.
		PestanyaPrincTest.desa("2024-01-05 ", "Anna", 10, "Pere", 60, null, 0);
		PestanyaPrincTest.desa("2024-01-12 ", "Anna", 0, "Joan", 0, "Marc", 5);
		PestanyaPrincTest.desa("2024-01-19 ", "Pere", 30, "Anna", 2.5f, null, 0);
		// By wins, Anna has 2 (first and second game) and Pere 1. By cash, Pere has 60 + 30 = 90,
		// Anna 10 + 0 + 2.5 = 12.5 and Marc 5. Joan's unpaid place gives him no cash row.
		Activity classificacio = Arrencada.obrirPestanya("PestanyaClassif");

		assertEquals(Arrays.asList("1 | Anna | wins: 2", "2 | Pere | wins: 1"),
				PestanyaPrincTest.llista(classificacio, R.id.ListViewClassificacio));

		classificacio.findViewById(R.id.BtnClasCashes).performClick();
		assertEquals(Arrays.asList("1 | Pere | cash: 90.0 \u20ac", "2 | Anna | cash: 12.5 \u20ac",
				"3 | Marc | cash: 5.0 \u20ac"), PestanyaPrincTest.llista(classificacio, R.id.ListViewClassificacio));

		classificacio.findViewById(R.id.BtnClasVictories).performClick();
		assertEquals(Arrays.asList("1 | Anna | wins: 2", "2 | Pere | wins: 1"),
				PestanyaPrincTest.llista(classificacio, R.id.ListViewClassificacio));
	}
}
