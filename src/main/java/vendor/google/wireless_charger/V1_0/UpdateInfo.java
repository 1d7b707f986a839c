/*
 * Holds the update limits the charger reports and decodes them from a fixed 8-byte buffer in a
 * reply parcel. readFromParcel reads that buffer and passes it to readEmbeddedFromParcel, which
 * takes each field from a fixed offset. equals, hashCode and toString all cover the same three
 * fields.
 */
package vendor.google.wireless_charger.V1_0;

import android.os.HwBlob;
import android.os.HwParcel;

import java.util.Objects;

/**
 * The fields are public, mutable and start at zero until a parcel is read.
 */
public final class UpdateInfo {
    /**
     * Maximum update size that the charger can accept in one go (in bytes).
     */
    public int maxUpdateSize = 0;
    /**
     * Maximum chunk size that the charger can accept in one go (in bytes).
     */
    public byte maxChunkSize = 0;
    /**
     * Firmware ID that can be sent over.
     */
    public byte firmwareId = 0;

    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        // An exact class match is required, so only another UpdateInfo can compare equal.
        if (otherObject.getClass() != vendor.google.wireless_charger.V1_0.UpdateInfo.class) {
            return false;
        }
        vendor.google.wireless_charger.V1_0.UpdateInfo other = (vendor.google.wireless_charger.V1_0.UpdateInfo)otherObject;
        if (this.maxUpdateSize != other.maxUpdateSize) {
            return false;
        }
        if (this.maxChunkSize != other.maxChunkSize) {
            return false;
        }
        if (this.firmwareId != other.firmwareId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines per-field hashes, so two objects that are equal under equals get the same hash.
        return Objects.hash(
                android.os.HidlSupport.deepHashCode(this.maxUpdateSize), 
                android.os.HidlSupport.deepHashCode(this.maxChunkSize), 
                android.os.HidlSupport.deepHashCode(this.firmwareId));
    }

    @Override
    public final String toString() {
        return "{"
                + ".maxUpdateSize = "
                + this.maxUpdateSize
                + ", .maxChunkSize = "
                + this.maxChunkSize
                + ", .firmwareId = "
                + this.firmwareId
                + "}";
    }

    public final void readFromParcel(HwParcel parcel) {
        // Layout: a 4-byte int at offset 0, then two bytes at offsets 4 and 5; bytes 6 and 7 of
        // the buffer are not read.
        HwBlob blob = parcel.readBuffer(8 /* size */);

        readEmbeddedFromParcel(parcel, blob, 0 /* parentOffset */);
    }

    public final void readEmbeddedFromParcel(
            HwParcel parcel, HwBlob _hidl_blob, long _hidl_offset) {
        // Offsets are relative to _hidl_offset so the struct can be read inside a larger buffer;
        // readFromParcel passes 0.
        this.maxUpdateSize = _hidl_blob.getInt32(_hidl_offset + 0);
        // Both bytes are signed in Java, so a limit of 200 arrives as -56 and Byte.toUnsignedInt
        // gives back 200.
        this.maxChunkSize = _hidl_blob.getInt8(_hidl_offset + 4);
        this.firmwareId = _hidl_blob.getInt8(_hidl_offset + 5);
    }
}
