/*
 * Callback that ignores its result and asks ProcessWidgetActivity to show its word, passing the
 * loading flag, which starts false.
 */
package com.bravero.diccionario;

import android.util.Log;

import app.search.model.Callback;

class LoadingCallback implements Callback {
    final ProcessWidgetActivity activity;

    LoadingCallback(ProcessWidgetActivity activity) {
        this.activity = activity;
        this.loading = false;
    }

    boolean loading;

    @Override
    public Object onResult(Object result) {


        Log.i("HOLA","HOLA CARGANDO");

        activity.showWord(loading);
        return null;
    }

}
