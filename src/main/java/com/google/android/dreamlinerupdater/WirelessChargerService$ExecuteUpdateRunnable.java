/*
 * Queued task that asks the service's wireless charger to execute an update, giving it a callback
 * wrapper built around the service and the caller's receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

final class WirelessChargerService$ExecuteUpdateRunnable implements Runnable {
  final WirelessChargerService mService;
  final ResultReceiver mResultReceiver;

  WirelessChargerService$ExecuteUpdateRunnable(WirelessChargerService service, ResultReceiver resultReceiver) {
    mService = service;
    mResultReceiver = resultReceiver;
  }

  @Override
  public void run() {
    if(mService.mWirelessCharger != null && mService.isCharging()) {
      try {
        mService.mWirelessCharger.executeUpdate(new WirelessChargerService$ExecuteUpdateCallbackWrapper(mService, mResultReceiver));
      }
      catch(Exception e) {
        Log.i("WirelessChargerService", "executeUpdate fail", e);
      }
    }
  }
}
