/*
 * Turns a getInformation reply into a Bundle for a ResultReceiver. onValues logs the result and
 * DockInfo through the service, then sends the result byte as the result code. On success the
 * DockInfo fields are copied into a flat Bundle, with the version held in a nested Bundle.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.DockInfo;
import vendor.google.wireless_charger.V1_0.IWirelessCharger;

final class WirelessChargerService$GetInformationCallbackWrapper implements
        IWirelessCharger.getInformationCallback {
    final WirelessChargerService service;

    private final ResultReceiver mResultReceiver;

    WirelessChargerService$GetInformationCallbackWrapper(WirelessChargerService service,
            ResultReceiver mResultReceiver) {
        this.service = service;
        this.mResultReceiver = mResultReceiver;
    }

    @Override
    public void onValues(byte result, DockInfo info) {
        service.logD("getInformationCallback result: " + result + ", info: "
                + info);
        mResultReceiver.send(result,
                convertGetInformationResultToBundle(result, info));
    }

    private Bundle convertGetInformationResultToBundle(byte result,
            DockInfo info) {
        // A non-zero result, or a null DockInfo, sends a null Bundle, so none of the keys below
        // are present.
        if (result != 0 || info == null) {
            return null;
        }
        // Each DockInfo field is stored under its own field name, so receivers read keys matching
        // those names.
        Bundle bundle = new Bundle();
        bundle.putString("manufacturer", info.manufacturer);
        bundle.putString("model", info.model);
        bundle.putString("serial", info.serial);
        bundle.putInt("maxFwSize", info.maxFwSize);
        bundle.putBoolean("isGetInfoSupported", info.isGetInfoSupported);
        // The "version" key is present only when info.version is non-null; readers must expect
        // getBundle("version") to return null otherwise.
        if (info.version != null) {
            Bundle bundleFirmwareVersion = new Bundle();
            bundleFirmwareVersion.putInt("major", info.version.major);
            bundleFirmwareVersion.putInt("minor", info.version.minor);
            bundleFirmwareVersion.putString("extra", info.version.extra);
            bundle.putBundle("version", bundleFirmwareVersion);
        }
        // Orientation and type are bytes and must be read with getByte.
        bundle.putByte("orientation", info.orientation);
        bundle.putByte("type", info.type);
        return bundle;
    }
}
