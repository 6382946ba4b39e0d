/*
 * Searches for the search box text in lower case, with no entry. SearchClickListener2 starts it on
 * its own thread.
 */
package app.search;

class SearchTextRunnable implements Runnable
{
    final SearchClickListener2 listener;

    SearchTextRunnable( SearchClickListener2 listener )
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        this.listener.activity.searchWithEntry(MainActivity.searchBox.getText().toString().toLowerCase(), null);
    }
}
