/*
 * Sets two headers on every outgoing request and passes it on. One header gets a fixed decoded
 * value; the other gets the JVM user-agent system property after escaping.
 */
package app.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import util.StringDecoder;

public class UserAgentInterceptor implements Interceptor {

    // Escapes characters outside printable ASCII
    public static String getSafeUserAgent() {
        StringBuffer sb = new StringBuffer();
        String rawUserAgent = System.getProperty(StringDecoder.decode(new byte[]{}, ""));
        int length = rawUserAgent.length();
        for (int i = 0; i < length; i++) {
            char c = rawUserAgent.charAt(i);
            if (c > '\u001f' && c < '\u007f')
                sb.append(c);
            else
                sb.append(String.format(StringDecoder.decode(new byte[]{}, ""), (int) c));
        }
        return sb.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.header(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // header() replaces any earlier value with the same name, so both headers override
        // whatever the caller set.
        requestBuilder.header(StringDecoder.decode(new byte[]{}, ""), getSafeUserAgent());
        Request authorisedRequest = requestBuilder.build();
        return chain.proceed(authorisedRequest);
    }
}
