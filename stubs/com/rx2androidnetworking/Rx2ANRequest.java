// Stand-in for com.rx2androidnetworking.Rx2ANRequest of Fast Android Networking's RxJava 2
// add-on (com.amitshekhar.android:rx2-android-networking), which no registry here serves.
// Only the members the app calls: GET, form POST and multipart upload, answered as an
// RxJava 2 Observable<String> that runs the OkHttp call when subscribed.
package com.rx2androidnetworking;

import com.androidnetworking.common.ANRequest;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Rx2ANRequest extends ANRequest {

    private Rx2ANRequest(RequestBuilder<?> builder, Request request) {
        super(builder, request);
    }

    /** Emits the answer's body once; a transport error or a non-2xx answer ends in an ANError. */
    public Observable<String> getStringObservable() {
        return Observable.fromCallable(this::executeForString);
    }

    public static class GetRequestBuilder extends RequestBuilder<GetRequestBuilder> {

        public GetRequestBuilder(String url) {
            super(url);
        }

        public Rx2ANRequest build() {
            return new Rx2ANRequest(this, buildRequest("GET", null));
        }
    }

    /** Sends its body parameters form-urlencoded. */
    public static class PostRequestBuilder extends RequestBuilder<PostRequestBuilder> {
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            super(url);
        }

        public PostRequestBuilder addBodyParameter(Map<String, ?> parameters) {
            for (Map.Entry<String, ?> entry : parameters.entrySet()) {
                bodyParameters.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return this;
        }

        public Rx2ANRequest build() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return new Rx2ANRequest(this, buildRequest("POST", form.build()));
        }
    }

    /** Sends its files and text parameters as multipart/form-data. */
    public static class MultiPartBuilder extends RequestBuilder<MultiPartBuilder> {
        private final Map<String, String> parameters = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();

        public MultiPartBuilder(String url) {
            super(url);
        }

        public MultiPartBuilder addMultipartFile(Map<String, File> multipartFiles) {
            files.putAll(multipartFiles);
            return this;
        }

        public MultiPartBuilder addMultipartParameter(Map<String, ?> multipartParameters) {
            for (Map.Entry<String, ?> entry : multipartParameters.entrySet()) {
                parameters.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return this;
        }

        public Rx2ANRequest build() {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(
                        MediaType.parse(type != null ? type : "application/octet-stream"), file));
            }
            return new Rx2ANRequest(this, buildRequest("POST", body.build()));
        }
    }
}
