package app.search;

import android.content.DialogInterface;

import com.bravero.utilidades.AppUtils;
import app.resids.StringIds;

class BackupPermissionListener implements com.karumi.dexter.a.b.a_2
{
    final BackupDialogListener dialog;
    final int which;

    BackupPermissionListener( BackupDialogListener dialog, int which )
    {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void a( com.karumi.dexter.a.c_2 deniedPermissionResponse )
    {
        // A denial shows the msgBackupDenied text and skips the backup.
        AppUtils.showAlert("", dialog.listener.activity.getString(StringIds.msgBackupDenied), dialog.listener.activity.activity);
    }

    @Override
    public void a( com.karumi.dexter.a.d_2 granted )
    {
        // Neutral passes false to backupData; positive, or any other button, passes true.
        dialog.listener.activity.backupData(which != DialogInterface.BUTTON_NEUTRAL);
    }

    @Override
    public void a( com.karumi.dexter.a.e request, com.karumi.dexter.o token )
    {
        token.a();
    }
}
