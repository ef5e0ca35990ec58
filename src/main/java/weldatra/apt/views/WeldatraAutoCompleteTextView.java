/*
 * Keeps its own suggestion threshold in place of the base view's, so filtering starts once the
 * typed text length reaches whatever value was stored, even zero.
 */
package weldatra.apt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class WeldatraAutoCompleteTextView extends AutoCompleteTextView {

	public WeldatraAutoCompleteTextView(Context context) {
		super(context);
	}

	public WeldatraAutoCompleteTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public WeldatraAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Holds 0 until setThreshold is called, which lets filtering start at any text length.
	 */
	private int mThreshold;
	
	/**
	  * Lets you define a different value for Threshold interval.
	 */
	@Override
	public void setThreshold(int threshold) {
		// Stored as given, with no lower bound; for example, 0 makes enoughToFilter true on empty
		// text.
		this.mThreshold = threshold;
	}

	@Override
	public boolean enoughToFilter() {
		// With threshold 3, text "ab" (length 2) returns false and "abc" returns true.
		if (getText().length() >= mThreshold) {
            return true;
        }
 
        return false;
	}
	
	/**
	  * Returns the value for Threshold interval.
	 */
	@Override
	public int getThreshold() {
		return mThreshold;
	}
}
