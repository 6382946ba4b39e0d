/*
 * Shows the definition of text passed in through the PROCESS_TEXT intent extra. onCreate looks up
 * the views and creates a BLogicaBuscar search object and a WordListManager. It then wires the
 * click listeners and the two search callbacks, and passes the launching intent to handleIntent;
 * onNewIntent sends later intents the same way. The search runs on a background thread
 * (DelayedLoadRunnable), and its results reach showWord, which moves the drawing onto the UI
 * thread. The listener and runnable classes read the package-private fields directly, so those
 * fields are the state they share.
 */
package com.bravero.diccionario;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.search.model.WordEntry;
import app.resids.LayoutIds;
import app.resids.ViewIds;
import com.bravero.utilidades.MyWebHTML;


public class DefinitionActivity extends Activity {



    ProgressBar progressBar;
    BLogicaBuscar searchLogic;

    ImageView shareButton, favoriteButton, dictionaryButton;
    public MyWebHTML webView;


    WordListManager manager;
    Button okButton;
    /**
     * Copy of the last searched text, which OpenAppClickListener forwards; it stays null until
     * handleIntent finds an extra.
     */
    String processText;


    /**
     * Each call starts a new thread; finish, onPause and the open-app button all call it.
     */
    public void startIdleTask(){
        Thread thread = new Thread(new IdleRunnable(this));
        thread.start();
    }



    /**
     * Reads the extra from getIntent(), not from the intent argument; onNewIntent sets it first.
     * Without the extra there is nothing to search. PROCESS_TEXT exists only from API 23, hence
     * the version check.
     */
    public void handleIntent(Intent intent){
        Intent current = getIntent();
        if (current != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CharSequence extra = current.getCharSequenceExtra("android.intent.extra.PROCESS_TEXT");
            if (extra == null) return;

            // Set before the search thread starts, so the search already sees it.
            searchLogic.showHeader = true;

            // processText is assigned right after the thread starts; the thread uses its own copy
            // of the text, not that field.
            Thread thread = new Thread(new DelayedLoadRunnable(this, extra));
            thread.start();
            processText=extra.toString();


        }
    }

    public void showWord(WordEntry wordEntry){
        // Results can come from the search's background thread, and ShowWordRunnable changes
        // views, so it is posted to the UI thread.
        runOnUiThread(new ShowWordRunnable(this, wordEntry));
    }

    @Override
    public void finish() {
        Intent data = getIntent();
        // The current intent goes back unchanged as the result data, with RESULT_OK.
        setResult(Activity.RESULT_OK, data);
        super.finish();
        startIdleTask();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_definicion);




        webView = findViewById(ViewIds.webDefinicion);
        okButton = findViewById(ViewIds.btnOK);

        searchLogic = new BLogicaBuscar(this, false, true);

        manager = new WordListManager(this);

        shareButton = findViewById(ViewIds.widget_button_share);
        favoriteButton = findViewById(ViewIds.widget_button_fav);
        dictionaryButton = findViewById(ViewIds.widget_button_dic);


        progressBar = findViewById(ViewIds.progressBar);

        shareButton.setOnClickListener(new ShareClickListener(this));
        dictionaryButton.setOnClickListener(new OpenAppClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        okButton.setOnClickListener(new CloseClickListener(this));

        // Both callbacks are registered before handleIntent, so the background search it starts
        // already has them.
        searchLogic.setWordListener(new ShowWordCallback(this));

        searchLogic.setDefinitionListener(new NotFoundCallback(this));

        handleIntent(getIntent());

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);

    }
    @Override
    protected void onPause() {
        super.onPause();

        startIdleTask();
    }
}
