/*
 * Keeps a pretend dock's state in its own fields and answers each call at once, on the calling
 * thread, through the given callback. keyExchange hands out dockIds 1, 2 and so on, each with a
 * SHA-256 key that challenge later looks up. updateStart sizes the image and fixes the chunk
 * length, and sendChunk fills the image and marks each chunk it receives. executeUpdate succeeds
 * only once every chunk is marked, and then adopts the target version.
 */
package vendor.google.wireless_charger.V1_0;

import android.os.HwBinder;
import android.os.HwParcel;
import android.os.IHwBinder;
import android.os.IHwInterface;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the wireless charging dock and its IWirelessCharger HAL, a device that is not here.
 * It is a same-process HwBinder, put in place by registerService("default") as a HAL is, so that
 * IWirelessCharger.getService() finds it and asInterface returns it as is. Each answer is worked
 * out from what it is sent and from its own state. Chunk numbers and byte lengths are unsigned on
 * its side.
 */
public class DockHal extends HwBinder implements IWirelessCharger {
    static final String DESCRIPTOR = "vendor.google.wireless_charger@1.0::IWirelessCharger";
    public static final int MAX_UPDATE_SIZE = 64 * 1024;
    public static final int MAX_CHUNK_SIZE = 200;
    public static final byte FIRMWARE_ID = 1;
    private static final byte OK = 0;
    private static final byte FAIL = 1;

    private FirmwareVersion mVersion = new FirmwareVersion();
    // Dock public keys by the dockId that keyExchange gave.
    private final Map<Byte, ArrayList<Byte>> mDockKeys = new HashMap<>();
    // The update under way: target version, chunk length, image and the chunks received.
    private FirmwareVersion mTarget;
    private int mChunkSize;
    private byte[] mImage;
    private final BitSet mReceived = new BitSet();
    private byte mState = UpdateState.STARTED;

    public DockHal() {
        mVersion.major = 1;
    }

    @Override
    public IHwInterface queryLocalInterface(String descriptor) {
        return DESCRIPTOR.equals(descriptor) ? this : null;
    }

    @Override
    public IHwBinder asBinder() {
        return this;
    }

    @Override
    public void onTransact(int code, HwParcel request, HwParcel reply, int flags) {
        // Same-process callers call the methods directly; nothing is transacted.
    }

    @Override
    public void getInformation(getInformationCallback cb) {
        DockInfo info = new DockInfo();
        info.manufacturer = "Stand-in";
        info.model = "DockHal";
        info.serial = "DH0001";
        info.maxFwSize = MAX_UPDATE_SIZE;
        info.isGetInfoSupported = true;
        info.version = mVersion;
        info.type = FIRMWARE_ID;
        cb.onValues(OK, info);
    }

    @Override
    public void keyExchange(ArrayList<Byte> publicKey, keyExchangeCallback cb) {
        if (publicKey == null || publicKey.isEmpty()) {
            cb.onValues(FAIL, null);
            return;
        }
        KeyExchangeResponse response = new KeyExchangeResponse();
        response.dockId = (byte) (mDockKeys.size() + 1);
        response.dockPublicKey = digest(new ArrayList<>(Arrays.asList(response.dockId)), publicKey);
        mDockKeys.put(response.dockId, response.dockPublicKey);
        cb.onValues(OK, response);
    }

    @Override
    public void challenge(byte dockId, ArrayList<Byte> data, challengeCallback cb) {
        ArrayList<Byte> dockKey = mDockKeys.get(dockId);
        if (dockKey == null || data == null || data.isEmpty()) {
            cb.onValues(FAIL, null);
            return;
        }
        cb.onValues(OK, digest(dockKey, data));
    }

    @Override
    public void getUpdateInformation(getUpdateInformationCallback cb) {
        UpdateInfo info = new UpdateInfo();
        info.maxUpdateSize = MAX_UPDATE_SIZE;
        info.maxChunkSize = (byte) MAX_CHUNK_SIZE;
        info.firmwareId = FIRMWARE_ID;
        cb.onValues(OK, info);
    }

    @Override
    public void updateStart(int fileSize, byte chunkLength, boolean force, FirmwareVersion target,
            updateStartCallback cb) {
        UpdateStartResponse response = new UpdateStartResponse();
        if (Integer.compareUnsigned(fileSize, MAX_UPDATE_SIZE) > 0) {
            response.result = UpdateStartResult.ERROR_TOO_BIG;
        } else if (!force && compare(target, mVersion) < 0) {
            response.result = UpdateStartResult.ERROR_OLDER;
        } else if (!force && mImage != null && mImage.length == fileSize
                && compare(target, mTarget) == 0) {
            response.result = UpdateStartResult.OK_IN_PROGRESS;
            response.chunkSize = (byte) mChunkSize;
            response.progress = progress();
        } else {
            int asked = Byte.toUnsignedInt(chunkLength);
            mChunkSize = asked == 0 ? MAX_CHUNK_SIZE : Math.min(asked, MAX_CHUNK_SIZE);
            mTarget = target;
            mImage = new byte[fileSize];
            mReceived.clear();
            mState = UpdateState.STARTED;
            response.result = UpdateStartResult.OK;
            response.chunkSize = (byte) mChunkSize;
        }
        cb.onValues(OK, response);
    }

    @Override
    public void sendChunk(short chunkIndex, byte chunkSize, ArrayList<Byte> chunkContent,
            sendChunkCallback cb) {
        int index = Short.toUnsignedInt(chunkIndex);
        int length = Byte.toUnsignedInt(chunkSize);
        int offset = index * mChunkSize;
        if (index >= numChunks() || chunkContent == null || chunkContent.size() != length
                || offset + length > mImage.length) {
            cb.onValues(FAIL, (short) 0);
            return;
        }
        for (int i = 0; i < length; i++) {
            mImage[offset + i] = chunkContent.get(i);
        }
        mReceived.set(index);
        cb.onValues(OK, (short) mReceived.nextClearBit(0));
    }

    @Override
    public void getFirstMissingChunk(getFirstMissingChunkCallback cb) {
        cb.onValues(OK, (short) Math.min(mReceived.nextClearBit(0), numChunks()), (short) numChunks());
    }

    @Override
    public void executeUpdate(executeUpdateCallback cb) {
        if (mImage == null || mReceived.nextClearBit(0) < numChunks()) {
            cb.onValues(FAIL, mState);
            return;
        }
        mVersion = mTarget;
        mImage = null;
        mState = UpdateState.DONE;
        cb.onValues(OK, mState);
    }

    @Override
    public void getUpdateExecutionStatus(getUpdateExecutionStatusCallback cb) {
        UpdateStatus status = new UpdateStatus();
        status.state = mState;
        status.progress = progress();
        cb.onValues(OK, status);
    }

    @Override
    public byte reboot() {
        mImage = null;
        mReceived.clear();
        return OK;
    }

    @Override
    public ArrayList<String> interfaceChain() {
        return new ArrayList<>(Arrays.asList(DESCRIPTOR, "android.hidl.base@1.0::IBase"));
    }

    @Override
    public boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) {
        return true;
    }

    @Override
    public boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) {
        return true;
    }

    private int numChunks() {
        return mImage == null ? 0 : (mImage.length + mChunkSize - 1) / mChunkSize;
    }

    // Percent of the chunks received; a finished update counts as whole.
    private byte progress() {
        int chunks = numChunks();
        if (chunks == 0) {
            return (byte) (mState == UpdateState.DONE ? 100 : 0);
        }
        return (byte) (mReceived.cardinality() * 100 / chunks);
    }

    private static int compare(FirmwareVersion a, FirmwareVersion b) {
        return a.major != b.major ? Integer.compare(a.major, b.major) : Integer.compare(a.minor, b.minor);
    }

    private static ArrayList<Byte> digest(ArrayList<Byte> first, ArrayList<Byte> second) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (Byte b : first) {
                md.update(b);
            }
            for (Byte b : second) {
                md.update(b);
            }
            ArrayList<Byte> out = new ArrayList<>();
            for (byte b : md.digest()) {
                out.add(b);
            }
            return out;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
