/*
 * Sends a keyExchange reply on to a ResultReceiver. It logs the values through the service and
 * sends the result byte as the result code. On success the Bundle holds the dock id and the dock
 * public key, with the key list converted to a byte array by the service.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;
import vendor.google.wireless_charger.V1_0.KeyExchangeResponse;

final class WirelessChargerService$KeyExchangeCallbackWrapper implements
        IWirelessCharger.keyExchangeCallback {
    final WirelessChargerService service;

    private final ResultReceiver mResultReceiver;

    WirelessChargerService$KeyExchangeCallbackWrapper(WirelessChargerService service,
            ResultReceiver mResultReceiver) {
        this.service = service;
        this.mResultReceiver = mResultReceiver;
    }

    @Override
    public void onValues(byte result, KeyExchangeResponse response) {
        service.logD("keyExchangeCallback result: " + result + ", response: "
                + response);
        mResultReceiver.send(result,
                convertKeyExchangeResultToBundle(result, response));
    }

    private Bundle convertKeyExchangeResultToBundle(byte result,
            KeyExchangeResponse response) {
        // A non-zero result, or a null response, yields a null Bundle, and the key is not
        // converted.
        if (result != 0 || response == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putByte("dockId", response.dockId);
        // The key list is handed to the service's convertArrayListToPrimitiveArray, and the
        // returned array is stored under "dockPublicKey".
        bundle.putByteArray("dockPublicKey", service.convertArrayListToPrimitiveArray(response.dockPublicKey));
        return bundle;
    }
}
