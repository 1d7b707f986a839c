/*
 * Receives keyExchange's status byte and the KeyExchangeResponse parsed from the reply.
 */
package vendor.google.wireless_charger.V1_0;

public interface IWirelessCharger$keyExchangeCallback {
    void onValues(byte status, KeyExchangeResponse response);
  }
