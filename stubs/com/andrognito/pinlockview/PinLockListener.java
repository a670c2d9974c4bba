package com.andrognito.pinlockview;

/**
 * Plain stand-in for com.andrognito.pinlockview (PinLockView library), not the real one: only what
 * the app's passcode screens call. Receives what PinLockView reports as digits are pressed.
 */
public interface PinLockListener {
    /** The PIN reached its full length. */
    void onComplete(String pin);

    /** The last digit was deleted or the view was reset. */
    void onEmpty();

    /** A digit was added or deleted; pinLength is the count now entered. */
    void onPinChange(int pinLength, String intermediatePin);
}
