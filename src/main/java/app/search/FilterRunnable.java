/*
 * Runs the suggestion adapter's filter on the saved text. It does nothing if the search logic or
 * its adapter is not set yet, so running it before setup has no effect.
 */
package app.search;

class FilterRunnable implements Runnable
{
    final CharSequence sequence;
    final MainActivity activity;

    FilterRunnable( MainActivity activity, CharSequence sequence )
    {
        this.activity = activity;
        this.sequence = sequence;
    }

    @Override
    public void run()
    {
        if(null!= this.activity.searchLogic && null!= this.activity.searchLogic.suggestionAdapter)
            this.activity.searchLogic.suggestionAdapter.getFilter().filter(this.sequence);
    }
}
