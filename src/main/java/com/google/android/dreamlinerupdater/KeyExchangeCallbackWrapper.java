/*
 * Relays the HAL's key exchange reply. It logs it, then sends result as the result code and, on
 * success, a Bundle with the dock id and the dock's public key as a byte array.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;
import vendor.google.wireless_charger.V1_0.KeyExchangeResponse;

final class KeyExchangeCallbackWrapper implements IWirelessCharger.keyExchangeCallback {
    final WirelessChargerService mService;

    private final ResultReceiver mResultReceiver;

    KeyExchangeCallbackWrapper(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void onValues(byte result, KeyExchangeResponse response) {
        mService.logD("keyExchangeCallback result: " + result + ", response: " + response);
        mResultReceiver.send(result, convertKeyExchangeResultToBundle(result, response));
    }

    private Bundle convertKeyExchangeResultToBundle(byte result, KeyExchangeResponse response) {
        // success
        if (result == 0 && response != null) {
            Bundle bundle = new Bundle();
            bundle.putByte("dockId", response.dockId);
            bundle.putByteArray("dockPublicKey", mService.convertArrayListToPrimitiveArray(response.dockPublicKey));
            return bundle;
        } else {
            return null;
        }
    }

}
