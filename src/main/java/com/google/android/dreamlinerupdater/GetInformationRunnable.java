/*
 * Fetches dock information from the HAL, and a GetInformationCallbackWrapper converts it and
 * delivers it to the stored receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

final class GetInformationRunnable implements Runnable {

    final WirelessChargerService mService;
    private final ResultReceiver mResultReceiver;

    GetInformationRunnable(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void run() {
        // Skipped entirely, with no reply, when the HAL handle is null or isCharging() is false. A
        // thrown exception is logged and likewise produces no reply.
        if (mService.mWirelessCharger != null && mService.isCharging()) {
            try {
                mService.mWirelessCharger.getInformation(new GetInformationCallbackWrapper(mService, mResultReceiver));
            } catch (Exception e) {
                Log.i("WirelessChargerService", "getInformation fail", e);
            }
        }
    }
}
