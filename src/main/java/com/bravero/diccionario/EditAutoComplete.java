/*
 * AutoCompleteTextView subclass that only forwards the three standard view constructors, including
 * the AttributeSet forms that layout inflation uses.
 */
package com.bravero.diccionario;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class EditAutoComplete extends AutoCompleteTextView {
	
	public EditAutoComplete(Context context) {
		super(context);
	}
	
	public EditAutoComplete(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public EditAutoComplete(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
