package app.search;

import android.content.DialogInterface;

import com.bravero.utilidades.AppUtils;
import app.resids.StringIds;

class StoragePermissionListener implements com.karumi.dexter.a.b.a_2
{
    final PermissionDialogListener dialog;
    final int which;

    StoragePermissionListener( PermissionDialogListener dialog, int which )
    {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void a( com.karumi.dexter.a.c_2 deniedPermissionResponse )
    {
        // Any denial shows the msgBackupDenied text with an empty first argument.
        AppUtils.showAlert("", dialog.listener.activity.getString(StringIds.msgBackupDenied), dialog.listener.activity.activity);
    }

    @Override
    public void a( com.karumi.dexter.a.d_2 granted )
    {
        // Once granted, neutral restores data; positive, or any other button, opens the file
        // picker.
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
    public void a( com.karumi.dexter.a.e request, com.karumi.dexter.o token )
    {
        token.a();
    }
}
