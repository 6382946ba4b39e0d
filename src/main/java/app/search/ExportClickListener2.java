package app.search;

import android.view.View;

import com.bravero.utilidades.AppUtils;

class ExportClickListener2 implements View.OnClickListener
{
    final MainActivity activity;

    ExportClickListener2(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.drawerLayout.closeDrawers();
        // The drawer closes first; the backup choice dialog's buttons go to BackupDialogListener.
        AppUtils.showBackupChoiceDialog(this.activity.activity, new BackupDialogListener(this));
    }
}
