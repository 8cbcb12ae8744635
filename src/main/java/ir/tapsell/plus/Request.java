/*
 * Builds one request to server_url plus an endpoint, with form fields added by add. send runs it
 * on a new thread and posts the outcome to the main thread.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.*;

import java.io.IOException;
import java.net.*;

import ir.draralix.cafeeitaa.R;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Request {
    private final String url;
    private String form = "";

    public Request(Context context, String endpoint) { url = context.getString(R.string.server_url) + endpoint; }

    /**
     * Fields are URL-encoded, each followed by &: add("a","x y") then add("b","1") gives
     * "a=x+y&b=1&". A null value is sent as "null".
     */
    public void add(String key, String value) { form += key + "=" + URLEncoder.encode(String.valueOf(value), UTF_8) + "&"; }

    public void send(Callback callback, String token) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Writing to the output stream makes HttpURLConnection send a POST.
                connection.setDoOutput(true);
                if (token != null) connection.setRequestProperty("token", token);
                connection.getOutputStream().write(form.getBytes(UTF_8));
                // Only 200 counts as success; any other code reads the error stream as the failure
                // text.
                boolean ok = connection.getResponseCode() == 200;
                String body = new String((ok ? connection.getInputStream() : connection.getErrorStream()).readAllBytes(), UTF_8);
                main.post(() -> {
                    if (ok) callback.onSuccess(body);
                    else callback.onFail(body);
                });
            } catch (IOException e) {
                main.post(() -> callback.onFail("server_connection"));
            }
        }).start();
    }
}
