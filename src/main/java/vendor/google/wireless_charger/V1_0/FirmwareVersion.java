/*
 * Moves the dock firmware's major, minor and extra text through the 24-byte HIDL layout in both
 * directions. readEmbeddedFromParcel fills the fields from a parent blob at a given offset, which
 * DockInfo sets to 56. writeToParcel builds a standalone blob, fills it through
 * writeEmbeddedToBlob at offset 0 and writes it as one buffer.
 */
package vendor.google.wireless_charger.V1_0;

import android.os.HwBlob;
import android.os.HwParcel;

/**
 * Firmware version of the dock, laid out in a 24-byte buffer: two int32 values, then a string.
 */
public final class FirmwareVersion {
    public int major = 0;
    public int minor = 0;
    public String extra = new String();

    public final void readEmbeddedFromParcel(
            HwParcel parcel, HwBlob _hidl_blob, long _hidl_offset) {
        this.major = _hidl_blob.getInt32(_hidl_offset + 0);
        this.minor = _hidl_blob.getInt32(_hidl_offset + 4);
        // The string's characters travel in a buffer of their own, tied to the blob at offset 8.
        this.extra = _hidl_blob.getString(_hidl_offset + 8);
        parcel.readEmbeddedBuffer(
                this.extra.getBytes().length + 1,
                _hidl_blob.handle(),
                _hidl_offset + 8 + 0 /* offsetof(hidl_string, mBuffer) */, false /* nullable */);
    }

    public final void writeToParcel(HwParcel parcel) {
        // 24 bytes: two 4-byte ints, then the 16-byte string header at 8.
        HwBlob _hidl_blob = new HwBlob(24 /* size */);
        writeEmbeddedToBlob(_hidl_blob, 0 /* parentOffset */);
        parcel.writeBuffer(_hidl_blob);
    }

    public final void writeEmbeddedToBlob(HwBlob _hidl_blob, long _hidl_offset) {
        _hidl_blob.putInt32(_hidl_offset + 0, this.major);
        _hidl_blob.putInt32(_hidl_offset + 4, this.minor);
        _hidl_blob.putString(_hidl_offset + 8, this.extra);
    }
}
