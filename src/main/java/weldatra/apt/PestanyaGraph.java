package weldatra.apt;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

public class PestanyaGraph extends FragmentActivity {
	
	/**
	 * The value is set again on every button press and survives only while this activity lives.
	 */
	private int graphType;	//0 = pie Victories, 1 = bar (Cash Earned), default = 1
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pestanya_graph);
		
		graphType = APTConstants.GRAPH_CASH; //Cas per defecte (début bar cashEarned)
				
		setUpButtons();
		
		// Check that the activity is using the layout version with
	    // the graph_container
	    if (findViewById(R.id.graph_container) != null) {

	        // If we're being restored from a previous state,
	        // there is nothing to do
	        if (savedInstanceState != null) {
	            return;
	        }
	    }
	}
	
	private void setUpButtons() {
		Button graphVictBtn = findViewById(R.id.graph_btn_victories);
		Button	graphCashBtn = findViewById(R.id.graph_btn_cash);
		
		// Listening to button event
		graphVictBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Set fragmentPie
				graphType = APTConstants.GRAPH_VICTORIES;	//Fragment Pie Victories
				replaceFragment();
			}
		});
		
		graphCashBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Set fragmentBar
				graphType = APTConstants.GRAPH_CASH;	//Fragment Bar CashEarned
				replaceFragment();
			}
		});
	}
	
	private void replaceFragment() {
		
		// Create an instance of GraphFragment
     	GraphFragment graphFragment = new GraphFragment();
     	
     	//Passem l'argument tipus gràfic
     	Bundle args = new Bundle();
     	// The chosen type reaches the fragment only through this argument.
     	args.putInt(APTConstants.PARAM_GRAPH_TYPE, graphType);
			        
		graphFragment.setArguments(args);
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
		transaction.replace(R.id.graph_container, graphFragment);
		// This does not throw if state has already been saved, but the change can then be lost.
		transaction.commitAllowingStateLoss();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The first graph is shown here, not in onCreate. Each resume rebuilds the fragment for
		// the last chosen type.
		this.replaceFragment();
	}

}
