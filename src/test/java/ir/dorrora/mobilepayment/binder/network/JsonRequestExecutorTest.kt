/*
 * A Robolectric test that sends one JSON request through JsonRequestExecutor with the backend
 * started. A one-slot queue hands the callback's answer, or its error, to the test thread.
 */
package ir.dorrora.mobilepayment.binder.network

import com.ir.iseema.AppTestSupport
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class JsonRequestExecutorTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Test
    fun thePaymentServiceAnswersUnpaid() {
        AppTestSupport.startBackend()
        val answers = ArrayBlockingQueue<String>(1)
        JsonRequestExecutor.getInstance().send(JSONObject().put("merchant_id", "0012"), object : JsonRequestExecutor.ResponseCallback {
            override fun onSuccess(response: JSONObject) { answers.add(response.getString("result_code")) }
            override fun onError(error: String) { answers.add("error: $error") }
        })
        // poll waits up to 10 s and gives null on timeout, which fails the comparison; -1 is the
        // result_code of BackendServer's /payment reply.
        assertEquals("-1", answers.poll(10, TimeUnit.SECONDS))
    }
}
