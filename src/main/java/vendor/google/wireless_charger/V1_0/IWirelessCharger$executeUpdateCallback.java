/*
 * Receives executeUpdate's status byte and its separate execution result byte.
 */
package vendor.google.wireless_charger.V1_0;

public interface IWirelessCharger$executeUpdateCallback {
    void onValues(byte status, byte updateExecuteResult);
  }
