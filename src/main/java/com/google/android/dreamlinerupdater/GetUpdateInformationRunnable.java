/*
 * Requests the update limits from the HAL, and a GetUpdateInformationCallbackWrapper returns them
 * to the stored receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

final class GetUpdateInformationRunnable implements Runnable {
    final WirelessChargerService mService;

    private final ResultReceiver mResultReceiver;

    GetUpdateInformationRunnable(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void run() {
        // No HAL handle, or isCharging() false, means no request and no reply. An exception from
        // the call is logged and then dropped.
        if(mService.mWirelessCharger != null && mService.isCharging()) {
            try {
                mService.mWirelessCharger.getUpdateInformation(new GetUpdateInformationCallbackWrapper(mService, mResultReceiver));
            } catch (Exception e) {
                Log.i("WirelessChargerService", "getUpdateInformation fail", e);
            }
        }
    }
}
