/*
 * Relays an updateStart reply to a ResultReceiver. onValues logs the values through the service,
 * sends the result byte as the result code, and on success copies the UpdateStartResponse result,
 * chunk size and progress bytes into a Bundle.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;
import vendor.google.wireless_charger.V1_0.UpdateStartResponse;

final class WirelessChargerService$UpdateStartCallbackWrapper implements
        IWirelessCharger.updateStartCallback {
    final WirelessChargerService service;

    private final ResultReceiver mResultReceiver;

    WirelessChargerService$UpdateStartCallbackWrapper(WirelessChargerService service,
            ResultReceiver mResultReceiver) {
        this.service = service;
        this.mResultReceiver = mResultReceiver;
    }

    @Override
    public void onValues(byte result, UpdateStartResponse resp) {
        service.logD("updateStartCallback result: " + result + ", resp: " + resp);
        mResultReceiver.send(result,
                convertUpdateStartResultToBundle(result, resp));
    }

    private Bundle convertUpdateStartResultToBundle(byte result,
            UpdateStartResponse resp) {
        // A non-zero call result, or a null response, sends a null Bundle.
        if (result != 0 || resp == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        // The "result" key holds the response's own result byte, which is separate from the result
        // code passed to send.
        bundle.putByte("result", resp.result);
        bundle.putByte("chunkSize", resp.chunkSize);
        bundle.putByte("progress", resp.progress);
        return bundle;
    }
}
