/*
 * Defines a binder interface for an order service, together with the code that carries its calls
 * between processes. A caller turns an IBinder into an IRemoteOrderService with Stub.asInterface
 * and gets back either the local Stub subclass itself or a Proxy. Each Proxy method writes the
 * interface token and its arguments into a Parcel, sends it under a fixed transaction code and
 * decodes the reply. On the serving side, Stub.onTransact matches the code, checks the token,
 * reads the arguments in the same order, calls the concrete method and writes the result. Both
 * sides must agree on the codes, the argument order and the 1/0 presence flags that come before
 * parcelables. A single static fallback, set through setDefaultImpl, answers Proxy calls whose
 * transaction the remote side reports as unhandled.
 */
package cielo.orders.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method declares RemoteException because a call made through a Proxy becomes a binder round
 * trip that can fail. A Stub subclass implements the same methods as plain local calls.
 */
public interface IRemoteOrderService extends IInterface {
   /**
    * When the call goes through a Proxy, a null result means the serving side wrote a 0 presence
    * flag where the order would otherwise be.
    */
   ParcelableOrder createDraftOrder(String reference) throws RemoteException;

   boolean update(ParcelableOrder order) throws RemoteException;

   /**
    * This method takes pageSize before page, which is the reverse of getOrders and getOrdersV2.
    * Both parameters are int, so swapping them at a call site compiles and silently exchanges the
    * values.
    */
   ParcelableResultOrders retrieveOrders(int pageSize, int page,  String accessKey,  String secretAccessKey) throws RemoteException;

   boolean saveTransaction(ParcelableTransaction transaction,  String orderId) throws RemoteException;

   /**
    * Each transaction argument travels with its own presence flag, so st and ct can each be null
    * independently of the other.
    */
   boolean saveCancellation( ParcelableTransaction st,  ParcelableTransaction ct,  String cancelId) throws RemoteException;

   ParcelableOrder findOrder(long amount,  String cieloCode,  String authCode) throws RemoteException;

   ParcelableTransaction findPaymentTransaction(long amount,  String cieloCode,  String authCode) throws RemoteException;

    /**
     * The result crosses the binder as a typed list. A null list returned by the serving
     * implementation reaches a Proxy caller as null, not as an empty list.
     */
    List<ParcelableTransaction> findPromoTransactionInRange(long startMsUtc, long endMsUtc) throws RemoteException;

   ParcelableOrder findOrderByTransactionDateAndAuthCode(String originalDate,  String cieloCode) throws RemoteException;

   boolean saveTransactionFromJSON(String transactionJSON,  String orderId) throws RemoteException;

   ParcelableOrder retrieveOrderById(String id) throws RemoteException;

   void refreshOrdersFromServer() throws RemoteException;

    /**
     * This method takes page before pageSize. statuses travels as a string array, so a null array
     * arrives as null on the serving side.
     */
    List<ParcelableOrder> getOrders(int page, int pageSize,  String[] statuses,  String name) throws RemoteException;

   /**
    * The version is returned as a bare int with no presence flag, so a Proxy caller always
    * receives a number.
    */
   int getVersion() throws RemoteException;

    /**
     * The methods from here on use cielo.orders.aidl.v2.ParcelableOrder, a different class from
     * the ParcelableOrder used above. Each class is decoded with its own CREATOR, so one cannot be
     * passed where the other is expected.
     */
    cielo.orders.aidl.v2.ParcelableOrder retrieveOrderByIdV2(String orderId) throws RemoteException;

    List<cielo.orders.aidl.v2.ParcelableOrder> getOrdersV2(int page, int pageSize, String[] statuses, String name) throws RemoteException;

    boolean updateV2(cielo.orders.aidl.v2.ParcelableOrder order) throws RemoteException;

    List<cielo.orders.aidl.v2.ParcelableOrder> refreshOrders() throws RemoteException;

   /**
    * An implementation that does nothing: object-returning methods return null, boolean methods
    * return false, getVersion returns 0 and refreshOrdersFromServer has an empty body. asBinder
    * returns null, so no binder backs it. It can be handed to Stub.setDefaultImpl as the Proxy
    * fallback.
    */
   public static class Default implements IRemoteOrderService {
      public ParcelableOrder createDraftOrder(String reference) throws RemoteException {
         return null;
      }

      public boolean update(ParcelableOrder order) throws RemoteException {
         return false;
      }

      public ParcelableResultOrders retrieveOrders(int pageSize, int page, String accessKey, String secretAccessKey) throws RemoteException {
         return null;
      }

      public boolean saveTransaction(ParcelableTransaction transaction, String orderId) throws RemoteException {
         return false;
      }

      public boolean saveCancellation(ParcelableTransaction st, ParcelableTransaction ct, String cancelId) throws RemoteException {
         return false;
      }

      public ParcelableOrder findOrder(long amount, String cieloCode, String authCode) throws RemoteException {
         return null;
      }

      public ParcelableTransaction findPaymentTransaction(long amount, String cieloCode, String authCode) throws RemoteException {
         return null;
      }

      public List<ParcelableTransaction> findPromoTransactionInRange(long startMsUtc, long endMsUtc) throws RemoteException {
         return null;
      }

      public ParcelableOrder findOrderByTransactionDateAndAuthCode(String originalDate, String cieloCode) throws RemoteException {
         return null;
      }

      public boolean saveTransactionFromJSON(String transactionJSON, String orderId) throws RemoteException {
         return false;
      }

      public ParcelableOrder retrieveOrderById(String id) throws RemoteException {
         return null;
      }

      public void refreshOrdersFromServer() throws RemoteException {
      }

      public List<ParcelableOrder> getOrders(int page, int pageSize, String[] statuses, String name) throws RemoteException {
         return null;
      }

      public int getVersion() throws RemoteException {
         return 0;
      }

      public cielo.orders.aidl.v2.ParcelableOrder retrieveOrderByIdV2(String orderId) throws RemoteException {
         return null;
      }

      public List<cielo.orders.aidl.v2.ParcelableOrder> getOrdersV2(int page, int pageSize, String[] statuses, String name) throws RemoteException {
         return null;
      }

      public boolean updateV2(cielo.orders.aidl.v2.ParcelableOrder order) throws RemoteException {
         return false;
      }

      public List<cielo.orders.aidl.v2.ParcelableOrder> refreshOrders() throws RemoteException {
         return null;
      }

      public IBinder asBinder() {
         return null;
      }
   }

   /**
    * Base class for the serving side. A concrete subclass implements the interface methods, and
    * the binder framework delivers incoming calls to onTransact, which unpacks each one and
    * dispatches it to those methods. The class also holds asInterface for callers and the static
    * accessors for the fallback kept in Proxy.sDefaultImpl.
    */
   public abstract static class Stub extends Binder implements IRemoteOrderService {
      /**
       * Used by the constructor, asInterface, onTransact and every Proxy write. A different
       * descriptor makes enforceInterface reject the call.
       */
      private static final String DESCRIPTOR = "cielo.orders.aidl.IRemoteOrderService";
      /**
       * onTransact and Proxy both use these codes. Renumbering one breaks callers that were built
       * with the other numbering.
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
      /**
       * Codes 15 to 18 belong to the methods that use the v2 ParcelableOrder type. Adding a method
       * needs an unused code, a matching case in onTransact and a Proxy method that sends that
       * code.
       */
      static final int TRANSACTION_retrieveOrderByIdV2 = 15;
      static final int TRANSACTION_getOrdersV2 = 16;
      static final int TRANSACTION_updateV2 = 17;
      static final int TRANSACTION_refreshOrders = 18;

      /**
       * attachInterface registers this object under DESCRIPTOR. In the same process,
       * queryLocalInterface on this binder then returns the object itself, which lets asInterface
       * skip creating a Proxy.
       */
      public Stub() {
         this.attachInterface(this, DESCRIPTOR);
      }

      /**
       * Returns null for a null binder. If the binder belongs to a Stub in this process, the
       * object itself is returned and calls run directly without any parceling. For any other
       * binder, each call of this method wraps it in a new Proxy.
       */
      public static IRemoteOrderService asInterface(IBinder binder) {
         if(binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local interface registered under the same descriptor but not implementing
            // IRemoteOrderService fails the instanceof check and is wrapped in a Proxy like a
            // remote binder.
            return localInterface instanceof IRemoteOrderService ? (IRemoteOrderService) localInterface : new Proxy(binder);
         }
      }

      /**
       * On the serving side the binder is the Stub itself, whereas a Proxy returns the remote
       * binder it wraps.
       */
      public IBinder asBinder() {
         return this;
      }

      /**
       * Each handled case checks the token, reads the arguments in the order the matching Proxy
       * method wrote them, calls the implementation, writes the no-exception header and then the
       * result, and returns true. Reading in any other order would hand values to the wrong
       * parameters or misread the parcel. If the implementation throws, control leaves before
       * writeNoException and no result is written.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         String descriptor = DESCRIPTOR;
         switch (code) {
            case TRANSACTION_createDraftOrder: {
               // The token check comes before any argument is read, so a parcel carrying another
               // interface's token is rejected before its contents are touched.
               data.enforceInterface(descriptor);
               String reference = data.readString();
               ParcelableOrder result = this.createDraftOrder(reference);
               reply.writeNoException();
               // A non-null result is written as a 1 followed by the object, using flag 1, the
               // return-value write flag. A null result is a single 0, which the Proxy turns back
               // into null.
               if (result != null) {
                  reply.writeInt(1);
                  result.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }
               return true;
            }

            case TRANSACTION_update: {
               data.enforceInterface(descriptor);
               // The Proxy writes 1 before a non-null order and 0 for null. This flag decides
               // whether CREATOR reads an order from the parcel or null is passed to update.
               ParcelableOrder order = data.readInt() != 0
                       ? ParcelableOrder.CREATOR.createFromParcel(data)
                       : null;
               boolean result = this.update(order);
               reply.writeNoException();
               // Booleans travel as an int, 1 for true and 0 for false. The Proxy treats any
               // non-zero value as true.
               reply.writeInt(result ? 1 : 0);
               return true;
            }

            case TRANSACTION_retrieveOrders: {
               data.enforceInterface(descriptor);
               // pageSize is read before page, matching this method's parameter order; the
               // getOrders case reads page first.
               int pageSize = data.readInt();
               int page = data.readInt();
               String accessKey = data.readString();
               String secretAccessKey = data.readString();
               ParcelableResultOrders rs = this.retrieveOrders(pageSize, page, accessKey, secretAccessKey);
               reply.writeNoException();
               if (rs != null) {
                  reply.writeInt(1);
                  rs.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }
               return true;
            }

            case TRANSACTION_saveTransaction: {
               data.enforceInterface(descriptor);
               ParcelableTransaction transaction = data.readInt() != 0
                       ? ParcelableTransaction.CREATOR.createFromParcel(data)
                       : null;
               String orderId = data.readString();
               boolean result = this.saveTransaction(transaction, orderId);
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            }

            case TRANSACTION_saveCancellation: {
               data.enforceInterface(descriptor);
               // Each transaction is read behind its own flag. For example, a null st with a
               // non-null ct arrives as 0, then 1, then ct's fields, then cancelId.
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

            case TRANSACTION_findOrder: {
               data.enforceInterface(descriptor);
               long amount = data.readLong();
               String cieloCode = data.readString();
               String authCode = data.readString();
               ParcelableOrder result = this.findOrder(amount, cieloCode, authCode);
               reply.writeNoException();
               if (result != null) {
                  reply.writeInt(1);
                  result.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }
               return true;
            }

            case TRANSACTION_findPaymentTransaction: {
               data.enforceInterface(descriptor);
               long amount = data.readLong();
               String cieloCode = data.readString();
               String authCode = data.readString();
               ParcelableTransaction result = this.findPaymentTransaction(amount, cieloCode, authCode);
               reply.writeNoException();
               if (result != null) {
                  reply.writeInt(1);
                  result.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }
               return true;
            }

            case TRANSACTION_findPromoTransactionInRange: {
               data.enforceInterface(descriptor);
               long start = data.readLong();
               long end = data.readLong();
               List<ParcelableTransaction> res = this.findPromoTransactionInRange(start, end);
               reply.writeNoException();
               // writeTypedList writes the element count and then each element behind its own
               // presence marker. A null list is written as count -1, which the Proxy's
               // createTypedArrayList turns back into null.
               reply.writeTypedList(res);
               return true;
            }

            case TRANSACTION_findOrderByTransactionDateAndAuthCode: {
               data.enforceInterface(descriptor);
               String originalDate = data.readString();
               String cieloCode = data.readString();
               ParcelableOrder result = this.findOrderByTransactionDateAndAuthCode(originalDate, cieloCode);
               reply.writeNoException();
               if (result != null) {
                  reply.writeInt(1);
                  result.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }
               return true;
            }

            case TRANSACTION_saveTransactionFromJSON: {
               data.enforceInterface(descriptor);
               String transactionJSON = data.readString();
               String orderId = data.readString();
               boolean result = this.saveTransactionFromJSON(transactionJSON, orderId);
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            }

            case TRANSACTION_retrieveOrderById: {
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

            case TRANSACTION_refreshOrdersFromServer: {
               data.enforceInterface(descriptor);
               // This call has no arguments and no result, so the reply holds only the
               // no-exception header. The Proxy still reads that header so that a failure on this
               // side reaches the caller.
               this.refreshOrdersFromServer();
               reply.writeNoException();
               return true;
            }

            case TRANSACTION_getOrders: {
               data.enforceInterface(descriptor);
               int page = data.readInt();
               int pageSize = data.readInt();
               // createStringArray returns null when the Proxy wrote a null array, so the
               // implementation has to accept null statuses.
               String[] statuses = data.createStringArray();
               String name = data.readString();
               List<ParcelableOrder> rs = this.getOrders(page, pageSize, statuses, name);
               reply.writeNoException();
               reply.writeTypedList(rs);
               return true;
            }

            case TRANSACTION_getVersion: {
               data.enforceInterface(descriptor);
               // The version is written as a bare int, matching the Proxy's single readInt with no
               // presence flag.
               int version = this.getVersion();
               reply.writeNoException();
               reply.writeInt(version);
               return true;
            }

            case TRANSACTION_retrieveOrderByIdV2: {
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

            case TRANSACTION_getOrdersV2: {
               data.enforceInterface(descriptor);
               int page = data.readInt();
               int pageSize = data.readInt();
               String[] statuses = data.createStringArray();
               String name = data.readString();
               List<cielo.orders.aidl.v2.ParcelableOrder> rs = this.getOrdersV2(page, pageSize, statuses, name);
               reply.writeNoException();
               reply.writeTypedList(rs);
               return true;
            }

            case TRANSACTION_updateV2: {
               data.enforceInterface(descriptor);
               // Uses the same 1/0 presence flag as the update case but rebuilds the order with
               // the v2 class's CREATOR.
               cielo.orders.aidl.v2.ParcelableOrder order = data.readInt() != 0
                       ? cielo.orders.aidl.v2.ParcelableOrder.CREATOR.createFromParcel(data)
                       : null;
               boolean result = this.updateV2(order);
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            }

            case TRANSACTION_refreshOrders: {
               data.enforceInterface(descriptor);
               List<cielo.orders.aidl.v2.ParcelableOrder> rs = this.refreshOrders();
               reply.writeNoException();
               reply.writeTypedList(rs);
               return true;
            }

            // Answers the framework's descriptor query. That request carries no interface token,
            // so there is no enforceInterface call before the reply is written.
            case INTERFACE_TRANSACTION: {
               reply.writeString(descriptor);
               return true;
            }
         }
         // Any other code goes to Binder.onTransact, which handles the framework's own codes and
         // returns false for an unknown one. A Proxy that sees false then calls the default
         // implementation, if one is set.
         return super.onTransact(code, data, reply, flags);
      }

      /**
       * Sets the process-wide fallback that every Proxy uses when transact returns false. A second
       * call after a successful one throws. A null impl leaves the field unset and returns false,
       * so a later non-null call can still succeed.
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

      /**
       * Returns null until setDefaultImpl has stored a non-null implementation.
       */
      public static IRemoteOrderService getDefaultImpl() {
         return Proxy.sDefaultImpl;
      }

      /**
       * Client-side implementation that forwards each call through mRemote. Each method obtains a
       * data Parcel and a reply Parcel, writes the token and the arguments, and calls transact
       * with flags 0 so that it waits for the reply. Both parcels are recycled in a finally block,
       * which also runs on the fallback return path.
       */
      private static class Proxy implements IRemoteOrderService {
         /**
          * Static, so one fallback is shared by all Proxy instances in the process. Only
          * Stub.setDefaultImpl writes it.
          */
         public static IRemoteOrderService sDefaultImpl;
         /**
          * Binder of the serving Stub. It is set once in the constructor and handed back by
          * asBinder.
          */
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         /**
          * Returns the local constant instead of asking the remote binder for its descriptor.
          */
         public String getInterfaceDescriptor() {
            return DESCRIPTOR;
         }

         public ParcelableOrder createDraftOrder(String reference) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            ParcelableOrder _result;
            try {
               // The token must be written before any argument, because the serving side's
               // enforceInterface reads it first.
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeString(reference);
               // transact returns false when the serving onTransact does not handle this code and
               // falls through to Binder.onTransact.
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_createDraftOrder, _data, _reply, 0);
               // In that case the fallback answers with the same arguments. Without a fallback,
               // the code goes on to read whatever the reply holds.
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().createDraftOrder(reference);
               }

               // readException rethrows an exception the serving side wrote into the reply. It
               // must run before the result is read, because the no-exception header comes ahead
               // of the result.
               _reply.readException();
               // A 0 flag means the implementation returned null. Otherwise the order follows, and
               // CREATOR rebuilds it as a new object in this process.
               if(_reply.readInt() != 0) {
                  _result = ParcelableOrder.CREATOR.createFromParcel(_reply);
               } else {
                  _result = null;
               }
            } finally {
               // Both parcels go back to the pool here on every path, including the early fallback
               // return and a thrown RemoteException. By this point the result has already been
               // read out of _reply.
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public boolean update(ParcelableOrder order) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               // The order is written with flag 0, the plain write flag used for arguments, behind
               // the same 1/0 presence flag that onTransact checks.
               if(order != null) {
                  _data.writeInt(1);
                  order.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               boolean _status = this.mRemote.transact(Stub.TRANSACTION_update, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().update(order);
               }

               _reply.readException();
               // Any non-zero int counts as true; the serving side writes either 1 or 0.
               _result = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         /**
          * The arguments go out as int, int, string, string, matching the read order in onTransact.
          */
         public ParcelableResultOrders retrieveOrders(int pageSize, int page,  String accessKey, String secretAccessKey) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            ParcelableResultOrders _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeInt(pageSize);
               _data.writeInt(page);
               _data.writeString(accessKey);
               _data.writeString(secretAccessKey);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_retrieveOrders, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().retrieveOrders(pageSize, page, accessKey, secretAccessKey);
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

         public boolean saveTransaction(ParcelableTransaction transaction,  String orderId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               // The transaction and its flag are written before orderId, the same order in which
               // onTransact reads them.
               if(transaction != null) {
                  _data.writeInt(1);
                  transaction.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeString(orderId);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_saveTransaction, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().saveTransaction(transaction, orderId);
               }

               _reply.readException();
               _result = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public boolean saveCancellation( ParcelableTransaction st,  ParcelableTransaction ct,  String cancelId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               if(st != null) {
                  _data.writeInt(1);
                  st.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               // ct gets its own flag, written after all of st's data, so onTransact can finish
               // reading st before it looks at ct's flag.
               if(ct != null) {
                  _data.writeInt(1);
                  ct.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeString(cancelId);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_saveCancellation, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().saveCancellation(st, ct, cancelId);
               }

               _reply.readException();
               _result = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public ParcelableOrder findOrder(long amount,  String cieloCode, String authCode) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            ParcelableOrder _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               // amount is written as a long ahead of the two strings, and onTransact reads it
               // with readLong. Changing its type on one side only would misalign the strings that
               // follow.
               _data.writeLong(amount);
               _data.writeString(cieloCode);
               _data.writeString(authCode);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_findOrder, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().findOrder(amount, cieloCode, authCode);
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
          * Sends the same request layout as findOrder but decodes the reply with
          * ParcelableTransaction.CREATOR.
          */
         public ParcelableTransaction findPaymentTransaction(long amount,  String cieloCode, String authCode) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            ParcelableTransaction _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeLong(amount);
               _data.writeString(cieloCode);
               _data.writeString(authCode);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_findPaymentTransaction, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().findPaymentTransaction(amount, cieloCode, authCode);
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

         public List<ParcelableTransaction> findPromoTransactionInRange( long startMsUtc,  long endMsUtc) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            List<ParcelableTransaction> _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeLong(startMsUtc);
               _data.writeLong(endMsUtc);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_findPromoTransactionInRange, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().findPromoTransactionInRange(startMsUtc, endMsUtc);
               }

               _reply.readException();
               // createTypedArrayList reads the count the serving side wrote and rebuilds each
               // element. A count of -1, which is written for a null list, yields null.
               _result = _reply.createTypedArrayList(ParcelableTransaction.CREATOR);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public ParcelableOrder findOrderByTransactionDateAndAuthCode(String originalDate, String cieloCode) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            ParcelableOrder _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               // originalDate travels as a plain string, and this side does not check its format.
               _data.writeString(originalDate);
               _data.writeString(cieloCode);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_findOrderByTransactionDateAndAuthCode, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().findOrderByTransactionDateAndAuthCode(originalDate, cieloCode);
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

         public boolean saveTransactionFromJSON(String transactionJSON, String orderId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               // transactionJSON is sent as an opaque string; this side does not parse the text.
               _data.writeString(transactionJSON);
               _data.writeString(orderId);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_saveTransactionFromJSON, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().saveTransactionFromJSON(transactionJSON, orderId);
               }

               _reply.readException();
               _result = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public ParcelableOrder retrieveOrderById(String id) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            ParcelableOrder _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeString(id);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_retrieveOrderById, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().retrieveOrderById(id);
               }

               _reply.readException();
               // A 0 flag means the serving implementation returned null for this id.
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
          * There is no result, but the call still waits for the reply so that readException can
          * surface a failure on the serving side.
          */
         public void refreshOrdersFromServer() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_refreshOrdersFromServer, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  // Because the method is void, an explicit return after delegating to the
                  // fallback is needed so that the reply is not read.
                  Stub.getDefaultImpl().refreshOrdersFromServer();
                  return;
               }

               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         public List<ParcelableOrder> getOrders( int page, int pageSize,  String[] statuses, String name) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            List<ParcelableOrder> _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeInt(page);
               _data.writeInt(pageSize);
               // writeStringArray writes the length and then each string, or -1 for a null array,
               // which createStringArray on the serving side turns back into null.
               _data.writeStringArray(statuses);
               _data.writeString(name);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_getOrders, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().getOrders(page, pageSize, statuses, name);
               }

               _reply.readException();
               _result = _reply.createTypedArrayList(ParcelableOrder.CREATOR);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int getVersion() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().getVersion();
               }

               _reply.readException();
               // The int is taken as is, with no presence flag. The fallback path instead returns
               // whatever the default implementation gives, which is 0 for Default.
               _result = _reply.readInt();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public cielo.orders.aidl.v2.ParcelableOrder retrieveOrderByIdV2(String orderId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            cielo.orders.aidl.v2.ParcelableOrder _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeString(orderId);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_retrieveOrderByIdV2, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().retrieveOrderByIdV2(orderId);
               }

               _reply.readException();
               if(_reply.readInt() != 0) {
                  // Decodes with the v2 class's CREATOR; decoding with the other ParcelableOrder's
                  // CREATOR would misread the fields the serving side wrote.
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

         /**
          * Writes the same request as getOrders but under a different code; only the element type
          * of the returned list differs.
          */
         public List<cielo.orders.aidl.v2.ParcelableOrder> getOrdersV2(int page, int pageSize, String[] statuses, String name) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            List<cielo.orders.aidl.v2.ParcelableOrder> _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeInt(page);
               _data.writeInt(pageSize);
               _data.writeStringArray(statuses);
               _data.writeString(name);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_getOrdersV2, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().getOrdersV2(page, pageSize, statuses, name);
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
          * Marshals a v2 order behind the same 1/0 presence flag that update uses, under the code
          * TRANSACTION_updateV2.
          */
         public boolean updateV2(cielo.orders.aidl.v2.ParcelableOrder order) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               if(order != null) {
                  _data.writeInt(1);
                  order.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               boolean _status = this.mRemote.transact(Stub.TRANSACTION_updateV2, _data, _reply, 0);
               if(!_status && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().updateV2(order);
               }

               _reply.readException();
               _result = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         /**
          * Unlike refreshOrdersFromServer, this call returns a list, rebuilt here from the typed
          * list the serving side wrote. A null list from the implementation comes back as null.
          */
         public List<cielo.orders.aidl.v2.ParcelableOrder> refreshOrders() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            List<cielo.orders.aidl.v2.ParcelableOrder> _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_refreshOrders, _data, _reply, 0);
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
