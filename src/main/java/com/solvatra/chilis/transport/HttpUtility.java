/*
 * Wraps HttpURLConnection for blocking GET, DELETE and POST calls that return the response body as
 * a string, opening each connection through the instrumentation wrapper. Each request method
 * builds the URL, applies caller headers and reads the status. For codes of 400 and up it throws
 * HttpException with the status and error body; otherwise it reads the body. Other failures end in
 * a null return. postJson and postUrlEncoded turn a parameter map into a body and delegate to
 * post. Of the three methods, only post treats 401 specially: it clears the shared OAuth token
 * when the error says invalid_token.
 */
package com.solvatra.chilis.transport;

import android.net.Uri;

import com.solvatra.chilis.Constants;
import com.solvatra.chilis.model.OAuthTokenInvalid;
import com.solvatra.chilis.utilities.GsonUtility;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class HttpUtility
{
    private static final String TAG = HttpUtility.class.getName();
    /**
     * Used as the connect timeout in all three methods and as the read timeout in get and post;
     * 30000 ms is 30 seconds.
     */
    private static final int TIMEOUT_CONNECT_MILLI_SECONDS = 30000; // in milliseconds

    private static String convertStreamToString(InputStream is) throws IOException
    {
        String result = "";
        // The \\A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token; an empty stream makes hasNext false and the result stays empty.
        Scanner scanner = new Scanner(is).useDelimiter("\\A");
        if (scanner.hasNext())
        {
            result = scanner.next();
        }

        return result;
    }

    /**
     * Sends a DELETE without a body; headers may be null, otherwise each entry becomes a request
     * property.
     */
    public static String delete(String url, Map<String, String> headers) throws HttpException
    {
        String result = null;
        HttpURLConnection connection = null;
        BufferedInputStream inputStream = null;
        BufferedInputStream errorStream = null;

        try
        {
            // The URL is parsed and rebuilt through Uri with nothing added before it becomes a
            // java.net.URL.
            final Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            URL urlConnection;

            urlConnection = new URL(uriBuilder.build().toString());
            // A URL whose connection is not an HttpURLConnection fails this cast and, through the
            // generic catch, makes the method return null.
            connection = (HttpURLConnection)URLConnectionInstrumentation.openConnection(urlConnection.openConnection());
            connection.setRequestMethod("DELETE");
            connection.setConnectTimeout(TIMEOUT_CONNECT_MILLI_SECONDS);

            if (null != headers)
            {
                for (Map.Entry<String, String> header : headers.entrySet())
                {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            // getResponseCode sends the request, so every request property must be set before this
            // call.
            final int statusCode = connection.getResponseCode();

            // Codes of 400 or above are read from the error stream and thrown with the code; lower
            // codes are read from the normal input stream as the result.
            if (statusCode >= 400)
            {
                errorStream = new BufferedInputStream(connection.getErrorStream());
                throw new HttpException(statusCode, convertStreamToString(errorStream));
            }
            else
            {
                inputStream = new BufferedInputStream(connection.getInputStream());
                result = convertStreamToString(inputStream);
            }
        }
        catch (HttpException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // Other failures are swallowed; the result stays as far as it got
        }
        finally
        {
            // Runs on every path, including the rethrow: disconnect, then close whichever streams
            // were opened, ignoring close errors.
            if (null != connection)
            {
                connection.disconnect();
            }
            if (null != inputStream)
            {
                try
                {
                    inputStream.close();
                } catch (Exception ignored)
                {
                }
            }
            if (null != errorStream)
            {
                try
                {
                    errorStream.close();
                } catch (Exception ignored)
                {
                }
            }
        }

        return result;
    }

    /**
     * headers and queryParams may each be null; parameters are appended after any query already
     * present in url.
     */
    public static String get(String url, Map<String, String> headers, Map<String, String> queryParams) throws HttpException
    {
        String result = null;
        HttpURLConnection connection = null;
        BufferedInputStream inputStream = null;
        BufferedInputStream errorStream = null;

        try
        {
            final Uri.Builder builder = Uri.parse(url).buildUpon();
            URL urlConnection;

            if (null != queryParams)
            {
                // Uri.Builder encodes each key and value, so a pair q → "a b" is appended as
                // q=a%20b.
                for (Map.Entry<String, String> param : queryParams.entrySet())
                {
                    builder.appendQueryParameter(param.getKey(), param.getValue());
                }
            }

            urlConnection = new URL(builder.build().toString());
            connection = (HttpURLConnection)URLConnectionInstrumentation.openConnection(urlConnection.openConnection());
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_CONNECT_MILLI_SECONDS);
            connection.setReadTimeout(TIMEOUT_CONNECT_MILLI_SECONDS);

            if (null != headers)
            {
                for (Map.Entry<String, String> header : headers.entrySet())
                {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            final int statusCode = connection.getResponseCode();

            // Same split as delete: 400 and above throws with the error body.
            if (statusCode >= 400)
            {
                errorStream = new BufferedInputStream(connection.getErrorStream());
                throw new HttpException(statusCode, convertStreamToString(errorStream));
            }
            else
            {
                inputStream = new BufferedInputStream(connection.getInputStream());
                result = convertStreamToString(inputStream);
            }
        }
        catch (HttpException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // Other failures are swallowed; the result stays as far as it got
        }
        finally
        {
            if (null != connection)
            {
                connection.disconnect();
            }
            if (null != inputStream)
            {
                try
                {
                    inputStream.close();
                } catch (Exception ignored)
                {
                }
            }
            if (null != errorStream)
            {
                try
                {
                    errorStream.close();
                } catch (Exception ignored)
                {
                }
            }
        }

        return result;
    }

    private static JSONObject getPostParamJsonObject(Map<String, String> postParams)
    {
        final JSONObject result = new JSONObject();

        // An empty map short-circuits to an empty object, serialized as {}; size() is called
        // first, so the map must be non-null.
        if (0 == postParams.size())
        {
            return result;
        }

        for (Map.Entry<String, String> postParam : postParams.entrySet())
        {
            try
            {
                // A JSONException from put skips only that entry; the remaining entries are still
                // added.
                result.put(postParam.getKey(), postParam.getValue());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }

    private static String getPostParamUrlString(Map<String, String> postParams)
    {
        final StringBuilder result = new StringBuilder();

        // A null map and an empty map both give an empty body.
        if (null == postParams || 0 == postParams.size())
        {
            return "";
        }

        for (Map.Entry<String, String> postParam : postParams.entrySet())
        {
            // Pairs are joined with & in the map's iteration order and appended as given, without
            // encoding; {a=1, b=2} becomes a=1&b=2.
            result.append(result.length() == 0 ? "" : "&");
            result.append(postParam.getKey());
            result.append("=");
            result.append(postParam.getValue());
        }

        return result.toString();
    }

    public static String post(String url, Map<String, String> headers, String body) throws HttpException
    {
        String result = null;
        HttpURLConnection connection = null;
        BufferedInputStream inputStream = null;
        BufferedInputStream errorStream = null;
        DataOutputStream outputStream = null;

        try
        {
            URL urlConnection;

            urlConnection = new URL(url);
            connection = (HttpURLConnection)URLConnectionInstrumentation.openConnection(urlConnection.openConnection());
            connection.setRequestMethod("POST");

            if (null != headers)
            {
                for (Map.Entry<String, String> header : headers.entrySet())
                {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            connection.setDoInput(true);
            // setDoOutput(true) must come before getOutputStream, which otherwise fails; doInput
            // lets the response be read afterwards.
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT_CONNECT_MILLI_SECONDS);
            connection.setReadTimeout(TIMEOUT_CONNECT_MILLI_SECONDS);

            // With doOutput set, getOutputStream opens the connection, so headers and timeouts
            // above must come first. The body is sent as UTF-8 bytes.
            outputStream = new DataOutputStream(connection.getOutputStream());
            // A null body throws here and, through the generic catch, makes post return null.
            outputStream.write(body.getBytes("UTF-8"));
            outputStream.flush();

            // Reading the status waits for the server's reply to the written body.
            final int statusCode = connection.getResponseCode();

            if (HttpURLConnection.HTTP_UNAUTHORIZED == statusCode)
            {
                // An invalid token forces a fresh OAuth request next time; the call returns null
                errorStream = new BufferedInputStream(connection.getErrorStream());
                // Only a parsed error whose code equals invalid_token clears the token; a null
                // parse result leaves the cached token untouched.
                final OAuthTokenInvalid oAuthTokenInvalid = GsonUtility.fromJson(convertStreamToString(errorStream), OAuthTokenInvalid.class);
                if (null != oAuthTokenInvalid && "invalid_token".equals(oAuthTokenInvalid.getError()))
                {
                    GsApiOAuthService.clearOAuthAccessToken();
                }
            }
            else if (statusCode >= 400)
            {
                errorStream = new BufferedInputStream(connection.getErrorStream());
                throw new HttpException(statusCode, convertStreamToString(errorStream));
            }
            else
            {
                inputStream = new BufferedInputStream(connection.getInputStream());
                result = convertStreamToString(inputStream);
            }
        }
        catch (HttpException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // Other failures are swallowed; the result stays as far as it got
        }
        finally
        {
            if (null != connection)
            {
                connection.disconnect();
            }
            if (null != inputStream)
            {
                try
                {
                    inputStream.close();
                } catch (Exception ignored)
                {
                }
            }
            if (null != errorStream)
            {
                try
                {
                    errorStream.close();
                } catch (Exception ignored)
                {
                }
            }
            // The output stream is also closed on every path, after the connection has been
            // disconnected.
            if (null != outputStream)
            {
                try
                {
                    outputStream.close();
                } catch (Exception ignored)
                {
                }
            }
        }

        return result;
    }

    public static String postJson(String url, Map<String, String> headers, Map<String, String> postParams) throws HttpException
    {
        // When the map holds the JSON_REQUEST_KEY entry, its value is sent as the body exactly as
        // given and all other entries are ignored.
        if (postParams.containsKey(Constants.JSON_REQUEST_KEY))
        {
            return post(url, headers, postParams.get(Constants.JSON_REQUEST_KEY));
        }
        else
        {
            JSONObject jsonObject = getPostParamJsonObject(postParams);
            // For the object built above, the body comes from JSONObjectInstrumentation.toString;
            // for example, a map a → 1 gives {"a":"1"}.
            return post(url, headers, !(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject));
        }
    }

    public static String postUrlEncoded(String url, Map<String, String> headers, Map<String, String> postParams) throws HttpException
    {
        // The joined string is passed to post as the body; this method adds no Content-Type, so
        // any needed header must come in headers.
        return post(url, headers, getPostParamUrlString(postParams));
    }
}
