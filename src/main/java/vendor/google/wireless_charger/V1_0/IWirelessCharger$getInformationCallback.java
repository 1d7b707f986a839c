/*
 * Receives getInformation's status byte and the DockInfo parsed from the reply.
 */
package vendor.google.wireless_charger.V1_0;

public interface IWirelessCharger$getInformationCallback {
    void onValues(byte status, DockInfo info);
  }
