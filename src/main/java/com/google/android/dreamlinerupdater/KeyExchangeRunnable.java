/*
 * Sends our public key to the HAL for a key exchange, and a KeyExchangeCallbackWrapper returns the
 * dock's answer to the stored receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;

final class KeyExchangeRunnable implements Runnable {
    final WirelessChargerService mService;
    /**
     * Our side's public key as boxed bytes, already converted by the proxy from the caller's byte
     * array.
     */
    private final ArrayList<Byte> mMyPublicKey;
    private final ResultReceiver mResultReceiver;

    KeyExchangeRunnable(WirelessChargerService service, ArrayList<Byte> publicKey, ResultReceiver receiver) {
        mService = service;
        mMyPublicKey = publicKey;
        mResultReceiver = receiver;
    }

    @Override
    public void run() {
        // With no HAL handle, or with isCharging() false, the exchange is skipped and the receiver
        // gets no reply. An exception is logged and swallowed.
        if (mService.mWirelessCharger != null && mService.isCharging()) {
            try {
                mService.mWirelessCharger.keyExchange(mMyPublicKey, new KeyExchangeCallbackWrapper(mService, mResultReceiver));
            } catch (Exception e) {
                Log.i("WirelessChargerService", "keyExchange fail", e);
            }
        }
    }
}
