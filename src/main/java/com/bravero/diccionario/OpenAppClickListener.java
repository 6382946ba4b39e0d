/*
 * Click handler that opens this app's launcher activity, passes along the searched text, then
 * closes the definition screen.
 */
package com.bravero.diccionario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenAppClickListener implements View.OnClickListener {
    final DefinitionActivity activity;

    OpenAppClickListener(DefinitionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {


        Intent launchIntent = activity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(
                activity.getApplicationContext().getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With CLEAR_TOP, if the launcher activity already runs in the task, the activities above
        // it are closed instead of a new copy being stacked.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startIdleTask();
        Bundle bundle = new Bundle();
        CharSequence extra = activity.processText;
        // The text goes under the key PROCESS_TEXT only after a search has set it; otherwise an
        // empty bundle is attached.
        if(extra!=null) {
            bundle.putString("PROCESS_TEXT", extra.toString());
        }
        launchIntent.putExtras(bundle);
        activity.startActivity(launchIntent);
        activity.finish();
    }
}
