// Stand-in for the store app's payment service (ir.net_box.payment.IPaymentService), as bound
// with ir.net_box.payment.PaymentService.BIND. Transaction 1 answers the status it holds (none
// set: 0); transaction 4 records the purchase and answers unpaid unless a test sets paid.
package ir.net_box.store;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

public class StorePaymentService extends Binder {
    private static final String DESCRIPTOR = "ir.net_box.payment.IPaymentService";

    public int status;
    public boolean paid;
    /** The last purchase: user id, token, identifier, payload, package name. */
    public String[] lastPurchase;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeInt(status);
                return true;
            case 4:
                data.enforceInterface(DESCRIPTOR);
                lastPurchase = new String[]{data.readString(), data.readString(), data.readString(), data.readString(), data.readString()};
                Bundle result = new Bundle();
                result.putInt("evvera_payment_result", paid ? 1 : 2);
                reply.writeNoException();
                reply.writeInt(1);
                result.writeToParcel(reply, 0);
                return true;
            default:
                return false;
        }
    }
}
