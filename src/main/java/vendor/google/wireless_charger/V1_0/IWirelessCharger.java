/*
 * Declares a HIDL client interface for a wireless charger dock service, covering dock information,
 * a key exchange and challenge, and a chunked firmware update, plus a Proxy that turns each call
 * into a binder transaction. Callers get an instance through getService or asInterface.
 * asInterface returns an in-process implementation directly, or else wraps the binder in a Proxy
 * once the remote's interfaceChain lists this descriptor. Each Proxy method writes the interface
 * token and its arguments into a fresh request parcel and sends it with a fixed transaction code.
 * It then checks the reply and reads the fields in a fixed order, returning them or passing them
 * to a one-method callback. The Proxy keeps only the binder and enforces no order between calls.
 */
package vendor.google.wireless_charger.V1_0;

import java.util.ArrayList;

/**
 * Every method can throw RemoteException because the call may cross a process boundary; a method
 * with more than one result hands them to a callback instead of returning them.
 */
public interface IWirelessCharger extends android.os.IHwInterface {
    /**
     * Does a binder RPC to the service manager to get the remote version of
     * {@code getService("default")}.
     *
     * @return the associated remote interface or null if either the service doesn't
     *         support this interface or the service could not be contacted.
     * @throws android.os.RemoteException if there is an RPC error.
     */
    @Deprecated
    static IWirelessCharger getService() throws android.os.RemoteException {
        // Asks only for the instance registered as "default".
        return IWirelessCharger.getService("default");
    }
    /**
     * Does a binder RPC to the service manager to get the remote version of
     * {@code getService(serviceName)}.
     *
     * @return the associated remote interface or null if either the service doesn't
     *         support this interface or the service could not be contacted.
     * @throws android.os.RemoteException if there is an RPC error.
     */
    @Deprecated
    static IWirelessCharger getService(String serviceName) throws android.os.RemoteException {
        // The lookup uses the fully qualified descriptor plus the instance name, and the binder
        // goes through asInterface, so an unsuitable service yields null rather than a typed
        // object.
        return IWirelessCharger.asInterface(android.os.HwBinder.getService("vendor.google.wireless_charger@1.0::IWirelessCharger", serviceName));
    }
    /**
     * Null input gives null; an in-process object that already implements this interface is
     * returned as is, so its calls skip parceling; any other binder is wrapped only after its
     * interface chain is checked.
     */
    static IWirelessCharger asInterface(android.os.IHwBinder binder) {
        if (binder == null) {
            return null;
        }

        android.os.IHwInterface iface =
            binder.queryLocalInterface("vendor.google.wireless_charger@1.0::IWirelessCharger");

        // queryLocalInterface yields an object only for an in-process implementation, and the
        // instanceof test guards against one that implements some other interface.
        if ((iface != null) && (iface instanceof IWirelessCharger)) {
            return (IWirelessCharger)iface;
        }

        // The proxy is built before the check because asking for the interface chain is itself a
        // remote call.
        IWirelessCharger proxy = new IWirelessCharger.Proxy(binder);

        // A RemoteException while reading the chain is swallowed, so an unreachable service is
        // reported as null, the same as one that does not list this descriptor.
        try {
            for (String descriptor : proxy.interfaceChain()) {
                if (descriptor.equals("vendor.google.wireless_charger@1.0::IWirelessCharger")) {
                    return proxy;
                }
            }
        } catch (android.os.RemoteException e) {
        }

        return null;
    }

    /**
     * Client-side stub; each call builds its own request and reply parcels, so the only state kept
     * between calls is the binder.
     */
    public static final class Proxy implements IWirelessCharger {
        /**
         * Target of every transaction; the constructor rejects null, so it is set for the object's
         * whole life.
         */
        private android.os.IHwBinder mRemote;

        public Proxy(android.os.IHwBinder remote) {
            mRemote = java.util.Objects.requireNonNull(remote);
        }

        @Override
        public android.os.IHwBinder asBinder() {
            return mRemote;
        }

        @Override
        public final boolean equals(Object other) {
            // Equality is left to HidlSupport.interfacesEqual rather than to object identity.
            return android.os.HidlSupport.interfacesEqual(this, other);
        }

        @Override
        public final int hashCode() {
            // The hash comes from the binder, so it depends on the remote object and not on which
            // Proxy instance wraps it.
            return this.asBinder().hashCode();
        }

        @Override
        public String toString() {
            // toString makes a remote call; if that fails it falls back to fixed text instead of
            // propagating the RemoteException.
            try {
                return this.interfaceDescriptor() + "@Proxy";
            } catch (android.os.RemoteException ex) {
                /* ignored; handled below. */
            }
            return "[class or subclass of vendor.google.wireless_charger@1.0::IWirelessCharger]@Proxy";
        }

        // Methods from ::vendor::google::wireless_charger::V1_0::IWirelessCharger follow.
        public void getInformation(getInformationCallback _hidl_cb)
                throws android.os.RemoteException {
            // The token written first names the interface the request is for; arguments follow in
            // exactly the order the service reads them.
            android.os.HwParcel _hidl_request = new android.os.HwParcel();
            _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

            android.os.HwParcel _hidl_reply = new android.os.HwParcel();
            try {
                // Code 2 selects getInformation; flags 0 makes a two-way call that waits for the
                // reply.
                mRemote.transact(2 /* getInformation */, _hidl_request, _hidl_reply, 0 /* flags */);
                // verifySuccess throws when the reply reports an error, so no field is read and
                // the callback is not invoked for a failed call.
                _hidl_reply.verifySuccess();
                _hidl_request.releaseTemporaryStorage();

                // Reply layout is a status byte followed by a DockInfo struct, and the reads must
                // follow that order.
                byte status = _hidl_reply.readInt8();
                DockInfo info = new DockInfo();
                info.readFromParcel(_hidl_reply);
                // The callback runs on the calling thread before this method returns.
                _hidl_cb.onValues(status, info);
            } finally {
                // The reply is released in every case, even when verifySuccess, parsing or the
                // callback throws.
                _hidl_reply.release();
            }
        }

        public void keyExchange(ArrayList<Byte> publicKey, keyExchangeCallback _hidl_cb)
                throws android.os.RemoteException {
            android.os.HwParcel _hidl_request = new android.os.HwParcel();
            _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");
            // The public key travels as a length-prefixed byte vector.
            _hidl_request.writeInt8Vector(publicKey);

            android.os.HwParcel _hidl_reply = new android.os.HwParcel();
            try {
                // Code 3 selects keyExchange.
                mRemote.transact(3 /* keyExchange */, _hidl_request, _hidl_reply, 0 /* flags */);
                _hidl_reply.verifySuccess();
                _hidl_request.releaseTemporaryStorage();

                // Status comes first, then a KeyExchangeResponse struct decoded by that class.
                byte status = _hidl_reply.readInt8();
                KeyExchangeResponse keyExchangeInfo = new KeyExchangeResponse();
                keyExchangeInfo.readFromParcel(_hidl_reply);
                _hidl_cb.onValues(status, keyExchangeInfo);
            } finally {
                _hidl_reply.release();
            }
        }

        public void challenge(byte cdcType, ArrayList<Byte> authenticationData, challengeCallback _hidl_cb)
                throws android.os.RemoteException {
            android.os.HwParcel _hidl_request = new android.os.HwParcel();
            _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");
            // cdcType must go before the data vector because the service reads them in this order.
            _hidl_request.writeInt8(cdcType);
            _hidl_request.writeInt8Vector(authenticationData);

            android.os.HwParcel _hidl_reply = new android.os.HwParcel();
            try {
                // Code 4 selects challenge.
                mRemote.transact(4 /* challenge */, _hidl_request, _hidl_reply, 0 /* flags */);
                _hidl_reply.verifySuccess();
                _hidl_request.releaseTemporaryStorage();

                byte status = _hidl_reply.readInt8();
                // The response is a plain byte vector, not a struct, so it is handed to the
                // callback as read.
                ArrayList<Byte> responseData = _hidl_reply.readInt8Vector();
                _hidl_cb.onValues(status, responseData);
            } finally {
                _hidl_reply.release();
            }
        }

        public void getUpdateInformation(getUpdateInformationCallback _hidl_cb)
                throws android.os.RemoteException {
            android.os.HwParcel _hidl_request = new android.os.HwParcel();
            _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

            android.os.HwParcel _hidl_reply = new android.os.HwParcel();
            try {
                // Code 5 selects getUpdateInformation; the struct after the status byte is decoded
                // by UpdateInfo from an 8-byte buffer.
                mRemote.transact(5 /* getUpdateInformation */, _hidl_request, _hidl_reply, 0 /* flags */);
                _hidl_reply.verifySuccess();
                _hidl_request.releaseTemporaryStorage();

                byte status = _hidl_reply.readInt8();
                UpdateInfo updateInfo = new UpdateInfo();
                updateInfo.readFromParcel(_hidl_reply);
                _hidl_cb.onValues(status, updateInfo);
            } finally {
                _hidl_reply.release();
            }
        }

        public void updateStart(int fileSize, byte firmwareId, boolean force, FirmwareVersion targetVersion, updateStartCallback _hidl_cb)
                throws android.os.RemoteException {
            android.os.HwParcel _hidl_request = new android.os.HwParcel();
            _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");
            // The arguments go out as a 32-bit size, an 8-bit id, a boolean, and then the version
            // struct; targetVersion must be non-null because its writeToParcel is called directly.
            _hidl_request.writeInt32(fileSize);
            _hidl_request.writeInt8(firmwareId);
            _hidl_request.writeBool(force);
            targetVersion.writeToParcel(_hidl_request);

            android.os.HwParcel _hidl_reply = new android.os.HwParcel();
            try {
                // Code 6 selects updateStart.
                mRemote.transact(6 /* updateStart */, _hidl_request, _hidl_reply, 0 /* flags */);
                _hidl_reply.verifySuccess();
                _hidl_request.releaseTemporaryStorage();

                byte status = _hidl_reply.readInt8();
                // UpdateStartResponse reads a 3-byte buffer whose first byte is an
                // UpdateStartResult code.
                UpdateStartResponse info = new UpdateStartResponse();
                info.readFromParcel(_hidl_reply);
                _hidl_cb.onValues(status, info);
            } finally {
                _hidl_reply.release();
            }
        }

        public void sendChunk(short chunkIndex, byte chunkSize, ArrayList<Byte> chunkContent, sendChunkCallback _hidl_cb)
                throws android.os.RemoteException {
            android.os.HwParcel _hidl_request = new android.os.HwParcel();
            _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");
            // chunkIndex is a signed 16-bit value and chunkSize a signed byte, so a 200-byte chunk
            // is passed as (byte) 200, which is -56 in Java, and the same bits go on the wire.
            _hidl_request.writeInt16(chunkIndex);
            _hidl_request.writeInt8(chunkSize);
            _hidl_request.writeInt8Vector(chunkContent);

            android.os.HwParcel _hidl_reply = new android.os.HwParcel();
            try {
                // Code 7 selects sendChunk.
                mRemote.transact(7 /* sendChunk */, _hidl_request, _hidl_reply, 0 /* flags */);
                _hidl_reply.verifySuccess();
                _hidl_request.releaseTemporaryStorage();

                byte status = _hidl_reply.readInt8();
                // Besides the status, the reply gives the 16-bit index of the first chunk the
                // charger still lacks.
                short firstMissingChunk = _hidl_reply.readInt16();
                _hidl_cb.onValues(status, firstMissingChunk);
            } finally {
                _hidl_reply.release();
            }
        }

        public void getFirstMissingChunk(getFirstMissingChunkCallback _hidl_cb)
                throws android.os.RemoteException {
            android.os.HwParcel _hidl_request = new android.os.HwParcel();
            _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

            android.os.HwParcel _hidl_reply = new android.os.HwParcel();
            try {
                // Code 8 selects getFirstMissingChunk.
                mRemote.transact(8 /* getFirstMissingChunk */, _hidl_request, _hidl_reply, 0 /* flags */);
                _hidl_reply.verifySuccess();
                _hidl_request.releaseTemporaryStorage();

                // Three values are read in order: a result byte, then two 16-bit values.
                byte result = _hidl_reply.readInt8();
                short firstMissingChunkIndex = _hidl_reply.readInt16();
                short expectedUpdateSize = _hidl_reply.readInt16();
                _hidl_cb.onValues(result, firstMissingChunkIndex, expectedUpdateSize);
            } finally {
                _hidl_reply.release();
            }
        }

        public void executeUpdate(executeUpdateCallback _hidl_cb)
                throws android.os.RemoteException {
            android.os.HwParcel _hidl_request = new android.os.HwParcel();
            _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

            android.os.HwParcel _hidl_reply = new android.os.HwParcel();
            try {
                // Code 9 selects executeUpdate; the reply is two bytes, a result and then a
                // reason.
                mRemote.transact(9 /* executeUpdate */, _hidl_request, _hidl_reply, 0 /* flags */);
                _hidl_reply.verifySuccess();
                _hidl_request.releaseTemporaryStorage();

                byte result = _hidl_reply.readInt8();
                byte reason = _hidl_reply.readInt8();
                _hidl_cb.onValues(result, reason);
            } finally {
                _hidl_reply.release();
            }
        }

        public void getUpdateExecutionStatus(getUpdateExecutionStatusCallback _hidl_cb)
                throws android.os.RemoteException {
            android.os.HwParcel _hidl_request = new android.os.HwParcel();
            _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

            android.os.HwParcel _hidl_reply = new android.os.HwParcel();
            try {
                // Code 10 selects getUpdateExecutionStatus; an UpdateStatus struct follows the
                // status byte.
                mRemote.transact(10 /* getUpdateExecutionStatus */, _hidl_request, _hidl_reply, 0 /* flags */);
                _hidl_reply.verifySuccess();
                _hidl_request.releaseTemporaryStorage();

                byte status = _hidl_reply.readInt8();
                UpdateStatus updateStatus = new UpdateStatus();
                updateStatus.readFromParcel(_hidl_reply);
                _hidl_cb.onValues(status, updateStatus);
            } finally {
                _hidl_reply.release();
            }
        }

        /**
         * The only interface method here with a single result, so the byte is returned directly
         * instead of going to a callback.
         */
        public byte reboot()
                throws android.os.RemoteException {
            android.os.HwParcel _hidl_request = new android.os.HwParcel();
            _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

            android.os.HwParcel _hidl_reply = new android.os.HwParcel();
            try {
                // Code 11 selects reboot.
                mRemote.transact(11 /* reboot */, _hidl_request, _hidl_reply, 0 /* flags */);
                _hidl_reply.verifySuccess();
                _hidl_request.releaseTemporaryStorage();

                // The byte is read before the finally block releases the reply.
                return _hidl_reply.readInt8();
            } finally {
                _hidl_reply.release();
            }
        }

        // Methods from ::android::hidl::base::V1_0::IBase follow.

        public ArrayList<String> interfaceChain()
                throws android.os.RemoteException {
            android.os.HwParcel _hidl_request = new android.os.HwParcel();
            // The base methods carry the base interface token, not this interface's.
            _hidl_request.writeInterfaceToken("android.hidl.base@1.0::IBase");

            android.os.HwParcel _hidl_reply = new android.os.HwParcel();
            try {
                // Base transaction codes are large fixed values kept apart from the small codes 2
                // to 11 that this interface uses.
                mRemote.transact(256067662 /* interfaceChain */, _hidl_request, _hidl_reply, 0 /* flags */);
                _hidl_reply.verifySuccess();
                _hidl_request.releaseTemporaryStorage();

                // asInterface scans this list of descriptors to decide whether to accept the
                // binder.
                return _hidl_reply.readStringVector();
            } finally {
                _hidl_reply.release();
            }
        }

        public String interfaceDescriptor()
                throws android.os.RemoteException {
            android.os.HwParcel _hidl_request = new android.os.HwParcel();
            _hidl_request.writeInterfaceToken("android.hidl.base@1.0::IBase");

            android.os.HwParcel _hidl_reply = new android.os.HwParcel();
            try {
                mRemote.transact(256136003 /* interfaceDescriptor */, _hidl_request, _hidl_reply, 0 /* flags */);
                _hidl_reply.verifySuccess();
                _hidl_request.releaseTemporaryStorage();

                // toString uses this descriptor to build its text.
                return _hidl_reply.readString();
            } finally {
                _hidl_reply.release();
            }
        }

        public boolean linkToDeath(android.os.IHwBinder.DeathRecipient recipient, long cookie)
                throws android.os.RemoteException {
            // No transaction is made; death notification is registered on the binder itself, and
            // the cookie is handed back to the recipient when it is notified.
            return mRemote.linkToDeath(recipient, cookie);
        }
        public boolean unlinkToDeath(android.os.IHwBinder.DeathRecipient recipient)
                throws android.os.RemoteException {
            // Also goes straight to the binder and returns its result.
            return mRemote.unlinkToDeath(recipient);
        }
    }

    
    
    
    /**
     * Each callback is a functional interface, so a lambda can be passed; it receives the reply
     * values in the order the Proxy read them.
     */
    @FunctionalInterface
    public interface getInformationCallback {
        
        
        /**
         * Receives the status byte and the decoded DockInfo.
         */
        void onValues(byte status, DockInfo info);
    }
    
    
    
    
    
    
    @FunctionalInterface
    public interface keyExchangeCallback {
        
        
        /**
         * Receives the status byte and the decoded key exchange struct.
         */
        void onValues(byte status, KeyExchangeResponse keyExchangeInfo);
    }
    
    
    
    
    
    
    @FunctionalInterface
    public interface challengeCallback {
        
        
        /**
         * Receives the status byte and the raw response bytes.
         */
        void onValues(byte status, ArrayList<Byte> responseData);
    }
    
    
    
    
    
    
    @FunctionalInterface
    public interface getUpdateInformationCallback {
        
        
        /**
         * Receives the status byte and the update limits.
         */
        void onValues(byte status, UpdateInfo updateInfo);
    }
    
    
    
    
    
    
    @FunctionalInterface
    public interface updateStartCallback {
        
        
        /**
         * Receives the status byte and the start reply, whose result field carries its own
         * UpdateStartResult code.
         */
        void onValues(byte status, UpdateStartResponse info);
    }
    
    
    
    
    
    
    @FunctionalInterface
    public interface sendChunkCallback {
        
        
        /**
         * firstMissingChunk is the 16-bit index the charger reports as still missing.
         */
        void onValues(byte status, short firstMissingChunk);
    }
    
    
    
    
    
    
    @FunctionalInterface
    public interface getFirstMissingChunkCallback {
        
        
        
        
        /**
         * Receives a result byte and two signed 16-bit values.
         */
        void onValues(byte result, short firstMissingChunkIndex, short expectedUpdateSize);
    }
    
    
    
    
    
    
    @FunctionalInterface
    public interface executeUpdateCallback {
        
        
        
        /**
         * Receives two bytes, a result and then a reason.
         */
        void onValues(byte result, byte reason);
    }
    
    
    
    
    
    
    @FunctionalInterface
    public interface getUpdateExecutionStatusCallback {
        
        
        /**
         * Receives the status byte and the decoded UpdateStatus.
         */
        void onValues(byte status, UpdateStatus updateStatus);
    }

    // Methods from ::vendor::google::wireless_charger::V1_0::IWirelessCharger follow.
    void getInformation(getInformationCallback _hidl_cb)
        throws android.os.RemoteException;
    /**
     * publicKey is sent as a byte vector, and the reply goes to the callback before the call
     * returns.
     */
    void keyExchange(ArrayList<Byte> publicKey, keyExchangeCallback _hidl_cb)
        throws android.os.RemoteException;
    void challenge(byte cdcType, ArrayList<Byte> authenticationData, challengeCallback _hidl_cb)
        throws android.os.RemoteException;
    void getUpdateInformation(getUpdateInformationCallback _hidl_cb)
        throws android.os.RemoteException;
    /**
     * targetVersion must not be null because the Proxy serialises it directly.
     */
    void updateStart(int fileSize, byte firmwareId, boolean force, FirmwareVersion targetVersion, updateStartCallback _hidl_cb)
        throws android.os.RemoteException;
    /**
     * chunkSize fits in a signed byte, so sizes above 127 appear negative in Java.
     */
    void sendChunk(short chunkIndex, byte chunkSize, ArrayList<Byte> chunkContent, sendChunkCallback _hidl_cb)
        throws android.os.RemoteException;
    void getFirstMissingChunk(getFirstMissingChunkCallback _hidl_cb)
        throws android.os.RemoteException;
    void executeUpdate(executeUpdateCallback _hidl_cb)
        throws android.os.RemoteException;
    void getUpdateExecutionStatus(getUpdateExecutionStatusCallback _hidl_cb)
        throws android.os.RemoteException;
    /**
     * Returns the status byte directly.
     */
    byte reboot()
        throws android.os.RemoteException;

    // Methods from ::android::hidl::base::V1_0::IBase follow.
    ArrayList<String> interfaceChain()
        throws android.os.RemoteException;
    /**
     * Returns the binder's own result for the registration.
     */
    boolean linkToDeath(android.os.IHwBinder.DeathRecipient recipient, long cookie)
        throws android.os.RemoteException;
    boolean unlinkToDeath(android.os.IHwBinder.DeathRecipient recipient)
        throws android.os.RemoteException;
}
