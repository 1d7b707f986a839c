/*
 * Forwards the HAL's first-missing-chunk answer. It logs it, then sends result as the result code,
 * with chunkNumber and numChunks in a Bundle when result is 0.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;

final class GetFirstMissingChunkCallbackWrapper implements IWirelessCharger.getFirstMissingChunkCallback {
    final WirelessChargerService mService;

    private final ResultReceiver mResultReceiver;

    GetFirstMissingChunkCallbackWrapper(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void onValues(byte result, short chunkNumber, short numChunks) {
        mService.logD("getFirstMissingChunkCallback result: " + result + ", chunkNumber: " + chunkNumber + ", numChunks: " + numChunks);
        mResultReceiver.send(result, convertGetFirstMissingChunkResultToBundle(result, chunkNumber, numChunks));
    }

    /**
     * Only result decides, since both values are primitives. Nonzero returns null and both numbers
     * are lost. On 0 each short is stored under its parameter's name, and the receiver must read
     * it with getShort, because Bundle's typed getters return the default 0 on a type mismatch.
     */
    private Bundle convertGetFirstMissingChunkResultToBundle(byte result, short chunkNumber, short numChunks) {
        if (result != 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putShort("chunkNumber", chunkNumber);
        bundle.putShort("numChunks", numChunks);
        return bundle;
    }
}
