/*
 * Declares DefinitionActivity in this package and adds no behavior.
 */
package com.bravero.diccenglish;

import com.bravero.diccionario.DefinitionActivity;

public class DefinicionRapidaActivity extends DefinitionActivity {

}
