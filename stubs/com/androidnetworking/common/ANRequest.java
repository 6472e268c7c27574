// Stand-in for com.androidnetworking.common.ANRequest of Fast Android Networking
// (com.amitshekhar.android:android-networking), which no registry here serves.
// Only the members the app calls; requests are handed on to OkHttp 3. Priority is kept but
// does not reorder anything: OkHttp's dispatcher runs requests as they come.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.UploadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ANRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    private final OkHttpClient client;
    private String dirPath;
    private String fileName;
    private DownloadProgressListener downloadProgressListener;
    private UploadProgressListener uploadProgressListener;

    protected ANRequest(RequestBuilder<?> builder, Request request) {
        this.request = request;
        this.client = builder.okHttpClient != null ? builder.okHttpClient : AndroidNetworking.getClient();
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        downloadProgressListener = listener;
        return this;
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        uploadProgressListener = listener;
        return this;
    }

    /** Runs the request on the calling thread; a transport error or a non-2xx answer is an ANError. */
    protected String executeForString() throws ANError {
        // The library's executeForString gives back an ANResponse whose error the caller checks;
        // this stub returns the body text and throws ANError on a transport failure or a non-2xx
        // answer.
        try (Response response = client.newCall(withUploadProgress()).execute()) {
            if (!response.isSuccessful()) {
                throw new ANError("HTTP " + response.code() + " " + response.message());
            }
            return response.body().string();
        } catch (IOException e) {
            throw new ANError(e);
        }
    }

    /** Saves the answer to dirPath/fileName; the listeners are called on the main thread. */
    public void startDownload(final DownloadListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onError(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    File dir = new File(dirPath);
                    dir.mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            final long sofar = done;
                            if (downloadProgressListener != null) {
                                MAIN.post(() -> downloadProgressListener.onProgress(sofar, total));
                            }
                        }
                    }
                    MAIN.post(listener::onDownloadComplete);
                } catch (IOException e) {
                    MAIN.post(() -> listener.onError(new ANError(e)));
                }
            }
        });
    }

    private Request withUploadProgress() {
        final RequestBody body = request.body();
        final UploadProgressListener listener = uploadProgressListener;
        if (body == null || listener == null) {
            return request;
        }
        RequestBody counted = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final long sofar = written;
                        MAIN.post(() -> listener.onProgress(sofar, total));
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
        return request.newBuilder().method(request.method(), counted).build();
    }

    /** What every builder here sets: client, headers, query parameters, tag and priority. */
    public abstract static class RequestBuilder<T extends RequestBuilder<T>> {
        protected final String url;
        protected final Map<String, String> headers = new LinkedHashMap<>();
        protected final Map<String, String> queryParameters = new LinkedHashMap<>();
        protected OkHttpClient okHttpClient;
        protected Priority priority = Priority.MEDIUM;
        protected Object tag;

        protected RequestBuilder(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return self();
        }

        public T addHeaders(String key, String value) {
            headers.put(key, value);
            return self();
        }

        public T addQueryParameter(String key, String value) {
            queryParameters.put(key, value);
            return self();
        }

        public T setPriority(Priority priority) {
            this.priority = priority;
            return self();
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return self();
        }

        /** The OkHttp request for url with the query parameters, headers and tag; body as given. */
        protected Request buildRequest(String method, RequestBody body) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            Request.Builder builder = new Request.Builder().url(urlBuilder.build()).method(method, body);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            if (tag != null) {
                builder.tag(Object.class, tag);
            }
            return builder.build();
        }
    }

    public static class DownloadBuilder extends RequestBuilder<DownloadBuilder> {
        private final String dirPath;
        private final String fileName;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            super(url);
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public ANRequest build() {
            ANRequest request = new ANRequest(this, buildRequest("GET", null));
            request.dirPath = dirPath;
            request.fileName = fileName;
            return request;
        }
    }
}
