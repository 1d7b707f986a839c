/*
 * Receives sendChunk's status byte and the nextExpectedChunk int16 read after it.
 */
package vendor.google.wireless_charger.V1_0;

public interface IWirelessCharger$sendChunkCallback {
    void onValues(byte status, short nextExpectedChunk);
  }
