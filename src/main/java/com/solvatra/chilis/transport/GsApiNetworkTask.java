package com.solvatra.chilis.transport;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.utilities.GsonUtility;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one HttpUtility request off the main thread and reports back on it. Progress is shown
 * before the request and hidden after it. A status of 400 or above, or a failed OAuth check,
 * reaches onApiCallError; any other outcome reaches onApiCallComplete with the body, which is
 * null when HttpUtility swallowed a failure, and the request URL.
 */
public class GsApiNetworkTask extends AsyncTask<String, Integer, String> {

    public interface OnProgressListener {
        void showApiCallProgress();

        void updateApiCallProgress(int progress);

        void hideApiCallProgress();
    }

    public interface OnCompleteListener {
        void onApiCallComplete(String result, String requestId);

        void onApiCallError(@NonNull ApiError error);
    }

    private final HttpMethod httpMethod;
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final boolean authenticate;
    private final Context context;
    private final OnProgressListener progressListener;
    private final OnCompleteListener completeListener;

    private ApiError apiError;

    /**
     * params go out as query parameters for GET and as a JSON body for POST. With authenticate
     * set, the request carries the OAuth bearer token, fetched first if it has expired.
     */
    public GsApiNetworkTask(HttpMethod httpMethod, String url, Map<String, String> headers,
                            HashMap<String, String> params, boolean authenticate, Context context,
                            OnProgressListener progressListener, OnCompleteListener completeListener) {
        this.httpMethod = httpMethod;
        this.url = url;
        this.headers = headers;
        this.params = params == null ? new HashMap<String, String>() : params;
        this.authenticate = authenticate;
        this.context = context.getApplicationContext();
        this.progressListener = progressListener;
        this.completeListener = completeListener;
    }

    @Override
    protected void onPreExecute() {
        if (progressListener != null) {
            progressListener.showApiCallProgress();
        }
    }

    @Override
    protected String doInBackground(String... ignored) {
        Map<String, String> requestHeaders = new HashMap<>();
        if (headers != null) {
            requestHeaders.putAll(headers);
        }

        if (authenticate) {
            GsApiOAuthService oAuthService = ChilisApp.getAppInjector().get(GsApiOAuthService.class);
            if (!oAuthService.checkOAuthAuthentication()) {
                apiError = new ApiError(null, context.getString(R.string.message_error_dialog));
                return null;
            }
            requestHeaders.put("Content-Type", "application/json");
            requestHeaders.put("Authorization", "Bearer " + GsApiOAuthService.getOAuthAccessToken());
        }

        try {
            String result;
            switch (httpMethod) {
                case POST:
                    result = HttpUtility.postJson(url, requestHeaders, params);
                    break;
                case DELETE:
                    result = HttpUtility.delete(url, requestHeaders);
                    break;
                default:
                    result = HttpUtility.get(url, requestHeaders, params);
                    break;
            }
            publishProgress(100);
            return result;
        } catch (HttpException e) {
            apiError = parseApiError(e);
            return null;
        }
    }

    /**
     * The error body is read as an ApiError; a body that is not one gives the HTTP status as the
     * code and a generic message.
     */
    private ApiError parseApiError(HttpException e) {
        try {
            ApiError error = GsonUtility.fromJson(e.getMessage(), ApiError.class);
            if (error != null && error.getMessage() != null) {
                return error;
            }
        } catch (RuntimeException ignored) {
            // not JSON: fall back to the status below
        }
        return new ApiError(String.valueOf(e.getHttpStatus()), context.getString(R.string.message_error_dialog));
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (progressListener != null) {
            progressListener.updateApiCallProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (progressListener != null) {
            progressListener.hideApiCallProgress();
        }
        if (completeListener == null) {
            return;
        }
        if (apiError != null) {
            completeListener.onApiCallError(apiError);
        } else {
            completeListener.onApiCallComplete(result, url);
        }
    }
}
