/*
 * Queued task that asks the wireless charger for its first missing chunk. The charger gets a
 * callback wrapper holding the service and the caller's receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

final class WirelessChargerService$GetFirstMissingChunkRunnable implements Runnable {
  final WirelessChargerService mService;
  final ResultReceiver mResultReceiver;

  WirelessChargerService$GetFirstMissingChunkRunnable(WirelessChargerService service, ResultReceiver resultReceiver) {
    mService = service;
    mResultReceiver = resultReceiver;
  }

  @Override
  public void run() {
    // Charger presence and charging state are read at execution time on the background thread, so
    // they may differ from when the proxy queued this task.
    if(mService.mWirelessCharger != null && mService.isCharging()) {
      try {
        mService.mWirelessCharger.getFirstMissingChunk(new WirelessChargerService$GetFirstMissingChunkCallbackWrapper(mService, mResultReceiver));
      }
      catch(Exception e) {
        Log.i("WirelessChargerService", "getFirstMissingChunk fail", e);
      }
    }
  }
}
