/*
 * Like NoopRunnable, it stores an ActionHolder and run does nothing.
 */
package com.bravero.utilidades;

class NoopTask implements Runnable {
    NoopTask (final ActionHolder holder) {
        this.holder = holder;
    }

    final ActionHolder holder;

    @Override
    public void run () {
    }
}
