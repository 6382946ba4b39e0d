/*
 * Tells the lookup task's activity to show its not-found state.
 */
package app.search;

class RestartRunnable implements Runnable
{
    final WordLookupTask lookup;

    RestartRunnable( WordLookupTask lookup )
    {
        this.lookup = lookup;
    }

    @Override
    public void run()
    {
        this.lookup.activity.showNotFound();
    }
}
