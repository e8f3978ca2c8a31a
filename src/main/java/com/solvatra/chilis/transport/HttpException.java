/*
 * Checked exception carrying an HTTP status code, with the response body as its message.
 */
package com.solvatra.chilis.transport;

public class HttpException extends Exception
{
    private int mHttpStatus;

    public HttpException(int httpStatus, String json)
    {
        super(json);
        mHttpStatus = httpStatus;
    }

    public int getHttpStatus()
    {
        return mHttpStatus;
    }
}
