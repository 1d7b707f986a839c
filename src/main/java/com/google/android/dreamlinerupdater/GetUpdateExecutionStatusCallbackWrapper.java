/*
 * Delivers the HAL's update execution status to the caller. After logging, it sends result as the
 * result code plus a Bundle with "state" and "progress" when the call succeeded.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;
import vendor.google.wireless_charger.V1_0.UpdateStatus;

final class GetUpdateExecutionStatusCallbackWrapper implements IWirelessCharger.getUpdateExecutionStatusCallback {
    final WirelessChargerService mService;

    private final ResultReceiver mResultReceiver;

    GetUpdateExecutionStatusCallbackWrapper(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void onValues(byte result, UpdateStatus status) {
        mService.logD("getUpdateExecutionStatusCallback result: " + result + ", status: " + status);
        mResultReceiver.send(result, convertGetUpdateExecutionStatusResultToBundle(result, status));
    }

    private Bundle convertGetUpdateExecutionStatusResultToBundle(byte result, UpdateStatus status) {
        // UpdateStatus is an object, so besides result 0 it must also be non-null. Its state and
        // progress bytes are copied as they are, and any other outcome sends a null Bundle.
        if (result == 0 && status != null) {
            Bundle bundle = new Bundle();
            bundle.putByte("state", status.state);
            bundle.putByte("progress", status.progress);
            return bundle;
        } else {
            return null;
        }
    }



}
