package weldatra.apt;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Main tab listing every Timba record. A tap opens its details and a long press offers deletion.
 */
public class PestanyaPrinc extends Activity {

	BaseDades bdHelper;
	SQLiteDatabase bd;
	
	ListView llista;
	ArrayList<Timba> timbes;
	AdaptadorGuanyadors adaptador;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pestanya_princ);
		
		//Agafem el ListView que utilitzarem
		llista = findViewById(R.id.ListViewGuanyadors);
		
		//Apliquem els canvis
		refrescar();
		
		registerForContextMenu(llista);
	        
		// Listening to button event
		Button btnNouRegistre = findViewById(R.id.BtnNouRegistre);
			
		btnNouRegistre.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intentNouRegistre = new Intent(PestanyaPrinc.this, NouRegistre.class);
				PestanyaPrinc.this.startActivityForResult(intentNouRegistre, 0);	
			}
		});
		
		llista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    
			@Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		        Intent _intent = new Intent(PestanyaPrinc.this, DetallRegistre.class);
		        // position indexes timbes, which matches the adapter because both are replaced
		        // together in refrescar.
		        _intent.putExtra("CodiTimba", timbes.get(position).getCodi());
		        _intent.putExtra("Data", timbes.get(position).getData());
		        _intent.putExtra("Guanyador", timbes.get(position).getGuanyador());
		        _intent.putExtra("PrimerPremi", timbes.get(position).getPrimerPremi());
		        _intent.putExtra("Segon", timbes.get(position).getSegon());
		        _intent.putExtra("SegonPremi", timbes.get(position).getSegonPremi());
		        _intent.putExtra("Tercer", timbes.get(position).getTercer());
		        _intent.putExtra("TercerPremi", timbes.get(position).getTercerPremi());
		        _intent.putExtra("Comentaris", timbes.get(position).getComentaris());
		        startActivity(_intent);
		    }
		});
	}
	
	/**
	 * Opens and closes its own helper on every call. The list stays usable after the database is
	 * closed.
	 */
	public void refrescar() {
		// Obrim la classe que preparará i contindrà la base de dades.
			bdHelper = new BaseDades(this, "BDTimba", null, 1);
		// Obrim la base de dades. Degut a que realitzarem una lectura, podem
		// fer-ho des de la versió readable.
			bd = bdHelper.getReadableDatabase();
		// Obtenim tots els registres de la taula Timba.	
			timbes = bdHelper.getTimbes(bd);
		// Tanquem la base de dades.
			bd.close();
			bdHelper.close();
		
		adaptador = new AdaptadorGuanyadors(this, timbes);
		llista.setAdapter(adaptador);		
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	            	    
		MenuInflater inflater = getMenuInflater();
	    
	    //Asociem al identificador de ListView el Menú Contextual per eliminar
	    if (v.getId()==R.id.ListViewGuanyadors) {
	        menu.setHeaderTitle(getString(R.string.opcions));
	        inflater.inflate(R.layout.menu_ctx_winners, menu);
	    }
	}
		
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
	 	        
	    switch (item.getItemId()) {
	      case R.id.CtxMenuEliminar:
	    	//Esborrem el registreTimba
	    	//Obrim la classe que preparará i contindrà la base de dades.
      		bdHelper = new BaseDades(this, "BDTimba", null, 1);
      		// Obrim la base de dades.
      		bd = bdHelper.getWritableDatabase();
      		// codi is the database key of the row under the long press. The list position only
      		// serves to find it.
      		int _codi = timbes.get(info.position).getCodi();
      		bdHelper.borrarRegistre(bd,_codi);
                // Tanquem la base de dades.
      		bd.close();
      		bdHelper.close();
      		
      		// Show Alert of SUCCESS
    		Toast toast = Toast.makeText(getApplicationContext(), 
    		getString(R.string.registre_eliminat), Toast.LENGTH_LONG);
    		toast.show();
  		
      		// Reloads the list so the deleted row disappears and later positions match the adapter
      		// again.
      		refrescar();
	    	return true;
	      default:
	        return super.onContextItemSelected(item);
	    }
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		
		//Refresquem el ListView de guanyadors al "tornar"
		refrescar();
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		//Refresquem el ListView de guanyadors al "tornar"
		refrescar();
	}
	
	@Override
	public void onResume(){
		// Together with onCreate and onStart, this reloads the list several times at launch.
		// Returning from a new record reloads it again.
		super.onResume();
		
		//Refresquem el ListView de guanyadors al carregar l'activitat
		//o en tornar d'un intent mitjançant activityForResult
		refrescar();
	}
}
