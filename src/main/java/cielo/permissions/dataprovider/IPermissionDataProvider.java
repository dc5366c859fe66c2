/*
 * Defines a Binder IPC contract with two calls: one lists feature names, the other checks whether
 * a named feature is enabled for a partner id. A service extends Stub and implements both methods,
 * and onTransact unpacks each incoming Parcel, calls them and writes the reply. Clients pass the
 * IBinder they receive to asInterface. It returns the local object when caller and service share a
 * process, and otherwise wraps the binder in Proxy, which marshals arguments in the same order
 * Stub reads them.
 */
package cielo.permissions.dataprovider;

public interface IPermissionDataProvider extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements cielo.permissions.dataprovider.IPermissionDataProvider {

        /**
         * Interface token that Proxy writes before each call and onTransact checks with
         * enforceInterface; it also answers INTERFACE_TRANSACTION and keys queryLocalInterface.
         */
        private static final java.lang.String DESCRIPTOR = "cielo.permissions.dataprovider.IPermissionDataProvider";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface on this binder return this
            // object, so asInterface skips the proxy for in-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an cielo.permissions.dataprovider.IPermissionDataProvider interface, generating
         * a proxy if needed.
         */
        public static cielo.permissions.dataprovider.IPermissionDataProvider asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the binder lives in this process and can be called directly,
            // without parcelling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof cielo.permissions.dataprovider.IPermissionDataProvider))) {
                return ((cielo.permissions.dataprovider.IPermissionDataProvider) iin);
            }
            // Otherwise the binder is remote, so every call goes through Proxy's transact
            // marshalling.
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_listFeatures: {
                    // Rejects a Parcel whose leading token differs from DESCRIPTOR, the token
                    // Proxy writes with writeInterfaceToken.
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<java.lang.String> _result = this.listFeatures();
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_checkIfFeatureIsEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // Arguments are read in the order Proxy writes them: partnerId first, then
                    // featureName.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    boolean _result = this.checkIfFeatureIsEnabled(_arg0, _arg1);
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false; Proxy treats any
                    // non-zero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements cielo.permissions.dataprovider.IPermissionDataProvider {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @SuppressWarnings("UnnecessaryLocalVariable")
            @Override
            public java.util.List<java.lang.String> listFeatures() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<java.lang.String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_listFeatures, _data, _reply, 0);
                    // Rethrows an exception the service reported in the reply before any result is
                    // read.
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    // Both parcels come from the pool through obtain and are returned in finally,
                    // even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @SuppressWarnings({"SameReturnValue", "UnnecessaryLocalVariable"})
            @Override
            public boolean checkIfFeatureIsEnabled(java.lang.String partnerId, java.lang.String featureName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(partnerId);
                    _data.writeString(featureName);
                    mRemote.transact(TRANSACTION_checkIfFeatureIsEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, so both sides must number the methods
         * identically, or a call would be routed to the wrong case.
         */
        static final int TRANSACTION_listFeatures = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_checkIfFeatureIsEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    }

    java.util.List<java.lang.String> listFeatures() throws android.os.RemoteException;

    boolean checkIfFeatureIsEnabled(java.lang.String partnerId, java.lang.String featureName) throws android.os.RemoteException;

}
