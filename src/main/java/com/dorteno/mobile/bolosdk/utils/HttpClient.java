package com.dorteno.mobile.bolosdk.utils;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {
    /**
     * POSTs the URL-encoded data on a background thread, then sends the handler a Message with the
     * HTTP status as what (0 when no answer came) and the body as obj (null when there is none).
     * The system property bolosdk.server, when set (e.g. http://127.0.0.1:8080), replaces the
     * scheme, host and port of uri; the path stays.
     */
    public static void AsyncPost(final String uri, final String data, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                String body = null;
                try {
                    URL url = new URL(uri);
                    String server = System.getProperty("bolosdk.server");
                    if (server != null) {
                        url = new URL(new URL(server), url.getFile());
                    }
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(data.getBytes("UTF-8"));
                    out.close();
                    status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    if (in != null) {
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] chunk = new byte[4096];
                        for (int n; (n = in.read(chunk)) > 0; ) {
                            buf.write(chunk, 0, n);
                        }
                        in.close();
                        body = buf.size() > 0 ? buf.toString("UTF-8") : null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.obtainMessage(status, body).sendToTarget();
            }
        }).start();
    }
}
