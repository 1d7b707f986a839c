/*
 * Relays a getUpdateInformation reply to a ResultReceiver. onValues logs the result and UpdateInfo
 * through the service, then sends the result byte as the result code. On success a Bundle holds
 * the maximum update size and the byte-sized chunk limit and firmware id.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;
import vendor.google.wireless_charger.V1_0.UpdateInfo;

final class WirelessChargerService$GetUpdateInformationCallbackWrapper implements
        IWirelessCharger.getUpdateInformationCallback {
    final WirelessChargerService service;

    private final ResultReceiver mResultReceiver;

    WirelessChargerService$GetUpdateInformationCallbackWrapper(WirelessChargerService service,
            ResultReceiver mResultReceiver) {
        this.service = service;
        this.mResultReceiver = mResultReceiver;
    }

    @Override
    public void onValues(byte result, UpdateInfo info) {
        service.logD("getUpdateInformationCallback result: " + result
                + ", info: " + info);
        mResultReceiver.send(result,
                convertGetUpdateInformationResultToBundle(result, info));
    }

    private Bundle convertGetUpdateInformationResultToBundle(byte result,
            UpdateInfo info) {
        // A non-zero result, or a null UpdateInfo, sends a null Bundle.
        if (result != 0 || info == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("maxUpdateSize", info.maxUpdateSize);
        // maxChunkSize is a byte, so values above 127 read back as negative through getByte.
        bundle.putByte("maxChunkSize", info.maxChunkSize);
        bundle.putByte("firmwareId", info.firmwareId);
        return bundle;
    }
}
