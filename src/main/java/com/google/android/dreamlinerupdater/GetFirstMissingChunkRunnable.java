/*
 * Queries the HAL for the first missing chunk, and a GetFirstMissingChunkCallbackWrapper carries
 * the answer back to the stored receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

final class GetFirstMissingChunkRunnable implements Runnable {

    private final WirelessChargerService mService;
    private final ResultReceiver mResultReceiver;

    GetFirstMissingChunkRunnable(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void run() {
        // Without a HAL handle, or when isCharging() is false, nothing is called and no reply is
        // sent. Exceptions are logged and swallowed the same way.
        if (mService.mWirelessCharger != null && mService.isCharging()) {
            try {
                mService.mWirelessCharger.getFirstMissingChunk(new GetFirstMissingChunkCallbackWrapper(mService, mResultReceiver));
            } catch (Exception e) {
                Log.i("WirelessChargerService", "getFirstMissingChunk fail", e);
            }
        }

    }
}
