/*
 * Interface with no methods; implementing it adds no behavior.
 */
package com.bravero.diccionario;

public interface Marker {
}
