/*
 * Holds a one-byte update state and a one-byte progress value, compared field by field, hashed and
 * printed with the state formatted by UpdateState.toString. readFromParcel reads a 2-byte buffer
 * and hands it to readEmbeddedFromParcel, which takes state from offset 0 and progress from offset
 * 1.
 */
package vendor.google.wireless_charger.V1_0;

import android.os.HidlSupport;
import android.os.HwBlob;
import android.os.HwParcel;

import java.util.Objects;

public final class UpdateStatus {
    public byte state = 0;
    public byte progress = 0;

    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        if (otherObject.getClass() != UpdateStatus.class) {
            return false;
        }
        UpdateStatus other = (UpdateStatus) otherObject;
        if (this.state != other.state) {
            return false;
        }
        if (this.progress != other.progress) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Objects.hash(
                HidlSupport.deepHashCode(this.state),
                HidlSupport.deepHashCode(this.progress));
    }

    public final String toString() {
        // Progress is concatenated as a signed Java byte, so a raw 200 prints as -56.
        return "{.state = " + UpdateState.toString(this.state) + ", .progress = " + this.progress + "}";
    }

    public final void readFromParcel(HwParcel parcel) {
        // Size 2 covers exactly the two one-byte fields read next.
        readEmbeddedFromParcel(parcel, parcel.readBuffer(2), 0);
    }

    /**
     * The offset lets this struct sit inside a larger blob, which needs at least offset + 2 bytes.
     */
    public final void readEmbeddedFromParcel(HwParcel parcel, HwBlob _hidl_blob, long _hidl_offset) {
        this.state = _hidl_blob.getInt8(_hidl_offset + 0);
        this.progress = _hidl_blob.getInt8(_hidl_offset + 1);
    }
}
