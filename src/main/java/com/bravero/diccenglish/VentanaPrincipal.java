/*
 * Reuses MainActivity as the main screen; onCreate assigns adUnitId and lastDefinition first, so
 * both already hold these values while the inherited onCreate runs.
 */
package com.bravero.diccenglish;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.search.MainActivity;

@SuppressLint({ "SetJavaScriptEnabled", "InflateParams", "InlinedApi", "NewApi" })
public class VentanaPrincipal extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        adUnitId = "ca-app-pub-0000000000000000/0000000000";
        lastDefinition = "";
        super.onCreate(savedInstanceState);
    }

}
