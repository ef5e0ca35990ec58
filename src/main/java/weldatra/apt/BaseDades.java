/*
 * Keeps the app's SQLite data in two tables. Timba holds one row per game: its date text, the top
 * three names, three prizes and comments. Cashes holds one row per paid player per game, linked
 * back to the game by codi_timba. insertarTimba writes the game, looks up its code by date, then
 * adds the cash rows. The read methods turn cursors into lists: games newest first, win ranking,
 * cash ranking and player names. Every method works on a database the caller opened and must
 * close.
 */
package weldatra.apt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class BaseDades extends SQLiteOpenHelper {

	/**
	 * codi autoincrements, so later inserts get larger codes; getCodiTimba relies on that. data is
	 * TEXT, so any ordering on it is text order.
	 */
	String sqlCreate = "CREATE TABLE Timba (codi INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, " +
			"guanyador TEXT, segon TEXT, tercer TEXT," +
			" primer_premi REAL, segon_premi REAL, tercer_premi REAL," +
			" comentaris TEXT)";
	
	/**
	 * codi_timba holds a Timba codi with no declared constraint. The link is kept only by
	 * insertarTimba writing it and borrarRegistre deleting by it.
	 */
	String sqlCreate2 = "CREATE TABLE Cashes (codi INTEGER PRIMARY KEY AUTOINCREMENT, jugador TEXT, " +
			"cash REAL, codi_timba INTEGER)";
	
	//Constants de la base de dades
	private final String TAULA_TIMBA = "Timba";
	private final String TAULA_CASHES = "Cashes";
	/**
	 * These names must match the column names in sqlCreate and sqlCreate2, or inserts and queries
	 * will target columns that do not exist.
	 */
	private final String CAMP_CODI = "codi";
	private final String CAMP_DATA = "data";
	private final String CAMP_GUANYADOR = "guanyador";
	private final String CAMP_SEGON = "segon";
	private final String CAMP_TERCER = "tercer";
	private final String CAMP_PRIMER_PREMI = "primer_premi";
	private final String CAMP_SEGON_PREMI = "segon_premi";
	private final String CAMP_TERCER_PREMI = "tercer_premi";
	private final String CAMP_COMENTARIS = "comentaris";
	private final String CAMP_JUGADOR = "jugador";
	private final String CAMP_CASH = "cash";
	private final String CAMP_CODITIMBA_FK = "codi_timba";
	
	public BaseDades(Context context, String nom, CursorFactory factory, int versio) {
		super(context, nom, factory, versio);
	}

	/**
	 * Runs only when the database file is first created. Both tables are created here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//Creem les tables
		db.execSQL(sqlCreate);
		db.execSQL(sqlCreate2);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versioAnterior, int versioNova) {
		// Any version change discards the Timba and Cashes rows.
		db.execSQL("DROP TABLE IF EXISTS Timba");
		db.execSQL("DROP TABLE IF EXISTS Cashes");
		db.execSQL(sqlCreate);	
		db.execSQL(sqlCreate2);
	}
	
	/**
	 * Inserts the Timba row first, because its codi is needed for the Cashes rows. All inserts go
	 * through the caller's open database.
	 */
	public void insertarTimba(SQLiteDatabase base_dades, Timba _timba){
		ContentValues nouRegistre = new ContentValues();
		nouRegistre.put(CAMP_DATA, _timba.getData());
		nouRegistre.put(CAMP_GUANYADOR, _timba.getGuanyador());
		nouRegistre.put(CAMP_SEGON, _timba.getSegon());
		nouRegistre.put(CAMP_TERCER, _timba.getTercer());
		nouRegistre.put(CAMP_PRIMER_PREMI, _timba.getPrimerPremi());
		nouRegistre.put(CAMP_SEGON_PREMI, _timba.getSegonPremi());
		nouRegistre.put(CAMP_TERCER_PREMI, _timba.getTercerPremi());
		nouRegistre.put(CAMP_COMENTARIS, _timba.getComentaris());
		//Insertem el nou registre
		base_dades.insert(TAULA_TIMBA, null, nouRegistre);
		
		// The code is found by date rather than from the insert result. getCodiTimba returns the
		// highest codi with that date, which is the row just added. For example, games on the same
		// date with codes 4 and 9 give 9.
		int codiTimba=getCodiTimba(base_dades,_timba.getData());
		//Afegim informació a la taula de Cashes
		ContentValues registreCashes = new ContentValues();
		// The winner's cash row is always written, whatever the first prize is, so every winner
		// appears in getClasCashes and getAllPlayersNames.
		registreCashes.put(CAMP_JUGADOR, _timba.getGuanyador());
		registreCashes.put(CAMP_CASH, _timba.getPrimerPremi());
		registreCashes.put(CAMP_CODITIMBA_FK, codiTimba);
		base_dades.insert(TAULA_CASHES, null, registreCashes);		
		
		// Second and third place get a cash row only when their prize is above 0. An unpaid place
		// therefore adds nothing to the cash ranking or the player list.
		if (_timba.getSegonPremi()>0){
			ContentValues registreCashes1 = new ContentValues();
			registreCashes1.put(CAMP_JUGADOR, _timba.getSegon());
			registreCashes1.put(CAMP_CASH, _timba.getSegonPremi());
			registreCashes1.put(CAMP_CODITIMBA_FK, codiTimba);
			base_dades.insert(TAULA_CASHES, null, registreCashes1);		
		}
			
		if (_timba.getTercerPremi()>0){
			ContentValues registreCashes1 = new ContentValues();
			registreCashes1.put(CAMP_JUGADOR, _timba.getTercer());
			registreCashes1.put(CAMP_CASH, _timba.getTercerPremi());
			registreCashes1.put(CAMP_CODITIMBA_FK, codiTimba);
			base_dades.insert(TAULA_CASHES, null, registreCashes1);
		}
	}
	
	/**
	 * Scans every row whose data equals the given text and keeps the largest codi. It returns 0
	 * when no row matches.
	 */
	public int getCodiTimba(SQLiteDatabase base_dades, String _data){
		Cursor c = base_dades.rawQuery(
		  "select "+CAMP_CODI+" from timba where "+CAMP_DATA+"=?", new String[] {String.valueOf(_data)});
		int codiTimba=0;
		
		//Ens assegurem de que existeix almenys un registre
		if (c.moveToFirst()) {			
			while (!(c.isAfterLast())){
			  
				if (c.getInt(0)>codiTimba)
					codiTimba=c.getInt(0);
				
				c.moveToNext();
			}
	      }
		
		c.close();		
		  
		return codiTimba;
	}
	
	public ArrayList<Timba> getTimbes(SQLiteDatabase base_dades){

		ArrayList<Timba> llistaTimbes = new ArrayList<Timba>();
		//Nom de totes les columnes que volem rebre de la consulta
		String[] columnes = new String[] {CAMP_CODI, CAMP_DATA, CAMP_GUANYADOR,CAMP_SEGON,CAMP_TERCER,
				CAMP_PRIMER_PREMI,CAMP_SEGON_PREMI,CAMP_TERCER_PREMI,CAMP_COMENTARIS};
		// Sorted by the data text, so the list is newest first only if the stored format sorts
		// that way character by character.
		Cursor c = base_dades.query(TAULA_TIMBA, columnes, null, null, null, null, "data DESC");
		//Ens assegurem de que existeix almenys un registre
		if (c.moveToFirst()) {			
			while (!(c.isAfterLast())){
				Timba timba=new Timba();
					timba.setCodi(c.getInt(0));
					timba.setData(c.getString(1));
					timba.setGuanyador(c.getString(2));				
					timba.setSegon(c.getString(3));
					timba.setTercer(c.getString(4));
					// Prizes are read as float from the REAL columns and copied into a Timba along
					// with the other fields, in the column order listed above.
					timba.setPrimerPremi(c.getFloat(5));
					timba.setSegonPremi(c.getFloat(6));
					timba.setTercerPremi(c.getFloat(7));
					timba.setComentaris(c.getString(8));
					//Añadimos la timba a la lista de timbes
					llistaTimbes.add(timba);
					c.moveToNext();
			}
	      }
		c.close();
		return llistaTimbes;
	}
	
	public ArrayList<ClassificacioQuery> getClasVictories(SQLiteDatabase base_dades){

		ArrayList<ClassificacioQuery> llistaClasificacio = new ArrayList<ClassificacioQuery>();

		// Counts Timba rows per winner name, so names spelled differently are counted as separate
		// players. Only first places count, and the order between equal counts is not fixed by the
		// query.
		Cursor c = base_dades.rawQuery(
				  "select "+CAMP_GUANYADOR+", count(*) as victories from timba"+
				  " group by "+CAMP_GUANYADOR+" order by victories DESC", null);
		
		// Positions are 1-based row indexes, so ties still get consecutive numbers. For example,
		// win counts 3, 3 and 1 become positions 1, 2 and 3.
		int posicio=1;
		
		//Ens assegurem de que existeix almenys un registre
		if (c.moveToFirst()) {			
			while (!(c.isAfterLast())){
				  ClassificacioQuery clas = new ClassificacioQuery();
				  clas.setPosicio(posicio);
				  clas.setClassificat(c.getString(0));
				  clas.setVictories(c.getInt(1));
				  llistaClasificacio.add(clas);
				  c.moveToNext();
				  posicio++;
			}
	      }
		c.close();
		return llistaClasificacio;
	}

		public ArrayList<ClassificacioQuery> getClasCashes(SQLiteDatabase base_dades){

		ArrayList<ClassificacioQuery> llistaClasificacio = new ArrayList<ClassificacioQuery>();

		// Sums every Cashes row per player name, largest total first. This includes winner rows,
		// which are written even when the first prize is 0.
		Cursor c = base_dades.rawQuery(
				  "select "+CAMP_JUGADOR+", sum("+CAMP_CASH+") as total_cash from "+TAULA_CASHES+
				  " group by "+CAMP_JUGADOR+" order by total_cash DESC", null);
		
		int posicio=1;
		
		//Ens assegurem de que existeix almenys un registre
		if (c.moveToFirst()) {			
			while (!(c.isAfterLast())){
				  ClassificacioQuery clas = new ClassificacioQuery();
				  clas.setPosicio(posicio);
				  clas.setClassificat(c.getString(0));
				  // Only the cash total is set; victories keeps its default of 0 in these rows.
				  clas.setCashes(c.getFloat(1));
				  llistaClasificacio.add(clas);
				  c.moveToNext();
				  posicio++;
			}
	      }
		c.close();
		return llistaClasificacio;
	}
		
		public ArrayList<String> getAllPlayersNames(SQLiteDatabase base_dades){

		ArrayList<String> players = new ArrayList<String>();

		// Names come only from Cashes, once each, in ascending text order. A player who only
		// placed without a prize is absent.
		Cursor c = base_dades.rawQuery(
				  "select distinct "+CAMP_JUGADOR+" from "+TAULA_CASHES+
				  " order by "+CAMP_JUGADOR+" ASC", null);
		
		//Ens assegurem de que existeix almenys un registre
		if (c.moveToFirst()) {			
			while (!(c.isAfterLast())){
				  String player = c.getString(0);
				  players.add(player);
				  c.moveToNext();
			}
	      }
		c.close();
		return players;
	}
	
	/**
	 * Removes the game row and then every cash row linked to it through codi_timba.
	 */
	public void borrarRegistre(SQLiteDatabase base_dades,int _codi){		
		base_dades.execSQL("delete from "+TAULA_TIMBA+" where "+CAMP_CODI+"='"+_codi+"'");
		base_dades.execSQL("delete from "+TAULA_CASHES+" where "+CAMP_CODITIMBA_FK+"='"+_codi+"'");
	}
}
