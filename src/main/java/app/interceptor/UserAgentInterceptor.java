package app.interceptor;

import j.a0;
import j.c0;
import j.u;

import java.io.IOException;

import util.StringDecoder;

public class UserAgentInterceptor implements u {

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
    public c0 intercept(a_2 chain) throws IOException {
        a0.a_2 requestBuilder = chain.S().g();
        requestBuilder.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        requestBuilder.e(StringDecoder.decode(new byte[]{}, ""), getSafeUserAgent());
        a0 authorisedRequest = requestBuilder.b();
        return chain.c(authorisedRequest);
    }
}
