/*
 * Shows one game's date, top three names, prizes and comments, taken from the extras of the
 * starting intent. Without extras it shows "-" for the text fields and hides all three prizes. A
 * prize appears with a euro sign only when it is above 0.
 */
package weldatra.apt;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class DetallRegistre extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detall_registre);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		//Obtenemos los datos que nos pasan en la llamada
		Bundle extras = getIntent().getExtras();
		
		// These defaults apply only when there is no extras bundle at all. With a bundle, a
		// missing key gives null from getString and 0 from getFloat.
		String data="-";
		String guanyador="-";
		String segon="-";
		String tercer="-";
		String comentaris="-";
		float primerPremi=0;
		float segonPremi=0;
		float tercerPremi=0;
		
		//Obtenemos los datos de la timba
          if(extras !=null) {
        	  extras.getInt("CodiTimba");
        	  // The extras keys must match those put by whichever activity starts this one.
        	  data = extras.getString("Data");
        	  guanyador =  extras.getString("Guanyador");
        	  segon =  extras.getString("Segon");
        	  tercer =  extras.getString("Tercer");
        	  comentaris =  extras.getString("Comentaris");
        	  primerPremi =  extras.getFloat("PrimerPremi");
        	  segonPremi =  extras.getFloat("SegonPremi");
        	  tercerPremi =  extras.getFloat("TercerPremi");
          }

        //Obtenemos los controles para luego poder manipularlos
   		TextView txtViewDetallData = findViewById(R.id.TxtViewDetallData);
   		txtViewDetallData.setText(data);
   				 
   		TextView txtViewDetallGuanyador = findViewById(R.id.TxtViewDetallGuanyador);
   		txtViewDetallGuanyador.setText(guanyador);
   		
   		TextView txtViewDetallPremiGuanyador = findViewById(R.id.TxtViewDetallPremiGuanyador);
   		// A positive prize is shown as float text plus the euro sign, so 50 becomes "50.0 €". A
   		// zero or negative prize leaves the field empty.
   		if (primerPremi>0)
   			txtViewDetallPremiGuanyador.setText(String.valueOf(primerPremi)+" \u20ac");   		
   		else
   			txtViewDetallPremiGuanyador.setText("");
   		   		
   		TextView txtViewDetallSegon = findViewById(R.id.TxtViewDetallSegon);
   		txtViewDetallSegon.setText(segon);
   		
   		TextView txtViewDetallPremiSegon = findViewById(R.id.TxtViewDetallPremiSegon);
   		// Same rule as the first prize.
   		if (segonPremi>0)
   			txtViewDetallPremiSegon.setText(String.valueOf(segonPremi)+" \u20ac");     		
   		else
   			txtViewDetallPremiSegon.setText("");
   		
   		TextView txtViewDetallTercer = findViewById(R.id.TxtViewDetallTercer);
   		txtViewDetallTercer.setText(tercer);

   		TextView txtViewDetallPremiTercer = findViewById(R.id.TxtViewDetallPremiTercer);
   		// Same rule as the first prize.
   		if (tercerPremi>0)
   			txtViewDetallPremiTercer.setText(String.valueOf(tercerPremi)+" \u20ac");     		
   		else
   			txtViewDetallPremiTercer.setText("");

   		TextView txtViewDetallComentaris = findViewById(R.id.TxtViewDetallComentaris);
   		txtViewDetallComentaris.setText(comentaris);
	}
}
