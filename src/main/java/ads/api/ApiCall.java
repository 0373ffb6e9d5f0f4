/*
 * Sends one JSON POST through HttpUtil.postJson and turns its outcome into one ApiCallback call.
 * The constructor only keeps url, body and target type, and enqueue does the sending. Failure is
 * reported for a missing url, a network error, a non-2xx or bodiless answer, or a body Gson cannot
 * read; otherwise onSuccess gets the parsed object.
 */
package ads.api;

import androidx.annotation.NonNull;

import com.optimobi.ads.optLib.net.ApiException;

import java.io.IOException;

import adreport.HttpUtil;
import ads.callback.ApiCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import util.GsonUtil;

/**
 * One JSON POST whose answer is read into {@code type}. Nothing is sent until {@link #enqueue}.
 */
public final class ApiCall<T> {
    public final String url;
    public final String body;
    public final Class<T> type;

    public ApiCall(String url, String body, Class<T> type) {
        this.url = url;
        this.body = body;
        this.type = type;
    }

    /** The callback runs on an OkHttp thread. Without a url it fails at once. */
    public void enqueue(final ApiCallback callback) {
        // This is checked before sending, so this failure reaches the callback on the caller's own
        // thread.
        if (url == null || url.isEmpty()) {
            callback.onFailure(new ApiException(-1, "no url set"));
            return;
        }
        HttpUtil.postJson(body, url, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network errors share code -1 with the missing url, and a null message becomes
                // the text "null".
                callback.onFailure(new ApiException(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is closed on every path, including the early failure return.
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful() || responseBody == null) {
                        callback.onFailure(new ApiException(response.code(), response.message()));
                        return;
                    }
                    T result;
                    try {
                        result = GsonUtil.getGson().fromJson(responseBody.string(), type);
                    } catch (RuntimeException | IOException e) {
                        callback.onFailure(new ApiException(response.code(), String.valueOf(e.getMessage())));
                        return;
                    }
                    callback.onSuccess(result);
                }
            }
        });
    }
}
