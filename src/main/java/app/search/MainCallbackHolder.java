/*
 * Holds the main activity and adds no methods of its own to the Marker type it implements.
 */
package app.search;

import com.bravero.diccionario.Marker;

class MainCallbackHolder implements Marker
{
    final MainActivity activity;

    MainCallbackHolder(MainActivity activity)
    {
        this.activity = activity;
    }
}
