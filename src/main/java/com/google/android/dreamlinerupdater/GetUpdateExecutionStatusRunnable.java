/*
 * Polls the HAL for the update execution status, with a GetUpdateExecutionStatusCallbackWrapper
 * relaying the answer to the stored receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

final class GetUpdateExecutionStatusRunnable implements Runnable {


    private final WirelessChargerService mService;
    private final ResultReceiver mResultReceiver;

    GetUpdateExecutionStatusRunnable(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void run() {
        // When the HAL handle is missing or isCharging() returns false, no query is made and the
        // receiver gets nothing. Exceptions from the call are logged only.
        if (mService.mWirelessCharger != null && mService.isCharging()) {
            try {
                mService.mWirelessCharger.getUpdateExecutionStatus(new GetUpdateExecutionStatusCallbackWrapper(mService, mResultReceiver));
            } catch (Exception e) {
                Log.i("WirelessChargerService", "getUpdateExecutionStatus fail", e);
            }
        }
    }
}
