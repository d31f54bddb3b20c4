/*
 * Checks a payment request Bundle before it is processed and reports the first problem to the
 * caller's IPaymentResponseHandler. validate first checks that merchant_id, user_msisdn,
 * additional_data and payment_params are all present, then checks their values in the same order.
 * Each stage stops at the first failure, so at most one result Bundle is sent per call. Both kinds
 * of failure result carry result code 23001 and "NA" reference numbers and differ only in the
 * message.
 */
package ir.dorrora.mobilepayment.binder.util;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import ir.dorrora.paymentservices.res.IPaymentResponseHandler;

public class RequestValidator {

    public static final boolean validate(Bundle request,
                                         IPaymentResponseHandler callback) {
        String missingField = "";
        boolean valid = true;
        // The order of presence checks decides which field is reported when several are absent; a
        // request lacking both merchant_id and payment_params reports merchant_id only.
        if (!request.containsKey("merchant_id")) {
            missingField = "merchant_id";
            valid = false;
        } else if (!request.containsKey("user_msisdn")) {
            missingField = "user_msisdn";
            valid = false;
        } else if (!request.containsKey("additional_data")) {
            missingField = "additional_data";
            valid = false;
        } else if (!request.containsKey("payment_params")) {
            missingField = "payment_params";
            valid = false;
        }

        if (!valid) {
            sendMissingFieldResult(missingField, callback);
            return false;
        } else {
            valid = true;
            // getString yields null when a key holds a non-String value, and the value checks
            // treat null as empty, so such fields are reported as invalid rather than missing.
            String merchantId = request.getString("merchant_id");
            String userMsisdn = request.getString("user_msisdn");
            String additionalData = request.getString("additional_data");
            String paymentParams = request.getString("payment_params");
            // The && short-circuit skips later validators once one fails, so their callbacks never
            // fire.
            valid = valid && validateMerchantId(merchantId, callback);
            valid = valid && validateUserMsisdn(userMsisdn, callback);
            valid = valid && validateAdditionalData(additionalData, callback);
            valid = valid && validatePaymentParams(paymentParams, callback);
        }
        return valid;
    }

    private static final boolean validateMerchantId(String merchantId,
                                                    IPaymentResponseHandler callback) {
        // Digits only, e.g. "12345" passes while "12a45" and "" fail.
        if (TextUtils.isEmpty(merchantId) || !TextUtils.isDigitsOnly(merchantId)) {
            sendInvalidFieldResult("merchant_id", callback);
            return false;
        }
        return true;
    }


    private static final boolean validateAdditionalData(String additionalData,
                                                        IPaymentResponseHandler callback) {
        if (TextUtils.isEmpty(additionalData)) {
            sendInvalidFieldResult("additional_data", callback);
            return false;
        }
        return true;
    }

    private static final boolean validateUserMsisdn(String userMsisdn,
                                                    IPaymentResponseHandler callback) {
        // Accepts exactly eleven digits starting with "09", e.g. "09121234567"; "9121234567" fails
        // on length and "+989121234567" fails on digits.
        if (TextUtils.isEmpty(userMsisdn) ||
                !TextUtils.isDigitsOnly(userMsisdn) ||
                userMsisdn.length() != 11 ||
                !userMsisdn.startsWith("09")) {
            sendInvalidFieldResult("user_msisdn", callback);
            return false;
        }
        return true;
    }

    private static final boolean validatePaymentParams(String paymentParams,
                                                       IPaymentResponseHandler callback) {
        if (TextUtils.isEmpty(paymentParams)) {
            sendInvalidFieldResult("payment_params", callback);
            return false;
        }
        return true;
    }

    private static final void sendMissingFieldResult(String missingValue,
                                                     IPaymentResponseHandler callback) {
        try {
            Bundle result = new Bundle();
            result.putString("user_ref_num", "NA");
            result.putString("merchant_ref_num", "NA");
            result.putString("result_code", "23001");
            result.putString("result_message", missingValue + " is missing !");
            result.putString("additional_data", "NA");
            // A RemoteException from the callback is printed and swallowed, so validate still
            // returns false.
            callback.onResult(result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private static final void sendInvalidFieldResult(String missingValue,
                                                     IPaymentResponseHandler callback) {
        try {
            Bundle result = new Bundle();
            result.putString("user_ref_num", "NA");
            result.putString("merchant_ref_num", "NA");
            result.putString("result_code", "23001");
            result.putString("result_message", missingValue + " has invalid value !");
            result.putString("additional_data", "NA");
            // Unlike the missing-field variant, any exception thrown here is caught and printed.
            callback.onResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
