package weldatra.apt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Ranking list adapter; filtre chooses whether each row shows victories or total cash.
 */
public class AdaptadorClassificacio extends ArrayAdapter<ClassificacioQuery> {

	private ArrayList<ClassificacioQuery> items;
	Activity context;
	int FILTRE_VICTORIES = 0; 
	int FILTRE_CASHES = 1;
	int filtre;
	
	 AdaptadorClassificacio(Activity _context, ArrayList<ClassificacioQuery> _items, int _filtre) {
		super(_context, R.layout.list_item_classificacio, _items);
		context = _context;
		items = _items;
		filtre=_filtre;
	 }
	 
	 /**
	  * A recycled convertView is reused, so a row layout is inflated only when none is passed in.
	  */
	 public View getView(int position, View convertView, ViewGroup parent) {
		 
		 View item = convertView;
		 
		 //si no esta convertit, el convertim a items de la llista
		 if(item == null){
				//La clase LayoutInflater se encarga de "inflar" esto es cargar el layout XML
				//y convertirlo en un objeto de la clase View
				LayoutInflater inflater = context.getLayoutInflater();
				//Inflamos el item de la lista como un objeto View
				item = inflater.inflate(R.layout.list_item_classificacio, null);			
				
		 }
		 
		 //Obtenemos los controles para luego poder manipularlos
		 TextView txtViewPosicio = item.findViewById(R.id.TxtViewPosicio);
		 // Concatenating with "" turns the int into text; setText(int) would treat the number as a
		 // resource id.
		 txtViewPosicio.setText(""+items.get(position).getPosicio());
		 
		 TextView txtViewClasificat = item.findViewById(R.id.TxtViewClasificat);
		 txtViewClasificat.setText(items.get(position).getClassificat());
		 
		 // Any filtre other than 0 shows the cash total instead.
		 if (filtre==FILTRE_VICTORIES){
			 TextView txtViewNumVictories = item.findViewById(R.id.TxtViewNumVictories);
			 txtViewNumVictories.setText(this.getContext().getResources().getString(R.string.num_victories)+
					 String.valueOf(items.get(position).getVictories()));
		 }
		 else {
			 TextView txtViewNumVictories = item.findViewById(R.id.TxtViewNumVictories);
			 // The cash total is followed by a euro sign, e.g. 12.5 shows as the label, then "12.5
			 // €".
			 txtViewNumVictories.setText(this.getContext().getResources().getString(R.string.cash_total)+
					 String.valueOf(items.get(position).getCashes())+" \u20ac");
		 }		
		 
		 return(item); 
	}
}
