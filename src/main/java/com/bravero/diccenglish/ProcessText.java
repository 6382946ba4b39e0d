/*
 * Declares ProcessTextActivity in this package without changing its behavior.
 */
package com.bravero.diccenglish;

import com.bravero.diccionario.ProcessTextActivity;

public class ProcessText extends ProcessTextActivity {		
	
}
