/*
 * Shows the given entries as a list of words with icons, then hands the entry the user picked to
 * the callback. It builds two parallel arrays of labels and drawable ids, in the same order as
 * `words`. WordPickListener maps the clicked index back into that list.
 */
package com.bravero.utilidades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Build;

import app.search.model.Callback;
import app.search.model.WordEntry;
import app.widget.IconArrayAdapter;

import com.bravero.diccionario.AppSettings;

import java.util.ArrayList;
import java.util.List;

// Muestra un listado de palabras con icono y delega la selección a un callback.
final class WordListDialog implements Runnable {
    final Activity activity;
    final List words;
    final Callback callback;
    final String title;

    WordListDialog(Activity activity, List words, Callback callback, String title) {
        this.activity = activity;
        this.words = words;
        this.callback = callback;
        this.title = title;
    }

    @Override
    public void run() {
        Resources res = activity.getResources();
        List textos = new ArrayList();
        List iconos = new ArrayList();
        // `words` is a raw list cast to WordEntry. An element of another type throws
        // ClassCastException here.
        for (WordEntry searchItem : (List<WordEntry>) words) {
            // Concatenating with "" turns a null word into the text "null" instead of failing.
            textos.add("" + searchItem.word);
            // Looks up a drawable by the entry's icon name in this package. getIdentifier returns
            // 0 when no drawable has that name.
            iconos.add(Integer.valueOf(
                    res.getIdentifier(searchItem.icon, "drawable", activity.getPackageName())));
        }
        // Both arrays keep the order of `words`. This keeps the clicked index valid for
        // words.get(which) in WordPickListener.
        String[] aTextos = (String[]) textos.toArray(new String[0]);
        Integer[] aIconos = (Integer[]) iconos.toArray(new Integer[0]);
        IconArrayAdapter adapter = new IconArrayAdapter(activity, aTextos, aIconos);
        AlertDialog.Builder alertDialogBuilder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            alertDialogBuilder = new AlertDialog.Builder(activity, AppSettings.theme);
        else alertDialogBuilder = new AlertDialog.Builder(activity);
        // A list dialog closes itself after an item is chosen, so the pick listener only needs to
        // forward the entry.
        alertDialogBuilder.setAdapter(adapter, new WordPickListener(this));
        AlertDialog dialog = alertDialogBuilder.create();
        // The title is set on the created dialog rather than on the builder. The visible result is
        // the same.
        dialog.setTitle(title);
        dialog.show();
    }
}
