/*
 * Passes the HAL's update limits to the caller. After logging, it sends result as the result code
 * and, on success, a Bundle holding maxUpdateSize, maxChunkSize and firmwareId.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;
import vendor.google.wireless_charger.V1_0.UpdateInfo;

final class GetUpdateInformationCallbackWrapper implements IWirelessCharger.getUpdateInformationCallback {
    final WirelessChargerService mService;

    private final ResultReceiver mResultReceiver;

    GetUpdateInformationCallbackWrapper(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void onValues(byte result, UpdateInfo info) {
        mService.logD("getUpdateInformationCallback result: " + result + ", info: " + info);
        mResultReceiver.send(result, convertGetUpdateInformationResultToBundle(result, info));
    }

    private Bundle convertGetUpdateInformationResultToBundle(byte result, UpdateInfo info) {
        // success
        if (result == 0 && info != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("maxUpdateSize", info.maxUpdateSize);
            bundle.putByte("maxChunkSize", info.maxChunkSize);
            bundle.putByte("firmwareId", info.firmwareId);
            return bundle;
        } else {
            return null;
        }
    }

}
