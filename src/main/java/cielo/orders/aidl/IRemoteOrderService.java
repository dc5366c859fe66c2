package cielo.orders.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract for the order service. Each method is sent as one numbered transaction. The Stub
 * reads the arguments in exactly the order the Proxy writes them, so changing a signature means
 * changing both sides, and any client built against the old layout, in step.
 */
public interface IRemoteOrderService extends IInterface {
   ParcelableOrder createDraftOrder(String payerPhone) throws RemoteException;

   boolean update(ParcelableOrder o) throws RemoteException;

   ParcelableResultOrders retrieveOrders(int pageIndex, int limitSize,  String orderIdOfImplicitStart,  String camposJSON) throws RemoteException;

   boolean saveTransaction(ParcelableTransaction t,  String entryId) throws RemoteException;

   boolean saveCancellation( ParcelableTransaction st,  ParcelableTransaction ct,  String cancelId) throws RemoteException;

   ParcelableOrder findOrder(long oid,  String cnpjCnpj,  String merchantId) throws RemoteException;

   ParcelableTransaction findPaymentTransaction(long durationId,  String mercId,  String fromId) throws RemoteException;

    List<ParcelableTransaction> findPromoTransactionInRange(long startMsUtc, long endMsUtc) throws RemoteException;

   ParcelableOrder findOrderByTransactionDateAndAuthCode(String transactionId,  String entryId) throws RemoteException;

   boolean saveTransactionFromJSON(String json,  String idTransactionId) throws RemoteException;

   ParcelableOrder retrieveOrderById(String id) throws RemoteException;

   void refreshOrdersFromServer() throws RemoteException;

    List<ParcelableOrder> getOrders(int pageIndex, int limitSize,  String[] orderIds,  String camposJSON) throws RemoteException;

   int getVersion() throws RemoteException;

    cielo.orders.aidl.v2.ParcelableOrder retrieveOrderByIdV2(String orderId) throws RemoteException;

    List<cielo.orders.aidl.v2.ParcelableOrder> getOrdersV2(int pageIndex, int limitSize, String[] status, String camposJSON) throws RemoteException;

    boolean updateV2(cielo.orders.aidl.v2.ParcelableOrder o) throws RemoteException;

    List<cielo.orders.aidl.v2.ParcelableOrder> refreshOrders() throws RemoteException;

   /**
    * No-op implementation. Every call returns null, false or 0 and never touches a Binder. It can
    * be extended and passed to Stub.setDefaultImpl as the fallback.
    */
   public static class Default implements IRemoteOrderService {
      public ParcelableOrder createDraftOrder(String payerPhone) throws RemoteException {
         return null;
      }

      public boolean update(ParcelableOrder o) throws RemoteException {
         return false;
      }

      public ParcelableResultOrders retrieveOrders(int pageIndex, int limitSize, String orderIdOfImplicitStart, String camposJSON) throws RemoteException {
         return null;
      }

      public boolean saveTransaction(ParcelableTransaction t, String entryId) throws RemoteException {
         return false;
      }

      public boolean saveCancellation(ParcelableTransaction st, ParcelableTransaction ct, String cancelId) throws RemoteException {
         return false;
      }

      public ParcelableOrder findOrder(long oid, String cnpjCnpj, String merchantId) throws RemoteException {
         return null;
      }

      public ParcelableTransaction findPaymentTransaction(long durationId, String mercId, String fromId) throws RemoteException {
         return null;
      }

      public List<ParcelableTransaction> findPromoTransactionInRange(long startMsUtc, long endMsUtc) throws RemoteException {
         return null;
      }

      public ParcelableOrder findOrderByTransactionDateAndAuthCode(String transactionId, String entryId) throws RemoteException {
         return null;
      }

      public boolean saveTransactionFromJSON(String json, String idTransactionId) throws RemoteException {
         return false;
      }

      public ParcelableOrder retrieveOrderById(String id) throws RemoteException {
         return null;
      }

      public void refreshOrdersFromServer() throws RemoteException {
      }

      public List<ParcelableOrder> getOrders(int pageIndex, int limitSize, String[] orderIds, String camposJSON) throws RemoteException {
         return null;
      }

      /**
       * A result of 0 here comes from the no-op, not from a real service.
       */
      public int getVersion() throws RemoteException {
         return 0;
      }

      public cielo.orders.aidl.v2.ParcelableOrder retrieveOrderByIdV2(String orderId) throws RemoteException {
         return null;
      }

      public List<cielo.orders.aidl.v2.ParcelableOrder> getOrdersV2(int pageIndex, int limitSize, String[] status, String camposJSON) throws RemoteException {
         return null;
      }

      public boolean updateV2(cielo.orders.aidl.v2.ParcelableOrder o) throws RemoteException {
         return false;
      }

      public List<cielo.orders.aidl.v2.ParcelableOrder> refreshOrders() throws RemoteException {
         return null;
      }

      /**
       * Null, because this object is backed by no Binder.
       */
      public IBinder asBinder() {
         return null;
      }
   }

   /**
    * Server-side base class. A service extends it, implements the interface methods and returns it
    * from its bind call. onTransact decodes each incoming call and dispatches it to those methods.
    */
   public abstract static class Stub extends Binder implements IRemoteOrderService {
      /**
       * This descriptor must equal the literal used in the constructor, asInterface, onTransact
       * and every Proxy write. A mismatch makes enforceInterface reject the call.
       */
      private static final String DESCRIPTOR = "cielo.orders.aidl.IRemoteOrderService";
      /**
       * These codes must match the case labels in onTransact and the numbers passed to transact in
       * Proxy. Renumbering one breaks callers that were built with the other numbering.
       */
      static final int TRANSACTION_createDraftOrder = 1;
      static final int TRANSACTION_update = 2;
      static final int TRANSACTION_retrieveOrders = 3;
      static final int TRANSACTION_saveTransaction = 4;
      static final int TRANSACTION_saveCancellation = 5;
      static final int TRANSACTION_findOrder = 6;
      static final int TRANSACTION_findPaymentTransaction = 7;
      static final int TRANSACTION_findPromoTransactionInRange = 8;
      static final int TRANSACTION_findOrderByTransactionDateAndAuthCode = 9;
      static final int TRANSACTION_saveTransactionFromJSON = 10;
      static final int TRANSACTION_retrieveOrderById = 11;
      static final int TRANSACTION_refreshOrdersFromServer = 12;
      static final int TRANSACTION_getOrders = 13;
      static final int TRANSACTION_getVersion = 14;
      static final int TRANSACTION_retrieveOrderByIdV2 = 15;
      static final int TRANSACTION_getOrdersV2 = 16;
      static final int TRANSACTION_updateV2 = 17;
      static final int TRANSACTION_refreshOrders = 18;

      /**
       * Registers this object under the descriptor, so queryLocalInterface finds it when the
       * caller is in the same process.
       */
      public Stub() {
         this.attachInterface(this, "cielo.orders.aidl.IRemoteOrderService");
      }

      /**
       * Null in gives null out. In the same process the real object is returned, and calls skip
       * parceling, so arguments are passed by reference. Otherwise a Proxy is built that marshals
       * every call.
       */
      public static IRemoteOrderService asInterface(IBinder binder) {
         if(binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("cielo.orders.aidl.IRemoteOrderService");
            return (IRemoteOrderService)(localInterface != null && localInterface instanceof IRemoteOrderService?(IRemoteOrderService)localInterface:new Proxy(binder));
         }
      }

      public IBinder asBinder() {
         return this;
      }

      /**
       * Each case checks the interface token first, then reads the arguments in the Proxy's write
       * order. It calls the implementation, writes the no-exception header and then the result. A
       * case returns true once handled; an unknown code goes to Binder's default handling.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         String descriptor = "cielo.orders.aidl.IRemoteOrderService";
         switch (code) {
            // The local name does not matter: the single string is passed by position as the
            // payerPhone argument.
            case 1: {
               data.enforceInterface(descriptor);
               String orderCode = data.readString();
               ParcelableOrder result = this.createDraftOrder(orderCode);
               // The exception header must come before any result, because the Proxy calls
               // readException before reading the payload.
               reply.writeNoException();
               if (result != null) {
                  reply.writeInt(1);
                  // Flag 1 marks this as a return value. A single int before it tells the reader
                  // whether an object follows: 1 means present, 0 means null.
                  result.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }
               return true;
            }

            case 2: {
               data.enforceInterface(descriptor);
               // A leading int of 0 means the caller sent null, and the parcel then holds nothing
               // for this argument.
               ParcelableOrder o = data.readInt() != 0
                       ? ParcelableOrder.CREATOR.createFromParcel(data)
                       : null;
               boolean result = this.update(o);
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            }

            // The locals are named differently from the interface parameters, but only position
            // counts: int, int, string, string, in that order.
            case 3: {
               data.enforceInterface(descriptor);
               int offset = data.readInt();
               int limit = data.readInt();
               String filter = data.readString();
               String sort = data.readString();
               ParcelableResultOrders rs = this.retrieveOrders(offset, limit, filter, sort);
               reply.writeNoException();
               if (rs != null) {
                  reply.writeInt(1);
                  rs.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }
               return true;
            }

            case 4: {
               data.enforceInterface(descriptor);
               ParcelableTransaction t = data.readInt() != 0
                       ? ParcelableTransaction.CREATOR.createFromParcel(data)
                       : null;
               String txId = data.readString();
               boolean result = this.saveTransaction(t, txId);
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            }

            case 5: {
               data.enforceInterface(descriptor);
               // Two optional transactions are read in order, each with its own presence flag, and
               // the first one read is passed first.
               ParcelableTransaction st = data.readInt() != 0
                       ? ParcelableTransaction.CREATOR.createFromParcel(data)
                       : null;
               ParcelableTransaction ct = data.readInt() != 0
                       ? ParcelableTransaction.CREATOR.createFromParcel(data)
                       : null;
               String cancelId = data.readString();
               boolean result = this.saveCancellation(st, ct, cancelId);
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            }

            // These locals are passed by position as the second and third string parameters of
            // findOrder, whatever their names.
            case 6: {
               data.enforceInterface(descriptor);
               long oid = data.readLong();
               String merchantCode = data.readString();
               String terminalId = data.readString();
               ParcelableOrder result = this.findOrder(oid, merchantCode, terminalId);
               reply.writeNoException();
               if (result != null) {
                  reply.writeInt(1);
                  result.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }
               return true;
            }

            case 7: {
               data.enforceInterface(descriptor);
               long durationId = data.readLong();
               String mercId = data.readString();
               String fromId = data.readString();
               ParcelableTransaction result = this.findPaymentTransaction(durationId, mercId, fromId);
               reply.writeNoException();
               if (result != null) {
                  reply.writeInt(1);
                  result.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }
               return true;
            }

            case 8: {
               data.enforceInterface(descriptor);
               long start = data.readLong();
               long end = data.readLong();
               List<ParcelableTransaction> res = this.findPromoTransactionInRange(start, end);
               reply.writeNoException();
               // A null list is written as length -1, so the Proxy gets null back rather than an
               // empty list.
               reply.writeTypedList(res);
               return true;
            }

            case 9: {
               data.enforceInterface(descriptor);
               String transactionId = data.readString();
               String entryId = data.readString();
               ParcelableOrder result = this.findOrderByTransactionDateAndAuthCode(transactionId, entryId);
               reply.writeNoException();
               if (result != null) {
                  reply.writeInt(1);
                  result.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }
               return true;
            }

            case 10: {
               data.enforceInterface(descriptor);
               String json = data.readString();
               String idTransactionId = data.readString();
               boolean result = this.saveTransactionFromJSON(json, idTransactionId);
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            }

            case 11: {
               data.enforceInterface(descriptor);
               String id = data.readString();
               ParcelableOrder result = this.retrieveOrderById(id);
               reply.writeNoException();
               if (result != null) {
                  reply.writeInt(1);
                  result.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }
               return true;
            }

            // No arguments and no result. The reply carries only the exception header.
            case 12: {
               data.enforceInterface(descriptor);
               this.refreshOrdersFromServer();
               reply.writeNoException();
               return true;
            }

            case 13: {
               data.enforceInterface(descriptor);
               int pageIndex = data.readInt();
               int limitSize = data.readInt();
               // A length of -1 in the parcel yields a null array here. An empty array stays
               // empty.
               String[] orderIds = data.createStringArray();
               String camposJSON = data.readString();
               List<ParcelableOrder> rs = this.getOrders(pageIndex, limitSize, orderIds, camposJSON);
               reply.writeNoException();
               reply.writeTypedList(rs);
               return true;
            }

            // The version is written as a bare int, with no presence flag.
            case 14: {
               data.enforceInterface(descriptor);
               int version = this.getVersion();
               reply.writeNoException();
               reply.writeInt(version);
               return true;
            }

            case 15: {
               data.enforceInterface(descriptor);
               String orderId = data.readString();
               cielo.orders.aidl.v2.ParcelableOrder result = this.retrieveOrderByIdV2(orderId);
               reply.writeNoException();
               if (result != null) {
                  reply.writeInt(1);
                  result.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }
               return true;
            }

            case 16: {
               data.enforceInterface(descriptor);
               int offsetv2 = data.readInt();
               int limitv2 = data.readInt();
               String[] statusList = data.createStringArray();
               String filterv2 = data.readString();
               List<cielo.orders.aidl.v2.ParcelableOrder> rs = this.getOrdersV2(offsetv2, limitv2, statusList, filterv2);
               reply.writeNoException();
               reply.writeTypedList(rs);
               return true;
            }

            case 17: {
               data.enforceInterface(descriptor);
               cielo.orders.aidl.v2.ParcelableOrder order = data.readInt() != 0
                       ? cielo.orders.aidl.v2.ParcelableOrder.CREATOR.createFromParcel(data)
                       : null;
               boolean result = this.updateV2(order);
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            }

            case 18: {
               data.enforceInterface(descriptor);
               List<cielo.orders.aidl.v2.ParcelableOrder> rs = this.refreshOrders();
               reply.writeNoException();
               reply.writeTypedList(rs);
               return true;
            }

            // This transaction only asks which interface the Binder serves. It is answered without
            // enforceInterface, because the caller does not send a token.
            case INTERFACE_TRANSACTION: {
               reply.writeString(descriptor);
               return true;
            }
         }
         // Codes outside the cases above fall through here. Binder then answers the standard
         // system transactions and returns false for anything else, which makes the Proxy's
         // transact return false.
         return super.onTransact(code, data, reply, flags);
      }

      /**
       * Set-once. A second non-null install after one succeeded throws, and passing null returns
       * false and changes nothing. The value is shared by every Proxy in the process.
       */
      public static boolean setDefaultImpl(IRemoteOrderService impl) {
         if (Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
         }
         if (impl != null) {
            Proxy.sDefaultImpl = impl;
            return true;
         }
         return false;
      }

      public static IRemoteOrderService getDefaultImpl() {
         return Proxy.sDefaultImpl;
      }

      /**
       * Client-side marshaller. Every method writes the token and its arguments in Stub's read
       * order, then makes a blocking call. It reads the exception header before any result and
       * always recycles both parcels.
       */
      private static class Proxy implements IRemoteOrderService {
         /**
          * Static, so one fallback serves all Proxy instances. It is written only through
          * setDefaultImpl.
          */
         public static IRemoteOrderService sDefaultImpl;
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         /**
          * Must return the same descriptor that Stub checks.
          */
         public String getInterfaceDescriptor() {
            return "cielo.orders.aidl.IRemoteOrderService";
         }

         /**
          * The string is written as-is; a null is carried across as null.
          */
         public ParcelableOrder createDraftOrder(String payerPhone) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            ParcelableOrder _result;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               _data.writeString(payerPhone);
               // Flags of 0 make this a synchronous call. The thread blocks until the remote side
               // replies, so avoid making it from a thread that must stay responsive.
               boolean _status = this.mRemote.transact(1, _data, _reply, 0);
               // transact returns false when the remote side did not handle this code. The
               // fallback runs only then, and only if one was installed; otherwise the empty reply
               // is read as usual.
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().createDraftOrder(payerPhone);
               }

               // Rethrows on this side any exception the remote side reported. It must come first,
               // because the payload follows the header.
               _reply.readException();
               if(_reply.readInt() != 0) {
                  _result = ParcelableOrder.CREATOR.createFromParcel(_reply);
               } else {
                  _result = null;
               }
            } finally {
               // Recycling in finally returns both parcels to the pool on every path, including
               // the early fallback return and a thrown exception. Neither parcel may be used
               // after this.
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public boolean update(ParcelableOrder o) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean e;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               if(o != null) {
                  _data.writeInt(1);
                  // Flag 0 marks an argument, not a return value. The 1 written before the object
                  // is the presence flag that Stub reads.
                  o.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               boolean _status = this.mRemote.transact(2, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().update(o);
               }

               _reply.readException();
               e = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return e;
         }

         /**
          * The arguments go out as int, int, string, string, matching the read order in case 3.
          */
         public ParcelableResultOrders retrieveOrders(int pageIndex, int limitSize,  String orderIdOfImplicitStart, String camposJSON) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            ParcelableResultOrders _result;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               _data.writeInt(pageIndex);
               _data.writeInt(limitSize);
               _data.writeString(orderIdOfImplicitStart);
               _data.writeString(camposJSON);
               boolean _status = this.mRemote.transact(3, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().retrieveOrders(pageIndex, limitSize, orderIdOfImplicitStart, camposJSON);
               }

               _reply.readException();
               if(_reply.readInt() != 0) {
                  _result = ParcelableResultOrders.CREATOR.createFromParcel(_reply);
               } else {
                  _result = null;
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public boolean saveTransaction(ParcelableTransaction t,  String entryId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean e;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               if(t != null) {
                  _data.writeInt(1);
                  t.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeString(entryId);
               boolean _status = this.mRemote.transact(4, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().saveTransaction(t, entryId);
               }

               _reply.readException();
               e = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return e;
         }

         /**
          * Stub reads these two in this order, so swapping the writes would swap st and ct on the
          * receiving side.
          */
         public boolean saveCancellation( ParcelableTransaction st,  ParcelableTransaction ct,  String cancelId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean e;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               if(st != null) {
                  _data.writeInt(1);
                  st.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               if(ct != null) {
                  _data.writeInt(1);
                  ct.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeString(cancelId);
               boolean _status = this.mRemote.transact(5, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().saveCancellation(st, ct, cancelId);
               }

               _reply.readException();
               e = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return e;
         }

         public ParcelableOrder findOrder(long oid,  String cnpjCnpj, String merchantId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            ParcelableOrder _result;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               _data.writeLong(oid);
               _data.writeString(cnpjCnpj);
               _data.writeString(merchantId);
               boolean _status = this.mRemote.transact(6, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().findOrder(oid, cnpjCnpj, merchantId);
               }

               _reply.readException();
               if(_reply.readInt() != 0) {
                  _result = ParcelableOrder.CREATOR.createFromParcel(_reply);
               } else {
                  _result = null;
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public ParcelableTransaction findPaymentTransaction(long durationId,  String mercId, String fromId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            ParcelableTransaction _result;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               _data.writeLong(durationId);
               _data.writeString(mercId);
               _data.writeString(fromId);
               boolean _status = this.mRemote.transact(7, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().findPaymentTransaction(durationId, mercId, fromId);
               }

               _reply.readException();
               if(_reply.readInt() != 0) {
                  _result = ParcelableTransaction.CREATOR.createFromParcel(_reply);
               } else {
                  _result = null;
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         /**
          * Start is written before end. The service receives them in that order, and nothing here
          * checks that start is not after end.
          */
         public List<ParcelableTransaction> findPromoTransactionInRange( long startMsUtc,  long endMsUtc) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            List e;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               _data.writeLong(startMsUtc);
               _data.writeLong(endMsUtc);
               boolean _status = this.mRemote.transact(8, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().findPromoTransactionInRange(startMsUtc, endMsUtc);
               }

               _reply.readException();
               // Gives null if the service returned a null list, and an empty list if it returned
               // an empty one.
               e = _reply.createTypedArrayList(ParcelableTransaction.CREATOR);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return e;
         }

         public ParcelableOrder findOrderByTransactionDateAndAuthCode(String transactionId, String entryId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            ParcelableOrder _result;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               _data.writeString(transactionId);
               _data.writeString(entryId);
               boolean _status = this.mRemote.transact(9, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().findOrderByTransactionDateAndAuthCode(transactionId, entryId);
               }

               _reply.readException();
               if(_reply.readInt() != 0) {
                  _result = ParcelableOrder.CREATOR.createFromParcel(_reply);
               } else {
                  _result = null;
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public boolean saveTransactionFromJSON(String json, String idTransactionId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean e;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               _data.writeString(json);
               _data.writeString(idTransactionId);
               boolean _status = this.mRemote.transact(10, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().saveTransactionFromJSON(json, idTransactionId);
               }

               _reply.readException();
               e = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return e;
         }

         public ParcelableOrder retrieveOrderById(String id) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            ParcelableOrder _result;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               _data.writeString(id);
               boolean _status = this.mRemote.transact(11, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().retrieveOrderById(id);
               }

               _reply.readException();
               if(_reply.readInt() != 0) {
                  _result = ParcelableOrder.CREATOR.createFromParcel(_reply);
               } else {
                  _result = null;
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         /**
          * Void call. Only the exception header is read, so a remote failure still surfaces here
          * as an exception.
          */
         public void refreshOrdersFromServer() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               boolean _status = this.mRemote.transact(12, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().refreshOrdersFromServer();
                  return;
               }

               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         /**
          * A null array is written as length -1 and arrives at Stub as null.
          */
         public List<ParcelableOrder> getOrders( int pageIndex, int limitSize,  String[] orderIds, String camposJSON) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            List _result;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               _data.writeInt(pageIndex);
               _data.writeInt(limitSize);
               _data.writeStringArray(orderIds);
               _data.writeString(camposJSON);
               boolean _status = this.mRemote.transact(13, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().getOrders(pageIndex, limitSize, orderIds, camposJSON);
               }

               _reply.readException();
               _result = _reply.createTypedArrayList(ParcelableOrder.CREATOR);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         /**
          * The version is read as a bare int. Through the fallback it is whatever the installed
          * default returns, which is 0 for Default.
          */
         public int getVersion() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int e;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               boolean _status = this.mRemote.transact(14, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().getVersion();
               }

               _reply.readException();
               e = _reply.readInt();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return e;
         }

         public cielo.orders.aidl.v2.ParcelableOrder retrieveOrderByIdV2(String orderId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            cielo.orders.aidl.v2.ParcelableOrder _result;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               _data.writeString(orderId);
               boolean _status = this.mRemote.transact(15, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().retrieveOrderByIdV2(orderId);
               }

               _reply.readException();
               if(_reply.readInt() != 0) {
                  _result = cielo.orders.aidl.v2.ParcelableOrder.CREATOR.createFromParcel(_reply);
               } else {
                  _result = null;
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public List<cielo.orders.aidl.v2.ParcelableOrder> getOrdersV2(int pageIndex, int limitSize, String[] status, String camposJSON) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            List _result;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               _data.writeInt(pageIndex);
               _data.writeInt(limitSize);
               _data.writeStringArray(status);
               _data.writeString(camposJSON);
               boolean _status = this.mRemote.transact(16, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().getOrdersV2(pageIndex, limitSize, status, camposJSON);
               }

               _reply.readException();
               _result = _reply.createTypedArrayList(cielo.orders.aidl.v2.ParcelableOrder.CREATOR);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         /**
          * Same null-flag layout as update. It is dispatched as code 17, not 2, so the two
          * versions never share a decoder.
          */
         public boolean updateV2(cielo.orders.aidl.v2.ParcelableOrder o) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean e;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               if(o != null) {
                  _data.writeInt(1);
                  o.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               boolean _status = this.mRemote.transact(17, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().updateV2(o);
               }

               _reply.readException();
               e = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return e;
         }

         /**
          * Unlike refreshOrdersFromServer, this returns the refreshed list, which may be null if
          * the service sent null.
          */
         public List<cielo.orders.aidl.v2.ParcelableOrder> refreshOrders() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            List _result;
            try {
               _data.writeInterfaceToken("cielo.orders.aidl.IRemoteOrderService");
               boolean _status = this.mRemote.transact(18, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().refreshOrders();
               }

               _reply.readException();
               _result = _reply.createTypedArrayList(cielo.orders.aidl.v2.ParcelableOrder.CREATOR);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }
      }
   }
}
