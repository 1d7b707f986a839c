/*
 * Relays the HAL's executeUpdate reply. It logs result and status, then sends result as the result
 * code, with a Bundle holding "status" on success.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;

final class ExecuteUpdateCallbackWrapper implements IWirelessCharger.executeUpdateCallback {
    final WirelessChargerService mService;

    private final ResultReceiver mResultReceiver;

    ExecuteUpdateCallbackWrapper(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void onValues(byte result, byte status) {
        mService.logD("executeUpdateCallback result: " + result + ", status: " + status);
        mResultReceiver.send(result, convertExecuteUpdateResultToBundle(result, status));
    }

    private Bundle convertExecuteUpdateResultToBundle(byte result, byte status) {
        // Status is a primitive, so result alone decides. A nonzero result gives the receiver a
        // null Bundle and discards status, while result 0 keeps status even when status is 0 too.
        if (result != 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putByte("status", status);
        return bundle;
    }

}
