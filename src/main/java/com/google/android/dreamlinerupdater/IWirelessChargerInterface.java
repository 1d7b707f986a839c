/*
 * Declares a binder interface with ten operations for querying a wireless charger, authenticating
 * with it, streaming an update to it in chunks and running or checking that update. Callers and
 * the service share a descriptor string and a numeric code for each operation. The nested Stub is
 * the receiving side: it checks the descriptor, unpacks arguments from the incoming Parcel in a
 * fixed order, calls the matching abstract method and writes a reply header. Every operation
 * except reboot returns void and takes a ResultReceiver, so any result has to come back through
 * that receiver rather than the binder reply.
 */
package com.google.android.dreamlinerupdater;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;

public interface IWirelessChargerInterface
extends IInterface {
    public void challenge(ResultReceiver resultReceiver, Bundle bundle) throws RemoteException;

    public void executeUpdate(ResultReceiver resultReceiver) throws RemoteException;

    public void getFirstMissingChunk(ResultReceiver resultReceiver) throws RemoteException;

    public void getInformation(ResultReceiver resultReceiver) throws RemoteException;

    public void getUpdateExecutionStatus(ResultReceiver resultReceiver) throws RemoteException;

    public void getUpdateInformation(ResultReceiver resultReceiver) throws RemoteException;

    public void keyExchange(ResultReceiver resultReceiver, Bundle bundle) throws RemoteException;

    /**
     * The only operation with a direct return value; its reply carries one byte after the
     * no-exception header.
     */
    public byte reboot() throws RemoteException;

    public void sendChunk(ResultReceiver resultReceiver, Bundle bundle) throws RemoteException;

    public void updateStart(ResultReceiver resultReceiver, Bundle bundle) throws RemoteException;

    /**
     * Binder object that a service subclasses and implements; onTransact turns incoming codes into
     * calls on these abstract methods.
     */
    public static abstract class Stub
    extends Binder
    implements IWirelessChargerInterface {
        public Stub() {
            // Registers the descriptor so that a lookup made in the same process gets this object
            // itself; the string must match the one enforced and returned in onTransact.
            this.attachInterface(this, "com.google.android.dreamlinerupdater.IWirelessChargerInterface");
        }

        /**
         * Maps a transaction code to its method name for tracing, and returns null for any code
         * outside 1 to 10; for example, 6 gives "sendChunk".
         */
        public static String getDefaultTransactionName(int code) {
            switch (code) {
                default: {
                    return null;
                }
                case 10: {
                    return "reboot";
                }
                case 9: {
                    return "getUpdateExecutionStatus";
                }
                case 8: {
                    return "executeUpdate";
                }
                case 7: {
                    return "getFirstMissingChunk";
                }
                case 6: {
                    return "sendChunk";
                }
                case 5: {
                    return "updateStart";
                }
                case 4: {
                    return "getUpdateInformation";
                }
                case 3: {
                    return "challenge";
                }
                case 2: {
                    return "keyExchange";
                }
                // Case 1 has no body, so control leaves the switch and reaches the getInformation
                // return below.
                case 1: 
            }
            return "getInformation";
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public String getTransactionName(int code) {
            return Stub.getDefaultTransactionName(code);
        }

        @Override
        public int getMaxTransactionId() {
            return 9;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-defined transaction codes carry the interface token
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                // Reads the caller's interface token and throws if it is not this descriptor,
                // which rejects parcels meant for another interface.
                data.enforceInterface("com.google.android.dreamlinerupdater.IWirelessChargerInterface");
            }
            // INTERFACE_TRANSACTION is answered with the descriptor
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    default: {
                        // Codes this interface does not define go to Binder's own handling of
                        // system transactions.
                        return super.onTransact(code, data, reply, flags);
                    }
                    case 10: {
                        byte result = this.reboot();
                        // The exception header comes before the result, because the caller reads
                        // it first to decide whether an error was sent.
                        reply.writeNoException();
                        reply.writeByte(result);
                        return true;
                    }
                    case 9: {
                        // readTypedObject reads a presence marker first, so a null receiver sent
                        // by the caller arrives here as null.
                        ResultReceiver resultReceiver = data.readTypedObject(ResultReceiver.CREATOR);
                        // Fails the call if the parcel holds bytes beyond the arguments just read,
                        // so a caller with a different argument list is caught here.
                        data.enforceNoDataAvail();
                        this.getUpdateExecutionStatus(resultReceiver);
                        // Only the no-exception header is written; the result, if any, is expected
                        // through the receiver.
                        reply.writeNoException();
                        return true;
                    }
                    case 8: {
                        ResultReceiver resultReceiver = data.readTypedObject(ResultReceiver.CREATOR);
                        data.enforceNoDataAvail();
                        this.executeUpdate(resultReceiver);
                        reply.writeNoException();
                        return true;
                    }
                    case 7: {
                        ResultReceiver resultReceiver = data.readTypedObject(ResultReceiver.CREATOR);
                        data.enforceNoDataAvail();
                        this.getFirstMissingChunk(resultReceiver);
                        reply.writeNoException();
                        return true;
                    }
                    case 6: {
                        ResultReceiver resultReceiver = data.readTypedObject(ResultReceiver.CREATOR);
                        // Arguments are read in the order the caller wrote them, receiver first
                        // and then the bundle; swapping these reads would decode the wrong types.
                        Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                        data.enforceNoDataAvail();
                        // The chunk content travels only inside this bundle; its keys are read by
                        // the implementation, not here.
                        this.sendChunk(resultReceiver, bundle);
                        reply.writeNoException();
                        return true;
                    }
                    case 5: {
                        ResultReceiver resultReceiver = data.readTypedObject(ResultReceiver.CREATOR);
                        Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                        data.enforceNoDataAvail();
                        // Receives the bundle that opens an update session, before chunks arrive
                        // through sendChunk.
                        this.updateStart(resultReceiver, bundle);
                        reply.writeNoException();
                        return true;
                    }
                    case 4: {
                        ResultReceiver resultReceiver = data.readTypedObject(ResultReceiver.CREATOR);
                        data.enforceNoDataAvail();
                        this.getUpdateInformation(resultReceiver);
                        reply.writeNoException();
                        return true;
                    }
                    case 3: {
                        ResultReceiver resultReceiver = data.readTypedObject(ResultReceiver.CREATOR);
                        Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                        data.enforceNoDataAvail();
                        // challenge and keyExchange share one shape: a receiver plus a bundle,
                        // with nothing written back except the header.
                        this.challenge(resultReceiver, bundle);
                        reply.writeNoException();
                        return true;
                    }
                    case 2: {
                        ResultReceiver resultReceiver = data.readTypedObject(ResultReceiver.CREATOR);
                        Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                        data.enforceNoDataAvail();
                        this.keyExchange(resultReceiver, bundle);
                        reply.writeNoException();
                        return true;
                    }
                    // Code 1 has no body here, so it falls out of the switch into the
                    // getInformation handling below.
                    case 1: 
                }
                ResultReceiver resultReceiver = data.readTypedObject(ResultReceiver.CREATOR);
                data.enforceNoDataAvail();
                this.getInformation(resultReceiver);
                reply.writeNoException();
                return true;
            }
            // The interface query bypasses the token check above, since its code lies outside the
            // user call range, and is answered with the descriptor alone.
            reply.writeString("com.google.android.dreamlinerupdater.IWirelessChargerInterface");
            return true;
        }
    }
}
