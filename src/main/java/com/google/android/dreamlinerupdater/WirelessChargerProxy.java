/*
 * Serves the binder interface for the updater. Each call checks caller access through the service,
 * then checks the receiver and, where needed, the params Bundle. It unpacks typed values into HAL
 * types and queues a matching Runnable via WirelessChargerService.runOnBackgroundThread. Replies
 * travel later through the callback wrappers to the caller's ResultReceiver. Any failed check
 * returns silently, with no reply sent.
 */
package com.google.android.dreamlinerupdater;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;

import vendor.google.wireless_charger.V1_0.FirmwareVersion;

class WirelessChargerProxy extends IWirelessChargerInterface.Stub {
    /**
     * Provides the access check, the array converters and the HAL handle. The proxy keeps no other
     * state, so every call stands alone and carries nothing over from earlier calls.
     */
    final WirelessChargerService mService;

    WirelessChargerProxy(WirelessChargerService service) {
        mService = service;
    }

    @Override
    public void getInformation(ResultReceiver receiver) {
        mService.logD("getInformation");
        // The access check runs first, so a denied caller gets no reply whether or not its
        // receiver was null.
        if (!mService.allowToAccessService()) {
            return;
        }
        // A null receiver leaves nowhere to deliver a reply, so nothing is queued.
        if (receiver == null) {
            return;
        }
        WirelessChargerService.runOnBackgroundThread(new GetInformationRunnable(mService, receiver));
    }

    @Override
    public void keyExchange(ResultReceiver receiver, Bundle params) {
        mService.logD("keyExchange");
        if (!mService.allowToAccessService()) {
            return;
        }
        if (receiver == null) {
            return;
        }
        // A null params Bundle ends the call quietly. A Bundle without "myPublicKey" still
        // proceeds, because getByteArray then returns null and that null goes to the converter as
        // it is.
        if (params == null) {
            return;
        }

        byte[] publicKey = params.getByteArray("myPublicKey");
        // The boxed list is built here before queuing, so the Runnable holds only the converted
        // list.
        ArrayList<Byte> publicKeyList = mService.convertPrimitiveArrayToArrayList(publicKey);
        WirelessChargerService.runOnBackgroundThread(new KeyExchangeRunnable(mService, publicKeyList, receiver));
    }


    @Override
    public void challenge(ResultReceiver receiver, Bundle params) {
        mService.logD("challenge");
        if (!mService.allowToAccessService()) {
            return;
        }
        if (receiver == null) {
            return;
        }
        if (params == null) {
            return;
        }
        // getByte yields 0 when "dockId" is absent, so a missing id goes out as dock 0 rather than
        // being rejected. The key matches the one KeyExchangeCallbackWrapper fills, so the value
        // can be copied across.
        byte dockId = params.getByte("dockId");
        byte[] challengeData = params.getByteArray("data");
        ArrayList<Byte> challenge = mService.convertPrimitiveArrayToArrayList(challengeData);
        WirelessChargerService.runOnBackgroundThread(new ChallengeRunnable(mService, dockId, challenge, receiver));
    }

    @Override
    public void getUpdateInformation(ResultReceiver receiver) {
        mService.logD("getUpdateInformation");
        if (!mService.allowToAccessService()) {
            return;
        }
        if (receiver == null) {
            return;
        }

        WirelessChargerService.runOnBackgroundThread(new GetUpdateInformationRunnable(mService, receiver));
    }

    @Override
    public void updateStart(ResultReceiver receiver, Bundle params) {
        mService.logD("updateStart");
        if (!mService.allowToAccessService()) {
            return;
        }
        if (receiver == null) {
            return;
        }
        if (params == null) {
            return;
        }

        // Missing updateSize, chunkLength or restart read as 0, 0 and false and are sent on. Only
        // a missing version Bundle stops the call.
        int updateSize = params.getInt("updateSize");
        byte chunkLength = params.getByte("chunkLength");
        boolean restart = params.getBoolean("restart");
        Bundle versionInfo = params.getBundle("version");
        // Unlike a missing scalar, a missing version aborts the request, and the receiver gets no
        // reply.
        if (versionInfo == null) {
            return;
        }

        // Rebuilds the nested Bundle into the HAL's FirmwareVersion. Absent major or minor become
        // 0 and absent extra becomes null; for example, {major=2, minor=5} gives major 2, minor 5,
        // extra null.
        FirmwareVersion version = new FirmwareVersion();
        version.major = versionInfo.getInt("major");
        version.minor = versionInfo.getInt("minor");
        version.extra = versionInfo.getString("extra");

        WirelessChargerService.runOnBackgroundThread(new UpdateStartRunnable(mService, updateSize, chunkLength, restart, version, receiver));
    }

    @Override
    public void sendChunk(ResultReceiver receiver, Bundle params) {
        mService.logD("sendChunk");

        if (!mService.allowToAccessService()) {
            return;
        }
        if (receiver == null) {
            return;
        }
        if (params == null) {
            return;
        }

        // Reads the keys chunkNumber, chunkLength and chunkData. Absent numbers read as 0 and
        // absent data as null, and each is passed on unchanged.
        short chunkNumber = params.getShort("chunkNumber");
        byte chunkLength = params.getByte("chunkLength");
        byte[] chunkDataParam = params.getByteArray("chunkData");
        ArrayList<Byte> chunkData = mService.convertPrimitiveArrayToArrayList(chunkDataParam);

        WirelessChargerService.runOnBackgroundThread(new SendChunkRunnable(mService, chunkNumber, chunkLength, chunkData, receiver));
    }

    @Override
    public void getFirstMissingChunk(ResultReceiver receiver) {
        mService.logD("getFirstMissingChunk");
        if (!mService.allowToAccessService()) {
            return;
        }
        if (receiver == null) {
            return;
        }

        WirelessChargerService.runOnBackgroundThread(new GetFirstMissingChunkRunnable(mService, receiver));
    }

    @Override
    public void executeUpdate(ResultReceiver receiver) {
        mService.logD("executeUpdate");
        if (!mService.allowToAccessService()) {
            return;
        }

        if (receiver == null) {
            return;
        }

        WirelessChargerService.runOnBackgroundThread(new ExecuteUpdateRunnable(mService, receiver));
    }

    @Override
    public void getUpdateExecutionStatus(ResultReceiver receiver) {
        mService.logD("getUpdateExecutionStatus");
        if (!mService.allowToAccessService()) {
            return;
        }

        if (receiver == null) {
            return;
        }

        WirelessChargerService.runOnBackgroundThread(new GetUpdateExecutionStatusRunnable(mService, receiver));
    }

    /**
     * Unlike the other calls, reboot runs on the binder thread and returns the HAL result
     * directly. Denied callers, a missing HAL, no power source and HAL exceptions all return -1, as
     * 0 is the HAL's success.
     */
    @Override
    public byte reboot() {
        Log.i("WirelessChargerService", "reboot");
        if (!mService.allowToAccessService()) {
            return -1;
        }
        // These checks match the Runnables' guards, but here each one maps to the -1 return
        // instead of a dropped reply.
        if (mService.mWirelessCharger == null) {
            return -1;
        } else if (!mService.isCharging()) {
            return -1;
        }

        try {
            return mService.mWirelessCharger.reboot();
        } catch (Exception e) {
            Log.i("WirelessChargerService", "reboot fail", e);
            return -1;
        }
    }
}
