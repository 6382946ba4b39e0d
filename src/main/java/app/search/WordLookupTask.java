/*
 * Runs a dictionary lookup for the activity's current search word. The word is encoded with
 * Encoder and dictKey, converted to bytes, Base64-encoded and sent as the qc parameter of an HTTP
 * GET to lookupUrl, together with the package name and build time. A valid response becomes
 * searchLogic.currentDefinition and is handed to addToHistoryAndShow. Otherwise currentDefinition
 * is cleared and a restart runnable is posted to the UI thread. The progress dialog is dismissed
 * after either path.
 */
package app.search;

import android.util.Base64;

import app.search.model.WordEntry;

import app.resids.BuildInfo;

import com.bravero.diccionario.BLogicaBuscar;
import com.bravero.utilidades.AppUtils;
import com.bravero.utilidades.Encoder;

import java.net.URLEncoder;

/**
 * Gets word definition
 */
class WordLookupTask implements Runnable {
    final MainActivity activity;

    WordLookupTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {

            final String searchWord = activity.searchLogic.searchWord;

            final int[] data = Encoder.encode(searchWord, BLogicaBuscar.dictKey);
            byte[] ret = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                // The narrowing cast keeps only the low 8 bits of each int.
                ret[i] = (byte) data[i];
            }
            String word = Base64.encodeToString(ret, Base64.DEFAULT);

            // URL-encoded because Base64 output can contain '+', '/', '=' and line breaks.
            String text = AppUtils.httpGet(MainActivity.lookupUrl + "&app=" + MainActivity.packageName + "&time=" +BuildInfo.timestamp.getTime()+"&qc="+ URLEncoder.encode(word,"UTF-8"), "");

            final WordEntry wordEntry = new WordEntry();
            wordEntry.setDefinition(text);
            wordEntry.word = (searchWord.toLowerCase());

            // Two separate entries are built from the same text: one becomes the current
            // definition, the other is passed to addToHistoryAndShow.
            if (AppUtils.isValidResponse(text)) {
                final WordEntry currentDefinition = new WordEntry();
                currentDefinition.setDefinition(text);
                currentDefinition.word = (searchWord.toLowerCase());
                activity.searchLogic.currentDefinition = currentDefinition;
                activity.addToHistoryAndShow(wordEntry);
            } else {
                // Cleared so that a definition from an earlier search is not left in place after a
                // failed one.
                activity.searchLogic.currentDefinition = null;
                activity.runOnUiThread(new RestartRunnable(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in encoding, the request or the hand-off lands here and posts the
            // second restart runnable instead of the first.
            activity.runOnUiThread(new RestartRunnableTwo(this));
        }
        AppUtils.dismissProgressDialog(AppUtils.currentActivity);
    }

}
