/*
 * Receives the result of the storage permission check started by PermissionDialogListener. If
 * access is granted, it carries out the user's choice: neutral restores data, and any other button
 * opens a file picker.
 */
package app.search;

import android.content.DialogInterface;

import com.bravero.utilidades.AppUtils;
import app.resids.StringIds;

class StoragePermissionListener implements com.karumi.dexter.listener.single.PermissionListener
{
    final PermissionDialogListener dialog;
    final int which;

    StoragePermissionListener( PermissionDialogListener dialog, int which )
    {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onPermissionDenied( com.karumi.dexter.listener.PermissionDeniedResponse deniedPermissionResponse )
    {
        // On denial only an alert with an empty title and the denied message is shown; neither
        // restore nor the picker runs.
        AppUtils.showAlert("", dialog.listener.activity.getString(StringIds.msgBackupDenied), dialog.listener.activity.activity);
    }

    @Override
    public void onPermissionGranted( com.karumi.dexter.listener.PermissionGrantedResponse granted )
    {
        // which was captured when the dialog button was pressed, and PermissionDialogListener only
        // starts a check for neutral or positive.
        if (which == DialogInterface.BUTTON_NEUTRAL)
        {
            dialog.listener.activity.restoreData(true);
        }
        else
        {
            dialog.listener.activity.openFilePicker();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown( com.karumi.dexter.listener.PermissionRequest request, com.karumi.dexter.PermissionToken token )
    {
        // No rationale is shown; the permission request simply continues.
        token.continuePermissionRequest();
    }
}
