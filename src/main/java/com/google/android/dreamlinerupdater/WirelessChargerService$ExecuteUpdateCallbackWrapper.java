/*
 * Passes an IWirelessCharger executeUpdate outcome to a ResultReceiver. It logs the result and
 * status through the service, then sends the result byte as the result code, with the status byte
 * in a Bundle when the result is zero.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;

final class WirelessChargerService$ExecuteUpdateCallbackWrapper implements
        IWirelessCharger.executeUpdateCallback {
    final WirelessChargerService service;

    private final ResultReceiver mResultReceiver;

    WirelessChargerService$ExecuteUpdateCallbackWrapper(WirelessChargerService service,
            ResultReceiver mResultReceiver) {
        this.service = service;
        this.mResultReceiver = mResultReceiver;
    }

    @Override
    public void onValues(byte result, byte status) {
        service.logD("executeUpdateCallback result: " + result + ", status: "
                + status);
        mResultReceiver.send(result,
                convertExecuteUpdateResultToBundle(result, status));
    }

    private Bundle convertExecuteUpdateResultToBundle(byte result, byte status) {
        // A non-zero result sends a null Bundle and drops the status byte, although the status is
        // still logged.
        if (result != 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putByte("status", status);
        return bundle;
    }
}
