package com.ralvito.retrofiturlmanager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the URL of its "Domain-Name" header and adds the session's auth header,
 * the JSESSIONID cookie and the content type that callers set.
 * The system property fsm.api.url, when set, replaces the scheme, host and port of every request.
 */
public class RetrofitUrlManager {
    private static final String DOMAIN_NAME_HEADER = "Domain-Name";
    private static final String API_URL_PROPERTY = "fsm.api.url";

    public static String header = "";
    public static String webId = "";
    public static boolean debug;
    public static String Content_Type = "application/x-www-form-urlencoded";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    private Request processRequest(Request request) {
        HttpUrl url = request.url();
        String domain = request.header(DOMAIN_NAME_HEADER);
        if (domain != null) {
            url = withHost(url, HttpUrl.parse(domain));
        }
        String apiUrl = System.getProperty(API_URL_PROPERTY);
        if (apiUrl != null && !apiUrl.isEmpty()) {
            url = withHost(url, HttpUrl.parse(apiUrl));
        }
        Request newRequest = request.newBuilder()
                .removeHeader(DOMAIN_NAME_HEADER)
                .url(url)
                .header("Authorization", header)
                .header("Cookie", webId)
                .header("Content-Type", Content_Type)
                .build();
        if (debug) {
            L.d(newRequest.method() + " " + url);
        }
        return newRequest;
    }

    private static HttpUrl withHost(HttpUrl url, HttpUrl base) {
        if (base == null) {
            return url;
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
