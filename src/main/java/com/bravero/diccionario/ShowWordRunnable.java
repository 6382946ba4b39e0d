/*
 * UI-thread task that hides the progress bar and renders the word's share HTML in the web view.
 */
package com.bravero.diccionario;

import android.view.View;

import app.search.model.WordEntry;

class ShowWordRunnable implements Runnable {
    final DefinitionActivity activity;
    final WordEntry word;

    ShowWordRunnable(DefinitionActivity activity, WordEntry wordEntry) {
        this.activity = activity;
        word = wordEntry;
    }
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        // Formatting has to run before getShare is read on the next line.
        activity.searchLogic.formatDefinition(word);
        activity.webView.setHtml(word.getShare(), new org.sufficientlysecure.htmltextview.HtmlResImageGetter(activity.webView));
    }
}
