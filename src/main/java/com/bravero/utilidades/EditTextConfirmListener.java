package com.bravero.utilidades;

import android.content.DialogInterface;
import android.widget.EditText;

import app.search.model.Callback;

// Entrega el texto ingresado al callback cuando el usuario pulsa el botón.
final class EditTextConfirmListener implements DialogInterface.OnClickListener {
    final Callback callback;
    final EditText editText;

    EditTextConfirmListener(Callback callback, EditText editText) {
        this.callback = callback;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read when the button is pressed, not at construction, so the latest edit is
        // delivered; an empty field arrives as "".
        callback.onResult(editText.getText().toString());
    }
}
