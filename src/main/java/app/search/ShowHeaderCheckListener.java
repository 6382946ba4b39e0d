/*
 * Toggles the header on the search logic, calls refreshIfLoaded, saves "showHeader" as "true" or
 * "false", and then closes the drawer.
 */
package app.search;

import android.widget.CompoundButton;

import com.bravero.utilidades.AppUtils;

class ShowHeaderCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final MainActivity activity;

    ShowHeaderCheckListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged( CompoundButton compoundButton, boolean isChecked )
    {
        this.activity.searchLogic.showHeader = isChecked;
        // The flag is set before refreshIfLoaded, so any refresh uses the new value.
        this.activity.refreshIfLoaded();

        AppUtils.putPref(this.activity.activity, "showHeader", String.valueOf(this.activity.searchLogic.showHeader));

        this.activity.drawerLayout.closeDrawers();
    }
}
