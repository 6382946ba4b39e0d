/*
 * Handles the restore choice dialog. The drawer is always closed first. Then the neutral button
 * restores data and the positive button opens a file picker, after a read-storage permission check
 * on Lollipop and later.
 */
package app.search;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

class PermissionDialogListener implements DialogInterface.OnClickListener
{
    final BackupClickListener listener;

    PermissionDialogListener( BackupClickListener listener  )
    {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        listener.activity.drawerLayout.closeDrawers();

        if ( which == DialogInterface.BUTTON_NEUTRAL || which == DialogInterface.BUTTON_POSITIVE)
        {
            // Older versions have no runtime permission prompt, so the choice runs at once, and
            // the return skips the Dexter check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            {
                if (which == DialogInterface.BUTTON_NEUTRAL)
                {
                    listener.activity.restoreData(true);
                }
                else
                {
                    listener.activity.openFilePicker();
                }

                return;
            }

            // StoragePermissionListener keeps which, so the grant callback can repeat the same
            // neutral or positive choice.
            com.karumi.dexter.Dexter.withActivity(listener.activity.activity).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .withListener(new StoragePermissionListener(this, which)).check();
        }
    }
}
