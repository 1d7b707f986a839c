/*
 * Receives challenge's status byte and the response byte vector from the proxy.
 */
package vendor.google.wireless_charger.V1_0;

public interface IWirelessCharger$challengeCallback {
    void onValues(byte status, java.util.ArrayList<Byte> response);
  }
