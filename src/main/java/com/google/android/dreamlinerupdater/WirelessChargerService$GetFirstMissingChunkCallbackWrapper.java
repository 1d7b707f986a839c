/*
 * Relays a getFirstMissingChunk outcome to a ResultReceiver. It logs the values through the
 * service and sends the result byte as the result code. When the result is zero, the chunk number
 * and chunk count go into a Bundle as shorts.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;

final class WirelessChargerService$GetFirstMissingChunkCallbackWrapper implements
        IWirelessCharger.getFirstMissingChunkCallback {
    final WirelessChargerService service;

    private final ResultReceiver mResultReceiver;

    WirelessChargerService$GetFirstMissingChunkCallbackWrapper(WirelessChargerService service,
            ResultReceiver mResultReceiver) {
        this.service = service;
        this.mResultReceiver = mResultReceiver;
    }

    @Override
    public void onValues(byte result, short chunkNumber, short numChunks) {
        service.logD("getFirstMissingChunkCallback result: " + result
                + ", chunkNumber: " + chunkNumber + ", numChunks: " + numChunks);
        mResultReceiver.send(result,
                convertGetFirstMissingChunkResultToBundle(result, chunkNumber,
                        numChunks));
    }

    private Bundle convertGetFirstMissingChunkResultToBundle(byte result,
            short chunkNumber, short numChunks) {
        // No null check is needed here because both values are primitive shorts. Any non-zero
        // result still sends a null Bundle.
        if (result != 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        // The values are stored as shorts, so receivers must read them with getShort; getInt would
        // return the default.
        bundle.putShort("chunkNumber", chunkNumber);
        bundle.putShort("numChunks", numChunks);
        return bundle;
    }
}
