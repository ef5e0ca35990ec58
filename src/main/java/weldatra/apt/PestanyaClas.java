package weldatra.apt;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Ranking tab with two orderings: by wins and by cashes.
 */
public class PestanyaClas extends Activity{
	
	BaseDades bdHelper;
	SQLiteDatabase	bd;
	ListView llista;
	ArrayList<ClassificacioQuery> classificacio;
	AdaptadorClassificacio adaptador;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		 super.onCreate(savedInstanceState);

	     setContentView(R.layout.pestanya_clas);
	     
	     //Mostrem les dades de la taula CLASSIFICACIO
	     refrescarVictories();
	     
	     Button btnClasVictories = findViewById(R.id.BtnClasVictories);
	     Button btnClasCashes = findViewById(R.id.BtnClasCashes);
	     
	     btnClasVictories.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refrescarVictories();
			}
		});
	     
	     btnClasCashes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refrescarCashes();
			}
		});
	}
		
	/**
	 * Each refresh opens a new helper and closes it before binding. The adapter only uses the list
	 * already read.
	 */
	public void refrescarVictories() {
		// Obrim la classe que preparará i contindrà la base de dades.
		bdHelper = new BaseDades(this, "BDTimba", null, 1);
		// Obrim la base de dades. Degut a que realitzarem una lectura, podem
		// fer-ho des de la versió readable.
		bd = bdHelper.getReadableDatabase();
		//Mostrem les dades de la taula CLASSIFICACIO
		classificacio = bdHelper.getClasVictories(bd);
		// Tanquem la base de dades.
		bd.close();
		bdHelper.close();
		// 0 = classificació per victòries
		adaptador = new AdaptadorClassificacio(this, classificacio, 0);
		llista = findViewById(R.id.ListViewClassificacio);
		llista.setAdapter(adaptador);		
	}
	
	public void refrescarCashes() {
		// Obrim la classe que preparará i contindrà la base de dades.
		bdHelper = new BaseDades(this, "BDTimba", null, 1);
		// Obrim la base de dades. Degut a que realitzarem una lectura, podem
		// fer-ho des de la versió readable.
		bd = bdHelper.getReadableDatabase();
		//Mostrem les dades de la taula CLASSIFICACIO
		classificacio = bdHelper.getClasCashes(bd);
		// Tanquem la base de dades.
		bd.close();
		bdHelper.close();
		// 1 = classificació per cashes
		adaptador = new AdaptadorClassificacio(this, classificacio, 1);
		llista = findViewById(R.id.ListViewClassificacio);
		llista.setAdapter(adaptador);		
	}
		
	@Override
	public void onRestart() {
		super.onRestart();
		
		//Mostrem les dades de la taula CLASSIFICACIO
		refrescarVictories();
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		//Mostrem les dades de la taula CLASSIFICACIO
		refrescarVictories();
	}
	
	@Override
	public void onResume(){
		// onStart, onResume and onRestart all reload the wins ranking. Coming back to the tab
		// always shows wins, even if cashes was chosen before.
		super.onResume();
		
		//Mostrem les dades de la taula CLASSIFICACIO
		refrescarVictories();
	}
}
