package com.bravero.diccionario;

/** Holder of a search's result parameters. */
public class Parametro {
}
