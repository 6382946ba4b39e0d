package com.bravero.utilidades;

import android.content.DialogInterface;

// Le entrega al callback la entrada concreta que el usuario seleccionó en el listado.
class WordPickListener implements DialogInterface.OnClickListener {
    final WordListDialog dialogHost;

    WordPickListener(WordListDialog host) {
        this.dialogHost = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
                // which is the row position, so it indexes words in the same order the adapter's
                // arrays were built.
                dialogHost.callback.onResult(dialogHost.words.get(which));
    }
}
