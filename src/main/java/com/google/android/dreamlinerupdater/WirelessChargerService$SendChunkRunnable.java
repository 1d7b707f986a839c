/*
 * Queued task that sends one numbered chunk of update data to the wireless charger. The chunk
 * number, the declared length and the bytes are captured at queue time, and the callback wrapper
 * is built from the service and the receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;

final class WirelessChargerService$SendChunkRunnable implements Runnable {
  final WirelessChargerService mService;
  final short mChunkNumber;
  /**
   * The declared length is passed to the charger separately from the data list; this code does not
   * check it against the list's size.
   */
  final byte mChunkLength;
  final ArrayList<Byte> mChunkData;
  final ResultReceiver mResultReceiver;

  WirelessChargerService$SendChunkRunnable(WirelessChargerService service, short chunkNumber, byte chunkLength, ArrayList<Byte> chunkData, ResultReceiver resultReceiver) {
    mService = service;
    mChunkNumber = chunkNumber;
    mChunkLength = chunkLength;
    mChunkData = chunkData;
    mResultReceiver = resultReceiver;
  }

  @Override
  public void run() {
    // The guard is evaluated when the task runs, so a chunk queued while charging is dropped if
    // charging has stopped by then.
    if(mService.mWirelessCharger != null && mService.isCharging()) {
      try {
        mService.mWirelessCharger.sendChunk(mChunkNumber, mChunkLength, mChunkData, new WirelessChargerService$SendChunkCallbackWrapper(mService, mResultReceiver));
      }
      catch(Exception e) {
        Log.i("WirelessChargerService", "sendChunk fail", e);
      }
    }
  }
}
