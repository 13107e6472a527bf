package com.melrivik.retorfit;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call's method, URL, response code and the start of the response body. The body is
 * only peeked, so the caller still reads it in full.
 */
public class ApiLogInterceptor implements Interceptor {
    private static final String TAG = "ApiLogInterceptor";
    private static final long PEEK_BYTES = 4096;

    public ApiLogInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        Log.d(TAG, response.peekBody(PEEK_BYTES).string());
        return response;
    }
}
