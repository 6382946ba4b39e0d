/*
 * Runnable holding the activity, which startIdleTask runs on a new thread.
 */
package com.bravero.diccionario;

class IdleRunnable implements Runnable{

        final DefinitionActivity activity;

    IdleRunnable(DefinitionActivity activity) {
        this.activity = activity;
    }

    public void run() {


    }

}
