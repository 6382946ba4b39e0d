/*
 * Handles the widget's button broadcasts, each action being the package name plus
 * ".intent.action." and a suffix. One set of buttons works on the last random word and a
 * FAV-suffixed set works on the saved favorite. Each branch is a separate if and the action
 * strings differ, so at most one branch runs per broadcast. The word store and search logic are
 * static: the store is created when first needed and kept, while the search logic is reset when
 * onReceive ends.
 */
package com.bravero.diccionario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.File;

import app.resids.DrawableIds;
import app.resids.LayoutIds;
import app.resids.StringIds;
import app.resids.ViewIds;
import app.search.model.WordEntry;
import com.bravero.utilidades.ActionHolder;
import com.bravero.utilidades.AppUtils;

public class WidgetActionReceiver extends BroadcastReceiver {

    /**
     * Created by the favorite branches and set back to null at the end of each onReceive that does
     * not return early.
     */
    static BLogicaBuscar searchLogic;
    /**
     * Built on first need and then reused by later broadcasts while the process lives.
     */
    static WordListManager wordStore;

    /**
     * Reassigned on every broadcast; the branches use it and the context parameter
     * interchangeably.
     */
    Context context;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        this.context = context;
        Log.i("HOLA","HOLA-->"+intent.getAction());
        // LIST and LISTFAV only record the current time in milliseconds, as a string, under
        // RANDONTIME.
        if (intent.getAction().equals(this.context.getPackageName() + ".intent.action.LIST")) {
            String dateString = String.valueOf(System.currentTimeMillis());
            AppUtils.putPref(this.context, "RANDONTIME", dateString);
        }

        if (intent.getAction().equals(this.context.getPackageName() + ".intent.action.CHANGE_PICTURE")) {

            Log.i("HOLA","HOLA 111-->"+intent.getAction());

            // Without a stored version, open the main app instead of the widget activity
            String name= AppUtils.getPref(context,"VERSION");
            if(name==null || "".equals(name)){
                Intent launchIntent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
                return;
            }



            // With a version stored, the widget activity opens with PALABRAWIDGET set to
            // RANDOMUSER. CLEAR_TOP closes any activities above an existing copy of it rather than
            // stacking another.
            Intent launchIntent = new Intent(context, ProcessWidgetActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle extras = new Bundle();
            extras.putString("PALABRAWIDGET", "RANDOMUSER");
            launchIntent.putExtras(extras);
            context.startActivity(launchIntent);


        }

        if (intent.getAction().equals(this.context.getPackageName() + ".intent.action.SHARE")) {


            // The widget image is shared only if its file exists. A missing file shows the
            // widgetNoData message, and any exception is only printed.
            String fileName = AppUtils.getBitmapPath(this.context);
            try {
                File file = new File(fileName);
                if (file.exists()) {
                    AppUtils.shareImage(this.context, fileName);
                }else{
                    AppUtils.showToast(this.context, this.context.getString(StringIds.widgetNoData));
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }


        }

        if (intent.getAction().equals(this.context.getPackageName() + ".intent.action.CLIPBOARD")) {

            if (searchLogic == null)
                wordStore = new WordListManager(this.context);

            // The empty key reads the last random word. The FAV key, used by the favorite buttons,
            // reads the entry that SaveFavoriteCallback saves.
            WordEntry data = wordStore.loadLastRandom(this.context, "");
            AppUtils.copyToClipboard(this.context, data);
        }

        if (intent.getAction().equals(this.context.getPackageName() + ".intent.action.FAVORITE")) {
            if (wordStore == null)
                wordStore = new WordListManager(this.context);

            WordEntry data = wordStore.loadLastRandom(this.context, "");
            try{
                // The entry is stamped with the current time before being added. If loading or
                // adding throws, the star image and refresh steps are skipped.
                data.timestamp = System.currentTimeMillis();
                wordStore.addFavorite(data, true);

                RemoteViews updateViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_demo);

                // Only the favorite button's image changes, and the update is pushed through
                // WebWidgetProvider.
                updateViews.setImageViewResource(ViewIds.widget_button_fav,
                        DrawableIds.btn_star_big_on);
                WebWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), updateViews);


                ActionHolder.refresh(this.context);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        if (intent.getAction().equals(this.context.getPackageName() + ".intent.action.OPEN")) {
            Intent launchIntent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle extras = new Bundle();
            // The launch activity opens with an empty extras bundle, while OPENFAV below passes
            // none.
            launchIntent.putExtras(extras);
            context.startActivity(launchIntent);
        }

        if (intent.getAction().equals(this.context.getPackageName() + ".intent.action.LISTFAV")) {
            String dateString = String.valueOf(System.currentTimeMillis());
            AppUtils.putPref(this.context, "RANDONTIME", dateString);
        }



        if (intent.getAction().equals(this.context.getPackageName() + ".intent.action.CHANGE_PICTUREFAV")) {

            // Same version check as CHANGE_PICTURE, but the widget activity then gets FAVWIDGET
            // instead of PALABRAWIDGET.
            String name= AppUtils.getPref(context,"VERSION");
            if(name==null || "".equals(name)){
                Intent launchIntent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
                return;
            }

            Intent launchIntent = new Intent(context, ProcessWidgetActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle extras = new Bundle();
            extras.putString("FAVWIDGET", "FAVWIDGET");
            launchIntent.putExtras(extras);

            context.startActivity(launchIntent);


        }

        if (intent.getAction().equals(this.context.getPackageName() + ".intent.action.SHAREFAV")) {


            String fileName = AppUtils.getFavBitmapPath(this.context);
            try {
                File file = new File(fileName);
                if (file.exists()) {
                    AppUtils.shareImage(this.context, fileName);
                }else{
                    // A missing favorite image shows widgetNoFav through the application context.
                    AppUtils.showToast(this.context.getApplicationContext(), this.context.getString(StringIds.widgetNoFav));
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }


        }

        if (intent.getAction().equals(this.context.getPackageName() + ".intent.action.CLIPBOARDFAV")) {

              // The search logic is created first, but only the word store is used to load the FAV
              // entry.
              if (searchLogic == null) {
                  searchLogic = new BLogicaBuscar(this.context, true, true);
              }
            if (wordStore == null)
                wordStore = new WordListManager(this.context);
            WordEntry data = wordStore.loadLastRandom(this.context,"FAV");
            AppUtils.copyToClipboard(this.context, data);
        }

        if (intent.getAction().equals(this.context.getPackageName() + ".intent.action.FAVORITEFAV")) {
            if (searchLogic == null) {
                searchLogic = new BLogicaBuscar(this.context, true, true);
            }
            // Unlike FAVORITE, this branch stores nothing; it shows a toast and turns the star
            // image on.
            AppUtils.showToast(this.context, "Favorite");


            RemoteViews updateViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_demo);

            updateViews.setImageViewResource(ViewIds.widget_button_fav,
                    DrawableIds.btn_star_big_on);
            WebWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), updateViews);


        }

        if (intent.getAction().equals(this.context.getPackageName() + ".intent.action.OPENFAV")) {
            Intent launchIntent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(launchIntent);
        }
        // Not reached after the early returns for a missing version.
        searchLogic=null;

    }

}
