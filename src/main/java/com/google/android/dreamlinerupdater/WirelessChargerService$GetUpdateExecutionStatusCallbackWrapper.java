/*
 * Relays a getUpdateExecutionStatus reply to a ResultReceiver. It logs through the service, sends
 * the result byte as the result code, and on success copies the UpdateStatus state and progress
 * bytes into a Bundle.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;
import vendor.google.wireless_charger.V1_0.UpdateStatus;

final class WirelessChargerService$GetUpdateExecutionStatusCallbackWrapper implements
        IWirelessCharger.getUpdateExecutionStatusCallback {
    final WirelessChargerService service;

    private final ResultReceiver mResultReceiver;

    WirelessChargerService$GetUpdateExecutionStatusCallbackWrapper(WirelessChargerService service,
            ResultReceiver mResultReceiver) {
        this.service = service;
        this.mResultReceiver = mResultReceiver;
    }

    @Override
    public void onValues(byte result, UpdateStatus status) {
        service.logD("getUpdateExecutionStatusCallback result: " + result
                + ", status: " + status);
        mResultReceiver.send(result,
                convertGetUpdateExecutionStatusResultToBundle(result, status));
    }

    private Bundle convertGetUpdateExecutionStatusResultToBundle(byte result,
            UpdateStatus status) {
        // A non-zero result, or a null status, yields a null Bundle; both checks guard the field
        // reads below.
        if (result != 0 || status == null)
            return null;

        Bundle bundle = new Bundle();
        // Both values are stored as bytes under "state" and "progress".
        bundle.putByte("state", status.state);
        bundle.putByte("progress", status.progress);
        return bundle;
    }
}
