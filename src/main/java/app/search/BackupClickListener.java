/*
 * Click handler that opens the restore choice dialog. The chosen button goes to a
 * PermissionDialogListener, which checks storage permission before restoring.
 */
package app.search;

import android.view.View;

import com.bravero.utilidades.AppUtils;

class BackupClickListener implements View.OnClickListener
{
    final MainActivity activity;

    BackupClickListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.showRestoreChoiceDialog(activity.activity, new PermissionDialogListener( this ));
    }
}
