/*
 * Receives updateStart's status byte and the UpdateStartResponse parsed from the reply.
 */
package vendor.google.wireless_charger.V1_0;

public interface IWirelessCharger$updateStartCallback {
    void onValues(byte status, UpdateStartResponse response);
  }
