package com.sylavex.cooperativestorelib.widget;

/**
 * One step of the running-light border: shifts the ball colours by one and redraws.
 */
class InvalidateRunnable implements Runnable {
    private final NMoveLineFrameLayout layout;

    InvalidateRunnable(NMoveLineFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        NMoveLineFrameLayout.decrementOffset(layout);
        layout.invalidate();
    }
}
