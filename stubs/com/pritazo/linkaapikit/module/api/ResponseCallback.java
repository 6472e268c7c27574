/*
 * Stand-in for the Linka lock kit's ResponseCallback, which no registry serves: the Retrofit
 * callback of the kit's merchant API calls. A 2xx answer goes to onResponse, any other HTTP status
 * to onError with that status, and a failed transport (no connection) to onError with -1.
 */
package com.pritazo.linkaapikit.module.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback<T> implements Callback<T> {

    public abstract void onResponse(Response<T> response);

    public abstract void onError(int statusCode, String message);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onResponse(response);
        } else {
            onError(response.code(), response.message());
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        onError(-1, t.getMessage());
    }
}
