/*
 * Reloads the word store's history, passing the activity's activity field.
 */
package app.search;

class ReloadRunnable implements Runnable
{
    final MainActivity activity;

    ReloadRunnable( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.wordStore.loadHistory(this.activity.activity);
    }
}
