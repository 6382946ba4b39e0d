/*
 * Posted as a Runnable, it makes the activity's history adapter redraw its list from the current
 * data.
 */
package app.search;

class AdapterRefreshRunnable implements Runnable
{
    final MainActivity activity;

    AdapterRefreshRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.historyAdapter.notifyDataSetChanged();
    }
}
