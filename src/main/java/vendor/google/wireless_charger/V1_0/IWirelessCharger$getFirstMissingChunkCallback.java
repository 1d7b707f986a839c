/*
 * Receives getFirstMissingChunk's status byte and then its chunk and size int16s.
 */
package vendor.google.wireless_charger.V1_0;

public interface IWirelessCharger$getFirstMissingChunkCallback {
    void onValues(byte status, short chunk, short size);
  }
