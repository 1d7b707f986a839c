/*
 * Checks which callers WirelessChargerService serves: the trusted package with its release
 * certificate, or with the debug certificate only when the service's own package is debug-signed.
 * setUp leaves a one-chunk update started on DockHal, so halChunks shows whether reboot got
 * through: 1 if refused, 0 if it reached the dock. SignatureUtil.sDebugSigned is nulled before and
 * after each test, so no test inherits another's value.
 */
package com.google.android.dreamlinerupdater.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Bundle;

import com.google.android.dreamlinerupdater.IWirelessChargerInterface;
import com.google.android.dreamlinerupdater.WirelessChargerService;
import com.google.android.dreamlinerupdater.utils.DockClient.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import vendor.google.wireless_charger.V1_0.DockHal;
import vendor.google.wireless_charger.V1_0.FirmwareVersion;

@RunWith(RobolectricTestRunner.class)
public class CallerCheckTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final Replies mReplies = new Replies();
    private DockHal mHal;
    private IWirelessChargerInterface mDock;

    @Before
    public void setUp() throws Exception {
        SignatureUtil.sDebugSigned = null;
        mHal = new DockHal();
        mHal.registerService("default");
        // These tests run on USB power, which the trusted case shows is enough for requests to be
        // served.
        DockClient.plug(mContext, BatteryManager.BATTERY_PLUGGED_USB);
        mDock = DockClient.bind(Robolectric.buildService(WirelessChargerService.class).create());
        // An update under way on the dock shows whether a reboot got through.
        mHal.updateStart(100, (byte) 100, true, new FirmwareVersion(), (result, response) -> { });
    }

    @After
    public void tearDown() {
        SignatureUtil.sDebugSigned = null;
    }

    @Test
    public void trustedPackageWithTrustedCertificateIsServed() throws Exception {
        DockClient.installTrustedCaller(mContext);
        mDock.getInformation(mReplies);
        assertNotNull(mReplies.next(5));
        mDock.reboot();
        assertEquals(0, halChunks());
    }

    @Test
    public void otherCallersAreRefused() throws Exception {
        // Right certificate, but a different package.
        DockClient.installCaller(mContext, "com.example.other", SignatureUtil.SIGNATURE_DREAMLINER);
        assertRefused();

        // Right package, but the debug certificate, while the service's own package is not set up
        // as debug-signed.
        DockClient.installCaller(mContext, SignatureUtil.PACKAGE_DREAMLINER,
                SignatureUtil.SIGNATURE_DREAMLINER_DEBUG);
        assertRefused();

        // Right package and certificate, but from a uid with no package registered.
        ShadowBinder.setCallingUid(DockClient.CALLER_UID + 1);
        assertRefused();
    }

    @Test
    public void debugSignedBuildTrustsTheDebugCertificate() throws Exception {
        // Installing the service's own package with its debug signature makes the build count as
        // debug-signed, so the debug-signed trusted package is then served.
        DockClient.installCaller(mContext, SignatureUtil.SELF_PACKAGE, SignatureUtil.SELF_DEBUG_SIGNATURE);
        DockClient.installCaller(mContext, SignatureUtil.PACKAGE_DREAMLINER,
                SignatureUtil.SIGNATURE_DREAMLINER_DEBUG);
        mDock.getInformation(mReplies);
        assertNotNull(mReplies.next(5));
    }

    private void assertRefused() throws Exception {
        mDock.getInformation(mReplies);
        mDock.keyExchange(mReplies, new Bundle());
        // -1 is the refusal; the count still at 1 below confirms reboot never reached DockHal.
        assertEquals(-1, mDock.reboot());
        assertEquals(1, halChunks());
        // Refused calls queue nothing, so an empty queue now stays empty.
        assertNull(mReplies.next(1));
    }

    private int halChunks() {
        int[] chunks = new int[1];
        // Only the chunk count is kept.
        mHal.getFirstMissingChunk((result, first, count) -> chunks[0] = count);
        return chunks[0];
    }
}
