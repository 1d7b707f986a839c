/*
 * Starts a firmware update on the HAL with the size, chunk length, restart flag and target version
 * unpacked by the proxy. An UpdateStartCallbackWrapper relays the HAL's answer to the stored
 * receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

import vendor.google.wireless_charger.V1_0.FirmwareVersion;

final class UpdateStartRunnable implements Runnable {
    final WirelessChargerService mService;

    private final int mUpdateSize;
    private final byte mChunkLength;
    /**
     * The restart flag is false when the caller's Bundle omitted it, since Bundle.getBoolean
     * defaults to false.
     */
    private final boolean mRestart;
    /**
     * Built by the proxy from the caller's nested "version" Bundle, so this is never null; a
     * missing version Bundle stops the request before this object exists.
     */
    private final FirmwareVersion mVersion;
    private final ResultReceiver mResultReceiver;

    UpdateStartRunnable(WirelessChargerService service, int updateSize, byte chunkLength, boolean restart, FirmwareVersion version,
                        ResultReceiver receiver) {
        mService = service;
        mUpdateSize = updateSize;
        mChunkLength = chunkLength;
        mRestart = restart;
        mVersion = version;
        mResultReceiver = receiver;
    }

    @Override
    public void run() {
        // If the HAL handle is null or isCharging() is false, no update is started and the
        // receiver gets no reply. A thrown exception is logged and dropped.
        if (mService.mWirelessCharger != null && mService.isCharging()) {
            try {
                mService.mWirelessCharger.updateStart(mUpdateSize, mChunkLength, mRestart, mVersion,
                        new UpdateStartCallbackWrapper(mService, mResultReceiver));
            } catch (Exception e) {
                Log.i("WirelessChargerService", "updateStart fail", e);
            }
        }
    }
}
