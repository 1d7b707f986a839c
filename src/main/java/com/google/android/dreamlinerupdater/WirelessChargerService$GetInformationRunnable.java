/*
 * Queued task that requests general information from the wireless charger. The reply path is the
 * callback wrapper made from the service and the caller's receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

final class WirelessChargerService$GetInformationRunnable implements Runnable {
  final WirelessChargerService mService;
  final ResultReceiver mResultReceiver;

  WirelessChargerService$GetInformationRunnable(WirelessChargerService service, ResultReceiver resultReceiver) {
    mService = service;
    mResultReceiver = resultReceiver;
  }

  @Override
  public void run() {
    if(mService.mWirelessCharger != null && mService.isCharging()) {
      try {
        mService.mWirelessCharger.getInformation(new WirelessChargerService$GetInformationCallbackWrapper(mService, mResultReceiver));
      }
      catch(Exception e) {
        Log.i("WirelessChargerService", "getInformation fail", e);
      }
    }
  }
}
