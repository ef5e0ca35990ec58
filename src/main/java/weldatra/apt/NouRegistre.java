/*
 * Collects one game's result in a form and stores it as a Timba row through BaseDades. The form
 * holds the winner, second and third with their prizes, comments and a date. onCreate builds an ad
 * banner, fills the three name fields with suggestions from known player names, shows today's
 * date, and wires the insert and change-date buttons. The date lives in year, month and day plus
 * the padded strings mes and dia; the picker callback updates both, and updateDate renders them
 * into the label that the insert reads. A successful insert clears the form, shows a toast and
 * finishes; a missing winner opens a warning dialog instead.
 */
package weldatra.apt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

import weldatra.apt.views.WeldatraAutoCompleteTextView;

public class NouRegistre extends Activity{
	
	private WeldatraAutoCompleteTextView editTxtGuanyador;
	private WeldatraAutoCompleteTextView editTxtSegon;
	private WeldatraAutoCompleteTextView editTxtTercer;
	
	private TextView txtViewDataRegistrada;
	private Button btnCanviarData;
	private EditText editTxtPremiGuanyador;
	private EditText editTxtPremiSegon;
	private EditText editTxtPremiTercer;
	private EditText editTxtComentaris;
	
	/**
	 * Picked date as ints for the picker dialog; month is 0-based (0-11), as Calendar and
	 * DatePickerDialog use it.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Ids passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int ADV_DIALOG = 1;
	
	/**
	 * Two-digit day and 1-based month strings, kept in step with day and month and read only by
	 * updateDate.
	 */
	private String dia;
	private String mes;
	
	/**
	 * Assigned near the end of onCreate; the date dialog is only built after a button click, so by
	 * then this is non-null.
	 */
	DatePickerDialog.OnDateSetListener mDateSetListener;
		
	private AdView adView;
	
	/**
	 * Each use gets a database, reads or writes, then closes both the database and the helper.
	 */
	private BaseDades bdHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		// Must run before setContentView, because requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.nou_registre);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Create the adView.
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);

		// Lookup your LinearLayout assuming it’s been given
		// the attribute android:id="@+id/PubliNouReg"
		LinearLayout layout = findViewById(R.id.PubliNouReg);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
		
		//Obrim/creem la BD
		bdHelper = new BaseDades(this, "BDTimba", null, 1);
		
		// Runs after bdHelper is created because it reads player names from the database.
		setUpAutoCompleteTextViews();
		
		txtViewDataRegistrada = findViewById(R.id.TxtViewDataRegistrada);
		btnCanviarData = findViewById(R.id.BtnCanviarData);
		Button btnInsertarRegistre = findViewById(R.id.BtnInsertarRegistre);
		editTxtPremiGuanyador = findViewById(R.id.EditTxtPremiGuanyador);
		editTxtPremiSegon = findViewById(R.id.EditTxtPremiSegon);
		editTxtPremiTercer = findViewById(R.id.EditTxtPremiTercer);
		editTxtComentaris = findViewById(R.id.EditTxtComentaris);
		
		// Listening to button event
		btnInsertarRegistre.setOnClickListener(new View.OnClickListener() {
			 
            public void onClick(View arg0) {
            	
            	SQLiteDatabase	bd = bdHelper.getWritableDatabase();
            	
        		// Only the winner is required; the other names, prizes and comments are optional.
        		if (editTxtGuanyador.getText().length() > 0){
        		
	        		if (bd != null) {
	                	
	                    // Inserim el nou registre
	                    Timba nouRegistre = new Timba();
	                    
	                    try {
		                    // updateDate has already filled this label in onCreate, so the stored
		                    // date comes from it, trailing space included.
		                    if (txtViewDataRegistrada.getText().length() > 0) nouRegistre.setData(txtViewDataRegistrada.getText().toString());
		                    nouRegistre.setGuanyador(editTxtGuanyador.getText().toString());
		                    // Empty prize fields are skipped, so that prize keeps Timba's float
		                    // default of 0.
		                    if (editTxtPremiGuanyador.getText().length() > 0) nouRegistre.setPrimerPremi(Float.parseFloat(editTxtPremiGuanyador.getText().toString()));
		                    if (editTxtSegon.getText().length() > 0) nouRegistre.setSegon(editTxtSegon.getText().toString());
		                    if (editTxtPremiSegon.getText().length() > 0) nouRegistre.setSegonPremi(Float.parseFloat(editTxtPremiSegon.getText().toString()));
		                    if (editTxtTercer.getText().length() > 0) nouRegistre.setTercer(editTxtTercer.getText().toString());
		                    if (editTxtPremiTercer.getText().length() > 0) nouRegistre.setTercerPremi(Float.parseFloat(editTxtPremiTercer.getText().toString()));
		                    if (editTxtComentaris.getText().length() > 0) nouRegistre.setComentaris(editTxtComentaris.getText().toString());
	                    } catch (NumberFormatException e) {
	                    	// A prize that is not a number, such as a lone ".", saves nothing and the form keeps its values.
	                    	Toast.makeText(getApplicationContext(), getString(R.string.premi_incorrecte), Toast.LENGTH_LONG).show();
	                    	bd.close();
	                    	bdHelper.close();
	                    	return;
	                    }
	                    
	                    // The insert runs only after every field has parsed, so a bad prize never
	                    // stores a partial record.
	                    bdHelper.insertarTimba(bd, nouRegistre);
	                    
	                    editTxtGuanyador.setText("");
	                    editTxtPremiGuanyador.setText("");
	                    editTxtSegon.setText("");
	                    editTxtPremiSegon.setText("");
	                    editTxtTercer.setText("");
	                    editTxtPremiTercer.setText("");
	                    editTxtComentaris.setText("");
	                    
	                    // Show Alert 
	        			Toast toast = Toast.makeText(getApplicationContext(), 
	        			getString(R.string.registre_afegit), Toast.LENGTH_LONG);
	        			toast.show();
	        			
	        			bd.close();
	        			bdHelper.close();
	                    
	          		    //Tanquem l'activity
	                    finish();
	                    // The alpha animation for activities
	                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	            	}
        		}else{
        			// Shows the warning built in the ADV_DIALOG case of onCreateDialog.
        			showDialog(ADV_DIALOG);
        		}
        		bd.close();
        		bdHelper.close();
            }
        });
		
		// Listening to button event
		btnCanviarData.setOnClickListener(new View.OnClickListener() {
			 
            public void onClick(View arg0) {

                showDialog(DATE_DIALOG_ID);
            }
        });
				
		//Carreguem la data actual al camp text per defecte
		// get the current date
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar months run 0-11, so 1 is added for display: index 2 gives "03", and index 10
		// gives "11".
		month = c.get(Calendar.MONTH);	//[0-11]
		if ( (month + 1) < 10) {	// El mes 01-12
			mes = "0" + String.valueOf(month+1);
		} else {
			mes = String.valueOf(month+1);
		}
		day = c.get(Calendar.DAY_OF_MONTH);
		// Day 5 becomes "05", while day 23 stays "23".
		if ( day < 10 ) { 	// Per tenir el dia 01-31
			dia = "0" + String.valueOf(day);
		} else {
			dia = String.valueOf(day);
		}
		
		// Shows today's date, so a record has a date even if the picker is never opened.
		updateDate();
        
        // the callback received when the user "sets" the date in the dialog
        mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, 
                                      int monthOfYear, int dayOfMonth) {
                	// The year parameter shadows the field, so the outer instance is named
                	// explicitly; month and day don't clash because the parameters have other
                	// names.
                	NouRegistre.this.year = year;
                    month = monthOfYear;
                    if ( (month + 1) < 10) {	// El mes 01-12
        				mes = "0" + String.valueOf(month+1);
        			} else {
        				mes = String.valueOf(month+1);
        			}
                    day = dayOfMonth;
                    if ( day < 10 ) {			// Per tenir el dia 01-31
        				dia = "0" + String.valueOf(day);
        			} else {
        				dia = String.valueOf(day);
        			}
                    // Redraws the label, so the next insert stores the picked date.
                    updateDate();
                }
            };
	}
		
	/**
	 * Finds the three name fields and loads every known player name once. Each field gets its own
	 * adapter over that list, so filtering in one field does not change the others' suggestions.
	 * Each field's focus listener opens its dropdown as soon as the field gains focus.
	 */
	private void setUpAutoCompleteTextViews()
	{
		editTxtGuanyador  = findViewById(R.id.EditTxtGuanyador);
		editTxtSegon  = findViewById(R.id.EditTxtSegon);
		editTxtTercer  = findViewById(R.id.EditTxtTercer);
		
		//Obrim la BD per accedir-hi
		SQLiteDatabase	bd = bdHelper.getReadableDatabase();
		//String de guanyadors
		ArrayList<String> guanyadors = bdHelper.getAllPlayersNames(bd);
		//Tanquem la BD
		bd.close();
		// The names are already in an in-memory ArrayList, so the adapters need no open connection
		// after this close.
		bdHelper.close();
	
		//ArrayAdapters per els AutoCompletes
		ArrayAdapter<String> arrayAdapterMain = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line ,guanyadors);
		ArrayAdapter<String> arrayAdapterSec = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line ,guanyadors);
		ArrayAdapter<String> arrayAdapterThi = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line ,guanyadors);
		
		//Differents configuracions
		editTxtGuanyador.setAdapter(arrayAdapterMain);
		editTxtGuanyador.setThreshold(0);
		editTxtSegon.setAdapter(arrayAdapterSec);
		editTxtSegon.setThreshold(0);
		editTxtTercer.setAdapter(arrayAdapterThi);
		editTxtTercer.setThreshold(0);
		
		//AutoCompleteTextViews Dropdown
		editTxtGuanyador.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					editTxtGuanyador.showDropDown();
				}
				
			}
		});
		
		editTxtSegon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					editTxtSegon.showDropDown();
				}
				
			}
		});
		
		editTxtTercer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					editTxtTercer.showDropDown();
				}
				
			}
		});
	}
	
	/**
	 * Writes year, month and day separated by dashes, with a trailing space; for example, mes "03"
	 * and dia "05" give "<year>-03-05 ".
	 */
	private void updateDate() {
		txtViewDataRegistrada.setText(
			new StringBuilder()
			.append(year).append("-")
			.append(mes).append("-")
			.append(dia).append(" "));
	}

    @Override
	protected Dialog onCreateDialog(int id) {
	    // Activity calls this only the first time showDialog is used with an id and then reuses
	    // that dialog. The date picker therefore keeps its own last state instead of rereading
	    // year, month and day.
	    switch (id) {
	    case DATE_DIALOG_ID:
	        // The picker takes the 0-based month directly.
	        return new DatePickerDialog(this,
	                    mDateSetListener,
	                    year, month, day);
	    case ADV_DIALOG:
	    	// 1. Instantiate an AlertDialog.Builder with its constructor
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);

	        // 2. Chain together various setter methods to set the dialog characteristics
	        builder.setTitle(getString(R.string.advertencia));
	        builder.setIcon(R.drawable.adv);
	        builder.setMessage(getString(R.string.msg_adv_1));
	        // OK only closes the dialog; the form keeps its values.
	        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	            	dialog.cancel();
	            }
	        });

	        // 3. Get the AlertDialog from create()
	        AlertDialog dialog = builder.create();
	        
	        return dialog;
	    }
	    // Any other id produces no dialog.
	    return null;	
	}
	
	/** Called before the activity is destroyed. */
	@Override
	protected void onDestroy() {
		// Forwards the lifecycle to the banner: pause before super.onPause, resume after
		// super.onResume, and destroy before super.onDestroy.
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}
}
