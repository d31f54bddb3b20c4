// Stand-in for the payment SDK's IPaymentResponseHandler (an AIDL-style callback): receives the result Bundle.
package ir.dorrora.paymentservices.res;

import android.os.Bundle;
import android.os.RemoteException;

public interface IPaymentResponseHandler {

    void onResult(Bundle result) throws RemoteException;
}
