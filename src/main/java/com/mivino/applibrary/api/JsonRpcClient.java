package com.mivino.applibrary.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service of the JSON-RPC layer: RxJava 1 Observables, bodies converted with the
 * Gson of Utilities.createGson. Every service method takes its full URL through @Url (for example
 * http://&lt;ip&gt;/cgi-bin/jsonrpc), so one client serves every access point and the base URL is
 * never requested.
 */
public class JsonRpcClient {

    private static final String PLACEHOLDER_BASE_URL = "http://localhost/";

    private final JsonRpcService jsonRpcService;

    private JsonRpcClient(JsonRpcService jsonRpcService) {
        this.jsonRpcService = jsonRpcService;
    }

    /**
     * Each call builds a new Retrofit instance. The Gson converter is the only converter, so every
     * request and reply body goes through Utilities.createGson.
     */
    public static JsonRpcClient getServiceClient(Class<JsonRpcService> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PLACEHOLDER_BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(Utilities.createGson()))
                .build();
        return new JsonRpcClient(retrofit.create(serviceClass));
    }

    public JsonRpcService getJsonRpcService() {
        return jsonRpcService;
    }
}
