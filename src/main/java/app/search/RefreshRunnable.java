/*
 * Calls refreshIfLoaded, then posts HideKeyboardRunnable to the UI thread to select tab 0 and hide
 * the keyboard.
 */
package app.search;

class RefreshRunnable implements Runnable
{
    final MainActivity activity;

    RefreshRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.refreshIfLoaded();

        this.activity.runOnUiThread(new HideKeyboardRunnable(this));
    }
}
