/*
 * As a Runnable, closes the search box's suggestion dropdown, then hides the word list of the
 * activity the callback holds.
 */
package app.search;

class SecondDropdownDismissTask implements Runnable
{
    final SearchRefreshCallback callback;

    SecondDropdownDismissTask(SearchRefreshCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // Closes the suggestions that typing may have opened again while the search ran.
        MainActivity.searchBox.dismissDropDown();
        this.callback.activity.setListVisible(false);
    }
}
