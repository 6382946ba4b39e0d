/*
 * Shows the strThanksReport toast after SendQueryRunnable sends its query with showThanks set.
 */
package app.search;

import app.resids.StringIds;
import com.bravero.utilidades.AppUtils;

class ThanksReportRunnable implements Runnable
{
    final SendQueryRunnable sendQuery;

    ThanksReportRunnable( SendQueryRunnable sendQuery )
    {
        this.sendQuery = sendQuery;
    }

    @Override
    public void run()
    {
        AppUtils.showToastOnUiThread(this.sendQuery.activity.activity, this.sendQuery.activity.getString(StringIds.strThanksReport));
    }
}
