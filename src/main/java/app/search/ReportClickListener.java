/*
 * Asks the user to confirm reporting the current word. FavoriteDialogListener handles the buttons,
 * and either reports the word or fetches it online.
 */
package app.search;

import android.view.View;

import app.resids.StringIds;
import com.bravero.utilidades.AppUtils;

class ReportClickListener implements View.OnClickListener
{
    final MainActivity activity;

    ReportClickListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.showOptionDialog(this.activity.getString(StringIds.strReportWord), this.activity.getString(StringIds.strQuestionReport), this.activity.activity, new FavoriteDialogListener(this));
    }
}
