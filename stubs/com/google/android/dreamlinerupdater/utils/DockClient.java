package com.google.android.dreamlinerupdater.utils;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Base64;

import com.google.android.dreamlinerupdater.IWirelessChargerInterface;
import com.google.android.dreamlinerupdater.WirelessChargerService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.StringJoiner;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowPackageManager;

import vendor.google.wireless_charger.V1_0.DockHal;

/**
 * Stand-in for the trusted client app, and the start command:
 *   mvn -q test -Dtest=DockClient -Dfirmware=FILE -Dversion=MAJOR.MINOR
 * Under Robolectric it puts the stand-in dock in place, puts the phone on a wireless charger,
 * installs the trusted package as the caller, creates and binds WirelessChargerService and makes
 * every call in turn, printing each result code and bundle. The service does the work; this only
 * plays the caller. mvn test does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class DockClient {
    public static final int CALLER_UID = 10123;

    /** A reply: the result code and bundle that the service sent. */
    public static final class Reply {
        public final int code;
        public final Bundle data;

        Reply(int code, Bundle data) {
            this.code = code;
            this.data = data;
        }
    }

    /** Queues the replies that reach it in process, for the caller to wait on. */
    public static final class Replies extends ResultReceiver {
        private final BlockingQueue<Reply> mReplies = new LinkedBlockingQueue<>();

        public Replies() {
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            mReplies.add(new Reply(resultCode, resultData));
        }

        /** The next reply, or null when none comes within the given seconds. */
        public Reply next(long seconds) throws InterruptedException {
            return mReplies.poll(seconds, TimeUnit.SECONDS);
        }
    }

    /** The sticky ACTION_BATTERY_CHANGED that isCharging reads; 0 is on battery. */
    public static void plug(Context context, int plugged) {
        context.sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    /** Installs packageName, signed with the Base64 certificate, as the calling uid's package. */
    public static void installCaller(Context context, String packageName, String certificate) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[] {new Signature(Base64.decode(certificate, Base64.DEFAULT))};
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.installPackage(info);
        packageManager.setPackagesForUid(CALLER_UID, packageName);
        ShadowBinder.setCallingUid(CALLER_UID);
    }

    /** Installs the trusted package of SignatureUtil, with its release certificate, as the caller. */
    public static void installTrustedCaller(Context context) {
        installCaller(context, SignatureUtil.PACKAGE_DREAMLINER, SignatureUtil.SIGNATURE_DREAMLINER);
    }

    /** Binds the service and returns its binder as an in-process client gets it. */
    public static IWirelessChargerInterface bind(ServiceController<WirelessChargerService> controller) {
        return (IWirelessChargerInterface) controller.get().onBind(new Intent())
                .queryLocalInterface(IWirelessChargerInterface.class.getName());
    }

    @Test
    public void run() throws Exception {
        byte[] firmware = Files.readAllBytes(Paths.get(System.getProperty("firmware")));
        String[] version = System.getProperty("version").split("\\.");
        Context context = RuntimeEnvironment.getApplication();
        new DockHal().registerService("default");
        plug(context, BatteryManager.BATTERY_PLUGGED_WIRELESS);
        installTrustedCaller(context);
        IWirelessChargerInterface dock = bind(Robolectric.buildService(WirelessChargerService.class).create());
        Replies replies = new Replies();

        dock.getInformation(replies);
        print("getInformation", replies);

        Bundle key = new Bundle();
        key.putByteArray("myPublicKey",
                KeyPairGenerator.getInstance("EC").generateKeyPair().getPublic().getEncoded());
        dock.keyExchange(replies, key);
        Reply exchanged = print("keyExchange", replies);

        Bundle challenge = new Bundle();
        challenge.putByte("dockId", exchanged.data.getByte("dockId"));
        challenge.putByteArray("data", Arrays.copyOf(firmware, 16));
        dock.challenge(replies, challenge);
        print("challenge", replies);

        dock.getUpdateInformation(replies);
        Reply updateInfo = print("getUpdateInformation", replies);

        Bundle start = new Bundle();
        start.putInt("updateSize", firmware.length);
        start.putByte("chunkLength", updateInfo.data.getByte("maxChunkSize"));
        start.putBoolean("restart", false);
        Bundle target = new Bundle();
        target.putInt("major", Integer.parseInt(version[0]));
        target.putInt("minor", Integer.parseInt(version[1]));
        start.putBundle("version", target);
        dock.updateStart(replies, start);
        int chunkSize = Byte.toUnsignedInt(print("updateStart", replies).data.getByte("chunkSize"));

        // A refused start grants no chunk length, and no chunk is sent.
        for (int offset = 0; chunkSize > 0 && offset < firmware.length; offset += chunkSize) {
            byte[] data = Arrays.copyOfRange(firmware, offset, Math.min(offset + chunkSize, firmware.length));
            Bundle chunk = new Bundle();
            chunk.putShort("chunkNumber", (short) (offset / chunkSize));
            chunk.putByte("chunkLength", (byte) data.length);
            chunk.putByteArray("chunkData", data);
            dock.sendChunk(replies, chunk);
            print("sendChunk " + offset / chunkSize, replies);
        }

        dock.getFirstMissingChunk(replies);
        print("getFirstMissingChunk", replies);
        dock.executeUpdate(replies);
        print("executeUpdate", replies);
        dock.getUpdateExecutionStatus(replies);
        print("getUpdateExecutionStatus", replies);
        dock.getInformation(replies);
        print("getInformation", replies);
        System.out.println("reboot: " + dock.reboot());
    }

    private static Reply print(String call, Replies replies) throws InterruptedException {
        Reply reply = replies.next(5);
        System.out.println(call + ": " + (reply == null ? "no reply" : reply.code + " " + format(reply.data)));
        return reply;
    }

    private static String format(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringJoiner out = new StringJoiner(", ", "{", "}");
        for (String key : new TreeSet<>(bundle.keySet())) {
            Object value = bundle.get(key);
            if (value instanceof byte[]) {
                value = HexFormat.of().formatHex((byte[]) value);
            } else if (value instanceof Bundle) {
                value = format((Bundle) value);
            }
            out.add(key + "=" + value);
        }
        return out.toString();
    }
}
