/*
 * Relays the HAL's reply to an update start. After logging, it sends result as the result code
 * and, on success, a Bundle with the response's result, chunkSize and progress.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;
import vendor.google.wireless_charger.V1_0.UpdateStartResponse;

final class UpdateStartCallbackWrapper implements IWirelessCharger.updateStartCallback {
    final WirelessChargerService mService;

    private final ResultReceiver mResultReceiver;

    UpdateStartCallbackWrapper(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void onValues(byte result, UpdateStartResponse resp) {
        mService.logD("updateStartCallback result: " + result + ", resp: " + resp);
        mResultReceiver.send(result, convertUpdateStartResultToBundle(result, resp));
    }

    private Bundle convertUpdateStartResultToBundle(byte result, UpdateStartResponse resp) {
        // success
        if (result == 0 && resp != null) {
            Bundle bundle = new Bundle();
            bundle.putByte("result", resp.result);
            bundle.putByte("chunkSize", resp.chunkSize);
            bundle.putByte("progress", resp.progress);
            return bundle;
        } else {
            return null;
        }
    }
}
