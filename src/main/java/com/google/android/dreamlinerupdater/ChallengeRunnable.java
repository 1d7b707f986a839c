/*
 * Runs one challenge request against the HAL and hands it a new ChallengeCallbackWrapper, so the
 * reply reaches the ResultReceiver captured here.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;

final class ChallengeRunnable implements Runnable {
    final WirelessChargerService mService;
    private final byte mDockId;
    private final ArrayList<Byte> mChallenge;
    private final ResultReceiver mResultReceiver;

    ChallengeRunnable(WirelessChargerService service, byte dockId, ArrayList<Byte> challenge, ResultReceiver receiver) {
        mService = service;
        mDockId = dockId;
        mChallenge = challenge;
        mResultReceiver = receiver;
    }

    @Override
    public void run() {
        // With no HAL handle, or with isCharging() false, the request is dropped and the receiver
        // never hears back. An exception from the call is only logged, which also leaves the
        // receiver unanswered.
        if (mService.mWirelessCharger != null && mService.isCharging()) {
            try {
                mService.mWirelessCharger.challenge(mDockId, mChallenge, new ChallengeCallbackWrapper(mService, mResultReceiver));
            } catch (Exception e) {
                Log.i("WirelessChargerService", "challenge fail", e);
            }
        }
    }
}
