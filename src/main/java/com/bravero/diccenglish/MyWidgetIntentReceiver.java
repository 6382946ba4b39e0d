/*
 * Declares WidgetActionReceiver in this package and adds no behavior of its own.
 */
package com.bravero.diccenglish;

import com.bravero.diccionario.WidgetActionReceiver;

public class MyWidgetIntentReceiver extends WidgetActionReceiver {

}
