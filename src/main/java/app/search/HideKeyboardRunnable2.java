/*
 * Runs on a DelayedClickListener and reaches MainActivity through its activity field. The order is
 * random entry lookup, then search with it, then a switch to tab 0, then hiding the keyboard.
 */
package app.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.search.model.WordEntry;

/**
 * Shows a random word definition on the first tab and hides the keyboard.
 */
class HideKeyboardRunnable2 implements Runnable {
    final DelayedClickListener listener;
    HideKeyboardRunnable2(DelayedClickListener listener) {
    this.listener = listener;
    }

    public void run() {
        WordEntry randomWordEntry = listener.activity.searchLogic.randomWordDefinition();
        listener.activity.searchWithEntry(randomWordEntry.word, randomWordEntry);
        listener.activity.selectTab(0);
        InputMethodManager inputManager = (InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is hidden only when the service is
        // present; the window token comes from the static searchBox.
        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(MainActivity.searchBox.getWindowToken(), 0);
    }
}
