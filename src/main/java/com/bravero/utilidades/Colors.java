/*
 * Hex color strings for the app's themes, public and reassignable by any class.
 */
package com.bravero.utilidades;

public class Colors{
	public static String grayColor="#afafaf";
	public static String blackColor="#000000";
	public static String whiteColor="#ffffff";
	public static String darkColor="#040404";
	public static String lightColor="#ffffff";
	public static String darkGrayColor="#202020";
}
