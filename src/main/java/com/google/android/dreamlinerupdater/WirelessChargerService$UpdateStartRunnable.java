/*
 * Queued task that starts an update on the wireless charger. It carries the total size, chunk
 * length, restart flag and target firmware version, and answers through a callback wrapper built
 * from the service and the receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

import vendor.google.wireless_charger.V1_0.FirmwareVersion;

final class WirelessChargerService$UpdateStartRunnable implements Runnable {
  final WirelessChargerService mService;
  final int mUpdateSize;
  /**
   * Java byte is signed, so a length of 200 arrives here as -56. The value is forwarded unchanged.
   */
  final byte mChunkLength;
  final boolean mRestart;
  /**
   * This version object is built by the proxy from a nested Bundle, and its extra string may be
   * null.
   */
  final FirmwareVersion mVersion;
  final ResultReceiver mResultReceiver;

  WirelessChargerService$UpdateStartRunnable(WirelessChargerService service, int updateSize, byte chunkLength, boolean restart, FirmwareVersion version, ResultReceiver resultReceiver) {
    mService = service;
    mUpdateSize = updateSize;
    mChunkLength = chunkLength;
    mRestart = restart;
    mVersion = version;
    mResultReceiver = resultReceiver;
  }

  @Override
  public void run() {
    // The update starts only if a charger is held and the device is charging when the task
    // executes.
    if(mService.mWirelessCharger != null && mService.isCharging()) {
      try {
        mService.mWirelessCharger.updateStart(mUpdateSize, mChunkLength, mRestart, mVersion, new WirelessChargerService$UpdateStartCallbackWrapper(mService, mResultReceiver));
      }
      catch(Exception e) {
        Log.i("WirelessChargerService", "updateStart fail", e);
      }
    }
  }
}
