/*
 * Toggles showing dates. The flag is stored in the field and as the "ShowDate" preference text
 * "true" or "false", and the drawer is closed. Then the history list and the current folder's list
 * are both reloaded, because each reads showDate.
 */
package app.search;

import android.widget.CompoundButton;

import com.bravero.utilidades.AppUtils;

class ShowDateCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final MainActivity activity;

    ShowDateCheckListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged( CompoundButton compoundButton, boolean isChecked )
    {
        this.activity.showDate = isChecked;
        this.activity.drawerLayout.closeDrawers();

        AppUtils.putPref(this.activity.getApplicationContext(), "ShowDate", String.valueOf(this.activity.showDate));
        this.activity.loadHistoryList();
        this.activity.loadFolderList(this.activity.currentFolder);
    }
}
