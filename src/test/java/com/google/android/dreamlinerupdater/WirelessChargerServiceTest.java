/*
 * Drives WirelessChargerService through IWirelessChargerInterface as an in-process client under
 * Robolectric, with a DockHal registered as the dock. Each test calls a method with mReplies as
 * the receiver, then takes the queued reply with reply(code) and checks its code and bundle keys
 * against what DockHal computes. Work runs on the service's single-thread executor, so
 * assertNoReply drains that executor first, which tells a dropped request from a late one.
 * halChunks reads DockHal directly to show whether a request reached the dock.
 */
package com.google.android.dreamlinerupdater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.dreamlinerupdater.utils.DockClient;
import com.google.android.dreamlinerupdater.utils.DockClient.Replies;
import com.google.android.dreamlinerupdater.utils.DockClient.Reply;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import vendor.google.wireless_charger.V1_0.DockHal;
import vendor.google.wireless_charger.V1_0.ShadowHwBinder;
import vendor.google.wireless_charger.V1_0.UpdateStartResult;
import vendor.google.wireless_charger.V1_0.UpdateState;

@RunWith(RobolectricTestRunner.class)
public class WirelessChargerServiceTest {
    /**
     * The interface token the service's binder checks; binderStubDecodesRequests writes it by
     * hand.
     */
    private static final String DESCRIPTOR = IWirelessChargerInterface.class.getName();

    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * One receiver serves a whole test; replies queue in arrival order, so each reply() takes the
     * oldest unread one.
     */
    private final Replies mReplies = new Replies();
    private DockHal mHal;
    private ServiceController<WirelessChargerService> mController;
    private IWirelessChargerInterface mDock;

    /**
     * Each test starts from a new DockHal at version 1.0, with wireless charging reported and the
     * trusted caller installed before the service is created and bound.
     */
    @Before
    public void setUp() throws Exception {
        mHal = new DockHal();
        mHal.registerService("default");
        DockClient.plug(mContext, BatteryManager.BATTERY_PLUGGED_WIRELESS);
        DockClient.installTrustedCaller(mContext);
        mController = Robolectric.buildService(WirelessChargerService.class).create();
        mDock = DockClient.bind(mController);
    }

    @Test
    public void getInformation() throws Exception {
        // The expected values are those DockHal.getInformation fills in; it never sets
        // orientation, so that stays 0.
        mDock.getInformation(mReplies);
        Bundle info = reply(0);
        assertEquals("Stand-in", info.getString("manufacturer"));
        assertEquals("DockHal", info.getString("model"));
        assertEquals("DH0001", info.getString("serial"));
        assertEquals(DockHal.MAX_UPDATE_SIZE, info.getInt("maxFwSize"));
        assertTrue(info.getBoolean("isGetInfoSupported"));
        assertEquals(1, info.getBundle("version").getInt("major"));
        assertEquals(0, info.getBundle("version").getInt("minor"));
        assertEquals(0, info.getByte("orientation"));
        assertEquals(DockHal.FIRMWARE_ID, info.getByte("type"));
    }

    @Test
    public void keyExchange() throws Exception {
        // A new DockHal holds no keys, so the first exchange gets dockId 1 (size 0 plus 1); the
        // key is a SHA-256 digest, hence 32 bytes.
        Bundle exchanged = exchangeKey();
        assertEquals(1, exchanged.getByte("dockId"));
        assertEquals(32, exchanged.getByteArray("dockPublicKey").length);
    }

    @Test
    public void challenge() throws Exception {
        Bundle challenge = new Bundle();
        // The id must come from an earlier exchange, since DockHal fails a challenge for an
        // unknown id; the response is again a 32-byte SHA-256 digest.
        challenge.putByte("dockId", exchangeKey().getByte("dockId"));
        challenge.putByteArray("data", new byte[] {1, 2, 3});
        mDock.challenge(mReplies, challenge);
        assertEquals(32, reply(0).getByteArray("response").length);
    }

    @Test
    public void getUpdateInformation() throws Exception {
        mDock.getUpdateInformation(mReplies);
        Bundle info = reply(0);
        assertEquals(DockHal.MAX_UPDATE_SIZE, info.getInt("maxUpdateSize"));
        // MAX_CHUNK_SIZE 200 does not fit a signed byte, so it arrives as (byte) 200, which is
        // -56.
        assertEquals((byte) DockHal.MAX_CHUNK_SIZE, info.getByte("maxChunkSize"));
        assertEquals(DockHal.FIRMWARE_ID, info.getByte("firmwareId"));
    }

    @Test
    public void updateStart() throws Exception {
        // 1000 bytes is within MAX_UPDATE_SIZE and version 2 is newer than 1.0, so DockHal starts
        // fresh, grants the asked 100 and reports no progress.
        Bundle started = startUpdate(1000, 100);
        assertEquals(UpdateStartResult.OK, started.getByte("result"));
        assertEquals(100, started.getByte("chunkSize"));
        assertEquals(0, started.getByte("progress"));
    }

    @Test
    public void sendChunk() throws Exception {
        startUpdate(1000, 100);
        // Once chunk 0 lands, the first missing chunk is 1.
        assertEquals(1, sendChunk(0, 100).getShort("nextChunk"));
    }

    @Test
    public void getFirstMissingChunk() throws Exception {
        startUpdate(1000, 100);
        sendChunk(0, 100);
        mDock.getFirstMissingChunk(mReplies);
        Bundle missing = reply(0);
        assertEquals(1, missing.getShort("chunkNumber"));
        // 1000 / 100 gives 10 chunks, and chunk 1 is the first not yet received.
        assertEquals(10, missing.getShort("numChunks"));
    }

    @Test
    public void executeUpdate() throws Exception {
        // A 100-byte image in 100-byte chunks is one chunk, so chunk 0 completes it. Executing
        // then makes the target 2.0 current, which getInformation reports.
        startUpdate(100, 100);
        sendChunk(0, 100);
        mDock.executeUpdate(mReplies);
        assertEquals(UpdateState.DONE, reply(0).getByte("status"));
        mDock.getInformation(mReplies);
        assertEquals(2, reply(0).getBundle("version").getInt("major"));
    }

    @Test
    public void getUpdateExecutionStatus() throws Exception {
        startUpdate(200, 100);
        sendChunk(0, 100);
        mDock.getUpdateExecutionStatus(mReplies);
        Bundle status = reply(0);
        assertEquals(UpdateState.STARTED, status.getByte("state"));
        // 200 bytes in 100-byte chunks is 2 chunks; with one received, progress is 1 * 100 / 2 =
        // 50.
        assertEquals(50, status.getByte("progress"));
    }

    @Test
    public void rebootEndsTheUpdate() throws Exception {
        startUpdate(1000, 100);
        assertEquals(0, mDock.reboot());
        mDock.getFirstMissingChunk(mReplies);
        // DockHal's reboot drops the image, so its chunk count falls from 10 to 0.
        assertEquals(0, reply(0).getShort("numChunks"));
    }

    @Test
    public void halIsReleasedOnUnbindAndDeathUntilTheNextBind() throws Exception {
        // The test expects calls to go unanswered after unbind and after serviceDied, and a new
        // bind to restore service each time.
        mController.get().onUnbind(new Intent());
        mDock.getInformation(mReplies);
        assertNoReply();

        mDock = DockClient.bind(mController);
        mDock.getInformation(mReplies);
        reply(0);

        mController.get().serviceDied(0);
        mDock.getInformation(mReplies);
        assertNoReply();

        mDock = DockClient.bind(mController);
        mDock.getInformation(mReplies);
        reply(0);
    }

    @Test
    public void requestsAreDroppedWithoutPowerOrHal() throws Exception {
        startUpdate(1000, 100);
        // 0 in EXTRA_PLUGGED means on battery; the test expects the request dropped and reboot
        // refused with -1.
        DockClient.plug(mContext, 0);
        mDock.getInformation(mReplies);
        assertEquals(-1, mDock.reboot());
        assertNoReply();
        // A count still at 10 shows the refused reboot never reached DockHal, whose reboot would
        // have set it to 0.
        assertEquals(10, halChunks()[1]);

        DockClient.plug(mContext, BatteryManager.BATTERY_PLUGGED_AC);
        // With power back, ShadowHwBinder is reset before a new service is created, and still no
        // reply is expected.
        ShadowHwBinder.reset();
        mDock = DockClient.bind(Robolectric.buildService(WirelessChargerService.class).create());
        mDock.getInformation(mReplies);
        assertNoReply();
    }

    @Test
    public void incompleteRequestsAreDropped() throws Exception {
        // Each call lacks the receiver or the bundle, or, in noVersion, the chunkLength and
        // version keys; none may produce a reply.
        mDock.getInformation(null);
        mDock.keyExchange(mReplies, null);
        mDock.challenge(mReplies, null);
        mDock.sendChunk(mReplies, null);
        Bundle noVersion = new Bundle();
        noVersion.putInt("updateSize", 100);
        mDock.updateStart(mReplies, noVersion);
        mDock.updateStart(null, startRequest(100, 100));
        assertNoReply();
        // A count of 0 shows no updateStart reached DockHal.
        assertEquals(0, halChunks()[1]);
    }

    @Test
    public void halFailureReachesTheClientWithoutBundle() throws Exception {
        // An empty bundle carries no myPublicKey; the test expects code 1 with no bundle, the
        // shape DockHal's FAIL reply takes.
        mDock.keyExchange(mReplies, new Bundle());
        assertNull(reply(1));

        Bundle challenge = new Bundle();
        // keyExchange never handed out id 9, so DockHal finds no key for it.
        challenge.putByte("dockId", (byte) 9);
        challenge.putByteArray("data", new byte[] {1});
        mDock.challenge(mReplies, challenge);
        assertNull(reply(1));

        Bundle chunk = new Bundle();
        chunk.putByteArray("chunkData", new byte[] {1});
        // No update was started, so DockHal counts 0 chunks and chunk 0 is out of range.
        mDock.sendChunk(mReplies, chunk);
        assertNull(reply(1));

        // DockHal holds no image, so it refuses to execute.
        mDock.executeUpdate(mReplies);
        assertNull(reply(1));
    }

    @Test
    public void binderStubDecodesRequests() throws Exception {
        IBinder binder = mDock.asBinder();
        startUpdate(1000, 100);
        Bundle chunk = chunkRequest(0, 100);

        // Code 6 is sendChunk; the parcel holds the token, the receiver and then the bundle, as
        // request() writes them.
        transact(binder, 6 /* sendChunk */, request(DESCRIPTOR, chunk));
        // The call runs on the service's executor, so drain waits for it before DockHal is read.
        drain();
        // Chunk 0 of the 10-chunk update arrived, so chunk 1 is the first missing.
        assertArrayEquals(new int[] {1, 10}, halChunks());

        // The binder hands a thrown exception back in the reply, as a remote call gets it.
        assertThrows(SecurityException.class,
                () -> transact(binder, 6, request("other.Interface", chunk)));
        // A trailing int after the bundle is data left unread, which the test expects to be
        // rejected.
        Parcel extra = request(DESCRIPTOR, chunk);
        extra.writeInt(7);
        assertThrows(BadParcelableException.class, () -> transact(binder, 6, extra));

        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION needs no token and answers with the descriptor string.
        assertTrue(binder.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals(DESCRIPTOR, reply.readString());

        Parcel reboot = Parcel.obtain();
        reboot.writeInterfaceToken(DESCRIPTOR);
        // Reboot carries only the token; its result is a byte after the exception header that
        // transact reads, and it clears DockHal's update.
        assertEquals(0, transact(binder, 10 /* reboot */, reboot).readByte());
        assertEquals(0, halChunks()[1]);
    }

    @Test
    public void chunkLengthAbove127TravelsAsSignedByte() throws Exception {
        // 200 as a byte is -56; DockHal reads it unsigned, grants 200 and returns it as (byte) 200
        // again.
        Bundle started = startUpdate(1000, 200);
        assertEquals((byte) 200, started.getByte("chunkSize"));
        // DockHal accepts a 200-byte chunk 0, so chunk 1 comes next.
        assertEquals(1, sendChunk(0, 200).getShort("nextChunk"));
    }

    private Bundle exchangeKey() throws Exception {
        Bundle key = new Bundle();
        key.putByteArray("myPublicKey", new byte[] {4, 5, 6});
        mDock.keyExchange(mReplies, key);
        return reply(0);
    }

    /**
     * Major 2 is newer than DockHal's 1.0, so ERROR_OLDER is not hit; the cast to byte turns
     * lengths above 127 negative.
     */
    private static Bundle startRequest(int size, int chunkLength) {
        Bundle version = new Bundle();
        version.putInt("major", 2);
        Bundle start = new Bundle();
        start.putInt("updateSize", size);
        start.putByte("chunkLength", (byte) chunkLength);
        start.putBundle("version", version);
        return start;
    }

    private Bundle startUpdate(int size, int chunkLength) throws Exception {
        mDock.updateStart(mReplies, startRequest(size, chunkLength));
        return reply(0);
    }

    private static Bundle chunkRequest(int number, int length) {
        Bundle chunk = new Bundle();
        chunk.putShort("chunkNumber", (short) number);
        chunk.putByte("chunkLength", (byte) length);
        chunk.putByteArray("chunkData", new byte[length]);
        return chunk;
    }

    private Bundle sendChunk(int number, int length) throws Exception {
        mDock.sendChunk(mReplies, chunkRequest(number, length));
        return reply(0);
    }

    /**
     * writeTypedObject puts a presence marker before each object; this order has to match what the
     * service's binder reads.
     */
    private static Parcel request(String token, Bundle bundle) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        data.writeTypedObject(new Replies(), 0);
        data.writeTypedObject(bundle, 0);
        return data;
    }

    private static Parcel transact(IBinder binder, int code, Parcel data) throws Exception {
        Parcel reply = Parcel.obtain();
        assertTrue(binder.transact(code, data, reply, 0));
        // readException rethrows an exception the binder wrote into the reply, which is how
        // assertThrows sees it.
        reply.readException();
        return reply;
    }

    // Waits for the next reply, checks its code and returns its bundle.
    private Bundle reply(int code) throws Exception {
        // Waits up to 5 seconds, since replies come from the service's executor thread.
        Reply reply = mReplies.next(5);
        assertNotNull("no reply", reply);
        assertEquals(code, reply.code);
        return reply.data;
    }

    private static void drain() throws Exception {
        // The executor runs one task at a time, so once an empty task submitted now finishes,
        // every earlier task has too; null leaves nothing to wait for.
        ExecutorService executor = WirelessChargerService.sSingleThreadExecutor;
        if (executor != null) {
            executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        }
    }

    private void assertNoReply() throws Exception {
        drain();
        // After draining, next(0) returns at once; any reply would already be queued.
        assertNull(mReplies.next(0));
    }

    // What the dock holds: its first missing chunk and its number of chunks.
    private int[] halChunks() throws Exception {
        int[] chunks = new int[2];
        // DockHal calls the callback before returning, so the array is filled when it is read.
        mHal.getFirstMissingChunk((result, first, count) -> {
            chunks[0] = first;
            chunks[1] = count;
        });
        return chunks;
    }
}
