/*
 * Receives getUpdateInformation's status byte and the UpdateInfo parsed from the reply.
 */
package vendor.google.wireless_charger.V1_0;

public interface IWirelessCharger$getUpdateInformationCallback {
    void onValues(byte status, UpdateInfo update);
  }
