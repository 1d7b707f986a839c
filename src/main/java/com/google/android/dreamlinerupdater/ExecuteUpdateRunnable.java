/*
 * Asks the HAL to run the update, and an ExecuteUpdateCallbackWrapper relays the outcome to the
 * stored ResultReceiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

final class ExecuteUpdateRunnable implements Runnable {

    private final WirelessChargerService mService;
    private final ResultReceiver mResultReceiver;

    ExecuteUpdateRunnable(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void run() {
        // A missing HAL handle, isCharging() being false, or an exception from the call each end
        // here with at most a log line and no reply sent.
        if (mService.mWirelessCharger != null && mService.isCharging()) {
            try {
                mService.mWirelessCharger.executeUpdate(new ExecuteUpdateCallbackWrapper(mService, mResultReceiver));
            } catch (Exception e) {
                Log.i("WirelessChargerService", "executeUpdate fail", e);
            }
        }
    }
}
