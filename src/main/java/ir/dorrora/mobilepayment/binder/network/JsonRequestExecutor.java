/*
 * Runs JSON requests one at a time on a single shared background thread and hands each outcome to
 * a ResponseCallback. Callers get the process-wide instance from getInstance, then call send or
 * sendAsync; both queue the same task. That task posts the JSON through ApiClient, reports an
 * empty reply as an error, and otherwise parses the reply into a JSONObject for onSuccess.
 */
package ir.dorrora.mobilepayment.binder.network;

import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestExecutor {

    private static JsonRequestExecutor instance;
    /**
     * One worker thread, so queued requests run strictly in submission order and never overlap.
     */
    private ExecutorService executor;

    private JsonRequestExecutor() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    public static JsonRequestExecutor getInstance() {
        if (instance == null) {
            instance = new JsonRequestExecutor();
        }
        return instance;
    }

    private void sendRequest(final JSONObject json, final ResponseCallback callback) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread, so both callback methods are also invoked there, not
                // on the caller's thread.
                String response = ApiClient.post(json);
                if (TextUtils.isEmpty(response)) {
                    callback.onError("response is null");
                    return;
                }
                try {
                    // A reply that is not valid JSON goes to onError with the parser's message
                    // instead.
                    callback.onSuccess(new JSONObject(response));
                } catch (JSONException e) {
                    callback.onError(e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Returns before the request is sent, exactly like sendAsync.
     */
    public void send(final JSONObject json, final ResponseCallback callback) {
        sendRequest(json, callback);
    }

    public void sendAsync(final JSONObject json, final ResponseCallback callback) {
        sendRequest(json, callback);
    }


    public interface ResponseCallback {
        void onSuccess(JSONObject response);

        void onError(String error);
    }
}
