/*
 * Decides whether the app behind a calling uid is the dreamliner package signed with the expected
 * key. The public entry point maps a uid to its package names and requires the first one to equal
 * PACKAGE_DREAMLINER. It then compares that package's single signing Signature with one decoded
 * from an embedded Base64 constant. Which constant is used depends on whether this updater itself
 * carries the embedded debug signature; that answer is worked out on first need and cached in a
 * static field shared by all later calls.
 */
package com.google.android.dreamlinerupdater.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

public class SignatureUtil {

    /**
     * The only package name isWhitelistSigned can accept; a uid whose first package differs fails
     * before any signature is read.
     */
    static final String PACKAGE_DREAMLINER = "com.google.android.apps.dreamliner";

    /**
     * Base64 text decoded into Signature bytes for comparison; chosen when this updater is not
     * debug-signed.
     */
    static final String SIGNATURE_DREAMLINER = "MIIDxjCCAq6gAwIBAgIUPcgO30AdyyhUVc30romDS6Q24bkwDQYJKoZIhvcNAQELBQAwdDELMAkGA1UEBhMCVVMxEzARBgNVBAgTCkNhbGlmb3JuaWExFjAUBgNVBAcTDU1vdW50YWluIFZpZXcxFDASBgNVBAoTC0dvb2dsZSBJbmMuMRAwDgYDVQQLEwdBbmRyb2lkMRAwDgYDVQQDEwdBbmRyb2lkMB4XDTE4MDQxODE5NDI0N1oXDTQ4MDQxODE5NDI0N1owdDELMAkGA1UEBhMCVVMxEzARBgNVBAgTCkNhbGlmb3JuaWExFjAUBgNVBAcTDU1vdW50YWluIFZpZXcxFDASBgNVBAoTC0dvb2dsZSBJbmMuMRAwDgYDVQQLEwdBbmRyb2lkMRAwDgYDVQQDEwdBbmRyb2lkMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAu1hPLgD3Q30Jv2+kOts4yz/ubRqGT0MpcmE+Idf+ZYAvU5SnGEv/MBVn5Rj+g+KzZ+Rj3zW+S0EGHSQXe/jZvw3Hqq++pInLO0dq+i95nVdSW2EJIkusvkg54TxTOjUIstygXPAiopFHlJb5NKqra4oWkxpWW16X/5+fbtAkq7aYAaASy1XpcT+9Khhaw//w0Aca+SO+4m3523PCyngxYzF/QsTmnpl91H1eJBg3YvM0/jpCv765gDZUl5lTtLGYepfUon5jupf4RBiNRXv4C20WTPhFjpqN8h2XamQbwty8MLzT69z7StjYl6fL0A4cayN3toyS2todOsWRNgGcVQIDAQABo1AwTjAMBgNVHRMEBTADAQH/MB0GA1UdDgQWBBTsXnAVNEQq4BJwU0Pza8uw9ae3azAfBgNVHSMEGDAWgBTsXnAVNEQq4BJwU0Pza8uw9ae3azANBgkqhkiG9w0BAQsFAAOCAQEAZL6IOOPSZV7Y92CiotrMjbg/NIrM2N0acJ/oY7SsQtRqdx0+HffPqVLqv6gvcB9mwpcQj5Ga13Xx49WGXSaczYQ2gsR4zZ8rU1pG8/b9sjEPQ0hQshMDM8BTOVlV40UO71OinxTloA5q+JEug/9dtzUPZfSQIckKN6Si3yleCfx+jCnnK38+b58HkJEn+iTc43VGlCBelNrbmVnPl50lxfFClM3vqENUCv4AsV8A5xkaLgS7AbtkOexgmWQRtWHvR0kikeFE0M7y98O/ysFReT8JKyOCD7H6AaYbL43AQSNrK5qtTydAsHmFu3vEVEFGgOhB9rANpXW3SIKiqGM/Hw==";
    /**
     * Chosen instead of SIGNATURE_DREAMLINER when amIDebugSigned returned true.
     */
    static final String SIGNATURE_DREAMLINER_DEBUG = "MIIDxDCCAqygAwIBAgIJAIx9utnMkUOPMA0GCSqGSIb3DQEBCwUAMHcxCzAJBgNVBAYTAlVTMRMwEQYDVQQIDApDYWxpZm9ybmlhMRYwFAYDVQQHDA1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKDAtHb29nbGUgSW5jLjEQMA4GA1UECwwHQW5kcm9pZDETMBEGA1UEAwwKZHJlYW1saW5lcjAeFw0xODA0MTgxOTQzNTFaFw00NTA5MDMxOTQzNTFaMHcxCzAJBgNVBAYTAlVTMRMwEQYDVQQIDApDYWxpZm9ybmlhMRYwFAYDVQQHDA1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKDAtHb29nbGUgSW5jLjEQMA4GA1UECwwHQW5kcm9pZDETMBEGA1UEAwwKZHJlYW1saW5lcjCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBALV8uEYn8KR3jRz+UyrS0eaH43f5ZO4RC9/dNP3dGmWidWHD3vuYfxUaFoGQ6CF7DOtt9QhJAtq619/4VCFZxaFjL0Y99VLSbL0fpa7ACWceHZjC8v/7C30wBPHNPPX/TEYtOhW+SNb2/CaR1KM75xZDF0hs5QNoDNeB1KfnDIAtiXhKzjHb6g/chchdk97B3KIut7H19EPaa1vAs70JdioI3Z9eurcWfu1WpI7HBNFyCL47JuR4KHM1o7GN6lHGL23hjlD/5ClF+OJIXaRp9sz/Ibdd2hLDEkIb/q7cGi32GVBfy7ZJdzwCgzUhTyGq1V/TeAG9SZJZziWqcMVVs5cCAwEAAaNTMFEwHQYDVR0OBBYEFKeT7Tk3xzFtdCVsbyUD/uzGY/3CMB8GA1UdIwQYMBaAFKeT7Tk3xzFtdCVsbyUD/uzGY/3CMA8GA1UdEwEB/wQFMAMBAf8wDQYJKoZIhvcNAQELBQADggEBADeVyTdhvb8FfkmYOF+1iI9t/e1c4HjUtoLKaioTYLVIYVAoXzM3+JZfOIhm9dahbE2v0+3MB/Kadu9pCp3UmAUK+KMjmv2W2/ZbuSmT7WgZbGODNxXfEz83WBMASH4Gyljbfb1clO0ySYO1f9JcUypIrRNsEILVq/NakbG+CKRMbPI3yADqAyU0ORbBwiGqQoO6+fEZvAeAZE+n9bsJaWuy0wiWzy4fC/5qS0xXvBHmA3K0c0vE4ZA4vYYA0urIpHw5iSNRkrogti2NtlMapa0NGfg9zkaAyfcHCmVzszPGMpRRfihmup+NLxNRgCLahXA0WEy9NPv4wqy/7EhgQrs=";

    static final String SELF_PACKAGE = "com.google.android.dreamlinerupdater";
    /**
     * Compared with this app's own signing Signature to decide the value of sDebugSigned.
     */
    static final String SELF_DEBUG_SIGNATURE = "MIIEqDCCA5CgAwIBAgIJAKOCP7J/Yom4MA0GCSqGSIb3DQEBBQUAMIGUMQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEQMA4GA1UEChMHQW5kcm9pZDEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9pZDEiMCAGCSqGSIb3DQEJARYTYW5kcm9pZEBhbmRyb2lkLmNvbTAeFw0xMTA5MTkxODQxNDBaFw0zOTAyMDQxODQxNDBaMIGUMQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEQMA4GA1UEChMHQW5kcm9pZDEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9pZDEiMCAGCSqGSIb3DQEJARYTYW5kcm9pZEBhbmRyb2lkLmNvbTCCASAwDQYJKoZIhvcNAQEBBQADggENADCCAQgCggEBAM1CH/k7lKXK2hrgKD0BqiD/WSoUYxaSbNJt6uEEAk9aXHarrTUDrVvSWPqmQpEWu1WFpTHC9gIESIi/jN1DHmcSbMNFXt+QChSNnGpt6+SHvJPSEpzwKDVp8tuJLVoTCoXRiVntbMnPnF6Z1GT7sxVNJ6Pnv7QXywUkTHLqJQx3Y/U78jm+nyxYVrhgqD5tvyK50ZksFVH8ytreACfrAZ/XfcOIN4QtdL0EjvhUsldniDszol0qrk+6KO3kCpbTzrotZGRO1lcv8ioyO7EHWsdUeG0Ngje0bUhADj5EKGUA8ftcLhwXThaoMUY51nP4maKTCBv9HNmnQdTlaeyuXuUCAQOjgfwwgfkwHQYDVR0OBBYEFCYDyHYeNFNHdYajLxLdr1PC+EJeMIHJBgNVHSMEgcEwgb6AFCYDyHYeNFNHdYajLxLdr1PC+EJeoYGapIGXMIGUMQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEQMA4GA1UEChMHQW5kcm9pZDEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9pZDEiMCAGCSqGSIb3DQEJARYTYW5kcm9pZEBhbmRyb2lkLmNvbYIJAKOCP7J/Yom4MAwGA1UdEwQFMAMBAf8wDQYJKoZIhvcNAQEFBQADggEBAAXEwtp+toUxnzBAGYxBLtWvyqGr6Bv6mqAqqrPzpvuJYmCDTCbMWGH1HXM8jlkbvhnoBjH5eKEk0UNRf8jhpQSxiuC3vYVouUhLbM8glg1drt6U6aK+QCjXG8f3FQJgNFYVheCup1dgqUbC+4JV8RkLv6nHw0+rFPHspcz4kfYfUW/nDOTZgXASr/x/nLxR8jii+8F7KfkAOf+d2Qqt9rl++rVTz3eno+25o38j6tKwTKmqu5O20HMPlwFTJgAv/3HBwBXyPKB/lN98wyAL/1Llh5KhFodBh1Jl0NjYY/s+/Ph2GmkVDcCCo4Hs/w+ZIft8DRh1lc6rI2q/itazZN4=";

    /**
     * Returns false when the uid has no packages (null or an empty array). Only packages[0] is
     * checked, so for a uid with several packages the result depends on whichever one the package
     * manager lists first. For example, {PACKAGE_DREAMLINER} goes on to the signature check, while
     * {"x.y"} gives false.
     */
    public static boolean isWhitelistSigned(Context context, int uid) {
        PackageManager pm = context.getPackageManager();
        String[] packages = pm.getPackagesForUid(uid);

        if (packages == null || packages.length == 0) {
            return false;
        }

        return isWhitelistSigned(context, packages[0]);
    }

    private static boolean isWhitelistSigned(Context context, String packageName) {
        // TextUtils.equals accepts null, so a null name is rejected here instead of throwing.
        if (!TextUtils.equals(PACKAGE_DREAMLINER, packageName)) {
            return false;
        }

        // The expected signature is resolved before the package's own signature, so the first call
        // that gets this far also fixes sDebugSigned.
        Signature trustedSignature = getTrustedSignature(context);
        if (trustedSignature == null) {
            return false;
        }
        Signature buildSignature = getPackageSignature(context, packageName);
        // buildSignature is null when the package is absent or has more than one signature;
        // Signature.equals then yields false, so such packages are rejected.
        return trustedSignature.equals(buildSignature);
    }

    /**
     * Decodes the embedded debug signature on each call and compares it with this package's own
     * signing Signature. A missing package or several signatures give null and so false, which
     * makes getTrustedSignature pick the release constant.
     */
    static boolean amIDebugSigned(Context context) {
        byte[] decoded = Base64.decode(SELF_DEBUG_SIGNATURE, Base64.DEFAULT);
        Signature selfDebugSignature = new Signature(decoded);

        Signature selfBuildSignature = getPackageSignature(context, SELF_PACKAGE);

        return selfDebugSignature.equals(selfBuildSignature);
    }

    // Returns the package's only signature, or null if it is missing or has several.
    private static Signature getPackageSignature(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            // GET_SIGNATURES is what makes the package manager fill pi.signatures; without the
            // flag the array stays null and this method would always return null.
            pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        Signature[] signatures = pi.signatures;
        if (signatures == null || signatures.length != 1) {
            return null;
        }
        return signatures[0];
    }

    /**
     * A boxed Boolean, so null can mean "not yet computed". After the first getTrustedSignature
     * call it holds the amIDebugSigned result for the rest of the process. It is package-visible
     * and not final, so code in this package can also set or reset it.
     */
    static Boolean sDebugSigned;

    // A debug-signed build trusts the debug-signed dreamliner package, a release build the release one.
    private static Signature getTrustedSignature(Context context) {
        if (sDebugSigned == null) {
            sDebugSigned = amIDebugSigned(context);
        }
        String signatureString = sDebugSigned ? SIGNATURE_DREAMLINER_DEBUG : SIGNATURE_DREAMLINER;
        // A new Signature is decoded on every call; only the debug-or-release choice is cached,
        // not the decoded bytes.
        byte[] decoded = Base64.decode(signatureString, Base64.DEFAULT);
        return new Signature(decoded);
    }
}
