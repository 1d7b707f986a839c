/*
 * Queued task that asks the wireless charger for update information. The request carries a
 * callback wrapper built from the service and the caller's receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

final class WirelessChargerService$GetUpdateInformationRunnable implements Runnable {
  final WirelessChargerService mService;
  final ResultReceiver mResultReceiver;

  WirelessChargerService$GetUpdateInformationRunnable(WirelessChargerService service, ResultReceiver resultReceiver) {
    mService = service;
    mResultReceiver = resultReceiver;
  }

  @Override
  public void run() {
    if(mService.mWirelessCharger != null && mService.isCharging()) {
      try {
        mService.mWirelessCharger.getUpdateInformation(new WirelessChargerService$GetUpdateInformationCallbackWrapper(mService, mResultReceiver));
      }
      catch(Exception e) {
        Log.i("WirelessChargerService", "getUpdateInformation fail", e);
      }
    }
  }
}
