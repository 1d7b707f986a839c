/*
 * Binder-side implementation of the charger interface. Each request method logs its name, checks
 * caller access and rejects a null receiver or Bundle. It then unpacks Bundle fields into typed
 * values and queues the matching runnable on the service's background thread, returning at once.
 * Rejected requests return silently with no reply. reboot is the one synchronous method: it runs
 * on the calling thread and returns a status byte.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;

import vendor.google.wireless_charger.V1_0.FirmwareVersion;

class WirelessChargerService$WirelessChargerProxy extends IWirelessChargerInterface$Stub {
  final WirelessChargerService mService;

  WirelessChargerService$WirelessChargerProxy(WirelessChargerService service) {
    mService = service;
  }

  @Override  // IWirelessChargerInterface
  public void getInformation(ResultReceiver resultReceiver) {
    mService.logD("getInformation");
    // Access is checked on the binder thread before anything is queued. A refused caller or a null
    // receiver simply returns, so the caller gets no reply.
    if(mService.allowToAccessService()) {
      if(resultReceiver != null) {
        Runnable runnable = new WirelessChargerService$GetInformationRunnable(mService, resultReceiver);
        WirelessChargerService.runOnBackgroundThread(runnable);
      }
    }
  }

  @Override  // IWirelessChargerInterface
  public void keyExchange(ResultReceiver resultReceiver, Bundle data) {
    mService.logD("keyExchange");
    // The empty branches are the rejection cases. Each one returns with no reply and no logging
    // beyond the debug line above.
    if(!mService.allowToAccessService()) {
    }
    else if(resultReceiver == null) {
    }
    else if(data == null) {
    }
    else {
      // Bundle.getByteArray yields null when the key is absent, so a Bundle without myPublicKey
      // still reaches the conversion, carrying null.
      byte[] keyBytes = data.getByteArray("myPublicKey");
      ArrayList<Byte> keyList = mService.convertPrimitiveArrayToArrayList(keyBytes);
      WirelessChargerService$KeyExchangeRunnable runnable = new WirelessChargerService$KeyExchangeRunnable(mService, keyList, resultReceiver);
      WirelessChargerService.runOnBackgroundThread(runnable);
    }
  }

  @Override  // IWirelessChargerInterface
  public void challenge(ResultReceiver resultReceiver, Bundle data) {
    mService.logD("challenge");
    if(!mService.allowToAccessService()) {
    }
    else if(resultReceiver == null) {
    }
    else if(data == null) {
    }
    else {
      // A missing dockId reads as 0, the Bundle default for getByte, and the request is still
      // queued.
      byte dockId = data.getByte("dockId");
      byte[] challengeBytes = data.getByteArray("data");
      ArrayList<Byte> challengeList = mService.convertPrimitiveArrayToArrayList(challengeBytes);
      WirelessChargerService$ChallengeRunnable runnable = new WirelessChargerService$ChallengeRunnable(mService, dockId, challengeList, resultReceiver);
      WirelessChargerService.runOnBackgroundThread(runnable);
    }
  }

  @Override  // IWirelessChargerInterface
  public void getUpdateInformation(ResultReceiver resultReceiver) {
    mService.logD("getUpdateInformation");
    if(mService.allowToAccessService()) {
      if(resultReceiver != null) {
        Runnable runnable = new WirelessChargerService$GetUpdateInformationRunnable(mService, resultReceiver);
        WirelessChargerService.runOnBackgroundThread(runnable);
      }
    }
  }

  @Override  // IWirelessChargerInterface
  public void updateStart(ResultReceiver resultReceiver, Bundle data) {
    mService.logD("updateStart");
    if(!mService.allowToAccessService()) {
    }
    else if(resultReceiver == null) {
    }
    else if(data == null) {
    }
    else {
      // The nested version Bundle is required. Without it the update is not queued, even though
      // the outer checks passed.
      Bundle versionBundle = data.getBundle("version");
      if(versionBundle == null) {
      }
      else {
        // Absent keys fall back to Bundle defaults: updateSize 0, chunkLength 0 and restart false.
        int updateSize = data.getInt("updateSize");
        byte chunkLength = data.getByte("chunkLength");
        boolean restart = data.getBoolean("restart");
        // major and minor default to 0 and extra to null when the nested Bundle lacks them.
        FirmwareVersion version = new FirmwareVersion();
        version.major = versionBundle.getInt("major");
        version.minor = versionBundle.getInt("minor");
        version.extra = versionBundle.getString("extra");
        WirelessChargerService$UpdateStartRunnable runnable = new WirelessChargerService$UpdateStartRunnable(mService, updateSize, chunkLength, restart, version, resultReceiver);
        WirelessChargerService.runOnBackgroundThread(runnable);
      }
    }
  }

  @Override  // IWirelessChargerInterface
  public void sendChunk(ResultReceiver resultReceiver, Bundle data) {
    mService.logD("sendChunk");
    if(!mService.allowToAccessService()) {
    }
    else if(resultReceiver == null) {
    }
    else if(data == null) {
    }
    else {
      // chunkNumber is a short, so it covers -32768 to 32767, and a missing key reads as 0.
      short chunkNumber = data.getShort("chunkNumber");
      byte chunkLength = data.getByte("chunkLength");
      // Absent chunkData gives null here, and that null goes into the conversion.
      byte[] chunkBytes = data.getByteArray("chunkData");
      ArrayList<Byte> chunkList = mService.convertPrimitiveArrayToArrayList(chunkBytes);
      WirelessChargerService$SendChunkRunnable runnable = new WirelessChargerService$SendChunkRunnable(mService, chunkNumber, chunkLength, chunkList, resultReceiver);
      WirelessChargerService.runOnBackgroundThread(runnable);
    }
  }

  @Override  // IWirelessChargerInterface
  public void getFirstMissingChunk(ResultReceiver resultReceiver) {
    mService.logD("getFirstMissingChunk");
    if(mService.allowToAccessService()) {
      if(resultReceiver != null) {
        Runnable runnable = new WirelessChargerService$GetFirstMissingChunkRunnable(mService, resultReceiver);
        WirelessChargerService.runOnBackgroundThread(runnable);
      }
    }
  }

  @Override  // IWirelessChargerInterface
  public void executeUpdate(ResultReceiver resultReceiver) {
    mService.logD("executeUpdate");
    if(mService.allowToAccessService()) {
      if(resultReceiver != null) {
        Runnable runnable = new WirelessChargerService$ExecuteUpdateRunnable(mService, resultReceiver);
        WirelessChargerService.runOnBackgroundThread(runnable);
      }
    }
  }

  @Override  // IWirelessChargerInterface
  public void getUpdateExecutionStatus(ResultReceiver resultReceiver) {
    mService.logD("getUpdateExecutionStatus");
    if(mService.allowToAccessService()) {
      if(resultReceiver != null) {
        Runnable runnable = new WirelessChargerService$GetUpdateExecutionStatusRunnable(mService, resultReceiver);
        WirelessChargerService.runOnBackgroundThread(runnable);
      }
    }
  }

  /**
   * Unlike the other methods, reboot blocks the calling binder thread until the charger answers
   * and returns the charger's byte directly.
   */
  @Override  // IWirelessChargerInterface
  public byte reboot() {
    Log.i("WirelessChargerService", "reboot");
    // 0 is success, so a refused or failed reboot answers -1.
    byte result = -1;
    // Each empty branch leaves the result at -1: access refused, no charger held, or not charging.
    if(!mService.allowToAccessService()) {
    }
    else if(mService.mWirelessCharger == null) {
    }
    else if(!mService.isCharging()) {
    }
    else {
      try {
        // If this call throws, the exception is logged and the method still returns -1.
        result = mService.mWirelessCharger.reboot();
      }
      catch(Exception e) {
        Log.i("WirelessChargerService", "reboot fail", e);
      }
    }

    return result;
  }
}
