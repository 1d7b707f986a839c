/*
 * Receives getUpdateExecutionStatus's status byte and the UpdateStatus parsed from the reply.
 */
package vendor.google.wireless_charger.V1_0;

public interface IWirelessCharger$getUpdateExecutionStatusCallback {
    void onValues(byte status, UpdateStatus updateStatus);
  }
