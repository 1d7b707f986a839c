/*
 * Names the byte codes for an update's state and converts a code to text.
 */
package vendor.google.wireless_charger.V1_0;

public final class UpdateState {
    /**
     * Update statuses.
     */
    public static final byte STARTED = 0;
    public static final byte DONE = 1;
    public static final byte ERROR_WRITE = 2;
    /**
     * Unnamed codes print as unsigned hex, so (byte) 0x80 gives "0x80".
     */
    public static final String toString(byte o) {
        if (o == STARTED) {
            return "STARTED";
        }
        if (o == DONE) {
            return "DONE";
        }
        if (o == ERROR_WRITE) {
            return "ERROR_WRITE";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }
}
