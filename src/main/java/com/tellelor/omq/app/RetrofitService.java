package com.tellelor.omq.app;

import com.cyririo.repository.net.IIMGApi;
import com.cyririo.repository.net.IMWApi;
import com.cyririo.repository.net.gson.GsonXHConverterFactory;
import com.tellelor.omq.mvp.model.BaseModel;
import com.xh.basic.Config;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The backend's Retrofit services, on one OkHttp client. Each is built on first use from
 * Config.APP_MAIN_HOST or Config.APP_IMG_HOST as it is then, and built again once that host has
 * been changed, so a run or test sets the host before its first request. Replies typed as Result
 * are read with BaseModel's Gson rules through GsonXHConverterFactory.
 */
public class RetrofitService {
    private static OkHttpClient sClient;
    private static IMWApi sMWService;
    private static String sMWHost;
    private static IIMGApi sIMGService;
    private static String sIMGHost;

    public static synchronized IMWApi getMWService() {
        if (sMWService == null || !Config.APP_MAIN_HOST.equals(sMWHost)) {
            sMWHost = Config.APP_MAIN_HOST;
            sMWService = create(sMWHost, IMWApi.class);
        }
        return sMWService;
    }

    public static synchronized IIMGApi getIMGService() {
        if (sIMGService == null || !Config.APP_IMG_HOST.equals(sIMGHost)) {
            sIMGHost = Config.APP_IMG_HOST;
            sIMGService = create(sIMGHost, IIMGApi.class);
        }
        return sIMGService;
    }

    private static <S> S create(String host, Class<S> service) {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        // Retrofit needs a base URL ending in "/"; the hosts are kept without one.
        return new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(sClient)
                .addConverterFactory(GsonXHConverterFactory.create(BaseModel.provideGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
