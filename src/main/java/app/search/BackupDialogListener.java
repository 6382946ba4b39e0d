/*
 * Handles the backup choice dialog. The neutral and positive buttons both start a backup, after a
 * read-storage permission check on Lollipop and later. Other buttons do nothing.
 */
package app.search;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

class BackupDialogListener implements DialogInterface.OnClickListener
{
    final ExportClickListener2 listener;

    BackupDialogListener( ExportClickListener2 listener )
    {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if ( which == DialogInterface.BUTTON_NEUTRAL || which == DialogInterface.BUTTON_POSITIVE)
        {
            // Older versions have no runtime permission prompt, so the backup runs at once.
            // Neutral passes false to backupData and positive passes true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            {
                listener.activity.backupData(which != DialogInterface.BUTTON_NEUTRAL);
                return;
            }

            // BackupPermissionListener keeps which, so the grant callback picks the same flag.
            com.karumi.dexter.Dexter.withActivity(listener.activity.activity).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new BackupPermissionListener( this, which ))
            .check();
        }

    }
}
