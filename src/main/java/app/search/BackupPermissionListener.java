/*
 * Receives the result of the storage permission check started by BackupDialogListener, and runs
 * the backup only when access is granted.
 */
package app.search;

import android.content.DialogInterface;

import com.bravero.utilidades.AppUtils;
import app.resids.StringIds;

class BackupPermissionListener implements com.karumi.dexter.listener.single.PermissionListener
{
    final BackupDialogListener dialog;
    final int which;

    BackupPermissionListener( BackupDialogListener dialog, int which )
    {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onPermissionDenied( com.karumi.dexter.listener.PermissionDeniedResponse deniedPermissionResponse )
    {
        // On denial an alert with an empty title and the backup-denied message is shown, and
        // nothing is backed up.
        AppUtils.showAlert("", dialog.listener.activity.getString(StringIds.msgBackupDenied), dialog.listener.activity.activity);
    }

    @Override
    public void onPermissionGranted( com.karumi.dexter.listener.PermissionGrantedResponse granted )
    {
        // The stored button decides the flag: BUTTON_NEUTRAL gives false, and any other value,
        // here the positive button, gives true.
        dialog.listener.activity.backupData(which != DialogInterface.BUTTON_NEUTRAL);
    }

    @Override
    public void onPermissionRationaleShouldBeShown( com.karumi.dexter.listener.PermissionRequest request, com.karumi.dexter.PermissionToken token )
    {
        // No rationale is shown; the request simply continues.
        token.continuePermissionRequest();
    }
}
