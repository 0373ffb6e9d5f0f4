/*
 * Provides a lazily created shared OkHttpClient and two asynchronous senders: a fire-and-forget
 * GET and a gzip-compressed JSON POST whose callback belongs to the caller.
 */
package adreport;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.optimobi.ads.admanager.log.AdLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpUtil{

    public static MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    public static OkHttpClient client = null;



    /**
     * The client is built on first use under the class lock, with a 10 second connect timeout and
     * 25 second read and write timeouts.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpUtil.class) {
                if (client == null ) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.dispatcher(new Dispatcher());
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(10L, unit);
                    builder.readTimeout(25L, unit);
                    builder.writeTimeout(25L, unit);
                    client = builder.build();
                }
            }
        }
        return client;
    }


    public static void sendGet(String url) {
        // A null or empty url sends nothing.
        if (!TextUtils.isEmpty(url)) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.method("GET", null);
            Request request = builder.build();
            Call call = getClient().newCall(request);
            Callback callback = new Callback() {
                @Override
                public final void onFailure(@NonNull Call call, @NonNull IOException exception) {
                    // 失败不做处理
                }

                @Override
                public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // The response body is closed so OkHttp can release the connection; the
                    // content and status are ignored.
                    ResponseBody resp = response.body();
                    if (resp != null) {
                        resp.close();
                    }
                }
            };
            call.enqueue(callback);
        }
    }

    /**
     * body的类型是 application/json; charset=utf-8
     */
    public static void postJson(String body, String url, Callback callback) {
        // The body is logged before compression, only in debug mode.
        if (AdLog.isDebug()) {
            AdLog.e("c", "send body: " + body);
        }
        Request.Builder rawBuilder = new Request.Builder();
        rawBuilder.url(url);
        // The field is public and not final, so it is rebuilt here if something set it to null.
        if (JSON_MEDIA_TYPE == null) {
            JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
        }
        // The Content-Encoding header tells the server the JSON is gzipped; the caller's callback
        // receives the response and must close it.
        rawBuilder.post(RequestBody.create(JSON_MEDIA_TYPE, gzip(body)));
        rawBuilder.header("Content-Encoding", "gzip");
        Request request = rawBuilder.build();

        OkHttpClient client = getClient();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * body must not be null, since getBytes is called on it.
     */
    private static byte[] gzip(String body) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // try-with-resources closes the GZIPOutputStream before toByteArray runs, which writes the
        // gzip trailer; reading the bytes inside the block would give incomplete data.
        try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
            gz.write(body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The checked IOException is rethrown as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }


}
