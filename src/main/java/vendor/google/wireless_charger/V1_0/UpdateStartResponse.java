/*
 * Holds the charger's reply to starting an update and decodes it from a 3-byte buffer in a reply
 * parcel. readFromParcel hands that buffer to readEmbeddedFromParcel, which reads one byte per
 * field. equals and hashCode compare all three fields, and toString names the result code.
 */
package vendor.google.wireless_charger.V1_0;

import android.os.HwBlob;
import android.os.HwParcel;

import java.util.Objects;

public final class UpdateStartResponse {
    /**
     * Holds an UpdateStartResult code, which toString turns into a name.
     */
    public byte result = 0;
    /**
     * Preferred chunk size in bytes.
     */
    public byte chunkSize = 0;
    /**
     * Progress in the last update attempt, if one was made.
     */
    public byte progress = 0;

    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        // An exact class match is required, so only another UpdateStartResponse can compare equal.
        if (otherObject.getClass() != vendor.google.wireless_charger.V1_0.UpdateStartResponse.class) {
            return false;
        }
        vendor.google.wireless_charger.V1_0.UpdateStartResponse other = (vendor.google.wireless_charger.V1_0.UpdateStartResponse)otherObject;
        if (this.result != other.result) {
            return false;
        }
        if (this.chunkSize != other.chunkSize) {
            return false;
        }
        if (this.progress != other.progress) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(
                android.os.HidlSupport.deepHashCode(this.result), 
                android.os.HidlSupport.deepHashCode(this.chunkSize), 
                android.os.HidlSupport.deepHashCode(this.progress));
    }

    @Override
    public final String toString() {
        // Unknown result codes print as hex instead of failing.
        return "{"
                + ".result = "
                + vendor.google.wireless_charger.V1_0.UpdateStartResult.toString(this.result)
                + ", .chunkSize = "
                + this.chunkSize
                + ", .progress = "
                + this.progress
                + "}";
    }

    public final void readFromParcel(HwParcel parcel) {
        // Three bytes with no gaps: result at offset 0, chunk size at 1 and progress at 2.
        HwBlob blob = parcel.readBuffer(3 /* size */);

        readEmbeddedFromParcel(parcel, blob, 0 /* parentOffset */);
    }

    public final void readEmbeddedFromParcel(
            HwParcel parcel, HwBlob _hidl_blob, long _hidl_offset) {
        // Offsets are relative to _hidl_offset so the struct can also be read when it is embedded
        // in a larger buffer.
        this.result = _hidl_blob.getInt8(_hidl_offset + 0);
        this.chunkSize = _hidl_blob.getInt8(_hidl_offset + 1);
        this.progress = _hidl_blob.getInt8(_hidl_offset + 2);
    }
}
