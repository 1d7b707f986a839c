/*
 * Decodes the dock's key-exchange reply. readFromParcel takes the 24-byte top-level buffer.
 * readEmbeddedFromParcel reads dockId straight from it, then fetches the key bytes from the
 * vector's child buffer and copies them into dockPublicKey.
 */
package vendor.google.wireless_charger.V1_0;

import android.os.HwBlob;
import android.os.HwParcel;

import java.util.ArrayList;

/**
 * Reply to keyExchange, read from a 24-byte buffer: the int8 dockId at 0 and the vector of the
 * dock's public key at 8.
 */
public final class KeyExchangeResponse {
    public byte dockId = 0;
    public ArrayList<Byte> dockPublicKey = new ArrayList<Byte>();

    public final void readFromParcel(HwParcel parcel) {
        HwBlob blob = parcel.readBuffer(24 /* size */);

        readEmbeddedFromParcel(parcel, blob, 0 /* parentOffset */);
    }

    public final void readEmbeddedFromParcel(
            HwParcel parcel, HwBlob _hidl_blob, long _hidl_offset) {
        this.dockId = _hidl_blob.getInt8(_hidl_offset + 0);
        // The vector's size sits 8 bytes into its 16-byte header; its elements travel in a buffer
        // of their own, tied to the blob at offset 8.
        int _hidl_vec_size = _hidl_blob.getInt32(_hidl_offset + 8 + 8 /* offsetof(hidl_vec<T>, mSize) */);
        // One byte per element, so the child length equals the count; with a count of 0 the loop
        // adds nothing and the key stays empty.
        HwBlob childBlob = parcel.readEmbeddedBuffer(
                _hidl_vec_size * 1, _hidl_blob.handle(),
                _hidl_offset + 8 + 0 /* offsetof(hidl_vec<T>, mBuffer) */, true /* nullable */);
        // Clearing first keeps a reused object from appending to the previous key.
        this.dockPublicKey.clear();
        for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
            this.dockPublicKey.add(childBlob.getInt8(_hidl_index_0 * 1));
        }
    }
}
