/*
 * Turns failed API calls into app actions. handleHttpErrors sorts the throwable by type. A 401
 * posts a logout event. Other HTTP errors are parsed into an ApiError and passed to the callback.
 * Network failures post a red snackbar event. Anything it does not recognise is rethrown.
 * parseApiError uses the Retrofit instance given to the constructor to convert the error body.
 */
package com.solvatra.chilis.utilities;

import com.solvatra.chilis.R;
import com.solvatra.chilis.event.account.LogoutEvent;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.service.api.ApiNotCallableException;
import com.solvatra.chilis.transport.ApiErrorHandler;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.io.IOException;
import java.lang.annotation.Annotation;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ErrorUtils {

    public static final String TAG = ErrorUtils.class.getCanonicalName();

    private Retrofit retrofit;

    public ErrorUtils(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public void handleHttpErrors(Throwable throwable, ApiErrorHandler callback) throws Throwable {
        // This exception is swallowed and nothing is shown.
        if (throwable instanceof ApiNotCallableException) {
            throwable.getMessage();
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // A 401 posts the logout event without parsing the body or calling the callback.
            if (HttpsURLConnection.HTTP_UNAUTHORIZED == httpException.response().code()) {
                BusProvider.post(new LogoutEvent());
            } else {
                ApiError apiError = parseApiError(httpException.response());
                // parseApiError returns a new ApiError on a read failure, so this branch runs only
                // when the converter itself yields null.
                if (apiError == null) {
                    showAlertMessage(throwable.getMessage());
                } else if (callback != null) {
                    callback.handle(apiError);
                }
            }
        } else if (throwable instanceof IOException) {
            showAlertMessage("Unable to reach Chili's at this time. Please try again later.");
        } else if (throwable instanceof IllegalStateException && "request == null".equals(throwable.getMessage())) {
            showAlertMessage("Unable to reach Chili's at this time. Please check your network and try again later.");
        } else {
            // Every other throwable goes back to the caller, which is why the method declares
            // throws Throwable.
            throw throwable;
        }
    }

    public ApiError parseApiError(Response<?> response) {
        Converter<ResponseBody, ApiError> converter = retrofit.responseBodyConverter(ApiError.class, new Annotation[0]);
        ApiError apiError;
        try {
            // Reads the error body of the failed response with the Retrofit converter for
            // ApiError.
            apiError = converter.convert(response.errorBody());
        } catch (IOException e) {
            return new ApiError();
        }
        return apiError;
    }


    /**
     * Posts the message on the bus as a long snackbar in the red color, for a subscriber to
     * display.
     */
    public void showAlertMessage(String errorMsg) {
        BusProvider.post(new SnackbarEvent(errorMsg, Snackbar.LENGTH_LONG, R.color.chilis_red));
    }

}
