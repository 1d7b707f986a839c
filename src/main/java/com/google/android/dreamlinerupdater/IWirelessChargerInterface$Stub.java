package com.google.android.dreamlinerupdater;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;

public abstract class IWirelessChargerInterface$Stub extends Binder implements IWirelessChargerInterface {
    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only codes in the user call range must carry this descriptor; a mismatch throws before
        // any argument is read. Codes outside it skip the check.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.google.android.dreamlinerupdater.IWirelessChargerInterface");
        }
        // Interface-descriptor query: it answers with the descriptor string and runs no method.
        if (i == 1598968902) {
            parcel2.writeString("com.google.android.dreamlinerupdater.IWirelessChargerInterface");
            return true;
        }
        // These codes are the wire contract and must match the caller's proxy exactly.
        switch (i) {
            case 1:
                // Either typed read may yield null if the caller wrote a null marker, so
                // implementations must accept a null receiver or bundle.
                ResultReceiver resultReceiver2 = parcel.readTypedObject(ResultReceiver.CREATOR);
                // Rejects parcels that carry bytes beyond the expected arguments.
                parcel.enforceNoDataAvail();
                getInformation(resultReceiver2);
                parcel2.writeNoException();
                return true;
            case 2:
                ResultReceiver resultReceiver3 = parcel.readTypedObject(ResultReceiver.CREATOR);
                Bundle bundle3 = parcel.readTypedObject(Bundle.CREATOR);
                parcel.enforceNoDataAvail();
                keyExchange(resultReceiver3, bundle3);
                parcel2.writeNoException();
                return true;
            case 3:
                ResultReceiver resultReceiver4 = parcel.readTypedObject(ResultReceiver.CREATOR);
                Bundle bundle2 = parcel.readTypedObject(Bundle.CREATOR);
                parcel.enforceNoDataAvail();
                challenge(resultReceiver4, bundle2);
                parcel2.writeNoException();
                return true;
            case 4:
                ResultReceiver resultReceiver5 = parcel.readTypedObject(ResultReceiver.CREATOR);
                parcel.enforceNoDataAvail();
                getUpdateInformation(resultReceiver5);
                parcel2.writeNoException();
                return true;
            case 5:
                ResultReceiver resultReceiver6 = parcel.readTypedObject(ResultReceiver.CREATOR);
                Bundle bundle4 = parcel.readTypedObject(Bundle.CREATOR);
                parcel.enforceNoDataAvail();
                updateStart(resultReceiver6, bundle4);
                parcel2.writeNoException();
                return true;
            case 6:
                ResultReceiver resultReceiver7 = parcel.readTypedObject(ResultReceiver.CREATOR);
                Bundle bundle = parcel.readTypedObject(Bundle.CREATOR);
                parcel.enforceNoDataAvail();
                sendChunk(resultReceiver7, bundle);
                parcel2.writeNoException();
                return true;
            case 7:
                ResultReceiver resultReceiver8 = parcel.readTypedObject(ResultReceiver.CREATOR);
                parcel.enforceNoDataAvail();
                getFirstMissingChunk(resultReceiver8);
                parcel2.writeNoException();
                return true;
            case 8:
                ResultReceiver resultReceiver9 = parcel.readTypedObject(ResultReceiver.CREATOR);
                parcel.enforceNoDataAvail();
                executeUpdate(resultReceiver9);
                parcel2.writeNoException();
                return true;
            case 9:
                ResultReceiver resultReceiver10 = parcel.readTypedObject(ResultReceiver.CREATOR);
                parcel.enforceNoDataAvail();
                getUpdateExecutionStatus(resultReceiver10);
                parcel2.writeNoException();
                return true;
            case 10:
                byte bReboot = reboot();
                // The exception header must come before the byte, since the proxy reads it first.
                parcel2.writeNoException();
                parcel2.writeByte(bReboot);
                return true;
            default:
                // Unknown codes and system codes fall through to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }

    public IWirelessChargerInterface$Stub() {
        // Lets same-process callers get this object directly instead of a parceling proxy.
        attachInterface(this, "com.google.android.dreamlinerupdater.IWirelessChargerInterface");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
