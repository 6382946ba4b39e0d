/*
 * Toggles highlighting of favorites. The flag is stored in the field and as the "highFavs"
 * preference text "true" or "false", the drawer is closed, and a loaded definition is passed to
 * addToHistoryAndShow again.
 */
package app.search;

import android.widget.CompoundButton;

import com.bravero.utilidades.AppUtils;

class HighFavsCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final MainActivity activity;

    HighFavsCheckListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged( CompoundButton compoundButton, boolean isChecked )
    {
        this.activity.highlightFavs = isChecked;
        this.activity.drawerLayout.closeDrawers();

        AppUtils.putPref(this.activity.getApplicationContext(), "highFavs", String.valueOf(this.activity.highlightFavs));

        // The current definition is shown again only when it and its html are non-null.
        if (null != this.activity.searchLogic.currentDefinition && null != this.activity.searchLogic.currentDefinition.getDefinition())
        {
            // Re-showing through addToHistoryAndShow redraws the definition after highlightFavs
            // has changed.
            this.activity.addToHistoryAndShow( this.activity.searchLogic.currentDefinition );
        }
    }
}
