/*
 * Receives the HAL's answer to a challenge, logs it, and passes it to the caller's ResultReceiver.
 * The HAL result byte becomes the result code, and on success the response bytes go in a Bundle.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayList;

import vendor.google.wireless_charger.V1_0.IWirelessCharger;

final class ChallengeCallbackWrapper implements IWirelessCharger.challengeCallback {
    final WirelessChargerService mService;

    private final ResultReceiver mResultReceiver;

    ChallengeCallbackWrapper(WirelessChargerService service, ResultReceiver receiver) {
        mService = service;
        mResultReceiver = receiver;
    }

    @Override
    public void onValues(byte result, ArrayList<Byte> response) {
        mService.logD("challengeCallback result: " + result + ", response: " + response);
        // The byte result widens to the int result code with its sign kept, so a HAL result of -1
        // reaches the receiver as -1, not 255.
        mResultReceiver.send(result, convertChallengeResultToBundle(result, response));
    }

    /**
     * Returns null unless result is 0 and response is non-null, so on failure the receiver gets a
     * null Bundle. On success the bytes sit under key "response".
     */
    private Bundle convertChallengeResultToBundle(byte result, ArrayList<Byte> response) {
        // success
        if (result == 0 && response != null) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("response", mService.convertArrayListToPrimitiveArray(response));
            return bundle;
        } else {
            return null;
        }
    }
}
