/*
 * Closes the search suggestions dropdown and hides the list. A positive favoriteIconRes is first
 * set on the favorite button; zero or less leaves its image unchanged.
 */
package app.search;

class DismissDropdownRunnable implements Runnable
{
    final MainActivity activity;

    DismissDropdownRunnable( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if(this.activity.favoriteIconRes > 0)
        {
            this.activity.favoriteButton.setImageResource(this.activity.favoriteIconRes);
        }

        MainActivity.searchBox.dismissDropDown();
        this.activity.setListVisible(false);
    }
}
