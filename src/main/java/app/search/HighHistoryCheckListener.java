/*
 * Toggles highlighting of history. The flag is stored in the field and as the "highHist"
 * preference text "true" or "false", the drawer is closed, and a loaded definition is passed to
 * addToHistoryAndShow again.
 */
package app.search;

import android.widget.CompoundButton;

import com.bravero.utilidades.AppUtils;

class HighHistoryCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final MainActivity activity;

    HighHistoryCheckListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged( CompoundButton compoundButton, boolean isChecked )
    {
        this.activity.highlightHistory = isChecked;
        this.activity.drawerLayout.closeDrawers();

        AppUtils.putPref(this.activity.getApplicationContext(), "highHist", String.valueOf(this.activity.highlightHistory));

        // The current definition is shown again only when it and its html are non-null.
        if (null != this.activity.searchLogic.currentDefinition && null != this.activity.searchLogic.currentDefinition.getDefinition()) {
            // Re-showing through addToHistoryAndShow redraws the definition after highlightHistory
            // has changed.
            this.activity.addToHistoryAndShow( this.activity.searchLogic.currentDefinition );
        }
    }
}
