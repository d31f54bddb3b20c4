/*
 * A Robolectric test that gives RequestValidator.validate one good request and variations of it.
 * It compares validate's answer and the handler's messages with the first field expected to fail.
 */
package ir.dorrora.mobilepayment.binder.util

import android.os.Bundle
import ir.dorrora.paymentservices.res.IPaymentResponseHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestValidatorTest {

    private fun request(vararg kv: Pair<String, String>) = Bundle().apply { kv.forEach { putString(it.first, it.second) } }

    private val good = arrayOf("merchant_id" to "0012", "user_msisdn" to "09121234567", "additional_data" to "x", "payment_params" to "p")

    /** validate's result and the messages sent to the handler. */
    private fun check(request: Bundle): Pair<Boolean, List<String>> {
        val results = ArrayList<Bundle>()
        val valid = RequestValidator.validate(request, object : IPaymentResponseHandler {
            override fun onResult(result: Bundle) { results.add(result) }
        })
        results.forEach { assertEquals("23001", it.getString("result_code")); assertEquals("NA", it.getString("user_ref_num")) }
        return valid to results.map { it.getString("result_message")!! }
    }

    @Test
    fun reportsTheFirstMissingOrInvalidField() {
        assertEquals(true to emptyList<String>(), check(request(*good)))
        // An empty request gets a single message naming only merchant_id, so validation stops at
        // the first failing field.
        assertEquals(false to listOf("merchant_id is missing !"), check(request()))
        // take(2) keeps merchant_id and user_msisdn, so additional_data is the first field
        // missing.
        assertEquals(false to listOf("additional_data is missing !"), check(request(*good.take(2).toTypedArray())))
        // The repeated key overwrites the earlier putString, so the bad merchant_id replaces the
        // good one.
        assertEquals(false to listOf("merchant_id has invalid value !"), check(request(*good, "merchant_id" to "-12")))
        // Unlike ValidationCenter.validateCellNumber, this check rejects the +98 form; wrong
        // lengths and an 08 prefix fail too.
        for (msisdn in listOf("+989121234567", "9121234567", "0912123456", "08121234567"))
            assertEquals(false to listOf("user_msisdn has invalid value !"), check(request(*good, "user_msisdn" to msisdn)))
        assertEquals(false to listOf("payment_params has invalid value !"), check(request(*good, "payment_params" to "")))
        // putInt replaces the string value, so the field is present but is not a String.
        val notAString = request(*good).apply { putInt("additional_data", 5) }
        assertTrue(check(notAString).second.single().startsWith("additional_data has invalid"))
    }
}
