/*
 * Declares a Retrofit client for a device API. Each call except the last three is an HTTP POST to
 * an absolute URL given by the caller, carrying a RequestParameters body, and its response is
 * converted into a typed response entity. The last three are plain GETs that return the raw HTTP
 * response instead. Every method returns an RxJava Observable, and Retrofit sends the request only
 * when that Observable is subscribed.
 */
package com.mivino.applibrary.api;

import com.mivino.applibrary.api.entities.GetCapabilitiesResponse;
import com.mivino.applibrary.api.entities.GetConfigurationResponse;
import com.mivino.applibrary.api.entities.GetEnergySavingResponse;
import com.mivino.applibrary.api.entities.GetGuestNetworkResponse;
import com.mivino.applibrary.api.entities.GetMyNetworkResponse;
import com.mivino.applibrary.api.entities.GetParentalControlResponse;
import com.mivino.applibrary.api.entities.GetStatsResponse;
import com.mivino.applibrary.api.entities.GetSystemResponse;
import com.mivino.applibrary.api.entities.GetVersionResponse;
import com.mivino.applibrary.api.entities.LoginResponse;
import com.mivino.applibrary.api.entities.RequestParameters;
import com.mivino.applibrary.api.entities.UpdateEnergySavingResponse;
import com.mivino.applibrary.api.entities.UpdateGuestNetworkResponse;
import com.mivino.applibrary.api.entities.UpdateMyNetworkResponse;
import com.mivino.applibrary.api.entities.UpdateParentalControlResponse;
import com.mivino.applibrary.api.entities.UpdateStatsResponse;
import com.mivino.applibrary.api.entities.UpdateSystemResponse;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface JsonRpcService {

    @POST
    Observable<LoginResponse> login(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<GetCapabilitiesResponse> getCapabilities(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<GetSystemResponse> getSystem(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<UpdateSystemResponse> updateSystem(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<GetConfigurationResponse> getConfiguration(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<GetMyNetworkResponse> getMyNetwork(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<UpdateMyNetworkResponse> updateMyNetwork(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<UpdateParentalControlResponse> updateParentalControl(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<GetParentalControlResponse> getParentalControl(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<GetEnergySavingResponse> getEnergySaving(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<UpdateEnergySavingResponse> updateEnergySaving(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<GetGuestNetworkResponse> getGuestNetwork(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<UpdateGuestNetworkResponse> updateGuestNetwork(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<GetStatsResponse> getStats(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<UpdateStatsResponse> updateStats(@Url String url, @Body RequestParameters requestParameters);

    @POST
    Observable<GetVersionResponse> getVersion(@Url String url, @Body RequestParameters requestParameters);

    /**
     * Returning Response<ResponseBody> skips body conversion and exposes the status code and
     * headers. The subscriber must read the ResponseBody itself and close it.
     */
    @GET
    Observable<Response<ResponseBody>> getTopologyTextFile(@Url String url);

    /**
     * Same raw shape as getTopologyTextFile, so the caller parses the returned text itself.
     */
    @GET
    Observable<Response<ResponseBody>> getRootDescXml(@Url String url);

    /**
     * Also raw: nothing is decoded, and a non-2xx status still arrives as a Response for the
     * caller to inspect.
     */
    @GET
    Observable<Response<ResponseBody>> getFriendlyInfo(@Url String url);

}
