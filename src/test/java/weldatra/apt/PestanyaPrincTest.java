/*
 * Checks the games tab, the new-game form, a game's detail and deleting a game. The tests seed
 * games straight into the database with desa, then drive the screens through the Arrencada
 * helpers. They read back what the screens show and the summed Cashes rows. Each test expects to
 * begin with an empty database.
 */
package weldatra.apt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import weldatra.apt.views.WeldatraAutoCompleteTextView;

@RunWith(RobolectricTestRunner.class)
public class PestanyaPrincTest {

	/** Saves a game as the form does; a null name or a 0 prize is a field left empty. */
	static void desa(String data, String guanyador, float premi, String segon, float premiSegon,
			String tercer, float premiTercer) {
		Timba timba = new Timba();
		timba.setData(data);
		timba.setGuanyador(guanyador);
		timba.setPrimerPremi(premi);
		timba.setSegon(segon);
		timba.setSegonPremi(premiSegon);
		timba.setTercer(tercer);
		timba.setTercerPremi(premiTercer);
		timba.setComentaris("bona");
		// Version 1 and this name match what cashes reads; the upgrade test opens the same name at
		// version 2.
		BaseDades bdHelper = new BaseDades(RuntimeEnvironment.getApplication(), "BDTimba", null, 1);
		SQLiteDatabase bd = bdHelper.getWritableDatabase();
		bdHelper.insertarTimba(bd, timba);
		bdHelper.close();
	}

	/** Each player in Cashes with the sum of their rows, highest first. */
	static List<String> cashes() {
		BaseDades bdHelper = new BaseDades(RuntimeEnvironment.getApplication(), "BDTimba", null, 1);
		List<String> cashes = new ArrayList<>();
		// The joined text prints the sum as a float, so 50 shows as 50.0.
		for (ClassificacioQuery fila : bdHelper.getClasCashes(bdHelper.getReadableDatabase())) {
			cashes.add(fila.getClassificat() + " " + fila.getCashes());
		}
		bdHelper.close();
		return cashes;
	}

	static List<String> llista(Activity activitat, int id) {
		// For a list view, this gives one line per row, with the row's texts joined by " | ".
		return Arrencada.textos(activitat.findViewById(id));
	}

	static String text(Activity activitat, int id) {
		return ((TextView) activitat.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsEveryGameNewestFirst() throws Exception {
		desa("2024-01-05 ", "Anna", 50, "Pere", 20, "Joan", 0);
		desa("2024-03-01 ", "Pere", 40, "Joan", 0, null, 0);

		Activity timbes = Arrencada.obrirPestanya("PestanyaPrinc");

		// Rows come out newest first. The dates keep their trailing space, which shows as two
		// spaces before the first bar. A null third place leaves no column, while Joan with no
		// prize still shows.
		assertEquals(Arrays.asList("2024-03-01  | Pere | Joan", "2024-01-05  | Anna | Pere | Joan"),
				llista(timbes, R.id.ListViewGuanyadors));
	}

	@Test
	public void newGameIsSavedWithItsCashesAndTheListShowsIt() throws Exception {
		desa("2024-01-05 ", "Anna", 50, "Pere", 0, null, 0);
		Activity timbes = Arrencada.obrirPestanya("PestanyaPrinc");
		timbes.findViewById(R.id.BtnNouRegistre).performClick();
		Activity form = Arrencada.obrir(Arrencada.seguent(timbes));

		// The form starts on today's date in the same pattern, trailing space included.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd ").format(new Date()),
				text(form, R.id.TxtViewDataRegistrada));
		form.findViewById(R.id.BtnCanviarData).performClick();
		DatePickerDialog calendari = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are counted from 0 in the date picker, so 2 gives March and the text reads
		// 2024-03-07.
		calendari.updateDate(2024, 2, 7);
		calendari.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the main looper run whatever the dialog's click posted before the date text is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024-03-07 ", text(form, R.id.TxtViewDataRegistrada));

		// Only names already in Cashes are offered, the whole list as soon as a field has focus.
		WeldatraAutoCompleteTextView segon = form.findViewById(R.id.EditTxtSegon);
		segon.requestFocus();
		assertTrue(segon.isPopupShowing());
		// Only Anna is offered: Pere came second in the seeded game with a 0 prize, so he has no
		// Cashes row.
		assertEquals(1, segon.getAdapter().getCount());
		assertEquals("Anna", segon.getAdapter().getItem(0));

		// The winner keeps a Cashes row without a prize; a place without a prize gets none.
		((EditText) form.findViewById(R.id.EditTxtGuanyador)).setText("Marc");
		segon.setText("Pere");
		((EditText) form.findViewById(R.id.EditTxtPremiSegon)).setText("20.5");
		((EditText) form.findViewById(R.id.EditTxtTercer)).setText("Joan");
		form.findViewById(R.id.BtnInsertarRegistre).performClick();

		assertEquals("Game saved", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		// Marc won with an empty prize and keeps a 0.0 row. Pere adds 20.5, and Joan, unpaid, gets
		// none. The rows are listed highest first.
		assertEquals(Arrays.asList("Anna 50.0", "Pere 20.5", "Marc 0.0"), cashes());
		assertEquals("2024-03-07  | Marc | Pere | Joan",
				llista(Arrencada.obrirPestanya("PestanyaPrinc"), R.id.ListViewGuanyadors).get(0));
	}

	@Test
	public void gameWithoutWinnerShowsTheWarningAndSavesNothing() throws Exception {
		Activity form = Arrencada.obrir(new Intent(RuntimeEnvironment.getApplication(),
				NouRegistre.class));
		((EditText) form.findViewById(R.id.EditTxtSegon)).setText("Pere");
		((EditText) form.findViewById(R.id.EditTxtPremiSegon)).setText("20");
		form.findViewById(R.id.BtnInsertarRegistre).performClick();

		AlertDialog avis = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(avis.isShowing());
		assertEquals("The winner is required.", shadowOf(avis).getMessage());
		assertEquals(R.drawable.adv, shadowOf(avis).getIconId());
		assertFalse(form.isFinishing());
		// Neither the games list nor Cashes gains a row.
		assertEquals(0, llista(Arrencada.obrirPestanya("PestanyaPrinc"), R.id.ListViewGuanyadors).size());
		assertEquals(0, cashes().size());
	}

	@Test
	public void prizeThatIsNotANumberSavesNothingAndKeepsTheForm() throws Exception {
		Activity form = Arrencada.obrir(new Intent(RuntimeEnvironment.getApplication(),
				NouRegistre.class));
		((EditText) form.findViewById(R.id.EditTxtGuanyador)).setText("Anna");
		((EditText) form.findViewById(R.id.EditTxtPremiGuanyador)).setText(".");
		form.findViewById(R.id.BtnInsertarRegistre).performClick();

		assertEquals("The prize must be a number.", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// The form keeps what was typed.
		assertEquals("Anna", text(form, R.id.EditTxtGuanyador));
		assertEquals(0, cashes().size());
	}

	@Test
	public void newerDatabaseVersionStartsBothTablesAgain() throws Exception {
		desa("2024-01-05 ", "Anna", 50, null, 0, null, 0);
		// Opening the same database at a higher version brings on the upgrade, which must leave
		// Cashes empty.
		BaseDades bdHelper = new BaseDades(RuntimeEnvironment.getApplication(), "BDTimba", null, 2);
		SQLiteDatabase bd = bdHelper.getWritableDatabase();

		assertEquals(0, bdHelper.getClasCashes(bd).size());
		bdHelper.close();
	}

	@Test
	public void tapOnAGameShowsItsDetail() throws Exception {
		desa("2024-01-05 ", "Anna", 50, "Pere", 0, "Joan", 10.5f);
		Activity timbes = Arrencada.obrirPestanya("PestanyaPrinc");
		((ListView) timbes.findViewById(R.id.ListViewGuanyadors)).performItemClick(null, 0, 0);
		Activity detall = Arrencada.obrir(Arrencada.seguent(timbes));

		assertEquals(DetallRegistre.class, detall.getClass());
		// Each label is followed by its value. Pere's 0 prize shows no amount, while Joan's 10.5
		// does, with the unit.
		assertEquals(Arrays.asList("Date", "2024-01-05 ", "Winner", "Anna", "50.0 \u20ac", "Second", "Pere",
				"Third", "Joan", "10.5 \u20ac", "Comments", "bona"), llista(detall, android.R.id.content));
	}

	@Test
	public void deleteRemovesTheGameAndItsCashes() throws Exception {
		// Two games on one date: the Cashes rows of each must follow their own game.
		desa("2024-01-05 ", "Anna", 50, "Pere", 20, null, 0);
		desa("2024-01-05 ", "Joan", 30, "Pere", 5, null, 0);
		Activity timbes = Arrencada.obrirPestanya("PestanyaPrinc");
		ListView llista = (ListView) timbes.findViewById(R.id.ListViewGuanyadors);
		// The row is found by its text, since both games share a date.
		int fila = llista(timbes, R.id.ListViewGuanyadors).indexOf("2024-01-05  | Anna | Pere");

		llista.getChildAt(fila).performLongClick();
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Options", menu.getTitle());
		// The first item of the long-press menu is the delete.
		menu.clickOnItem(0);

		assertEquals("Game deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("2024-01-05  | Joan | Pere"), llista(timbes, R.id.ListViewGuanyadors));
		// Before the delete, Pere held 20 + 5 = 25. Only the deleted game's 20 goes, so his rows
		// follow their game and not its date.
		assertEquals(Arrays.asList("Joan 30.0", "Pere 5.0"), cashes());
	}
}
