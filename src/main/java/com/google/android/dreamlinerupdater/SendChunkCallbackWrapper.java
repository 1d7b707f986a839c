/*
 * Passes the HAL's sendChunk reply on. After logging, it sends result as the result code and, on
 * success, the next chunk number under "nextChunk".
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;

final class SendChunkCallbackWrapper implements IWirelessCharger.sendChunkCallback {
    final WirelessChargerService mService;

    private final ResultReceiver mResultReceiver;

    SendChunkCallbackWrapper(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void onValues(byte result, short nextChunk) {
        mService.logD("sendChunkCallback result: " + result + ", nextChunk: " + nextChunk);
        mResultReceiver.send(result, convertSendChunkResultToBundle(result, nextChunk));
    }

    private Bundle convertSendChunkResultToBundle(byte result, short nextChunk) {
        // Only result decides because nextChunk is a primitive. A nonzero result returns null, so
        // the receiver sees the result code with no chunk number.
        if (result != 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putShort("nextChunk", nextChunk);
        return bundle;
    }

}
