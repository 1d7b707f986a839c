/*
 * Queued task that sends a challenge, made of a dock id byte and payload bytes, to the service's
 * wireless charger. It passes along a callback wrapper built from the service and the caller's
 * receiver.
 */
package com.google.android.dreamlinerupdater;

import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;

final class WirelessChargerService$ChallengeRunnable implements Runnable {
  final WirelessChargerService mService;
  final byte mDockId;
  final ArrayList<Byte> mChallenge;
  final ResultReceiver mResultReceiver;

  WirelessChargerService$ChallengeRunnable(WirelessChargerService service, byte dockId, ArrayList<Byte> challenge, ResultReceiver resultReceiver) {
    mService = service;
    mDockId = dockId;
    mChallenge = challenge;
    mResultReceiver = resultReceiver;
  }

  @Override
  public void run() {
    // This is checked when the task runs, not when it was queued. If no charger is held or the
    // device is not charging, nothing is sent and this code never touches the receiver.
    if(mService.mWirelessCharger != null && mService.isCharging()) {
      try {
        mService.mWirelessCharger.challenge(mDockId, mChallenge, new WirelessChargerService$ChallengeCallbackWrapper(mService, mResultReceiver));
      }
      catch(Exception e) {
        Log.i("WirelessChargerService", "challenge fail", e);
      }
    }
  }
}
