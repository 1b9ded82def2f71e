/*
 * Builds JSON-RPC request bodies for a set of remote method names and hands each one, with a
 * target URL, to the shared service client, returning that call's Observable unchanged. Each
 * public send method logs a timestamp and calls a private create helper, which wraps a typed
 * params object into RequestParameters along with the version string, a method name and a random
 * id. The send method then rewrites the caller's url through UrlUtilities.createDynamicJsonRpcUrl
 * and calls the matching service method. Session tokens always come from the caller, because the
 * class keeps no per-session state. Three methods skip JSON-RPC and fetch text or XML as raw
 * response bodies.
 */
package com.mivino.applibrary.api;

import android.content.Context;
import android.util.Log;

import com.mivino.applibrary.api.entities.EnergySavingResultPlan;
import com.mivino.applibrary.api.entities.GetCapabilitiesResponse;
import com.mivino.applibrary.api.entities.GetConfigurationParams;
import com.mivino.applibrary.api.entities.GetConfigurationResponse;
import com.mivino.applibrary.api.entities.GetEnergySavingParams;
import com.mivino.applibrary.api.entities.GetEnergySavingResponse;
import com.mivino.applibrary.api.entities.GetGuestNetworkResponse;
import com.mivino.applibrary.api.entities.GetMyNetworkResponse;
import com.mivino.applibrary.api.entities.GetParentalControlParams;
import com.mivino.applibrary.api.entities.GetParentalControlResponse;
import com.mivino.applibrary.api.entities.GetStatsParams;
import com.mivino.applibrary.api.entities.GetStatsResponse;
import com.mivino.applibrary.api.entities.GetSystemResponse;
import com.mivino.applibrary.api.entities.GetVersionResponse;
import com.mivino.applibrary.api.entities.GuestNetworkParams;
import com.mivino.applibrary.api.entities.LoginParams;
import com.mivino.applibrary.api.entities.LoginResponse;
import com.mivino.applibrary.api.entities.MyNetworkParams;
import com.mivino.applibrary.api.entities.ParentalControlResultPlan;
import com.mivino.applibrary.api.entities.RequestParameters;
import com.mivino.applibrary.api.entities.UpdateEnergySavingParams;
import com.mivino.applibrary.api.entities.UpdateEnergySavingResponse;
import com.mivino.applibrary.api.entities.UpdateGuestNetworkParams;
import com.mivino.applibrary.api.entities.UpdateGuestNetworkResponse;
import com.mivino.applibrary.api.entities.UpdateMyNetworkParams;
import com.mivino.applibrary.api.entities.UpdateMyNetworkResponse;
import com.mivino.applibrary.api.entities.UpdateParentalControlParams;
import com.mivino.applibrary.api.entities.UpdateParentalControlResponse;
import com.mivino.applibrary.api.entities.UpdateStatsParams;
import com.mivino.applibrary.api.entities.UpdateStatsResponse;
import com.mivino.applibrary.api.entities.UpdateSystemParams;
import com.mivino.applibrary.api.entities.UpdateSystemResponse;
import com.mivino.applibrary.base.BusProvider;
import com.mivino.applibrary.util.UrlUtilities;
import com.mivino.applibrary.util.ValidationUtilities;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

public class JsonRpcModel {

    /**
     * Obtained once in the constructor for the JsonRpcService interface. Every request method goes
     * through its getJsonRpcService() accessor.
     */
    private JsonRpcClient serviceClient;
    private Context context;

    /**
     * Stores the context and looks up the service client by interface class. The bus argument is
     * not stored or used here.
     */
    public JsonRpcModel(Context context,BusProvider bus) {
        this.context = context;
        serviceClient = JsonRpcClient.getServiceClient(JsonRpcService.class);

    }

    /**
     * Unlike the other senders, the version string is fixed to "1.0.0" rather than taken from the
     * caller, and the params slot is null. Calling it therefore needs only a url.
     */
    public Observable<GetVersionResponse> sendGetVersionRequest(String url){
        // The pattern mm:ss.SSS keeps only minutes, seconds and milliseconds, for example
        // "07:41.250", so log lines order correctly only within one hour. A new formatter is built
        // on every call, and the same logging is repeated in each sender.
        Log.d("Request","Request: GetVersionRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        // The id is new Random().nextInt(100000), a value from 0 to 99999. Every request in this
        // class draws its id the same way, from a fresh Random instance.
        RequestParameters requestParameters = new RequestParameters("1.0.0", "get_version", new Random().nextInt(100000), null);
        // The caller's url is not used as given. It is passed through
        // UrlUtilities.createDynamicJsonRpcUrl, and the result becomes the first argument of the
        // service call, as in every JSON-RPC sender below.
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().getVersion(type, requestParameters);
    }

    /**
     * Overload for callers that already hold a finished target and a built RequestParameters. Both
     * are forwarded untouched, with no URL rewriting and no id generation.
     */
    public Observable<GetSystemResponse> sendGetSystemRequest(String type,RequestParameters requestParameters){
        Log.d("Request","Request: GetSystemRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        return serviceClient.getJsonRpcService().getSystem(type, requestParameters);
    }

    /**
     * Builds a get_system request whose params slot is null, so no session token is sent, and the
     * version comes from the caller.
     */
    public Observable<GetSystemResponse> sendGetSystemRequest(String json_rpc, String url){
        Log.d("Request","Request: GetSystemRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = new RequestParameters(json_rpc, "get_system", new Random().nextInt(100000), null);
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().getSystem(type, requestParameters);
    }

    /**
     * The public parameter order puts name after sessionToken, but the helper expects name before
     * the token. The call below swaps them to match, so keep both orders in step if either
     * changes.
     */
    public Observable<UpdateSystemResponse> sendUpdateSystemRequest(String json_rpc, String url,String sessionToken,String name){
        Log.d("Request","Request: UpdateSystemRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = createUpdateSystemRequestParams(json_rpc,name,sessionToken);
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().updateSystem(type,requestParameters);
    }

    /**
     * Sends the username and password under method "login". It is the only sender here that takes
     * credentials, and the caller supplies the session token for the other calls.
     */
    public Observable<LoginResponse> sendLoginRequest(String json_rpc, String url,String username,String password){
        Log.d("Request","Request: LoginRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = createLoginRequestParams(json_rpc,username,password);
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().login(type, requestParameters);
    }

    /**
     * The caller passes only the token. The helper adds the constant "companion" as the second
     * params value.
     */
    public Observable<GetMyNetworkResponse> sendGetMyNetworkRequest(String json_rpc, String url,String session_token){
        Log.d("Request","Request: GetMyNetworkRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = createGetMyNetworkRequestParams(json_rpc,session_token);
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().getMyNetwork(type, requestParameters);
    }

    /**
     * All six values are forwarded in order to the helper, which inserts "companion" after the
     * token when building UpdateMyNetworkParams.
     */
    public Observable<UpdateMyNetworkResponse> sendUpdateMyNetworkRequest(String json_rpc, String url,String session_token,boolean is_enabled,String ssid,String password,int signal_strength){
        Log.d("Request","Request: UpdateMyNetworkRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = createUpdateMyNetworkRequestParams(json_rpc,session_token,is_enabled,ssid,password,signal_strength);
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().updateMyNetwork(type, requestParameters);
    }

    /**
     * Here "companion" is supplied by this sender as the helper's type argument, whereas the
     * my-network helpers hard-code it inside.
     */
    public Observable<GetGuestNetworkResponse> sendGetGuestNetworkRequest(String json_rpc, String url,String session_token){
        Log.d("Request","Request: GetGuestNetworkRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = createGetGuestNetworkRequestParams(json_rpc,session_token,"companion");
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().getGuestNetwork(type, requestParameters);

    }

    /**
     * The eight params values reach UpdateGuestNetworkParams in the order given, with "companion"
     * placed second as the type, right after the token.
     */
    public Observable<UpdateGuestNetworkResponse> sendUpdateGuestNetworkRequest(String json_rpc, String url,String session_token,boolean is_enabled,String ssid,String password,boolean is_open,int timeout_duration,int signal_strength){
        Log.d("Request","Request: UpdateGuestNetworkRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = createUpdateGuestNetworkRequestParams(json_rpc,session_token,"companion",is_enabled,ssid,password,is_open,timeout_duration,signal_strength);
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().updateGuestNetwork(type, requestParameters);
    }

    /**
     * The helper's name lacks a Get prefix, but it builds a get_energy_saving request from the
     * token and "companion".
     */
    public Observable<GetEnergySavingResponse> sendGetEnergySavingRequest(String json_rpc, String url,String session_token){
        Log.d("Request","Request: GetEnergySavingRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = createEnergySavingRequestParams(json_rpc,session_token);
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().getEnergySaving(type,requestParameters);
    }

    /**
     * deviceTime is a boxed Boolean, so null can be passed through to the params object. The plans
     * list reference is handed to the params constructor as given.
     */
    public Observable<UpdateEnergySavingResponse> sendUpdateEnergySavingRequest(String json_rpc, String url,String session_token,Boolean deviceTime,List<EnergySavingResultPlan> plans,int strength){
        Log.d("Request","Request: UpdateEnergySavingRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = createUpdateEnergySavingRequestParams(json_rpc,session_token,"companion",deviceTime,plans,strength);
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().updateEnergySaving(type,requestParameters);
    }

    /**
     * The stats params carry only the session token and no device type.
     */
    public Observable<GetStatsResponse> sendGetStatsRequest(String json_rpc, String url,String session_token){
        Log.d("Request","Request: GetStatsRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = createGetStatsRequestParams(json_rpc,session_token);
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().getStats(type,requestParameters);
    }

    /**
     * analysis_enabled is sent as is. Only the server value is normalised before the params are
     * built.
     */
    public Observable<UpdateStatsResponse> sendUpdateStatsRequest(String json_rpc, String url,String session_token,boolean analysis_enabled,String server){
        Log.d("Request","Request: UpdateStatsRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters;
        // Any server value that isNullOrEmpty accepts is replaced by null, so the params never
        // receive such a value. Any other string is sent unchanged.
        if (ValidationUtilities.isNullOrEmpty(server)){
            requestParameters = createUpdateStatsRequestParams(json_rpc,session_token,analysis_enabled,null);
        } else {
            requestParameters = createUpdateStatsRequestParams(json_rpc,session_token,analysis_enabled,server);
        }

        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().updateStats(type,requestParameters);
    }

    /**
     * Takes no session token. The params hold only the "companion" type, so the call can be made
     * before login.
     */
    public Observable<GetConfigurationResponse> sendGetConfigurationRequest(String json_rpc, String url){
        Log.d("Request","Request: sendGetConfigurationRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = createGetConfigurationParams(json_rpc,"companion");
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().getConfiguration(type,requestParameters);
    }

    /**
     * The parental-control params carry only the session token, with no device type.
     */
    public Observable<GetParentalControlResponse> sendGetParentalControlRequest(String json_rpc, String url,String session_token){
        Log.d("Request","Request: GetParentalControlRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = createGetParentalControlRequestParams(json_rpc,session_token);
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().getParentalControl(type,requestParameters);
    }

    /**
     * control_enabled is a primitive boolean, while deviceTime is boxed and may be null. Both
     * values and the plans list go to UpdateParentalControlParams with the token, and no device
     * type is added.
     */
    public Observable<UpdateParentalControlResponse> sendUpdateParentalControlRequest(String json_rpc, String url,String session_token,boolean control_enabled,Boolean deviceTime,List<ParentalControlResultPlan> plans){
        Log.d("Request","Request: UpdateParentalControlRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = createUpdateParentalControlRequestParams(json_rpc,session_token,control_enabled,deviceTime,plans);
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().updateParentalControl(type,requestParameters);
    }

    /**
     * Like get_version and the url-based get_system, this request has a null params slot and needs
     * no token, but the version comes from the caller.
     */
    public Observable<GetCapabilitiesResponse> sendGetCapabilitiesRequest(String json_rpc, String url){
        Log.d("Request","Request: GetCapabilitiesRequest " + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        RequestParameters requestParameters = new RequestParameters(json_rpc, "get_capabilities", new Random().nextInt(100000), null);
        String type=UrlUtilities.createDynamicJsonRpcUrl(url);
        return serviceClient.getJsonRpcService().getCapabilities(type,requestParameters);
    }

    public Observable<Response<ResponseBody>> getTopoloygTextFile(String ip){
        Log.d("Request","getTopoloygTextFile ip: " + ip);
        String type="http://"+ip+"/topology.txt";
        return serviceClient.getJsonRpcService().getTopologyTextFile(type);
    }


    /**
     * The url is passed to the service exactly as given, so it must already be a complete address.
     * Unlike the JSON-RPC senders, it is not rewritten.
     */
    public Observable<Response<ResponseBody>> getRootDescXml(String url){
        Log.d("Request","Request: getRootDescXml " + url + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        return serviceClient.getJsonRpcService().getRootDescXml(url);
    }

    public Observable<Response<ResponseBody>> getFriendlyInfo(String ip){
        Log.d("Request","Request: getFriendlyInfo " + ip + " Time: " + new SimpleDateFormat("mm:ss.SSS").format(System.currentTimeMillis()));
        String type="http://"+ip+"/friendly-info.txt";
        return serviceClient.getJsonRpcService().getTopologyTextFile(type);
    }

    /*----------Private Methods------*/

    private RequestParameters createUpdateSystemRequestParams(String json_rpc_version,String name,String session_token){
        // Every create helper follows one pattern: build the typed params, then wrap them with the
        // caller's version, a fixed method name and a fresh random id. This one sends
        // "update_system" with the token first and the name second.
        UpdateSystemParams updateSystemParams = new UpdateSystemParams(session_token, name);
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "update_system", new Random().nextInt(100000), updateSystemParams);
        return requestParameters;
    }

    private RequestParameters createLoginRequestParams(String json_rpc_version,String username,String password){
        // The credentials go into LoginParams exactly as received, under method "login".
        LoginParams loginParams = new LoginParams(username, password);
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "login", new Random().nextInt(100000), loginParams);
        return requestParameters;
    }

    private RequestParameters createGetMyNetworkRequestParams(String json_rpc_version,String session_token){
        // "companion" is hard-coded here as the second params value for get_my_network.
        MyNetworkParams myNetworkParams = new MyNetworkParams(session_token, "companion");
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "get_my_network", new Random().nextInt(100000), myNetworkParams);
        return requestParameters;
    }

    private RequestParameters createUpdateMyNetworkRequestParams(String json_rpc_version,String sessionToken,boolean is_enabled,String ssid,String password,int signal_strength){
        // The token and "companion" come first, followed by the settings in the same order as the
        // public sender's parameters.
        UpdateMyNetworkParams updateMyNetworkParams = new UpdateMyNetworkParams(sessionToken, "companion", is_enabled, ssid, password, signal_strength);
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "update_my_network", new Random().nextInt(100000), updateMyNetworkParams);
        return requestParameters;
    }

    private RequestParameters createGetGuestNetworkRequestParams(String json_rpc_version,String session_token,String type){
        // The type comes from the caller instead of being hard-coded, unlike the my-network
        // helpers.
        GuestNetworkParams guestNetworkParams = new GuestNetworkParams(session_token, type);
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "get_guest_network", new Random().nextInt(100000), guestNetworkParams);
        return requestParameters;
    }

    private RequestParameters createUpdateGuestNetworkRequestParams(String json_rpc_version,String sessionToken,String type,boolean is_enabled,String ssid,String password,boolean is_open,int timeout_duration,int signal_strength){
        // The argument order here must match UpdateGuestNetworkParams, because the three ints and
        // booleans cannot be told apart by type. For example, swapping timeout_duration and
        // signal_strength would still compile.
        UpdateGuestNetworkParams updateGuestNetworkParams = new UpdateGuestNetworkParams(sessionToken, type, is_enabled, ssid, password, is_open, timeout_duration, signal_strength);
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "update_guest_network", new Random().nextInt(100000), updateGuestNetworkParams);
        return requestParameters;
    }

    private RequestParameters createEnergySavingRequestParams(String json_rpc_version,String sessionToken){
        // Sends "get_energy_saving" with the token and the hard-coded "companion".
        GetEnergySavingParams getEnergySavingParams = new GetEnergySavingParams(sessionToken, "companion");
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "get_energy_saving", new Random().nextInt(100000), getEnergySavingParams);
        return requestParameters;
    }

    private RequestParameters createUpdateEnergySavingRequestParams(String json_rpc_version,String sessionToken,String device,Boolean deviceTime,List<EnergySavingResultPlan> plans,int strength){
        // device is received as an argument, and the sender passes "companion" for it.
        UpdateEnergySavingParams updateEnergySavingParams = new UpdateEnergySavingParams(sessionToken, device, deviceTime, plans, strength);
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "update_energy_saving", new Random().nextInt(100000), updateEnergySavingParams);
        return requestParameters;
    }

    private RequestParameters createGetStatsRequestParams(String json_rpc_version,String sessionToken){
        // get_stats sends only the token inside GetStatsParams.
        GetStatsParams getStatsParams = new GetStatsParams(sessionToken);
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "get_stats", new Random().nextInt(100000), getStatsParams);
        return requestParameters;
    }

    private RequestParameters createUpdateStatsRequestParams(String json_rpc_version,String sessionToken,boolean is_enabled,String server){
        // server may be null here, because sendUpdateStatsRequest replaces values that
        // isNullOrEmpty accepts with null before calling.
        UpdateStatsParams updateStatsParams = new UpdateStatsParams(sessionToken, is_enabled, server);
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "update_stats", new Random().nextInt(100000), updateStatsParams);
        return requestParameters;
    }

    private RequestParameters createGetConfigurationParams(String json_rpc_version,String type){
        // The type is the only params value, so get_configuration carries no session token.
        GetConfigurationParams getConfigurationParams = new GetConfigurationParams(type);
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "get_configuration", new Random().nextInt(100000), getConfigurationParams);
        return requestParameters;
    }

    //    get-parental-control
    private RequestParameters createGetParentalControlRequestParams(String json_rpc_version,String sessionToken){
        // get_parental_control sends only the token inside GetParentalControlParams.
        GetParentalControlParams getParentalControlParams = new GetParentalControlParams(sessionToken);
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "get_parental_control", new Random().nextInt(100000), getParentalControlParams);
        return requestParameters;
    }

    //     update-parental-control
    private RequestParameters createUpdateParentalControlRequestParams(String json_rpc_version,String sessionToken,boolean controlEnabled,Boolean deviceTime,List<ParentalControlResultPlan> plan){
        // The plan list and the nullable deviceTime are forwarded unchanged under
        // "update_parental_control".
        UpdateParentalControlParams updateParentalControlParams = new UpdateParentalControlParams(sessionToken,controlEnabled,deviceTime,plan);
        RequestParameters requestParameters = new RequestParameters(json_rpc_version, "update_parental_control", new Random().nextInt(100000), updateParentalControlParams);
        return requestParameters;
    }
}
