/*
 * Carries one firmware chunk to the HAL: its number, declared length and data. A
 * SendChunkCallbackWrapper relays the HAL's reply to the stored receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;

final class SendChunkRunnable implements Runnable {
    final WirelessChargerService mService;

    /**
     * All three chunk values come from the proxy's Bundle unpacking and are handed to the HAL
     * unchanged. A key the caller left out arrives here as 0 or as whatever the converter produced
     * from null.
     */
    private final short mChunkNumber;
    private final byte mChunkLength;
    private final ArrayList<Byte> mChunkData;
    private final ResultReceiver mResultReceiver;

    SendChunkRunnable(WirelessChargerService service, short chunk, byte length, ArrayList<Byte> data, ResultReceiver receiver) {
        mService = service;
        mChunkNumber = chunk;
        mChunkLength = length;
        mChunkData = data;
        mResultReceiver = receiver;
    }

    @Override
    public void run() {
        // The chunk is not sent, and no reply comes, when the HAL handle is null or isCharging()
        // is false. Exceptions are logged only.
        if (mService.mWirelessCharger != null && mService.isCharging()) {
            try {
                mService.mWirelessCharger.sendChunk(mChunkNumber, mChunkLength, mChunkData,
                        new SendChunkCallbackWrapper(mService, mResultReceiver));
            } catch (Exception e) {
                Log.i("WirelessChargerService", "sendChunk fail", e);
            }
        }
    }
}
