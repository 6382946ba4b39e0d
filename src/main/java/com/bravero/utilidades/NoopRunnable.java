/*
 * Runnable that only keeps the given ActionHolder and does nothing when run.
 */
package com.bravero.utilidades;

class NoopRunnable implements Runnable {
    NoopRunnable (final ActionHolder holder) {
        this.holder = holder;
    }

    final ActionHolder holder;

    @Override
    public void run () {
    }
}
