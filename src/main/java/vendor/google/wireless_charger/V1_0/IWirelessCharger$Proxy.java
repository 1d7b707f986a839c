/*
 * Client-side proxy that turns each wireless charger call into a HIDL transaction on the wrapped
 * hardware binder. Every method follows one pattern: write the interface token and then the
 * arguments into a request parcel, transact with the method's code, check the reply with
 * verifySuccess, and read a leading status byte followed by any outputs. Each charger call except
 * reboot hands its results to a caller-supplied callback on the calling thread before returning.
 * Write and read order must match the service's layout exactly, because the parcels hold values by
 * position only. Each reply parcel is released in a finally block.
 */
package vendor.google.wireless_charger.V1_0;

public final class IWirelessCharger$Proxy implements IWirelessCharger {
    /**
     * Remote service binder, assigned only in the constructor and then used by every transaction
     * and by the death-link methods.
     */
    private android.os.IHwBinder mRemote;

    public IWirelessCharger$Proxy(android.os.IHwBinder remote) {
      // A null binder fails here with NullPointerException, at construction rather than at the
      // first call.
      mRemote = java.util.Objects.requireNonNull(remote);
    }

    @Override
    public android.os.IHwBinder asBinder() {
      return mRemote;
    }

    /**
     * Asking the service for its descriptor costs one transaction; if that throws RemoteException,
     * for example because the service has died, a fixed label built from kInterfaceName is
     * returned instead.
     */
    @Override
    public String toString() {
      try {
        return this.interfaceDescriptor() + "@Proxy";
      } catch (android.os.RemoteException ex) {
      }
      return "[class or subclass of " + IWirelessCharger.kInterfaceName + "]@Proxy";
    }

    @Override
    public final boolean equals(java.lang.Object other) {
      // hashCode below hashes the wrapped binder, so proxies wrapping the same binder share a
      // hash.
      return android.os.HidlSupport.interfacesEqual(this, other);
    }

    @Override
    public final int hashCode() {
      return this.asBinder().hashCode();
    }

    @Override
    public void getInformation(IWirelessCharger$getInformationCallback cb)
        throws android.os.RemoteException {
      android.os.HwParcel _hidl_request = new android.os.HwParcel();
      // The token is written first, ahead of any arguments, and names the interface this request
      // targets.
      _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

      android.os.HwParcel _hidl_reply = new android.os.HwParcel();
      try {
        // Code 2 selects getInformation on the service; flags 0 makes this a two-way call that
        // waits for the reply.
        mRemote.transact(2 /* getInformation */, _hidl_request, _hidl_reply, 0 /* flags */);
        // verifySuccess throws if the reply reports a transport error, so nothing below parses a
        // failed reply.
        _hidl_reply.verifySuccess();
        // The request is no longer needed once the reply has arrived, so its temporary buffers are
        // freed before parsing.
        _hidl_request.releaseTemporaryStorage();

        // The status byte is passed to the callback as read and is not checked here, so the
        // DockInfo is parsed and delivered whatever its value.
        byte _hidl_out_status = _hidl_reply.readInt8();
        DockInfo info = new DockInfo();
        info.readFromParcel(_hidl_reply);
        // The callback runs on this thread, before this method returns and before the reply is
        // released.
        cb.onValues(_hidl_out_status, info);
      } finally {
        // Runs even when parsing or the callback throws.
        _hidl_reply.release();
      }
    }

    @Override
    public void keyExchange(java.util.ArrayList<Byte> signedSK, IWirelessCharger$keyExchangeCallback cb)
        throws android.os.RemoteException {
      android.os.HwParcel _hidl_request = new android.os.HwParcel();
      _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

      // signedSK goes out as a byte vector after the token; an empty list is sent as a zero-length
      // vector.
      _hidl_request.writeInt8Vector(signedSK);

      android.os.HwParcel _hidl_reply = new android.os.HwParcel();
      try {
        // Same two-way pattern as getInformation, with code 3; the reply holds the status byte and
        // then a KeyExchangeResponse struct.
        mRemote.transact(3 /* keyExchange */, _hidl_request, _hidl_reply, 0 /* flags */);
        _hidl_reply.verifySuccess();
        _hidl_request.releaseTemporaryStorage();

        byte _hidl_out_status = _hidl_reply.readInt8();
        KeyExchangeResponse response = new KeyExchangeResponse();
        response.readFromParcel(_hidl_reply);
        cb.onValues(_hidl_out_status, response);
      } finally {
        _hidl_reply.release();
      }
    }

    @Override
    public void challenge(byte moduleIdentifier, java.util.ArrayList<Byte> nonce, IWirelessCharger$challengeCallback cb)
        throws android.os.RemoteException {
      android.os.HwParcel _hidl_request = new android.os.HwParcel();
      _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

      // moduleIdentifier must be written before nonce, because the service reads the two fields by
      // position.
      _hidl_request.writeInt8(moduleIdentifier);
      _hidl_request.writeInt8Vector(nonce);

      android.os.HwParcel _hidl_reply = new android.os.HwParcel();
      try {
        mRemote.transact(4 /* challenge */, _hidl_request, _hidl_reply, 0 /* flags */);
        _hidl_reply.verifySuccess();
        _hidl_request.releaseTemporaryStorage();

        byte _hidl_out_status = _hidl_reply.readInt8();
        // The response is a plain byte vector, read directly from the reply rather than parsed
        // into a struct.
        java.util.ArrayList<Byte> response = _hidl_reply.readInt8Vector();
        cb.onValues(_hidl_out_status, response);
      } finally {
        _hidl_reply.release();
      }
    }

    @Override
    public void getUpdateInformation(IWirelessCharger$getUpdateInformationCallback cb)
        throws android.os.RemoteException {
      android.os.HwParcel _hidl_request = new android.os.HwParcel();
      _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

      android.os.HwParcel _hidl_reply = new android.os.HwParcel();
      try {
        mRemote.transact(5 /* getUpdateInformation */, _hidl_request, _hidl_reply, 0 /* flags */);
        _hidl_reply.verifySuccess();
        _hidl_request.releaseTemporaryStorage();

        byte _hidl_out_status = _hidl_reply.readInt8();
        UpdateInfo update = new UpdateInfo();
        update.readFromParcel(_hidl_reply);
        cb.onValues(_hidl_out_status, update);
      } finally {
        _hidl_reply.release();
      }
    }

    @Override
    public void updateStart(int size, byte target, boolean allowFillerBytes, FirmwareVersion firmwareVersion, IWirelessCharger$updateStartCallback cb)
        throws android.os.RemoteException {
      android.os.HwParcel _hidl_request = new android.os.HwParcel();
      _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

      // Arguments go out as int32, int8, bool, and then the FirmwareVersion struct, in parameter
      // order; moving any write would shift every field after it on the service side.
      _hidl_request.writeInt32(size);
      _hidl_request.writeInt8(target);
      _hidl_request.writeBool(allowFillerBytes);
      firmwareVersion.writeToParcel(_hidl_request);

      android.os.HwParcel _hidl_reply = new android.os.HwParcel();
      try {
        mRemote.transact(6 /* updateStart */, _hidl_request, _hidl_reply, 0 /* flags */);
        _hidl_reply.verifySuccess();
        _hidl_request.releaseTemporaryStorage();

        // As in the other calls, the status byte comes before the UpdateStartResponse struct in
        // the reply.
        byte _hidl_out_status = _hidl_reply.readInt8();
        UpdateStartResponse response = new UpdateStartResponse();
        response.readFromParcel(_hidl_reply);
        cb.onValues(_hidl_out_status, response);
      } finally {
        _hidl_reply.release();
      }
    }

    @Override
    public void sendChunk(short chunkSize, byte flags, java.util.ArrayList<Byte> data, IWirelessCharger$sendChunkCallback cb)
        throws android.os.RemoteException {
      android.os.HwParcel _hidl_request = new android.os.HwParcel();
      _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

      // The fields are written as int16, int8, and then the data vector, in that order.
      _hidl_request.writeInt16(chunkSize);
      _hidl_request.writeInt8(flags);
      _hidl_request.writeInt8Vector(data);

      android.os.HwParcel _hidl_reply = new android.os.HwParcel();
      try {
        mRemote.transact(7 /* sendChunk */, _hidl_request, _hidl_reply, 0 /* flags */);
        _hidl_reply.verifySuccess();
        _hidl_request.releaseTemporaryStorage();

        byte _hidl_out_status = _hidl_reply.readInt8();
        // The reply holds the status byte and then one int16, which is passed to the callback as
        // nextExpectedChunk.
        short nextExpectedChunk = _hidl_reply.readInt16();
        cb.onValues(_hidl_out_status, nextExpectedChunk);
      } finally {
        _hidl_reply.release();
      }
    }

    @Override
    public void getFirstMissingChunk(IWirelessCharger$getFirstMissingChunkCallback cb)
        throws android.os.RemoteException {
      android.os.HwParcel _hidl_request = new android.os.HwParcel();
      _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

      android.os.HwParcel _hidl_reply = new android.os.HwParcel();
      try {
        mRemote.transact(8 /* getFirstMissingChunk */, _hidl_request, _hidl_reply, 0 /* flags */);
        _hidl_reply.verifySuccess();
        _hidl_request.releaseTemporaryStorage();

        byte _hidl_out_status = _hidl_reply.readInt8();
        // chunk and size are two consecutive int16 values after the status byte and must be read
        // in this order.
        short chunk = _hidl_reply.readInt16();
        short size = _hidl_reply.readInt16();
        cb.onValues(_hidl_out_status, chunk, size);
      } finally {
        _hidl_reply.release();
      }
    }

    @Override
    public void executeUpdate(IWirelessCharger$executeUpdateCallback cb)
        throws android.os.RemoteException {
      android.os.HwParcel _hidl_request = new android.os.HwParcel();
      _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

      android.os.HwParcel _hidl_reply = new android.os.HwParcel();
      try {
        mRemote.transact(9 /* executeUpdate */, _hidl_request, _hidl_reply, 0 /* flags */);
        _hidl_reply.verifySuccess();
        _hidl_request.releaseTemporaryStorage();

        byte _hidl_out_status = _hidl_reply.readInt8();
        // This call reports two bytes: the status byte and a separate update execution result,
        // both passed on unchanged.
        byte updateExecuteResult = _hidl_reply.readInt8();
        cb.onValues(_hidl_out_status, updateExecuteResult);
      } finally {
        _hidl_reply.release();
      }
    }

    @Override
    public void getUpdateExecutionStatus(IWirelessCharger$getUpdateExecutionStatusCallback cb)
        throws android.os.RemoteException {
      android.os.HwParcel _hidl_request = new android.os.HwParcel();
      _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

      android.os.HwParcel _hidl_reply = new android.os.HwParcel();
      try {
        mRemote.transact(10 /* getUpdateExecutionStatus */, _hidl_request, _hidl_reply, 0 /* flags */);
        _hidl_reply.verifySuccess();
        _hidl_request.releaseTemporaryStorage();

        byte _hidl_out_status = _hidl_reply.readInt8();
        UpdateStatus updateStatus = new UpdateStatus();
        // UpdateStatus is parsed from the reply even when the status byte reports failure.
        updateStatus.readFromParcel(_hidl_reply);
        cb.onValues(_hidl_out_status, updateStatus);
      } finally {
        _hidl_reply.release();
      }
    }

    /**
     * Unlike the other charger calls, reboot has no callback: the single status byte read from the
     * reply is the return value.
     */
    @Override
    public byte reboot()
        throws android.os.RemoteException {
      android.os.HwParcel _hidl_request = new android.os.HwParcel();
      _hidl_request.writeInterfaceToken("vendor.google.wireless_charger@1.0::IWirelessCharger");

      android.os.HwParcel _hidl_reply = new android.os.HwParcel();
      try {
        mRemote.transact(11 /* reboot */, _hidl_request, _hidl_reply, 0 /* flags */);
        _hidl_reply.verifySuccess();
        _hidl_request.releaseTemporaryStorage();

        byte _hidl_out_status = _hidl_reply.readInt8();
        return _hidl_out_status;
      } finally {
        _hidl_reply.release();
      }
    }

    /**
     * interfaceChain and interfaceDescriptor use the base IBase token rather than the charger one,
     * because they belong to the base interface.
     */
    @Override
    public java.util.ArrayList<String> interfaceChain()
        throws android.os.RemoteException {
      android.os.HwParcel _hidl_request = new android.os.HwParcel();
      _hidl_request.writeInterfaceToken("android.hidl.base@1.0::IBase");

      android.os.HwParcel _hidl_reply = new android.os.HwParcel();
      try {
        mRemote.transact(256067662 /* interfaceChain */, _hidl_request, _hidl_reply, 0 /* flags */);
        _hidl_reply.verifySuccess();
        _hidl_request.releaseTemporaryStorage();

        // The chain of descriptors is returned exactly as read.
        java.util.ArrayList<String> _hidl_out_descriptors = _hidl_reply.readStringVector();
        return _hidl_out_descriptors;
      } finally {
        _hidl_reply.release();
      }
    }

    /**
     * toString calls this method, so a failure here appears there only as the fallback label.
     */
    public String interfaceDescriptor()
        throws android.os.RemoteException {
      android.os.HwParcel _hidl_request = new android.os.HwParcel();
      _hidl_request.writeInterfaceToken("android.hidl.base@1.0::IBase");

      android.os.HwParcel _hidl_reply = new android.os.HwParcel();
      try {
        mRemote.transact(256136003 /* interfaceDescriptor */, _hidl_request, _hidl_reply, 0 /* flags */);
        _hidl_reply.verifySuccess();
        _hidl_request.releaseTemporaryStorage();

        String _hidl_out_descriptor = _hidl_reply.readString();
        return _hidl_out_descriptor;
      } finally {
        _hidl_reply.release();
      }
    }

    /**
     * Delegates straight to the wrapped binder; both the cookie and the boolean result pass
     * through unchanged.
     */
    @Override
    public boolean linkToDeath(android.os.IHwBinder.DeathRecipient recipient, long cookie)  {
      return mRemote.linkToDeath(recipient, cookie);
    }

    @Override
    public boolean unlinkToDeath(android.os.IHwBinder.DeathRecipient recipient) {
      // Also delegates directly, removing the recipient registered through linkToDeath.
      return mRemote.unlinkToDeath(recipient);
    }
  }
