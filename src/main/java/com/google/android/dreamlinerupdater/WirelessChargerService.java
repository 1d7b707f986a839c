/*
 * Lets bound clients drive a wireless charger dock through its HAL: reading dock details,
 * exchanging keys, answering a challenge and pushing a firmware update in chunks. Each binder call
 * has its caller's signature and arguments checked on the binder thread. Its Bundle values are
 * converted to HAL types and it is queued as a runnable on one shared single-thread executor. When
 * it runs, the runnable checks that a HAL handle exists and the device is plugged in, then calls
 * the HAL; the matching callback wrapper turns the reply into a Bundle sent back through the
 * caller's ResultReceiver, with the HAL result byte as the code. The HAL handle is taken on bind,
 * released on unbind and cleared when the HAL dies, and reboot is the only call answered
 * synchronously.
 */
package com.google.android.dreamlinerupdater;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IHwBinder;
import android.os.ResultReceiver;
import android.util.Log;

import com.google.android.dreamlinerupdater.utils.SignatureUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vendor.google.wireless_charger.V1_0.DockInfo;
import vendor.google.wireless_charger.V1_0.FirmwareVersion;
import vendor.google.wireless_charger.V1_0.IWirelessCharger;
import vendor.google.wireless_charger.V1_0.KeyExchangeResponse;
import vendor.google.wireless_charger.V1_0.UpdateInfo;
import vendor.google.wireless_charger.V1_0.UpdateStartResponse;
import vendor.google.wireless_charger.V1_0.UpdateStatus;

/**
 * Registers itself as the death recipient when linking to the HAL, so serviceDied runs if the HAL
 * process goes away while a handle is held.
 */
public class WirelessChargerService extends Service implements IHwBinder.DeathRecipient {
    private static final String TAG = "WirelessChargerService";

    // For plugged of BATTERY_CHANGED
    // From the BatteryManager constants that indicate a power source.
    private static final int PLUGGED_DISABLED = 0;

    // Runs the HAL requests off the binder thread, one at a time.
    static volatile ExecutorService sSingleThreadExecutor;

    /**
     * Written on the main thread in onBind and onUnbind and cleared in serviceDied, but read on
     * the executor thread and by reboot. It is null when no HAL was found, after unbind or after
     * the HAL died, and every request path tests it before use.
     */
    IWirelessCharger mWirelessCharger;
    /**
     * Created on first bind and dropped on unbind, so a later bind gets a fresh stub.
     */
    private WirelessChargerProxy mBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        // Runs on every bind; initHALInterface returns early while a handle is still held, so a
        // repeat bind reuses it and a bind after HAL death fetches a new one.
        initHALInterface();
        if (mBinder == null) {
            mBinder = new WirelessChargerProxy();
        }
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind");
        // Requests already queued on the executor then find a null handle and return without ever
        // answering their ResultReceiver.
        destroyHALInterface();
        mBinder = null;
        // Returning false means the framework will not call onRebind, so the next client goes
        // through onBind again, which re-acquires the HAL and recreates the stub.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // Shut down the single thread executor if available.
        if (sSingleThreadExecutor != null) {
            // shutdown lets tasks already queued finish but rejects new ones.
            sSingleThreadExecutor.shutdown();
            // Clearing the field makes the next runOnBackgroundThread create a new executor,
            // instead of submitting to a shut-down one, which would throw
            // RejectedExecutionException.
            sSingleThreadExecutor = null;
        }
    }

    @Override
    public void serviceDied(long cookie) {
        Log.i(TAG, "serviceDied");
        // Until a new bind fetches the HAL again, queued and later requests return early and
        // reboot returns -1. The cookie is not read because the only link is made with cookie 0.
        mWirelessCharger = null;
    }

    /**
     * Synchronized on the class so two binder threads cannot both see null and create two
     * executors. With one worker, tasks run strictly in submission order, so a client's sendChunk
     * and executeUpdate calls are issued to the HAL in the order they arrived.
     */
    static synchronized void runOnBackgroundThread(Runnable task) {
        if (sSingleThreadExecutor == null) {
            sSingleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        sSingleThreadExecutor.execute(task);
    }

    /**
     * Must run on the binder thread during the incoming call: Binder.getCallingUid reports the
     * remote caller only there, and on the executor thread it would return this process's own uid.
     * The caller is accepted only when SignatureUtil.isWhitelistSigned approves that uid.
     */
    boolean allowToAccessService() {
        logD("allowToAccessService");
        return SignatureUtil.isWhitelistSigned(getApplicationContext(), Binder.getCallingUid());
    }

    boolean isCharging() {
        // With a null receiver, registerReceiver registers nothing and just returns the last
        // sticky ACTION_BATTERY_CHANGED intent.
        Intent powerUsage =
            registerReceiver(/*receiver=*/ null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_PLUGGED holds 0 on battery and a nonzero power-source constant when plugged, so a
        // wireless or AC source gives true and an unplugged device gives false.
        return powerUsage.getIntExtra(BatteryManager.EXTRA_PLUGGED, PLUGGED_DISABLED) != PLUGGED_DISABLED;
    }

    private void initHALInterface() {
        logD("initHALInterface");
        if (mWirelessCharger != null) {
            return;
        }

        try {
            // Any exception, whether from the lookup or from linkToDeath after a successful
            // lookup, leaves the handle null, so the bind still succeeds and later requests are
            // dropped.
            mWirelessCharger = IWirelessCharger.getService();
            mWirelessCharger.linkToDeath(this, 0);
        } catch (Exception e) {
            Log.i(TAG, "no wireless charger hal found", e);
            mWirelessCharger = null;
        }
    }

    private void destroyHALInterface() {
        logD("destroyHALInterface");
        if (mWirelessCharger != null) {
            try {
                // Unlinking stops serviceDied for this handle; a failure is only logged and the
                // handle is cleared regardless.
                mWirelessCharger.unlinkToDeath(this);
            } catch (Exception e) {
                Log.i(TAG, "unlinkToDeath fail", e);
            }
            mWirelessCharger = null;
        }
    }

    /**
     * Boxes each byte into a new list in the same order, so {0x01, 0x7F} becomes [1, 127]. A null
     * or zero-length array returns null rather than an empty list, so a missing Bundle key and an
     * empty array both reach the HAL as null.
     */
    ArrayList<Byte> convertPrimitiveArrayToArrayList(byte[] input) {
        if (input == null || input.length <= 0) {
            return null;
        }
        logD("input.length = " + input.length);
        ArrayList<Byte> output = new ArrayList<Byte>();
        for (byte b : input) {
            output.add(b);
        }
        return output;
    }

    /**
     * Unboxes in order back to a byte[]. A null or empty list yields null, so the client finds a
     * null byte array in the Bundle rather than an empty one.
     */
    byte[] convertArrayListToPrimitiveArray(ArrayList<Byte> input) {
        if (input == null || input.isEmpty()) {
            return null;
        }
        logD("input.size = " + input.size());
        int size = input.size();
        byte[] output = new byte[size];
        for (int i = 0; i < size; i++) {
            Byte b = input.get(i);
            output[i] = b.byteValue();
        }
        return output;
    }

    /**
     * Runs on the executor thread and re-checks the HAL handle and the charger state when it runs,
     * not when it was queued; if either check fails it returns without calling the ResultReceiver.
     */
    private final class GetInformationRunnable implements Runnable {
        final ResultReceiver mResultReceiver;

        GetInformationRunnable(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void run() {
            if (mWirelessCharger == null) {
                return;
            }
            if (!isCharging()) {
                return;
            }
            try {
                // The answer comes back through the callback wrapper holding the receiver. An
                // exception from the call, such as a RemoteException after the HAL died, is only
                // logged and the client gets no reply.
                mWirelessCharger.getInformation(new GetInformationCallbackWrapper(mResultReceiver));
            } catch (Exception e) {
                Log.i(TAG, "getInformation fail", e);
            }
        }
    }

    /**
     * Bridges one HAL callback to the client: the HAL result byte becomes the ResultReceiver code,
     * and a Bundle is attached only on success.
     */
    final class GetInformationCallbackWrapper
            implements IWirelessCharger.getInformationCallback {
        private final ResultReceiver mResultReceiver;

        GetInformationCallbackWrapper(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void onValues(byte result, DockInfo dockInfo) {
            logD("getInformationCallback result: " + result + ", info: " + dockInfo);
            // The byte widens to int keeping its sign, so a result of (byte) 0xFF reaches the
            // client as -1, while 0 means success.
            mResultReceiver.send(result,
                    convertGetInformationResultToBundle(result, dockInfo));
        }

        private Bundle convertGetInformationResultToBundle(byte result, DockInfo dockInfo) {
            // A nonzero result or a null DockInfo sends no data; for example, result 2 arrives as
            // code 2 with a null Bundle.
            if (result != 0 || dockInfo == null) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putString("manufacturer", dockInfo.manufacturer);
            bundle.putString("model", dockInfo.model);
            bundle.putString("serial", dockInfo.serial);
            bundle.putInt("maxFwSize", dockInfo.maxFwSize);
            bundle.putBoolean("isGetInfoSupported", dockInfo.isGetInfoSupported);
            // The version is nested as its own Bundle with major, minor and extra, and the key is
            // left out when the HAL gave no version.
            if (dockInfo.version != null) {
                Bundle version = new Bundle();
                version.putInt("major", dockInfo.version.major);
                version.putInt("minor", dockInfo.version.minor);
                version.putString("extra", dockInfo.version.extra);
                bundle.putBundle("version", version);
            }
            // Stored as bytes, so a client must read orientation and type with getByte.
            bundle.putByte("orientation", dockInfo.orientation);
            bundle.putByte("type", dockInfo.type);
            return bundle;
        }
    }

    /**
     * The key list is null when the client Bundle had no myPublicKey array or an empty one, and it
     * is handed to the HAL as it is.
     */
    private final class KeyExchangeRunnable implements Runnable {
        final ArrayList<Byte> mMyPublicKey;
        final ResultReceiver mResultReceiver;

        KeyExchangeRunnable(ArrayList<Byte> myPublicKey, ResultReceiver resultReceiver) {
            mMyPublicKey = myPublicKey;
            mResultReceiver = resultReceiver;
        }

        @Override
        public void run() {
            if (mWirelessCharger == null) {
                return;
            }
            if (!isCharging()) {
                return;
            }
            try {
                mWirelessCharger.keyExchange(mMyPublicKey, new KeyExchangeCallbackWrapper(mResultReceiver));
            } catch (Exception e) {
                Log.i(TAG, "keyExchange fail", e);
            }
        }
    }

    final class KeyExchangeCallbackWrapper
            implements IWirelessCharger.keyExchangeCallback {
        private final ResultReceiver mResultReceiver;

        KeyExchangeCallbackWrapper(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void onValues(byte result, KeyExchangeResponse response) {
            logD("keyExchangeCallback result: " + result + ", response: " + response);
            mResultReceiver.send(result,
                    convertKeyExchangeResultToBundle(result, response));
        }

        private Bundle convertKeyExchangeResultToBundle(byte result, KeyExchangeResponse response) {
            // On success the reply holds dockId and the dock's public key; an empty dockPublicKey
            // list becomes a null byte array through the converter.
            if (result != 0 || response == null) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putByte("dockId", response.dockId);
            bundle.putByteArray("dockPublicKey", convertArrayListToPrimitiveArray(response.dockPublicKey));
            return bundle;
        }
    }

    /**
     * Carries the dock id and challenge bytes taken from the client's Bundle; as with the other
     * runnables, the HAL and charging checks happen when the task runs.
     */
    private final class ChallengeRunnable implements Runnable {
        final byte mDockId;
        final ArrayList<Byte> mChallenge;
        final ResultReceiver mResultReceiver;

        ChallengeRunnable(byte dockId, ArrayList<Byte> challenge,
                ResultReceiver resultReceiver) {
            mDockId = dockId;
            mChallenge = challenge;
            mResultReceiver = resultReceiver;
        }

        @Override
        public void run() {
            if (mWirelessCharger == null) {
                return;
            }
            if (!isCharging()) {
                return;
            }
            try {
                mWirelessCharger.challenge(mDockId, mChallenge, new ChallengeCallbackWrapper(mResultReceiver));
            } catch (Exception e) {
                Log.i(TAG, "challenge fail", e);
            }
        }
    }

    final class ChallengeCallbackWrapper
            implements IWirelessCharger.challengeCallback {
        private final ResultReceiver mResultReceiver;

        ChallengeCallbackWrapper(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void onValues(byte result, ArrayList<Byte> response) {
            logD("challengeCallback result: " + result + ", response: " + response);
            mResultReceiver.send(result,
                    convertChallengeResultToBundle(result, response));
        }

        private Bundle convertChallengeResultToBundle(byte result, ArrayList<Byte> response) {
            // A null response list sends no Bundle, while an empty list still sends a Bundle whose
            // response array is null.
            if (result != 0 || response == null) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putByteArray("response", convertArrayListToPrimitiveArray(response));
            return bundle;
        }
    }

    /**
     * Takes no input; it asks the HAL for the update limits before an update is started.
     */
    private final class GetUpdateInformationRunnable implements Runnable {
        final ResultReceiver mResultReceiver;

        GetUpdateInformationRunnable(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void run() {
            if (mWirelessCharger == null) {
                return;
            }
            if (!isCharging()) {
                return;
            }
            try {
                mWirelessCharger.getUpdateInformation(new GetUpdateInformationCallbackWrapper(mResultReceiver));
            } catch (Exception e) {
                Log.i(TAG, "getUpdateInformation fail", e);
            }
        }
    }

    final class GetUpdateInformationCallbackWrapper
            implements IWirelessCharger.getUpdateInformationCallback {
        private final ResultReceiver mResultReceiver;

        GetUpdateInformationCallbackWrapper(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void onValues(byte result, UpdateInfo updateInfo) {
            logD("getUpdateInformationCallback result: " + result + ", info: " + updateInfo);
            mResultReceiver.send(result,
                    convertGetUpdateInformationResultToBundle(result, updateInfo));
        }

        private Bundle convertGetUpdateInformationResultToBundle(byte result, UpdateInfo updateInfo) {
            // maxUpdateSize is an int while maxChunkSize and firmwareId are bytes, so a client
            // must use the matching getters; Bundle.getInt on a byte key returns the default
            // instead.
            if (result != 0 || updateInfo == null) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("maxUpdateSize", updateInfo.maxUpdateSize);
            bundle.putByte("maxChunkSize", updateInfo.maxChunkSize);
            bundle.putByte("firmwareId", updateInfo.firmwareId);
            return bundle;
        }
    }

    /**
     * All values are captured on the binder thread, so later changes to the client's Bundle do not
     * affect the queued call.
     */
    private final class UpdateStartRunnable implements Runnable {
        final int mUpdateSize;
        final byte mChunkLength;
        final boolean mRestart;
        final FirmwareVersion mVersion;
        final ResultReceiver mResultReceiver;

        UpdateStartRunnable(int updateSize, byte chunkLength, boolean restart,
                FirmwareVersion version, ResultReceiver resultReceiver) {
            mUpdateSize = updateSize;
            mChunkLength = chunkLength;
            mRestart = restart;
            mVersion = version;
            mResultReceiver = resultReceiver;
        }

        @Override
        public void run() {
            if (mWirelessCharger == null) {
                return;
            }
            if (!isCharging()) {
                return;
            }
            try {
                mWirelessCharger.updateStart(mUpdateSize, mChunkLength, mRestart, mVersion,
                        new UpdateStartCallbackWrapper(mResultReceiver));
            } catch (Exception e) {
                Log.i(TAG, "updateStart fail", e);
            }
        }
    }

    final class UpdateStartCallbackWrapper
            implements IWirelessCharger.updateStartCallback {
        private final ResultReceiver mResultReceiver;

        UpdateStartCallbackWrapper(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void onValues(byte result, UpdateStartResponse updateStartResponse) {
            logD("updateStartCallback result: " + result + ", resp: " + updateStartResponse);
            mResultReceiver.send(result,
                    convertUpdateStartResultToBundle(result, updateStartResponse));
        }
        /**
         * The response carries its own result byte, separate from the outer code, plus chunkSize
         * and progress; a successful reply therefore has a result code and a result key.
         */
        private Bundle convertUpdateStartResultToBundle(byte result, UpdateStartResponse updateStartResponse) {
            if (result != 0 || updateStartResponse == null) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putByte("result", updateStartResponse.result);
            bundle.putByte("chunkSize", updateStartResponse.chunkSize);
            bundle.putByte("progress", updateStartResponse.progress);
            return bundle;
        }
    }

    /**
     * Queued in call order on the single worker, so the HAL receives chunks in the order the
     * client sent them; chunkLength is forwarded as given and not compared with the data size
     * here.
     */
    private final class SendChunkRunnable implements Runnable {
        final short mChunkNumber;
        final byte mChunkLength;
        final ArrayList<Byte> mChunkData;
        final ResultReceiver mResultReceiver;

        SendChunkRunnable(short chunkNumber, byte chunkLength,
                ArrayList<Byte> chunkData, ResultReceiver resultReceiver) {
            mChunkNumber = chunkNumber;
            mChunkLength = chunkLength;
            mChunkData = chunkData;
            mResultReceiver = resultReceiver;
        }

        @Override
        public void run() {
            if (mWirelessCharger == null) {
                return;
            }
            if (!isCharging()) {
                return;
            }
            try {
                mWirelessCharger.sendChunk(mChunkNumber, mChunkLength, mChunkData,
                        new SendChunkCallbackWrapper(mResultReceiver));
            } catch (Exception e) {
                Log.i(TAG, "sendChunk fail", e);
            }
        }
    }

    final class SendChunkCallbackWrapper
            implements IWirelessCharger.sendChunkCallback {
        private final ResultReceiver mResultReceiver;

        SendChunkCallbackWrapper(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void onValues(byte result, short nextChunk) {
            logD("sendChunkCallback result: " + result + ", nextChunk: " + nextChunk);
            mResultReceiver.send(result,
                    convertSendChunkResultToBundle(result, nextChunk));
        }

        private Bundle convertSendChunkResultToBundle(byte result, short nextChunk) {
            // Only the outer result is checked because nextChunk is a primitive; on success the
            // next chunk number is sent as a short.
            if (result != 0) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putShort("nextChunk", nextChunk);
            return bundle;
        }
    }

    /**
     * Queries the HAL for the first chunk it has not received, which a client can use to resume
     * sending.
     */
    private final class GetFirstMissingChunkRunnable implements Runnable {
        final ResultReceiver mResultReceiver;

        GetFirstMissingChunkRunnable(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void run() {
            if (mWirelessCharger == null) {
                return;
            }
            if (!isCharging()) {
                return;
            }
            try {
                mWirelessCharger.getFirstMissingChunk(new GetFirstMissingChunkCallbackWrapper(mResultReceiver));
            } catch (Exception e) {
                Log.i(TAG, "getFirstMissingChunk fail", e);
            }
        }
    }

    final class GetFirstMissingChunkCallbackWrapper
            implements IWirelessCharger.getFirstMissingChunkCallback {
        private final ResultReceiver mResultReceiver;

        GetFirstMissingChunkCallbackWrapper(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void onValues(byte result, short chunkNumber, short numChunks) {
            logD("getFirstMissingChunkCallback result: " + result + ", chunkNumber: " + chunkNumber + ", numChunks: " + numChunks);
            mResultReceiver.send(result,
                    convertGetFirstMissingChunkResultToBundle(result, chunkNumber, numChunks));
        }

        private Bundle convertGetFirstMissingChunkResultToBundle(byte result, short chunkNumber, short numChunks) {
            if (result != 0) {
                return null;
            }
            Bundle bundle = new Bundle();
            // Both values are shorts, so a client must read them with getShort.
            bundle.putShort("chunkNumber", chunkNumber);
            bundle.putShort("numChunks", numChunks);
            return bundle;
        }
    }

    /**
     * Queued behind any pending requests, so it is issued to the HAL only after every earlier
     * queued call was issued.
     */
    private final class ExecuteUpdateRunnable implements Runnable {
        final ResultReceiver mResultReceiver;

        ExecuteUpdateRunnable(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void run() {
            if (mWirelessCharger == null) {
                return;
            }
            if (!isCharging()) {
                return;
            }
            try {
                mWirelessCharger.executeUpdate(new ExecuteUpdateCallbackWrapper(mResultReceiver));
            } catch (Exception e) {
                Log.i(TAG, "executeUpdate fail", e);
            }
        }
    }

    final class ExecuteUpdateCallbackWrapper
            implements IWirelessCharger.executeUpdateCallback {
        private final ResultReceiver mResultReceiver;

        ExecuteUpdateCallbackWrapper(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void onValues(byte result, byte status) {
            logD("executeUpdateCallback result: " + result + ", status: " + status);
            mResultReceiver.send(result,
                    convertExecuteUpdateResultToBundle(result, status));
        }

        private Bundle convertExecuteUpdateResultToBundle(byte result, byte status) {
            // A nonzero result drops status; on success the HAL's status byte is passed on
            // unchanged.
            if (result != 0) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putByte("status", status);
            return bundle;
        }
    }

    /**
     * Queries the HAL for the state and progress of an update already executing.
     */
    private final class GetUpdateExecutionStatusRunnable implements Runnable {
        final ResultReceiver mResultReceiver;

        GetUpdateExecutionStatusRunnable(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void run() {
            if (mWirelessCharger == null) {
                return;
            }
            if (!isCharging()) {
                return;
            }
            try {
                mWirelessCharger.getUpdateExecutionStatus(new GetUpdateExecutionStatusCallbackWrapper(mResultReceiver));
            } catch (Exception e) {
                Log.i(TAG, "getUpdateExecutionStatus fail", e);
            }
        }
    }

    final class GetUpdateExecutionStatusCallbackWrapper
            implements IWirelessCharger.getUpdateExecutionStatusCallback {
        private final ResultReceiver mResultReceiver;

        GetUpdateExecutionStatusCallbackWrapper(ResultReceiver resultReceiver) {
            mResultReceiver = resultReceiver;
        }

        @Override
        public void onValues(byte result, UpdateStatus updateStatus) {
            logD("getUpdateExecutionStatusCallback result: " + result + ", status: " + updateStatus);
            mResultReceiver.send(result,
                    convertGetUpdateExecutionStatusResultToBundle(result, updateStatus));
        }

        private Bundle convertGetUpdateExecutionStatusResultToBundle(byte result, UpdateStatus updateStatus) {
            // Both state and progress are bytes read from UpdateStatus; a null status sends no
            // Bundle.
            if (result != 0 || updateStatus == null) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putByte("state", updateStatus.state);
            bundle.putByte("progress", updateStatus.progress);
            return bundle;
        }
    }

    /**
     * Every request method returns to the caller at once and the reply arrives later through the
     * ResultReceiver, or never when access is denied, an argument is null or the task's own checks
     * fail.
     */
    class WirelessChargerProxy extends IWirelessChargerInterface.Stub {
        @Override
        public void getInformation(ResultReceiver resultReceiver) {
            logD("getInformation");
            // The signature check comes first and must stay on this thread for getCallingUid; a
            // null receiver is rejected since the reply would have nowhere to go.
            if (!allowToAccessService() || resultReceiver == null) {
                return;
            }
            runOnBackgroundThread(new GetInformationRunnable(resultReceiver));
        }

        @Override
        public void keyExchange(ResultReceiver resultReceiver, Bundle myPublicKey) {
            logD("keyExchange");
            if (!allowToAccessService() || resultReceiver == null || myPublicKey == null) {
                return;
            }
            // A missing myPublicKey key gives null, which the converter passes on as a null list.
            byte[] myPublicKeyArray = myPublicKey.getByteArray("myPublicKey");
            ArrayList<Byte> myPublicKeyArrayList = convertPrimitiveArrayToArrayList(myPublicKeyArray);
            runOnBackgroundThread(new KeyExchangeRunnable(myPublicKeyArrayList, resultReceiver));
        }

        @Override
        public void challenge(ResultReceiver resultReceiver, Bundle challenge) {
            logD("challenge");
            if (!allowToAccessService() || resultReceiver == null || challenge == null) {
                return;
            }
            // getByte returns 0 when dockId is absent, so such a request goes to the HAL with dock
            // id 0.
            byte dockId = challenge.getByte("dockId");
            byte[] dataArray = challenge.getByteArray("data");
            ArrayList<Byte> dataArrayList = convertPrimitiveArrayToArrayList(dataArray);
            runOnBackgroundThread(new ChallengeRunnable(dockId, dataArrayList, resultReceiver));
        }

        @Override
        public void getUpdateInformation(ResultReceiver resultReceiver) {
            logD("getUpdateInformation");
            if (!allowToAccessService() || resultReceiver == null) {
                return;
            }
            runOnBackgroundThread(new GetUpdateInformationRunnable(resultReceiver));
        }

        @Override
        public void updateStart(ResultReceiver resultReceiver, Bundle start) {
            logD("updateStart");
            if (!allowToAccessService() || resultReceiver == null || start == null) {
                return;
            }
            Bundle versionBundle = start.getBundle("version");
            // A missing version Bundle drops the request with no reply, while missing updateSize,
            // chunkLength or restart fall back to 0, 0 and false.
            if (versionBundle == null) {
                return;
            }
            int updateSize = start.getInt("updateSize");
            byte chunkLength = start.getByte("chunkLength");
            boolean restart = start.getBoolean("restart");
            // Built from the nested keys major, minor and extra, the same layout getInformation
            // uses for the dock version.
            FirmwareVersion version = new FirmwareVersion();
            version.major = versionBundle.getInt("major");
            version.minor = versionBundle.getInt("minor");
            version.extra = versionBundle.getString("extra");
            runOnBackgroundThread(new UpdateStartRunnable(updateSize, chunkLength, restart, version, resultReceiver));
        }

        @Override
        public void sendChunk(ResultReceiver resultReceiver, Bundle chunk) {
            logD("sendChunk");
            if (!allowToAccessService() || resultReceiver == null || chunk == null) {
                return;
            }
            // Read with getShort, so a chunk number stored with putInt is not found and 0 is used.
            short chunkNumber = chunk.getShort("chunkNumber");
            byte chunkLength = chunk.getByte("chunkLength");
            byte[] chunkDataArray = chunk.getByteArray("chunkData");
            ArrayList<Byte> chunkDataArrayList = convertPrimitiveArrayToArrayList(chunkDataArray);
            runOnBackgroundThread(new SendChunkRunnable(chunkNumber, chunkLength, chunkDataArrayList, resultReceiver));
        }

        @Override
        public void getFirstMissingChunk(ResultReceiver resultReceiver) {
            logD("getFirstMissingChunk");
            if (!allowToAccessService() || resultReceiver == null) {
                return;
            }
            runOnBackgroundThread(new GetFirstMissingChunkRunnable(resultReceiver));
        }

        @Override
        public void executeUpdate(ResultReceiver resultReceiver) {
            logD("executeUpdate");
            if (!allowToAccessService() || resultReceiver == null) {
                return;
            }
            runOnBackgroundThread(new ExecuteUpdateRunnable(resultReceiver));
        }

        @Override
        public void getUpdateExecutionStatus(ResultReceiver resultReceiver) {
            logD("getUpdateExecutionStatus");
            if (!allowToAccessService() || resultReceiver == null) {
                return;
            }
            runOnBackgroundThread(new GetUpdateExecutionStatusRunnable(resultReceiver));
        }

        @Override
        public byte reboot() {
            Log.i(TAG, "reboot");
            // 0 is success, so a refused or failed reboot answers -1.
            if (!allowToAccessService()) {
                return -1;
            }
            if (mWirelessCharger == null) {
                return -1;
            }
            if (!isCharging()) {
                return -1;
            }
            try {
                // The HAL's byte is returned to the caller unchanged.
                return mWirelessCharger.reboot();
            } catch (Exception e) {
                Log.i(TAG, "reboot fail", e);
            }
            return -1;
        }
    }

    /**
     * The body is empty, so strings passed here are built but not written anywhere.
     */
    void logD(String log) {
    }
}
