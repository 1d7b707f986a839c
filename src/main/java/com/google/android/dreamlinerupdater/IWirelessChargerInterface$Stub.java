/*
 * Receives Binder calls for the wireless charger interface and turns each numbered transaction
 * into a call on an abstract method that a subclass implements. onTransact checks the interface
 * token for ordinary call codes, answers the interface-name query, then reads a ResultReceiver
 * and, for some codes, a Bundle before dispatching. Codes one to nine pass their results back
 * through that ResultReceiver, not the reply parcel; only code 10 writes a value into the reply.
 * The constructor registers this object as the local implementation, so callers in the same
 * process can reach it directly.
 */
package com.google.android.dreamlinerupdater;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;

public abstract class IWirelessChargerInterface$Stub extends Binder implements IWirelessChargerInterface {
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only codes in the user call range carry the interface token, so system codes such as the
        // interface query skip this check.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.google.android.dreamlinerupdater.IWirelessChargerInterface");
        }
        // Returns the descriptor string so a caller can learn which interface this binder serves.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.google.android.dreamlinerupdater.IWirelessChargerInterface");
            return true;
        }
        switch (code) {
            case 1:
                ResultReceiver resultReceiver2 = data.readTypedObject(ResultReceiver.CREATOR);
                // Throws if bytes remain after the expected arguments, which rejects parcels
                // written for a different method signature.
                data.enforceNoDataAvail();
                getInformation(resultReceiver2);
                // Marks the call as finished without error; any real result for this operation
                // travels through the receiver instead.
                reply.writeNoException();
                return true;
            case 2:
                ResultReceiver resultReceiver3 = data.readTypedObject(ResultReceiver.CREATOR);
                // The Bundle is read after the receiver because the caller writes the arguments in
                // that order; swapping them would misread the parcel.
                Bundle bundle3 = data.readTypedObject(Bundle.CREATOR);
                data.enforceNoDataAvail();
                keyExchange(resultReceiver3, bundle3);
                reply.writeNoException();
                return true;
            case 3:
                ResultReceiver resultReceiver4 = data.readTypedObject(ResultReceiver.CREATOR);
                Bundle bundle2 = data.readTypedObject(Bundle.CREATOR);
                data.enforceNoDataAvail();
                challenge(resultReceiver4, bundle2);
                reply.writeNoException();
                return true;
            case 4:
                ResultReceiver resultReceiver5 = data.readTypedObject(ResultReceiver.CREATOR);
                data.enforceNoDataAvail();
                getUpdateInformation(resultReceiver5);
                reply.writeNoException();
                return true;
            case 5:
                ResultReceiver resultReceiver6 = data.readTypedObject(ResultReceiver.CREATOR);
                Bundle bundle4 = data.readTypedObject(Bundle.CREATOR);
                data.enforceNoDataAvail();
                updateStart(resultReceiver6, bundle4);
                reply.writeNoException();
                return true;
            case 6:
                ResultReceiver resultReceiver7 = data.readTypedObject(ResultReceiver.CREATOR);
                Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                data.enforceNoDataAvail();
                sendChunk(resultReceiver7, bundle);
                reply.writeNoException();
                return true;
            case 7:
                ResultReceiver resultReceiver8 = data.readTypedObject(ResultReceiver.CREATOR);
                data.enforceNoDataAvail();
                getFirstMissingChunk(resultReceiver8);
                reply.writeNoException();
                return true;
            case 8:
                ResultReceiver resultReceiver9 = data.readTypedObject(ResultReceiver.CREATOR);
                data.enforceNoDataAvail();
                executeUpdate(resultReceiver9);
                reply.writeNoException();
                return true;
            case 9:
                ResultReceiver resultReceiver10 = data.readTypedObject(ResultReceiver.CREATOR);
                data.enforceNoDataAvail();
                getUpdateExecutionStatus(resultReceiver10);
                reply.writeNoException();
                return true;
            case 10:
                // Reads no arguments; the byte result is written after the no-exception header, so
                // the caller must read the header first.
                byte result = reboot();
                reply.writeNoException();
                reply.writeByte(result);
                return true;
            default:
                // Unknown codes go to Binder, which handles its own system transactions or returns
                // false.
                return super.onTransact(code, data, reply, flags);
        }
    }

    public IWirelessChargerInterface$Stub() {
        attachInterface(this, "com.google.android.dreamlinerupdater.IWirelessChargerInterface");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
