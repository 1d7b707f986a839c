/*
 * Queued task that polls the wireless charger for the status of an update execution. It hands the
 * charger a callback wrapper over the service and the receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

final class WirelessChargerService$GetUpdateExecutionStatusRunnable implements Runnable {
  final WirelessChargerService mService;
  final ResultReceiver mResultReceiver;

  WirelessChargerService$GetUpdateExecutionStatusRunnable(WirelessChargerService service, ResultReceiver resultReceiver) {
    mService = service;
    mResultReceiver = resultReceiver;
  }

  @Override
  public void run() {
    // The task is skipped without logging when no charger is held or the device is not charging.
    if(mService.mWirelessCharger != null && mService.isCharging()) {
      try {
        mService.mWirelessCharger.getUpdateExecutionStatus(new WirelessChargerService$GetUpdateExecutionStatusCallbackWrapper(mService, mResultReceiver));
      }
      catch(Exception e) {
        Log.i("WirelessChargerService", "getUpdateExecutionStatus fail", e);
      }
    }
  }
}
