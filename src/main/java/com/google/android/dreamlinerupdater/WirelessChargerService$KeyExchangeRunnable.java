/*
 * Queued task that gives the wireless charger this side's public key for a key exchange, together
 * with a callback wrapper around the service and the receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;

final class WirelessChargerService$KeyExchangeRunnable implements Runnable {
  final WirelessChargerService mService;
  /**
   * These are boxed bytes converted by the proxy from the caller's byte array. The list is held as
   * given and passed straight to the charger.
   */
  final ArrayList<Byte> mMyPublicKey;
  final ResultReceiver mResultReceiver;

  WirelessChargerService$KeyExchangeRunnable(WirelessChargerService service, ArrayList<Byte> myPublicKey, ResultReceiver resultReceiver) {
    mService = service;
    mMyPublicKey = myPublicKey;
    mResultReceiver = resultReceiver;
  }

  @Override
  public void run() {
    // Nothing is sent unless a charger is held and the device is charging at run time.
    if(mService.mWirelessCharger != null && mService.isCharging()) {
      try {
        mService.mWirelessCharger.keyExchange(mMyPublicKey, new WirelessChargerService$KeyExchangeCallbackWrapper(mService, mResultReceiver));
      }
      catch(Exception e) {
        Log.i("WirelessChargerService", "keyExchange fail", e);
      }
    }
  }
}
