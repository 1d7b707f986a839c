/*
 * Relays a sendChunk reply to a ResultReceiver. It logs the result and next chunk number through
 * the service, sends the result byte as the result code, and puts nextChunk in a Bundle when the
 * result is zero.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;

final class WirelessChargerService$SendChunkCallbackWrapper implements
        IWirelessCharger.sendChunkCallback {
    final WirelessChargerService service;

    private final ResultReceiver mResultReceiver;

    WirelessChargerService$SendChunkCallbackWrapper(WirelessChargerService service,
            ResultReceiver mResultReceiver) {
        this.service = service;
        this.mResultReceiver = mResultReceiver;
    }

    @Override
    public void onValues(byte result, short nextChunk) {
        service.logD("sendChunkCallback result: " + result + ", nextChunk: "
                + nextChunk);
        mResultReceiver.send(result,
                convertSendChunkResultToBundle(result, nextChunk));
    }

    private Bundle convertSendChunkResultToBundle(byte result, short nextChunk) {
        // On a non-zero result, nextChunk is not delivered and the receiver gets a null Bundle.
        if (result != 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putShort("nextChunk", nextChunk);
        return bundle;
    }
}
