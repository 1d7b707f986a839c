/*
 * Turns the HAL's DockInfo reply into a Bundle for the caller's ResultReceiver, logging the raw
 * values first. On success each DockInfo field is copied under its own name, with the firmware
 * version nested as a child Bundle.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.DockInfo;
import vendor.google.wireless_charger.V1_0.IWirelessCharger;

final class GetInformationCallbackWrapper implements IWirelessCharger.getInformationCallback {
    final WirelessChargerService mService;

    private final ResultReceiver mResultReceiver;

    GetInformationCallbackWrapper(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void onValues(byte result, DockInfo info) {
        mService.logD("getInformationCallback result: " + result + ", info: " + info);
        mResultReceiver.send(result, convertGetInformationResultToBundle(result, info));
    }


    private Bundle convertGetInformationResultToBundle(byte result, DockInfo info) {
        // success
        if (result == 0  && info != null) {
            Bundle bundle = new Bundle();
            bundle.putString("manufacturer", info.manufacturer);
            bundle.putString("model", info.model);
            bundle.putString("serial", info.serial);
            bundle.putInt("maxFwSize", info.maxFwSize);
            bundle.putBoolean("isGetInfoSupported", info.isGetInfoSupported);
            // The version child Bundle uses the keys major, minor and extra, the same ones
            // WirelessChargerProxy.updateStart reads back, so a received version can be placed in
            // an update request as it is. With a null version the key is absent, and
            // getBundle("version") on the receiving side returns null.
            if (info.version != null) {
                Bundle version = new Bundle();
                version.putInt("major", info.version.major);
                version.putInt("minor", info.version.minor);
                version.putString("extra", info.version.extra);
                bundle.putBundle("version", version);
            }
            bundle.putByte("orientation", info.orientation);
            bundle.putByte("type", info.type);
            return bundle;
        } else {
            return null;
        }
    }
}
