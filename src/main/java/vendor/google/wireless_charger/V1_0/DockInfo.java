/*
 * Decodes the dock's self-description from a HIDL parcel. readFromParcel pulls the top-level
 * buffer and passes it at offset 0 to readEmbeddedFromParcel. That method reads each field at its
 * fixed offset, hands the nested version to FirmwareVersion and each string to readEmbeddedString.
 * There is only a read path.
 */
package vendor.google.wireless_charger.V1_0;

import android.os.HwBlob;
import android.os.HwParcel;

/**
 * What the dock says of itself, read from an 88-byte buffer: three strings of 16 bytes each, an
 * int32 at 48, a bool at 52, the FirmwareVersion at 56 and two int8 values at 80 and 81, padded to
 * 8-byte alignment.
 */
public final class DockInfo {
    public String manufacturer = new String();
    public String model = new String();
    public String serial = new String();
    /**
     * Maximum firmware size that the dock accepts (in bytes).
     */
    public int maxFwSize = 0;
    public boolean isGetInfoSupported = false;
    public FirmwareVersion version = new FirmwareVersion();
    public byte orientation = 0;
    public byte type = 0;

    public final void readFromParcel(HwParcel parcel) {
        HwBlob blob = parcel.readBuffer(88 /* size */);

        readEmbeddedFromParcel(parcel, blob, 0 /* parentOffset */);
    }

    /**
     * Every offset is relative to _hidl_offset, so the same code serves a DockInfo nested inside a
     * larger blob.
     */
    public final void readEmbeddedFromParcel(
            HwParcel parcel, HwBlob _hidl_blob, long _hidl_offset) {
        this.manufacturer = readEmbeddedString(parcel, _hidl_blob, _hidl_offset + 0);
        this.model = readEmbeddedString(parcel, _hidl_blob, _hidl_offset + 16);
        this.serial = readEmbeddedString(parcel, _hidl_blob, _hidl_offset + 32);
        this.maxFwSize = _hidl_blob.getInt32(_hidl_offset + 48);
        this.isGetInfoSupported = _hidl_blob.getBool(_hidl_offset + 52);
        // FirmwareVersion spans bytes 56 to 79, so the int8 fields follow at 80; bytes after the
        // bool at 52 are padding.
        this.version.readEmbeddedFromParcel(parcel, _hidl_blob, _hidl_offset + 56);
        this.orientation = _hidl_blob.getInt8(_hidl_offset + 80);
        this.type = _hidl_blob.getInt8(_hidl_offset + 81);
    }

    private static String readEmbeddedString(HwParcel parcel, HwBlob _hidl_blob, long offset) {
        // Each string's characters travel in a buffer of their own, tied to the blob at offset.
        String value = _hidl_blob.getString(offset);
        // The child length is the string's byte count plus one for the terminating NUL.
        parcel.readEmbeddedBuffer(
                value.getBytes().length + 1,
                _hidl_blob.handle(),
                offset + 0 /* offsetof(hidl_string, mBuffer) */, false /* nullable */);
        return value;
    }
}
