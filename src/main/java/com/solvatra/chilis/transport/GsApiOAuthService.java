/*
 * Keeps one process-wide OAuth access token in static fields and renews it through a
 * client-credentials request when it is missing or near expiry. checkOAuthAuthentication drives
 * renewal: it tests expiry, waits up to ten seconds for a shared lock, tests again, then blocks on
 * the interactor until the token arrives. Every instance shares the token and its computed expiry.
 * getOAuthAccessToken reads the token without locking, and clearOAuthAccessToken forces the next
 * check to fetch a new one.
 */
package com.solvatra.chilis.transport;

import android.util.Base64;

import com.solvatra.chilis.model.OAuthToken;
import com.solvatra.chilis.model.OAuthTokenInvalid;
import com.solvatra.chilis.service.api.oauth.OAuthInteractor;
import com.solvatra.chilis.utilities.GsonUtility;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class GsApiOAuthService
{
    public static final String TAG = GsApiOAuthService.class.getName();

    /**
     * Seconds taken off the server's lifetime so renewal happens early; an expiresIn of 3600 gives
     * a local expiry 3300 seconds ahead.
     */
    private static final int ACCESS_TOKEN_EXPIRATION_BUFFER = 300;
    /**
     * Built once at class load from the fixed credential literal; NO_WRAP keeps the Base64 text
     * free of line breaks.
     */
    private static final String BASIC_AUTH = "Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.NO_WRAP);

    private static volatile String oAuthAccessToken = null;
    private static volatile Date oAuthExpiresOn = null;
    private static AtomicInteger numAttempts = new AtomicInteger(0);

    private static Lock authenticateLock = new ReentrantLock();

    private OAuthInteractor oAuthInteractor;

    public GsApiOAuthService(final OAuthInteractor oAuthInteractor)
    {
        this.oAuthInteractor = oAuthInteractor;
    }

    /**
     * Setting the expiry to now rather than null still reads as expired, because
     * isAccessTokenExpired compares with >=.
     */
    public static synchronized void clearOAuthAccessToken()
    {
        oAuthAccessToken = null;
        oAuthExpiresOn = new Date();
        numAttempts = new AtomicInteger(0);
    }

    private void executeOAuthRequest(final String grantType) throws Exception
    {
        // blockingGet waits on the calling thread, and a failed request surfaces as an exception
        // thrown from this call.
        final OAuthToken oAuthToken = oAuthInteractor.requestToken(BASIC_AUTH, grantType).doOnError(new Consumer<Throwable>()
        {
            @Override
            public void accept(Throwable throwable) throws Exception
            {
                if (throwable instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException)
                {
                    final retrofit2.Response<?> response = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException)throwable).response();

                    // Only a 401 whose body parses to an invalid_token error drops the cached
                    // token; every error is then rethrown with the user-facing message.
                    if (401 == response.code())
                    {
                        final OAuthTokenInvalid oAuthTokenInvalid = GsonUtility.fromJson(response.errorBody().string(), OAuthTokenInvalid.class);
                        if (null != oAuthTokenInvalid && "invalid_token".equals(oAuthTokenInvalid.getError()))
                        {
                            clearOAuthAccessToken();
                        }
                    }
                }

                final String message = "Cannot connect to Chili's at this time. Please try again later.";
                throw new Exception(message, throwable);
            }
        }).blockingGet();

        if (null == oAuthToken)
        {
            final String message = "Cannot connect to Chili's at this time. Please try again later.";
            throw new Exception(message);
        }

        oAuthAccessToken = oAuthToken.accessToken;

        final Calendar calendar = Calendar.getInstance();
        // The clamp keeps the offset non-negative: an expiresIn of 200 gives zero, so the token
        // counts as expired at the very next check.
        calendar.add(Calendar.SECOND, Math.max(0, oAuthToken.expiresIn - ACCESS_TOKEN_EXPIRATION_BUFFER));
        oAuthExpiresOn = calendar.getTime();
    }

    public static String getOAuthAccessToken()
    {
        return oAuthAccessToken;
    }

    private static synchronized boolean isAccessTokenExpired()
    {
        return null == oAuthExpiresOn || System.currentTimeMillis() >= oAuthExpiresOn.getTime();
    }

    private void requestAccessToken() throws Exception
    {
        executeOAuthRequest("client_credentials");
    }

    public boolean checkOAuthAuthentication()
    {
        if (isAccessTokenExpired())
        {
            // Stays false when tryLock times out or throws, so finally unlocks only a lock this
            // thread holds.
            boolean locked = false;
            try
            {
                locked = authenticateLock.tryLock(10L, TimeUnit.SECONDS);
                if (locked)
                {
                    // Another thread may have refreshed the token while this one waited
                    if (isAccessTokenExpired())
                    {
                        requestAccessToken();
                        numAttempts.set(0);
                    }
                    else
                    {
                        return true;
                    }
                }
                else
                {
                    return false;
                }
            }
            catch (Exception e)
            {
                // A failed renewal leaves the token counted as expired, so the next call tries
                // again; this caller just sees false.
                numAttempts.incrementAndGet();
                e.printStackTrace();
                return false;
            }
            finally
            {
                if (locked)
                {
                    authenticateLock.unlock();
                }
            }
        }

        return true;
    }
}
