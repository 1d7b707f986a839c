/*
 * Forwards the outcome of an IWirelessCharger challenge call to a ResultReceiver. onValues logs
 * the values through the owning service, then sends the result byte as the result code with a
 * Bundle from the converter. The service is used for logging and for turning the byte list into a
 * primitive array.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayList;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;

final class WirelessChargerService$ChallengeCallbackWrapper implements
        IWirelessCharger.challengeCallback {
    final WirelessChargerService service;

    private final ResultReceiver mResultReceiver;

    WirelessChargerService$ChallengeCallbackWrapper(WirelessChargerService service,
            ResultReceiver mResultReceiver) {
        this.service = service;
        this.mResultReceiver = mResultReceiver;
    }

    @Override
    public void onValues(byte result, ArrayList<Byte> response) {
        service.logD("challengeCallback result: " + result + ", response: "
                + response);
        // The byte is widened to int, so a result of -1 arrives as result code -1 rather than 255.
        mResultReceiver.send(result,
                convertChallengeResultToBundle(result, response));
    }

    private Bundle convertChallengeResultToBundle(byte result,
            ArrayList<Byte> response) {
        // Only a zero result with a non-null list produces data; any other case sends a null
        // Bundle, so receivers must handle null.
        if (result != 0 || response == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putByteArray("response", service.convertArrayListToPrimitiveArray(response));
        return bundle;
    }
}
