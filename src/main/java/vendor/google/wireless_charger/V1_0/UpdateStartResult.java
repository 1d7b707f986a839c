/*
 * Names the byte codes that can appear in an update-start reply and turns a code into readable
 * text.
 */
package vendor.google.wireless_charger.V1_0;

public final class UpdateStartResult {
    public static final byte OK = 0;
    public static final byte OK_IN_PROGRESS = 1;
    public static final byte ERROR_OLDER = 2;
    public static final byte ERROR_TOO_BIG = 3;
    /**
     * Codes outside the four named ones print as unsigned hex, so -1 gives "0xff" and 7 gives
     * "0x7".
     */
    public static final String toString(byte o) {
        if (o == OK) {
            return "OK";
        }
        if (o == OK_IN_PROGRESS) {
            return "OK_IN_PROGRESS";
        }
        if (o == ERROR_OLDER) {
            return "ERROR_OLDER";
        }
        if (o == ERROR_TOO_BIG) {
            return "ERROR_TOO_BIG";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }
}
