// Stand-in for the UCR reporting library's upload task: sends a started task's event to a url.
package f.b.h;

import android.os.Bundle;
import android.os.RemoteException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends the event as form fields in the body of a POST. The result bundle holds "code" and
 * "response", or "error" when the request failed.
 */
public class a implements Runnable {
    public final g_2 service;
    public final String url;
    public final String tag;

    public a(g_2 service, String url, String tag) {
        this.service = service;
        this.url = url;
        this.tag = tag;
    }

    @Override
    public void run() {
        g_2.Task task;
        synchronized (service.l) {
            task = service.l.remove(tag);
        }
        if (task == null) {
            return;
        }
        Bundle result = new Bundle();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form(task.event).getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                result.putInt("code", code);
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    result.putString("response", in == null ? "" : read(in));
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            result.putString("error", e.toString());
        }
        if (task.callback != null) {
            try {
                task.callback.onResult(result);
            } catch (RemoteException ignored) {
                // the caller is gone; nobody is left to tell
            }
        }
    }

    static String form(Bundle event) throws IOException {
        StringBuilder fields = new StringBuilder();
        if (event != null) {
            for (String key : event.keySet()) {
                if (fields.length() > 0) {
                    fields.append('&');
                }
                fields.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(event.get(key)), "UTF-8"));
            }
        }
        return fields.toString();
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
