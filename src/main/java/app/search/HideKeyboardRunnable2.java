package app.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.search.model.WordEntry;

/**
 * Shows a random word definition on the first tab and hides the keyboard.
 */
class HideKeyboardRunnable2 implements Runnable {
    final DelayedClickListener activity;
    HideKeyboardRunnable2(DelayedClickListener activity) {
    this.activity = activity;
    }

    public void run() {
        // Takes a random entry through the outer activity and searches with it, so the first tab
        // shows that entry's definition.
        WordEntry randomWordEntry = activity.activity.searchLogic.randomWordDefinition();
        activity.activity.searchWithEntry(randomWordEntry.word, randomWordEntry);
        activity.activity.selectTab(0);
        // getSystemService can return null, so the keyboard is hidden only when the service
        // exists.
        InputMethodManager defaults = (InputMethodManager) activity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (defaults != null)
            defaults.hideSoftInputFromWindow(MainActivity.searchBox.getWindowToken(), 0);
    }
}
