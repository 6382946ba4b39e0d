package com.bravero.diccionario;

class IdleRunnable implements Runnable{

        final DefinitionActivity activity;

    IdleRunnable(DefinitionActivity this_2) {
        activity = this_2;
    }

    /**
     * Empty body, so each startIdleTask thread ends at once.
     */
    public void run() {


    }

}
