package weldatra.apt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the game list; each row shows the date and the first three names.
 */
public class AdaptadorGuanyadors extends ArrayAdapter<Timba> {

	private ArrayList<Timba> items;
	/**
	 * Must be an Activity, because getLayoutInflater is called on it.
	 */
	Activity context;
	
	 AdaptadorGuanyadors(Activity _context, ArrayList<Timba> _items) {
		super(_context, R.layout.list_item_guanyadors, _items);
		context = _context;
		items = _items;
	}

	/**
	 * All four fields are rewritten on every call, so a recycled row keeps no text from its
	 * previous position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		 
		 View item = convertView;
		 
		 //si no esta convertit, el convertim a items de la llista
		 if(item == null){
				//La clase LayoutInflater se encarga de "inflar" esto es cargar el layout XML
				//y convertirlo en un objeto de la clase View
				LayoutInflater inflater = context.getLayoutInflater();
				//Inflamos el item de la lista como un objeto View
				item = inflater.inflate(R.layout.list_item_guanyadors, null);			
				
		 }
		 
		 //Obtenemos los controles para luego poder manipularlos
		 TextView txtViewData = item.findViewById(R.id.TxtViewData);
		 txtViewData.setText(items.get(position).getData());
		 
		 TextView txtViewGuanyador = item.findViewById(R.id.TxtViewGuanyador);
		 txtViewGuanyador.setText(items.get(position).getGuanyador());
		 
		 TextView txtViewSegon = item.findViewById(R.id.TxtViewSegon);
		 txtViewSegon.setText(items.get(position).getSegon());

		 TextView txtViewTercer = item.findViewById(R.id.TxtViewTercer);
		 txtViewTercer.setText(items.get(position).getTercer());
		 
		 return(item); 
	}
}
