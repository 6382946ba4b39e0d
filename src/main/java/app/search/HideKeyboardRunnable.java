/*
 * Switches to tab 0 and hides the soft keyboard tied to the search box's window.
 */
package app.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardRunnable implements Runnable
{
    final RefreshRunnable runnable;

    HideKeyboardRunnable( RefreshRunnable runnable )
    {
        this.runnable = runnable;
    }

    @Override
    public void run()
    {
        this.runnable.activity.selectTab(0);

        InputMethodManager imm = (InputMethodManager)this.runnable.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input service and the shared search box can each be null; if either is, the keyboard
        // is left as it is.
        if(null!=imm && null!=MainActivity.searchBox) {
            imm.hideSoftInputFromWindow(MainActivity.searchBox.getWindowToken(), 0);
        }

    }
}
