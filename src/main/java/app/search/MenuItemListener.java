/*
 * Passes each popup menu item click to the activity's handleOptionItem.
 */
package app.search;

import android.view.MenuItem;
import android.widget.PopupMenu;

class MenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    final MainActivity activity;

    MenuItemListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        this.activity.handleOptionItem(menuItem);
        // Returning false tells the popup menu the click was not consumed.
        return false;
    }
}
