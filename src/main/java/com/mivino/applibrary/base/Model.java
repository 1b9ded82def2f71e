/*
 * Holds the app's in-memory picture of the discovered access points and drives their discovery
 * through a chain of bus events. A subscription made in the constructor turns each SSDP
 * root-description hit into a series of requests: root XML, topology file, version, system and
 * configuration. Each step stores its result in a map keyed by IP or serial and posts the event
 * that starts the next step. The last step registers the device, writes its AccessPointDevice to
 * the Realm store and to apMap, and starts polling tasks for it. Login, guest network and
 * credential methods read the same maps, and formatting helpers turn dates, durations, numbers and
 * UTC times into display strings.
 */
package com.mivino.applibrary.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.FriendlyInfoScheduler;
import com.mivino.applibrary.R;
import com.mivino.applibrary.SsdpTracker;
import com.mivino.applibrary.TopologyScheduler;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.JsonRpcModel;
import com.mivino.applibrary.api.UserPreferences;
import com.mivino.applibrary.api.Utilities;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.api.entities.GetConfigurationResponse;
import com.mivino.applibrary.api.entities.GetGuestNetworkResponse;
import com.mivino.applibrary.api.entities.GetSystemResponse;
import com.mivino.applibrary.api.entities.GetVersionResponse;
import com.mivino.applibrary.api.entities.GuestNetworkResult;
import com.mivino.applibrary.api.entities.LoginParams;
import com.mivino.applibrary.api.entities.LoginResponse;
import com.mivino.applibrary.api.entities.SystemResult;
import com.mivino.applibrary.api.entities.VersionResult;
import com.mivino.applibrary.api.entities.topology.ConfigDevice;
import com.mivino.applibrary.api.entities.topology.Device;
import com.mivino.applibrary.api.entities.topology.FriendlyInfo;
import com.mivino.applibrary.api.entities.topology.StaDevice;
import com.mivino.applibrary.api.events.ConnectedToGuestNetworkEvent;
import com.mivino.applibrary.api.events.GatewayApFoundEvent;
import com.mivino.applibrary.api.events.GatewayApReadyEvent;
import com.mivino.applibrary.api.events.GatewayApStatusChangedEvent;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.api.events.NewApFoundEvent;
import com.mivino.applibrary.api.events.RootDescUrlFoundEvent;
import com.mivino.applibrary.api.events.RootDescXmlGathered;
import com.mivino.applibrary.api.events.TopologyFileGatheredEvent;
import com.mivino.applibrary.api.events.TriggerGetConfigurationRequestEvent;
import com.mivino.applibrary.api.events.ValidDeviceAddedEvent;
import com.mivino.applibrary.api.events.WarningEvent;
import com.mivino.applibrary.database.RealmManager;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.NetworkUtilities;
import com.mivino.applibrary.util.ParseUtilities;
import com.mivino.applibrary.util.ValidationUtilities;
import com.mivino.applibrary.util.Version;
import com.mivino.applibrary.util.VolleyHelper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
 * This single object holds the entire system state.
 * It notifies the upper layers of state changes via an event bus.
 */
public final class Model {
    /**
     * Supplies the two Volley queues used by sendHttpRequest and sendSecureHttpRequest. It is
     * built with the SSL socket factory from NetworkUtilities.
     */
    private final VolleyHelper volleyHelper;


    /**
     * Starts true and becomes false once either login method gets a response without an error.
     * Nothing in this class sets it back to true, and clearAll leaves it alone.
     */
    public boolean isFirstLoginRequestSent() {
        return firstLoginRequestSent;
    }

    @Nonnull
    public final ApiApplication app;
    @Nonnull
    public final UiActionModel actionModel;
    /**
     * Main event bus. Every discovery step posts here and the constructor's subscription listens
     * here, so each step runs only when the step before it has posted.
     */
    final BusProvider bus;
    /**
     * Receives a second copy of NewApFoundEvent and GatewayApReadyEvent, posted alongside the main
     * bus.
     */
    final ReplayBusProvider replayBus;
    /**
     * Created on the thread that runs the constructor, so it is bound to that thread's Looper;
     * callers get it through getHandler.
     */
    private final Handler handler;
    /**
     * Run the TopologyScheduler and FriendlyInfoScheduler tasks. startScheduledRequests replaces
     * either executor with a new one if it has been shut down.
     */
    ScheduledThreadPoolExecutor topologyTimer;
    ScheduledThreadPoolExecutor friendlyInfoTimer;
    private JsonRpcModel jsonRpcModel;

    /**
     * Read from the resource configuration once, at construction. formatDate and formatNumber use
     * it, so a later locale change in the system is not picked up by this object.
     */
    @Nonnull
    public final Locale locale;
    @Nonnull
    public final String languageCode;


    /**
     * Receives this Model in the constructor before the bus subscription exists. Its timers are
     * restarted from the fixed-address branch of the RootDescUrlFoundEvent handler.
     */
    public final SsdpTracker ssdpTracker;

    /**
     * Per-serial storage for device addresses, tokens, credentials, forgotten lists and guest
     * network names, all read and written by the methods below.
     */
    @Nonnull
    public UserPreferences userPreferences;

    final long creationTime = System.currentTimeMillis();

    public boolean firstReceiverRegistered = true;

    /**
     * Field order matters here. The bus, JSON-RPC model, preferences and Volley helper are all
     * assigned before the subscription below, because its handlers call getBus, getJsonRpcModel,
     * userPreferences and sendHttpRequest.
     */
    Model(ApiApplication app) {
        this.app = app;
        this.actionModel = new UiActionModel(this, app);
        this.bus = BusProvider.getInstance();
        this.replayBus = ReplayBusProvider.getInstance();
        this.handler = new Handler();
        // Both executors take their core pool size from Configuration.DEVICE_NODE_COUNT.
        topologyTimer = new MyScheduledThreadPoolExecutor(Configuration.DEVICE_NODE_COUNT);
        friendlyInfoTimer = new MyScheduledThreadPoolExecutor(Configuration.DEVICE_NODE_COUNT);
        this.jsonRpcModel = new JsonRpcModel(app, bus);
        this.userPreferences = new UserPreferences(app.getApplicationContext());
        this.volleyHelper = new VolleyHelper(app, NetworkUtilities.getSslSocketFactory(app));
        this.locale = app.getResources().getConfiguration().locale;
        this.languageCode = locale.getLanguage();
        this.ssdpTracker = new SsdpTracker(this, app);


        // Each discovery step is one branch on the event type below. Errors raised by the bus
        // stream itself are replaced by a stream that never emits, so the subscriber stops
        // receiving events instead of getting onError.
        busSubscription = getBus()
                .toObserverable()
                .onErrorResumeNext(Observable.<Object>never())
                .onExceptionResumeNext(Observable.<Object>never())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(final Object object) {

                        if (object instanceof RootDescUrlFoundEvent) {


                            // A root device at this fixed address is held back while
                            // continueProcess is false. The first hit switches the SSDP tracker
                            // into fast mode, and later hits for that address are dropped. Once
                            // the 60-second timer below sets continueProcess, the address takes
                            // the normal path in the else branch.
                            if (((RootDescUrlFoundEvent) object).getRootDeviceIp().equals("192.168.2.254") && !continueProcess) {

                                if (!fastSsdpMode) {
                                    fastSsdpMode = true;
                                    ssdpTracker.startTimer(false, continueProcess);
                                    // CountDownTimer needs a thread with a Looper, so it is
                                    // created from a Runnable posted to the main Looper, whatever
                                    // thread delivers this event.
                                    Handler mHandler = new Handler(Looper.getMainLooper());
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs for 60000 ms with a tick every 1000 ms. The
                                            // ticks do nothing; only onFinish matters.
                                            new CountDownTimer(60000, 1000) {

                                                public void onTick(long millisUntilFinished) {
                                                }

                                                // Ends fast mode. continueProcess becomes true so
                                                // the fixed address is processed on its next
                                                // announcement, and the tracker is restarted with
                                                // its first argument now true.
                                                public void onFinish() {
                                                    fastSsdpMode = false;
                                                    continueProcess = true;
                                                    ssdpTracker.stopTimer();
                                                    ssdpTracker.startTimer(true, continueProcess);
                                                }
                                            }.start();
                                        }
                                    });
                                }

                            } else {

                                // Fetches the root description XML from the URL carried by the
                                // event. Only an XML naming an InternetGatewayDevice root
                                // continues the chain. Any other answer, or a failed request,
                                // drops the IP from rootDeviceIpSet.
                                StringRequest rootDescRequest = new StringRequest(((RootDescUrlFoundEvent) object).getRootDescXml(), new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        if (isRootDevice(response)) {
                                            String serialNumber = retrieveSerialNumber(response);
                                            String ip = ((RootDescUrlFoundEvent) object).getRootDeviceIp();

                                            Log.d("air", "RootDescUrl SUCCESS Serial Number: " + serialNumber + "\nIp: " + ip);
                                            // The IP-to-serial entry must be stored before
                                            // RootDescXmlGathered is posted, because every later
                                            // step looks the serial up by IP.
                                            serialNumberMap.put(ip, serialNumber);
                                            // For a serial already in the Realm store, this
                                            // refreshes its IP. If the stored device was
                                            // discovered before, it also moves the IP into
                                            // discoveredApSet.
                                            initializeDevicesOnDb(ip, serialNumber);
                                            getBus().post(new RootDescXmlGathered(ip));
                                        } else {
                                            rootDeviceIpSet.remove(((RootDescUrlFoundEvent) object).getRootDeviceIp());
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                        VolleyLog.d("RootDescUrl FAILED", error.getMessage() + "\n" + ((RootDescUrlFoundEvent) object).getRootDeviceIp() + "\n" + ((RootDescUrlFoundEvent) object).getRootDescXml());
                                        rootDeviceIpSet.remove(((RootDescUrlFoundEvent) object).getRootDeviceIp());
                                        serialNumberMap.remove(((RootDescUrlFoundEvent) object).getRootDeviceIp());


                                    }
                                });
                                // Uses a 2000 ms initial timeout and at most 2 retries. With
                                // backoff multiplier 1, Volley doubles the timeout on each retry,
                                // so the three attempts wait 2000, 4000 and 8000 ms.
                                rootDescRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 2, 1));
                                sendHttpRequest(rootDescRequest);
                            }
                        } else if (object instanceof RootDescXmlGathered) {

                            final String ip = ((RootDescXmlGathered) object).getIp();
                            // Reads topology.txt over plain HTTP from the device's IP. A parse
                            // failure or a request error removes the IP from the discovery
                            // bookkeeping, so the chain stops here for that device.
                            StringRequest topologyRequest = new StringRequest(
                                    "http://" + ip + "/topology.txt", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    try {
                                        // ParseUtilities turns the text into Device objects. An
                                        // IOException thrown by it lands in the catch below.
                                        List<Device> deviceList = ParseUtilities.topologyFileToList(response);
                                        // Overwrites meshTypeCount with the count from this
                                        // device's list, so the most recently parsed topology
                                        // wins.
                                        retrieveMeshNodeCount(deviceList);
                                        String serial = serialNumberMap.get(ip);
                                        // Keyed by serial, not IP, like the response maps.
                                        // createApDevice and setGateWayDeviceIp read it back by
                                        // serial.
                                        devicesMap.put(serial, deviceList);
                                        String val = Utilities.retrieveOwnaddr(deviceList);
                                        String val2 = Utilities.retrieveOwnaddr2g(deviceList);
                                        // The two own addresses taken from the topology are stored
                                        // per serial. createApDevice reads them back and passes
                                        // them to isMyClientIncluded for the BSSID comparison.
                                        userPreferences.saveMacAddress(val, serial);
                                        userPreferences.saveMac2gAddress(val2, serial);
                                        getBus().post(new TopologyFileGatheredEvent(ip.toString(), true));
                                    } catch (IOException e) {
                                        rootDeviceIpSet.remove(ip);

                                        serialNumberMap.remove(ip);

                                        devicesMap.remove(ip);
                                    }


                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    VolleyLog.d("Topology Failed", error.getMessage() + "\nIp: " + ip);
                                    rootDeviceIpSet.remove(ip);

                                    serialNumberMap.remove(ip);


                                }
                            });
                            topologyRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 2, 1));

                            sendHttpRequest(topologyRequest);
                        } else if (object instanceof TopologyFileGatheredEvent) {
                            // From here on the chain uses JSON-RPC requests instead of plain HTTP
                            // fetches.
                            final String ip = ((TopologyFileGatheredEvent) object).getIp();
                            try {
                                // Asks the device for its JSON-RPC version on a new thread and
                                // handles the answer on the main thread. Request errors are turned
                                // into an empty stream, so a failure simply completes the call.
                                getJsonRpcModel()
                                        .sendGetVersionRequest(ip)
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .onErrorResumeNext(Observable.<GetVersionResponse>empty())
                                        .onExceptionResumeNext(Observable.<GetVersionResponse>empty())
                                        .retry(2)
                                        .subscribe(new Subscriber<GetVersionResponse>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                rootDeviceIpSet.remove(ip);

                                                serialNumberMap.remove(ip);

                                                devicesMap.remove(ip);
                                            }

                                            @Override
                                            public void onNext(GetVersionResponse s) {

                                                try {
                                                    if (s != null) {
                                                        VersionResult result = s.getResult();
                                                        if (result != null) {
                                                            String serial = serialNumberMap.get(ip);
                                                            Version version = new Version(result.getVersion());
                                                            // Maps the reported version down to the nearest
                                                            // supported API level at or below it. For example,
                                                            // 1.0.9 is below 1.1.0 but not below 1.0.4, so it is
                                                            // stored as 1.0.4. Anything at or above the
                                                            // configured latest version is stored as that
                                                            // version.
                                                            if (version.compareTo(new Version("1.0.4")) == -1) {
                                                                result.setVersion("1.0.0");
                                                            } else if (version.compareTo(new Version("1.1.0")) == -1) {
                                                                result.setVersion("1.0.4");
                                                            } else if (version.compareTo(new Version("1.2.0")) == -1) {
                                                                result.setVersion("1.1.0");
                                                            } else if (version.compareTo(new Version(Configuration.LATEST_SUPPORTED_JSONRPC_VERSION)) == -1) {
                                                                result.setVersion("1.2.0");
                                                            } else {
                                                                result.setVersion(Configuration.LATEST_SUPPORTED_JSONRPC_VERSION);
                                                            }

                                                            // Stored by serial. Every later request reads its
                                                            // version from this entry, so the system and
                                                            // configuration steps need it to exist.
                                                            versionResponseMap.put(serial, s);

                                                            // Posted only when a version result is present. A
                                                            // response without a result ends the chain for this
                                                            // IP at this point.
                                                            getBus().post(new ValidDeviceAddedEvent(ip));
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    rootDeviceIpSet.remove(ip);

                                                    serialNumberMap.remove(ip);

                                                    devicesMap.remove(ip);
                                                }


                                            }
                                        });
                            } catch (Exception e) {
                                rootDeviceIpSet.remove(ip);

                                serialNumberMap.remove(ip);

                                devicesMap.remove(ip);
                            }
                        } else if (object instanceof ValidDeviceAddedEvent) {

                            final String ip = ((ValidDeviceAddedEvent) object).getIp();
                            final String serial = serialNumberMap.get(ip);
                            // Needs the version that the previous step stored for this serial.
                            // This event is posted only after that put.
                            final String version = versionResponseMap.get(serial).getResult().getVersion();
                            // Requests system information for the device. It is retried up to
                            // twice, then any remaining failure is swapped for a stream that never
                            // emits, so the subscriber hears nothing more for this IP.
                            getJsonRpcModel()
                                    .sendGetSystemRequest(version, ip)
                                    .subscribeOn(Schedulers.newThread())
                                    .retry(2)
                                    .onErrorResumeNext(Observable.<GetSystemResponse>never())
                                    .onExceptionResumeNext(Observable.<GetSystemResponse>never())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<GetSystemResponse>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            rootDeviceIpSet.remove(ip);

                                            serialNumberMap.remove(ip);
                                            devicesMap.remove(ip);

                                            versionResponseMap.remove(serial);
                                        }

                                        @Override
                                        public void onNext(GetSystemResponse s) {

                                            if (s != null) {
                                                try {
                                                    // A JSON-RPC error object is turned into an
                                                    // exception, so the catch below treats it like any
                                                    // other failure and drops the device's entries.
                                                    if (s.getError() != null) {
                                                        throw new JsonRpcException.ServiceRequestFailedException(s
                                                                .getError().getCode(), s.getError().getMessage());
                                                    }
                                                    String serial = serialNumberMap.get(ip);
                                                    // systemResponseMap supplies the name, model,
                                                    // firmware and mesh id that createApDevice and
                                                    // getGatewayApMeshId read.
                                                    systemResponseMap.put(serial, s);

                                                    // Starts the last step of the chain, the
                                                    // configuration request.
                                                    getBus().post(new TriggerGetConfigurationRequestEvent(ip));
                                                } catch (Exception e) {
                                                    rootDeviceIpSet.remove(ip);

                                                    serialNumberMap.remove(ip);
                                                    devicesMap.remove(ip);

                                                    versionResponseMap.remove(serial);
                                                }
                                            }


                                        }
                                    });

                        } else if (object instanceof TriggerGetConfigurationRequestEvent) {
                            final String ip = ((TriggerGetConfigurationRequestEvent) object).getIp();
                            final String serial = serialNumberMap.get(ip);
                            String version = versionResponseMap.get(serial).getResult().getVersion();
                            // retry(2) sits before the error handlers, as in the system step. Two
                            // retries are made before a failure turns into a silent stream that
                            // never emits.
                            getJsonRpcModel().sendGetConfigurationRequest(version, ip).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                                    .retry(2)
                                    .onErrorResumeNext(Observable.<GetConfigurationResponse>never())
                                    .onExceptionResumeNext(Observable.<GetConfigurationResponse>never())
                                    .subscribe(new Subscriber<GetConfigurationResponse>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            rootDeviceIpSet.remove(ip);
                                            serialNumberMap.remove(ip);
                                            devicesMap.remove(ip);
                                            versionResponseMap.remove(serial);
                                            systemResponseMap.remove(serial);
                                        }

                                        @Override
                                        public void onNext(GetConfigurationResponse responsePayload) {
                                            if (responsePayload != null) {
                                                if (responsePayload.getResult() != null) {
                                                    // Stored before the version check, so a device that
                                                    // ends up unmanageable still keeps its configuration
                                                    // response.
                                                    configurationResponseMap.put(serial, responsePayload);
                                                    String min_app_version = responsePayload.getResult().getMin_app_version();
                                                    Version retreivedVersion = new Version(min_app_version);
                                                    PackageInfo pInfo = null;
                                                    try {
                                                        // Reads this app's own versionName to compare with
                                                        // the device's min_app_version. If the package
                                                        // lookup fails, pInfo stays null, and the device is
                                                        // neither registered nor marked unmanageable.
                                                        pInfo = app.getPackageManager().getPackageInfo(
                                                                app.getPackageName(), 0);
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                    }
                                                    if (pInfo != null) {
                                                        Version applicationPackageVersionName = new Version(pInfo.versionName);
                                                        // A device is set aside only when this app is older
                                                        // than its minimum and it reports itself manageable.
                                                        // For example, app 2.0.0 against a minimum of 2.1.0
                                                        // puts the IP in unManagableApSet. App 2.1.0, or a
                                                        // box reporting itself not manageable, goes on to
                                                        // registration.
                                                        if (applicationPackageVersionName.compareTo(retreivedVersion) == -1 && responsePayload.getResult().is_box_managable()) {
                                                            unManagableApSet.add(((TriggerGetConfigurationRequestEvent) object).getIp());
                                                        } else {
                                                            // Order matters here. First the IP enters the valid
                                                            // and undiscovered sets. Then createApDevice runs,
                                                            // and it needs every map filled by the earlier
                                                            // steps. Only after that are the 5-second polling
                                                            // tasks started for the IP.
                                                            addValidDeviceIp(ip);
                                                            createApDevice(ip);
                                                            startScheduledRequests(ip);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                        } else if (object instanceof GatewayApFoundEvent) {


                            // createApDevice posts GatewayApFoundEvent once the gateway is
                            // registered. This branch reacts by logging in to the gateway with the
                            // configured default credentials.
                            sendDefaultLoginRequest(((GatewayApFoundEvent) object).getIp());
                        } else if (object instanceof GatewayApReadyEvent) {

                            // When the gateway is ready, every AP in apMap not yet marked
                            // discovered is put into the undiscovered and valid sets by IP. This
                            // includes APs loaded from the store for the gateway's mesh.
                            for (AccessPointDevice accessPointDevice : apMap.values()) {
                                if (!accessPointDevice.isDiscovered()) {
                                    unDiscoveredApSet.add(accessPointDevice.getIp());
                                    validDeviceIpSet.add(accessPointDevice.getIp());

                                }
                            }
                        }


                    }
                });

    }


    /**
     * Overwritten by each startScheduledRequests call, so they refer to the tasks of the most
     * recently scheduled IP.
     */
    private volatile ScheduledFuture<?> topologyScheduledFuture;
    private volatile ScheduledFuture<?> friendlyInfoScheduledFuture;
    private boolean firstLoginRequestSent = true;
    private final Subscription busSubscription;

    /**
     * Synchronized, so the shut-down checks and the executor replacement happen as one step when
     * two IPs register at once. Both tasks start at once and then run with 5 seconds between the
     * end of one run and the start of the next. Each registered IP gets its own pair of tasks.
     */
    public synchronized void startScheduledRequests(String ip) {
        if (friendlyInfoTimer.isShutdown()) {
            friendlyInfoTimer = new MyScheduledThreadPoolExecutor(Configuration.DEVICE_NODE_COUNT);
        }
        if (topologyTimer.isShutdown()) {
            topologyTimer = new MyScheduledThreadPoolExecutor(Configuration.DEVICE_NODE_COUNT);
        }
        topologyScheduledFuture = topologyTimer.scheduleWithFixedDelay(new TopologyScheduler(this, ip), 0, 5L, TimeUnit.SECONDS);
        friendlyInfoScheduledFuture = friendlyInfoTimer.scheduleWithFixedDelay(new FriendlyInfoScheduler(this, ip), 0, 5L, TimeUnit.SECONDS);
    }

    /**
     * Returns the live map, not a copy. It is keyed by client MAC and filled by updateClientList.
     */
    public HashMap<String, Client> getClientMap() {
        return clientMap;
    }

    /**
     * Only records the IP. Each failing discovery step removes it again.
     */
    public void addRootDeviceIp(String ip) {
        rootDeviceIpSet.add(ip);
    }

    /**
     * Takes the text between the first serialNumber start tag and end tag, so
     * <serialNumber>X1</serialNumber> gives X1. If either tag is absent the result is an empty
     * string.
     */
    private String retrieveSerialNumber(String xmlResponse) {
        int start = xmlResponse.indexOf("<serialNumber>");
        int end = xmlResponse.indexOf("</serialNumber>");
        String serialNumber = "";
        if (start != -1 && end != -1) {
            serialNumber = xmlResponse.substring(start, end).replace("<serialNumber>", "");
            Log.d("Air", "serialNumber: " + serialNumber);
        }
        return serialNumber;
    }

    /**
     * Adds the IP to both ordered sets, each under its own lock. LinkedHashSet keeps
     * first-insertion order and ignores a repeated IP.
     */
    public synchronized void addValidDeviceIp(String ip) {
        synchronized (validDeviceIpSet) {
            Log.d("Air", "device added to validDeviceIpSet " + ip);
            validDeviceIpSet.add(ip);
        }
        synchronized (unDiscoveredApSet) {
            Log.d("Air", "device added to unDiscoveredApSet " + ip);
            unDiscoveredApSet.add(ip);

        }
    }


    /**
     * Creates the map lazily if it is null. updateClientList and createApDevice read the field
     * directly, not through this getter.
     */
    public HashMap<String, List<Device>> getFriendlyInfoMap() {
        if (friendlyInfoMap == null) {
            friendlyInfoMap = new HashMap<>();
        }
        return friendlyInfoMap;
    }

    /**
     * Rebuilds the client view for one AP from its topology. Each wireless station (StaDevice)
     * becomes a Client keyed by MAC. It is paired with friendly info for the same MAC from any AP,
     * if there is one, and with the rate string found for that MAC in staList. Entries from
     * earlier calls and from other APs stay in clientMap until clearAll.
     */
    public void updateClientList(List<Device> deviceList, Date time, String ip, HashMap<String, String> staList) {
        // Flattens every AP's friendly info list into one list, so a station can match friendly
        // info gathered through a different AP.
        friendlyInfoList = new ArrayList<>();
        for (List<Device> deviceext : friendlyInfoMap.values()) {
            friendlyInfoList.addAll(deviceext);
        }
        // client map is seeded with the stored clients of the gateway's mesh
        String deviceName = "";
        String serialNumber = serialNumberMap.get(ip);
        // Stored clients are merged only once a gateway mesh id is known. The forgotten clients of
        // that mesh are removed from the loaded map before merging.
        String meshId = getGatewayApMeshId();

        if (!ValidationUtilities.isNullOrEmpty(meshId)) {
            HashMap<String, Client> clientsInDb = userPreferences.getClientMap(meshId);
            if (forgottenClientList != null) {
                for (int i = 0; i < forgottenClientList.size(); i++) {
                    if (clientsInDb.containsKey(forgottenClientList.get(i))) {
                        clientsInDb.remove(forgottenClientList.get(i));
                    }
                }
            }
            if (clientsInDb != null) {
                clientMap.putAll(clientsInDb);
            }
        }
        if (deviceList != null) {

            // Client records carry the AP's display name. That is the name set on the device if
            // there is one, otherwise the name from its system response, otherwise an empty
            // string.
            AccessPointDevice apDevice = apMap.get(ip);
            if (apDevice != null) {

                if (!ValidationUtilities.isNullOrEmpty(apDevice.getName())) {
                    deviceName = apDevice.getName();

                } else {
                    GetSystemResponse systemResponce = getSystemResponseMap().get(apDevice.getSerialNumber());
                    if (systemResponce != null) {
                        if (systemResponce.getResult() != null) {
                            deviceName = systemResponce.getResult().getName();

                        }

                    }
                }
            }


            for (Device device : deviceList) {
                if (device instanceof StaDevice) {
                    // friendly info list can be null
                    if (friendlyInfoList != null) {
                        boolean found = false;
                        for (Device friendlyInfo : friendlyInfoList) {
                            // found matching wifi client and friendly info
                            if (((FriendlyInfo) friendlyInfo).getMac().equals(((StaDevice) device).getMac())) {
                                // The rate is looked up by station MAC, and is null when staList
                                // has no entry for that MAC.
                                String datarate = staList.get(((StaDevice) device).getMac());
                                Client client = new Client(deviceName, serialNumber, (StaDevice) device, (FriendlyInfo) friendlyInfo, time, datarate);


                                clientMap.put(((StaDevice) device).getMac(), client);
                                found = true;
                                break;

                            }
                        }
                        // A station without matching friendly info is still listed, with null
                        // friendly info.
                        if (!found) {
                            String datarate = staList.get(((StaDevice) device).getMac());

                            Client client = new Client(deviceName, serialNumber, (StaDevice) device, null, time, datarate);

                            clientMap.put(((StaDevice) device).getMac(), client);

                        }
                    }
                }
            }
        }
    }

    public int getMeshTypeCount() {
        return meshTypeCount;
    }

    /**
     * Starts at 1 and adds one for each topology entry of type mesh. For example, entries typed
     * config, mesh, mesh and sta give 3.
     */
    public void retrieveMeshNodeCount(List<Device> deviceList) {
        meshTypeCount = 1;
        for (Device device : deviceList) {
            String deviceType = device.getType();
            if (deviceType.equals("mesh")) {
                ++meshTypeCount;
            }

        }
        Log.d("Air", "Mesh Node Count: " + meshTypeCount);
    }

    /**
     * Takes the first config entry flagged as gateway. If the list has none, the previous gateway
     * IP and gateway device stay in place.
     */
    public void setGateWayDeviceIp(List<Device> deviceList) {
        for (Device device : deviceList) {
            String deviceType = device.getType();
            if (deviceType.equals("config")) {
                if (((ConfigDevice) device).isGw()) {
                    gateWayDeviceIp = ((ConfigDevice) device).getIpaddr();
                    gatewayAp = (ConfigDevice) device;
                    break;

                }
            }
        }
        Log.d("Air", "gateWayDeviceIp: " + gateWayDeviceIp);
    }


    /**
     * Returns this phone's address as reported by Utilities, or null when none is available.
     */
    public String retrieveMyClientWifiMac() {
        String myClientMac = null;
        String myClientMac5G = Utilities.getMacAddr();
        if (myClientMac5G != null) {
            myClientMac = myClientMac5G;
        }
        return myClientMac;
    }

    /**
     * Only touches devices already in the Realm store. A new serial is added later by
     * createApDevice, once the whole chain has succeeded.
     */
    private void initializeDevicesOnDb(String deviceIp, String serialNumber) {
        AccessPointDevice apdevice = RealmManager.getApDeviceBySerial(serialNumber);
        if (apdevice != null) {
            if (!apdevice.getIp().equals(deviceIp)) {
                RealmManager.updateDeviceIp(serialNumber, deviceIp);
            }
            if (apdevice.isDiscovered()) {
                discoveredApSet.add(deviceIp);
                unDiscoveredApSet.remove(deviceIp);
            }
        }
    }

    /**
     * Builds or refreshes the AccessPointDevice for a fully probed IP from data the chain stored
     * by serial: topology, auth token, version, system response and configuration response. It
     * must run after all those entries exist. It updates the Realm record or inserts a new one,
     * and puts the device into apMap under its current IP. Then it posts discovery events,
     * depending on whether the gateway is already known.
     */
    public synchronized void createApDevice(String ip) {
        String serial = serialNumberMap.get(ip);
        // Runs first because isGateway below compares this IP with the gateway IP taken from this
        // device's own topology.
        setGateWayDeviceIp(devicesMap.get(serial));
        String authToken = authTokenMap.get(serial);
        String version = versionResponseMap.get(serial).getResult().getVersion();
        List<Device> deviceList = devicesMap.get(serial);
        GetSystemResponse systemResponse = systemResponseMap.get(serial);
        String name = systemResponse.getResult().getName();
        boolean is_default_placeholder = systemResponse.getResult().is_default_placeholder();
        String mesh_id = systemResponse.getResult().getMesh_id();

        // An empty or missing mesh id is replaced by 0. The stored system response is rebuilt with
        // that value, so getGatewayApMeshId and the Realm record agree on it.
        if (ValidationUtilities.isNullOrEmpty(mesh_id)) {
            mesh_id = "0";
            if (systemResponse.getResult() != null) {
                SystemResult systemResult = new SystemResult(systemResponse.getResult().getName(),
                        systemResponse.getResult().getModel(),
                        systemResponse.getResult().getFirmware(),
                        systemResponse.getResult().getMac(),
                        systemResponse.getResult().is_default_placeholder(),
                        "0");

                systemResponse = new GetSystemResponse(systemResponse.getVersion(), systemResult, systemResponse.getId(), systemResponse.getError());
                systemResponseMap.put(serial, systemResponse);

            }
        }
        String minAppVersion = configurationResponseMap.get(serial).getResult().getMin_app_version();
        List<Device> friendlyInfoList = friendlyInfoMap.get(serial);
        String gatewayDeviceIp = getGateWayDeviceIp();

        String deviceOwnMacof5G = userPreferences.getMacAddress(serial);
        String deviceOwnMacof2G = userPreferences.getMac2gAddress(serial);
        // Decides whether this phone is attached to this AP: first by BSSID, then by looking for
        // the phone's address in the topology.
        boolean myClientConnected = isMyClientIncluded(deviceList, deviceOwnMacof5G, deviceOwnMacof2G);
        String firmwareVersion = systemResponse.getResult().getFirmware();


        boolean isGateway = gatewayDeviceIp.equals(ip) ? true : false;


        // An existing record keeps the fields not set here, such as its discovered flag, and only
        // the fresh values are overwritten. A new record is created with fixed flag values.
        AccessPointDevice accessPointDevice = RealmManager.getApDeviceBySerial(serial);
        if (accessPointDevice != null) {
            accessPointDevice.setGatewayAp(isGateway);
            accessPointDevice.setFirmware(firmwareVersion);
            accessPointDevice.setMyClientConnected(myClientConnected);
            accessPointDevice.setDeviceList(deviceList);
            accessPointDevice.setName(name);
            accessPointDevice.setAuthToken(authToken);
            accessPointDevice.setIp(ip);
            accessPointDevice.setIs_default_placeholder(is_default_placeholder);
            accessPointDevice.setMacAddress(deviceOwnMacof5G);
            accessPointDevice.setMac2gAddress(deviceOwnMacof2G);
            accessPointDevice.setMinAppVersion(minAppVersion);
            accessPointDevice.setMesh_id(mesh_id);
            accessPointDevice.setVersion(version);


            RealmManager.updateDevice(serial, accessPointDevice);
            if (accessPointDevice.isDiscovered()) {
                discoveredApSet.add(ip);
                unDiscoveredApSet.remove(ip);
            }
        } else {
            accessPointDevice = new AccessPointDevice(serial, ip, version, deviceList, name, is_default_placeholder,
                    mesh_id, friendlyInfoList, isGateway, myClientConnected, authToken, minAppVersion, false, false, true,
                    null, true, deviceOwnMacof5G, deviceOwnMacof2G, firmwareVersion);
            RealmManager.addApDeviceToDb(accessPointDevice);
        }
        // Every path ends with the device stored under the current IP. If an entry with the same
        // serial sits under a different IP, that old entry is removed first, so a device that
        // changed address is not listed twice.
        synchronized (apMap) {
            if (apMap != null && apMap.values().size() > 0) {

                boolean existApDeviceFound = false;

                for (Iterator<AccessPointDevice> iterator = apMap.values().iterator(); iterator.hasNext(); ) {

                    AccessPointDevice ap = iterator.next();
                    if (ap.getSerialNumber().equals(accessPointDevice.getSerialNumber())) {

                        if (!ap.getIp().equals(accessPointDevice.getIp())) {
                            iterator.remove();
                            apMap.put(ip, accessPointDevice);
                            existApDeviceFound = true;
                            break;
                        }


                    }

                }
                if (!existApDeviceFound) {
                    apMap.put(ip, accessPointDevice);
                }
            } else {
                apMap.put(ip, accessPointDevice);
            }
        }

        // Before the gateway is alive, a non-gateway AP posts no event here.
        if (gatewayApAlive) {
            // gateway is already known: announce this ap if it is not discovered yet

            if (!accessPointDevice.isDiscovered()) {
                Log.d("event", "NewApFoundEvent " + ip);

                // The announcement goes to both buses, and only for an AP not yet marked
                // discovered.
                getBus().post(new NewApFoundEvent(((AccessPointDevice) accessPointDevice)));
                getReplayBus().post(new NewApFoundEvent(((AccessPointDevice) accessPointDevice)));
            }


        } else if (isGateway) {
            // gateway found: load forgotten lists and add the known aps of its mesh

            try {
                // Failures while saving the gateway IP or reading the forgotten lists are ignored,
                // so the gateway is still marked alive below.
                userPreferences.saveGatewayIpAddress(ip);

                List<String> forgottenApList = userPreferences.getForgottenApList(mesh_id);
                if (forgottenApList != null) {
                    // Appends to the existing lists, so forgotten entries accumulate until
                    // clearAll replaces the lists.
                    this.forgottenApList.addAll(forgottenApList);
                }
                List<String> forgottenClientList = userPreferences.getForgottenClientList(mesh_id);
                if (forgottenClientList != null) {
                    this.forgottenClientList.addAll(forgottenClientList);
                }
            } catch (Exception e) {
            }

            accessPointDevice.setGatewayAp(true);
            // setGatewayApAlive posts a status event only on a real change. Then
            // GatewayApFoundEvent triggers the default login in the bus handler.
            setGatewayApAlive(true);
            Log.d("event", "GatewayApFoundEvent " + ip);
            getBus().post(new GatewayApFoundEvent(ip));
            // Stored APs of the same mesh, minus the forgotten ones, become apListExistInMesh,
            // which existsAnyUndiscoveredApInMesh reads. They are also added to apMap where their
            // IP is not already present, so known APs that have not yet been seen are listed at
            // once.
            HashMap<String, AccessPointDevice> meshList = RealmManager.getAllApDevicesInMesh(mesh_id);
            if (this.forgottenApList != null) {
                for (int i = 0; i < this.forgottenApList.size(); i++) {
                    if (meshList.containsKey(this.forgottenApList.get(i))) {
                        meshList.remove(this.forgottenApList.get(i));
                    }
                }
            }
            apListExistInMesh.putAll(meshList);

            for (AccessPointDevice deviceAdded : meshList.values()) {
                if (!apMap.containsKey(deviceAdded.getIp())) {
                    apMap.put(deviceAdded.getIp(), deviceAdded);
                }
            }


        }
    }

    /**
     * A plain substring test on the whole XML for the UPnP InternetGatewayDevice:1 device type.
     */
    private boolean isRootDevice(String xmlResponse) {
        boolean result = false;
        if (xmlResponse.contains("urn:schemas-upnp-org:device:InternetGatewayDevice:1")) {
            result = true;
        }
        return result;
    }

    /**
     * First compares the connected Wi-Fi BSSID with the AP's two stored addresses. A null or
     * all-zero BSSID, or any exception, counts as no match. Failing that, it looks for this
     * phone's address among the StaDevice entries of the topology. For example, a BSSID equal to
     * either stored address returns true without scanning the list.
     */
    public boolean isMyClientIncluded(List<Device> deviceList, String targetClientMacAddress5Ghz, String targetClientMacAddress2Ghz) {
        boolean result = false;
        boolean found = false;
        try {
            String mac = NetworkUtilities.getConnectedWifiBssid(app.getApplicationContext());

            if (mac == null || mac.equals("00:00:00:00:00:00")) {
                found = false;
            } else {
                if (mac.equals(targetClientMacAddress2Ghz) || mac.equals(targetClientMacAddress5Ghz)) {
                    found = true;
                }

            }
        } catch (Exception e) {
            found = false;
        }
        if (!found) {
            if (deviceList != null) {
                Iterator<Device> iterator = deviceList.iterator();
                while (iterator.hasNext()) {
                    Device next = iterator.next();
                    if (next instanceof StaDevice) {
                        String mac = ((StaDevice) next).getMac();
                        if (mac.equals(retrieveMyClientWifiMac())) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        } else {
            result = true;
        }


        return result;
    }

    /**
     * Empty until setGateWayDeviceIp finds a gateway, and set back to empty by clearAll.
     * getGatewayApMeshId treats empty as no gateway.
     */
    private volatile String gateWayDeviceIp = "";
    private volatile ConfigDevice gatewayAp = null;
    /**
     * Changed only through setGatewayApAlive, which reports each change.
     */
    private boolean gatewayApAlive;
    private volatile List<String> forgottenApList = new ArrayList<>();
    private volatile List<String> forgottenClientList = new ArrayList<>();
    private volatile HashMap<String, Client> clientMap = new HashMap<>();
    private volatile List<Device> friendlyInfoList = new ArrayList<>();
    private volatile HashMap<String, List<Device>> friendlyInfoMap = new HashMap<>();
    /**
     * Keyed by IP; each device is kept under its latest IP.
     */
    private volatile HashMap<String, AccessPointDevice> apMap = new HashMap<>();
    private volatile HashMap<String, AccessPointDevice> apListExistInMesh = new HashMap<>();
    /**
     * IPs whose discovery chain is in progress or has finished. A failing step removes its IP.
     */
    private volatile Set<String> rootDeviceIpSet = new HashSet<>();
    /**
     * Insertion-ordered IP sets for valid devices, APs already discovered, APs not yet discovered,
     * and APs whose minimum app version this app does not meet.
     */
    private volatile LinkedHashSet<String> validDeviceIpSet = new LinkedHashSet<>();
    private volatile LinkedHashSet<String> discoveredApSet = new LinkedHashSet<>();
    private volatile LinkedHashSet<String> unDiscoveredApSet = new LinkedHashSet<>();
    private volatile LinkedHashSet<String> unManagableApSet = new LinkedHashSet<>();
    /**
     * Maps IP to serial and is the bridge every later lookup goes through. The response maps and
     * devicesMap below are keyed by serial.
     */
    private volatile HashMap<String, String> serialNumberMap = new HashMap<>();
    private volatile HashMap<String, List<Device>> devicesMap = new HashMap<>();
    private volatile Map<String, GetSystemResponse> systemResponseMap = new HashMap<>();
    private volatile Map<String, GetVersionResponse> versionResponseMap = new HashMap<>();
    private volatile Map<String, GetConfigurationResponse> configurationResponseMap = new HashMap<>();
    /**
     * In-memory tokens by serial. getAuthToken falls back to the stored token when an entry is
     * missing.
     */
    private volatile HashMap<String, String> authTokenMap = new HashMap<>();
    private volatile int meshTypeCount = 0;
    /**
     * State for the fixed-address branch in the constructor: fastSsdpMode is set while the
     * 60-second timer runs, and continueProcess once it has finished. clearAll resets both.
     */
    private volatile boolean fastSsdpMode = false;
    private volatile boolean continueProcess = false;

    public HashMap<String, List<Device>> getDevicesMap() {
        return devicesMap;
    }

    /**
     * True as soon as one AP in apListExistInMesh is not discovered. False for an empty map, such
     * as before any gateway has been found.
     */
    public boolean existsAnyUndiscoveredApInMesh() {
        boolean val = false;
        for (AccessPointDevice accessPointDevice : apListExistInMesh.values()) {
            if (accessPointDevice.isDiscovered() == false) {
                val = true;
                break;
            }
        }
        return val;
    }

    /**
     * Follows the gateway IP to its serial and then to its system response. Returns an empty
     * string when no gateway IP is known, or when no response or result is stored.
     */
    public String getGatewayApMeshId() {
        String meshId = "";
        String gatewayDeviceIp = getGateWayDeviceIp();
        String serialM = serialNumberMap.get(gatewayDeviceIp);
        if (!ValidationUtilities.isNullOrEmpty(gatewayDeviceIp)) {
            GetSystemResponse systemResponse = getSystemResponseMap().get(serialM);
            if (systemResponse != null) {
                SystemResult result = systemResponse.getResult();
                if (result != null) {

                    meshId = result.getMesh_id();
                }
            }

        }

        return meshId;
    }


    public String getGateWayDeviceIp() {
        return gateWayDeviceIp;
    }

    /**
     * Goes through getAuthToken, so the stored token is used when the in-memory one is missing.
     */
    public String getGateWayDeviceToken() {
        return getAuthToken(gateWayDeviceIp);

    }

    public List<String> getForgottenApList() {
        return forgottenApList;
    }

    public List<String> getForgottenClientList() {
        return forgottenClientList;
    }


    /**
     * Checks only the token kept in preferences, not authTokenMap.
     */
    public boolean hasAuthToken(String ip) {
        String serial = serialNumberMap.get(ip);
        return !ValidationUtilities.isNullOrEmpty(userPreferences.getLastValidAuthToken(serial));
    }

    /**
     * Stores a new token in memory, in preferences together with the credentials, and in the Realm
     * record. Nothing is saved when the IP has no serial yet or the token is null, and exceptions
     * are ignored.
     */
    public void triggerLogInSuccessful(String ip, String authToken, String username, String password) {
        try {
            String serial = serialNumberMap.get(ip);

            if (!ValidationUtilities.isNullOrEmpty(serial) && authToken != null) {


                authTokenMap.put(serial, authToken);

                Log.d("Air", "serial: " + serial + " AuthToken saved");

                LoginParams loginParams = new LoginParams(username, password);
                userPreferences.onLoggedIn(serial, authToken, loginParams);
                RealmManager.updateDeviceAuthToken(serial, authToken);
            }
        } catch (Exception e) {
        }
    }


    /* Obtain Token Invalid */
    public void triggerCredentialsInvalid(String ip, boolean resetCredentials) {
        // Always drops the in-memory token for a known serial. The stored credentials are cleared
        // only when resetCredentials is true; the callers here pass true for a failed login and
        // false for a failed token.
        String serial = serialNumberMap.get(ip);

        if (!ValidationUtilities.isNullOrEmpty(serial)) {

            authTokenMap.remove(serial);
            if (resetCredentials) {

                userPreferences.onLoginInvalid(serial);
            }
        }
    }

    /**
     * Synchronized with isGatewayApAlive. Only a change of value calls onGatewayApStatusChange, so
     * setting true twice in a row produces one event.
     */
    public synchronized void setGatewayApAlive(boolean val) {
        if (gatewayApAlive != val) {
            gatewayApAlive = val;
            onGatewayApStatusChange(val);

        }
    }

    @Nullable
    public String getAuthToken(String ip) {
        String serial = serialNumberMap.get(ip);
        String token = authTokenMap.get(serial);
        if (ValidationUtilities.isNullOrEmpty(token)) {
            // fall back to the last valid token kept in the preferences
            token = userPreferences.getLastValidAuthToken(serial);

        }
        return token;
    }

    @Nonnull
    public String getLanguageCode() {
        return languageCode;
    }

    public LinkedHashSet<String> getDiscoveredApSet() {
        return discoveredApSet;
    }

    public LinkedHashSet<String> getUnDiscoveredApSet() {
        return unDiscoveredApSet;
    }


    public synchronized HashMap<String, String> getSerialNumberMap() {
        return serialNumberMap;
    }

    /**
     * Returns the live apMap when the gateway mesh id is null. Otherwise it returns a new map with
     * the non-null devices, which is empty while the mesh id is empty, for example before any
     * gateway is known. An exception during copying returns the live map instead.
     */
    public HashMap<String, AccessPointDevice> getApMap() {

        HashMap<String, AccessPointDevice> correctMeshApMap = new HashMap<>();
        String val = getGatewayApMeshId();
        if (val == null) {
            return apMap;
        }
        try {
            if (this.apMap != null & this.apMap.entrySet() != null) {

                for (Map.Entry<String, AccessPointDevice> mEntry : apMap.entrySet()) {
                    String ip = mEntry.getKey();
                    AccessPointDevice accessPointDevice = mEntry.getValue();
                    if (accessPointDevice != null && !ValidationUtilities.isNullOrEmpty(val)) {

                        String meshId = accessPointDevice.getMesh_id();
                        if (meshId != null && meshId.equals(val)) {
                            correctMeshApMap.put(ip, accessPointDevice);
                            continue;
                        }
                        correctMeshApMap.put(ip, accessPointDevice);
                    }
                }

            }
        } catch (Exception e) {
            correctMeshApMap = apMap;
        }

        return correctMeshApMap;
    }


    public Handler getHandler() {
        return handler;
    }


    public Map<String, GetSystemResponse> getSystemResponseMap() {
        return systemResponseMap;
    }

    public synchronized Set<String> getRootDeviceIpSet() {
        return rootDeviceIpSet;
    }


    public List<Device> getFriendlyInfoList() {
        return friendlyInfoList;
    }

    public void setFriendlyInfoList(List<Device> friendlyInfoList) {
        this.friendlyInfoList = friendlyInfoList;
    }


    public synchronized LinkedHashSet<String> getValidDeviceIpSet() {
        return validDeviceIpSet;
    }

    /**
     * Fails fast through Preconditions if the JSON-RPC model is missing.
     */
    public JsonRpcModel getJsonRpcModel() {
        return Preconditions.checkNotNull(jsonRpcModel);
    }

    public int getFoundDeviceCount() {
        return validDeviceIpSet.size();
    }

    @Nonnull
    public BusProvider getBus() {
        return Preconditions.checkNotNull(bus);
    }

    public ReplayBusProvider getReplayBus() {
        return replayBus;
    }

    /**
     * Adds the request to the HTTPS queue. sendHttpRequest below uses the plain queue, which the
     * discovery chain uses for the root XML and the topology file.
     */
    public void sendSecureHttpRequest(Request request) {
        VolleyLog.d("Adding HTTPS request to queue: %s", request.getUrl());
        volleyHelper.getSecureRequestQueue().add(request);
    }

    public void sendHttpRequest(Request request) {
        VolleyLog.d("Adding request to queue: %s", request.getUrl());
        volleyHelper.getRequestQueue().add(request);
    }


    /**
     * Posts WarningEvent first, then shows a dialog that the back key and outside touches cannot
     * dismiss. The dialog uses the foreground activity when there is one, and the application
     * context otherwise.
     */
    void showDialog() {

        bus.post(new WarningEvent());

        AlertDialog.Builder alert;
        if (app.getForegroundActivity() != null) {
            alert = new AlertDialog.Builder(app.getForegroundActivity());

        } else {
            alert = new AlertDialog.Builder(app);


        }
        alert.setCancelable(false);
        alert.setIcon(R.drawable.menu_ayarlar);
        alert.setTitle(app.getString(R.string.attension));
        alert.setMessage(app.getString((R.string.guest_network_blocking_warning)));
        alert.show();

    }

    /**
     * The last guest network name reported by the gateway. getGuestNetworkName returns an empty
     * string in place of null.
     */
    private String guestNetworkName;

    /**
     * Asks the gateway for its guest network and uses the answer to tell whether this phone is on
     * it. The version lookup runs before the empty-IP check, so the gateway's version response
     * must already be stored. Nothing is sent unless preferences hold a token for the gateway. The
     * request itself uses getAuthToken, which prefers the in-memory token.
     */
    public void sendGetGuestNetworkRequest() {
        Log.d("air", "GetGuestNetworkRequest sent");
        final String gatewayDeviceIp = getGateWayDeviceIp();

        String serial = serialNumberMap.get(gatewayDeviceIp);
        String version = versionResponseMap.get(serial).getResult().getVersion();

        if (!ValidationUtilities.isNullOrEmpty(gatewayDeviceIp)) {

            String token = getAuthToken(gatewayDeviceIp);
            if (hasAuthToken(gatewayDeviceIp)) {
                getJsonRpcModel()
                        .sendGetGuestNetworkRequest(version, gatewayDeviceIp, token)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(Observable.<GetGuestNetworkResponse>empty())
                        .onExceptionResumeNext(Observable.<GetGuestNetworkResponse>empty())
                        .onBackpressureLatest()
                        .retryWhen(new RetryWithDelay(2, 1000))
                        .subscribe(new Subscriber<GetGuestNetworkResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.d("air", "guest onError");

                            }

                            @Override
                            public void onNext(GetGuestNetworkResponse getGuestNetworkResponse) {
                                if (getGuestNetworkResponse != null) {
                                    try {
                                        if (getGuestNetworkResponse.getError() != null) {
                                            throw new JsonRpcException.ServiceRequestFailedException(getGuestNetworkResponse
                                                    .getError().getCode(), getGuestNetworkResponse.getError().getMessage());
                                        }
                                        GuestNetworkResult result = getGuestNetworkResponse.getResult();
                                        if (result != null) {
                                            guestNetworkName = result.getName();
                                            userPreferences.saveGuestNetworkName(getGatewayApMeshId(), guestNetworkName);
                                            String name = NetworkUtilities.getConnectedWifiSsid(app);
                                            // A containment test, not equality, so an SSID with
                                            // extra characters around the guest name still counts.
                                            // On the guest network ConnectedToGuestNetworkEvent is
                                            // posted. Otherwise GatewayApReadyEvent goes to both
                                            // buses, which also fills the undiscovered sets in the
                                            // constructor's handler.
                                            if (name.contains(result.getName())) {
                                                connectedToGuestNetwork = true;
                                                getBus().post(new ConnectedToGuestNetworkEvent());
                                                Log.d("event", "ConnectedToGuestNetworkEvent");
                                            } else {
                                                connectedToGuestNetwork = false;
                                                getBus().post(new GatewayApReadyEvent(gatewayDeviceIp));
                                                Log.d("event", "GatewayApReadyEvent posted");
                                                getReplayBus().post(new GatewayApReadyEvent(gatewayDeviceIp));

                                            }
                                        }
                                    } catch (Exception e) {

                                        // A login or token failure invalidates the credentials,
                                        // clearing the stored ones only for a failed login, and
                                        // then reports a failed login event.
                                        JsonRpcException.ServiceRequestFailedException exp = ((JsonRpcException.ServiceRequestFailedException) e);
                                        if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {

                                            triggerCredentialsInvalid(gatewayDeviceIp, ApiUtilities.isloginFailed(exp));
                                            getBus().post(new LoginResponseReceivedEvent(gatewayDeviceIp, null, false, true));
                                        }
                                    }


                                }
                            }

                        });

            }
        }
    }

    public boolean isConnectedToGuestNetwork() {
        return connectedToGuestNetwork;
    }

    /**
     * Logs in to the given IP with the configured default credentials. It uses the device's
     * normalized version, or 1.0.0 when none is stored yet. Success saves the token, posts a
     * success event and, for the gateway, goes on to sendGetGuestNetworkRequest. A login or token
     * failure posts a failure event when an activity is in the foreground, and sets showLogin
     * otherwise.
     */
    public void sendDefaultLoginRequest(final String gateWayIp) {
        String serial = serialNumberMap.get(gateWayIp);
        String version = "1.0.0";
        try {
            version = versionResponseMap.get(serial).getResult().getVersion();
        } catch (Exception e) {
        }
        getJsonRpcModel()
                .sendLoginRequest(version, gateWayIp,
                        Configuration.DEFAULT_USERNAME, Configuration.DEFAULT_PASSWORD)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.<LoginResponse>empty())
                .onExceptionResumeNext(Observable.<LoginResponse>empty())
                .onBackpressureLatest()
                .subscribe(new Subscriber<LoginResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("air", "error " + e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        try {
                            com.mivino.applibrary.api.entities.Error error = loginResponse.getError();
                            if (error != null) {
                                throw new JsonRpcException.ServiceRequestFailedException(error.getCode(), error.getMessage());
                            }
                            triggerLogInSuccessful(gateWayIp, loginResponse.getResult().getToken(), Configuration.DEFAULT_USERNAME, Configuration.DEFAULT_PASSWORD);
                            Log.d("air", "Success " + loginResponse.toString());
                            firstLoginRequestSent = false;

                            // The third argument marks success. The last argument is true here and
                            // false for the user login in sendLoginRequest.
                            getBus().post(new LoginResponseReceivedEvent(gateWayIp, loginResponse, true, true));
                            // Only the gateway's login leads on to the guest network check.
                            if(getGateWayDeviceIp().equals(gateWayIp)) {
                                sendGetGuestNetworkRequest();
                            }


                        } catch (Exception e) {
                            if (e instanceof JsonRpcException.ServiceRequestFailedException) {
                                JsonRpcException.ServiceRequestFailedException exp = ((JsonRpcException.ServiceRequestFailedException) e);
                                if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {


                                /* This is the case where credentials failed to login. Send it to login activity */
                                    if (app.getForegroundActivity() != null) {
                                        Log.d("show", app.getForegroundActivity().getLocalClassName());
                                        getBus().post(new LoginResponseReceivedEvent(gateWayIp, loginResponse, false, true));

                                    } else {
                                        Log.d("show", "show login");
                                        showLogin=true;
                                    }
                                }

                            }
                        }

                    }
                });
    }

    /**
     * Same flow as sendDefaultLoginRequest, but with user-entered credentials, which are saved on
     * success. A login or token failure also shows a short invalid-credentials toast and
     * invalidates the credentials before reporting.
     */
    public void sendLoginRequest(final String gateWayIp, final String username, final String password) {
        String serial = serialNumberMap.get(gateWayIp);
        String version = "1.0.0";
        try {
            version = versionResponseMap.get(serial).getResult().getVersion();
        } catch (Exception e) {
        }
        getJsonRpcModel()
                .sendLoginRequest(version, gateWayIp, username, password)
                .subscribeOn(Schedulers.newThread())
                .onErrorResumeNext(Observable.<LoginResponse>empty())
                .onExceptionResumeNext(Observable.<LoginResponse>empty())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest()
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("air", "login onError");


                    }

                    @Override
                    public void onNext(final LoginResponse loginResponse) {

                        try {
                            com.mivino.applibrary.api.entities.Error error = loginResponse.getError();
                            if (error != null) {
                                throw new JsonRpcException.ServiceRequestFailedException(error.getCode(), error.getMessage());
                            }
                            triggerLogInSuccessful(gateWayIp, loginResponse.getResult().getToken(), username, password);
                            firstLoginRequestSent = false;
                            Log.d("air", "LoginResponseReceivedEvent" + loginResponse.toString());
                            getBus().post(new LoginResponseReceivedEvent(gateWayIp, loginResponse, true, false));
                            if(getGateWayDeviceIp().equals(gateWayIp)) {
                                sendGetGuestNetworkRequest();
                            }

                        } catch (Exception e) {

                            if (e instanceof JsonRpcException.ServiceRequestFailedException) {
                                JsonRpcException.ServiceRequestFailedException exp = ((JsonRpcException.ServiceRequestFailedException) e);

                                if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {

                                    Toast.makeText(app.getApplicationContext(), app.getResources().getString(R.string.invalid_credentials), Toast.LENGTH_SHORT).show();


                                    triggerCredentialsInvalid(gateWayIp, ApiUtilities.isloginFailed(exp));
                                    if (app.getForegroundActivity() != null) {

                                        getBus().post(new LoginResponseReceivedEvent(gateWayIp, loginResponse, false, false));
                                    } else {
                                        showLogin=true;
                                    }

                                }
                            }
                        }
                    }
                });
    }


    /**
     * Resets the discovery state. Collections are emptied, and the forgotten lists are replaced by
     * new lists. setGatewayApAlive(false) posts a status event if the gateway had been alive.
     * versionResponseMap, friendlyInfoMap, firstLoginRequestSent and the executors are left as
     * they are.
     */
    public void clearAll() {
        Log.d("air", "All Data cleared");
        apMap.clear();
        friendlyInfoList.clear();
        rootDeviceIpSet.clear();
        validDeviceIpSet.clear();
        serialNumberMap.clear();
        devicesMap.clear();
        systemResponseMap.clear();
        unManagableApSet.clear();
        discoveredApSet.clear();
        unDiscoveredApSet.clear();
        gateWayDeviceIp = "";
        gatewayAp = null;
        apListExistInMesh.clear();
        authTokenMap.clear();
        configurationResponseMap.clear();
        clientMap.clear();
        setGatewayApAlive(false);
        guestNetworkName = "";
        forgottenApList = new ArrayList<>();
        forgottenClientList = new ArrayList<>();
        Log.d("Air", "topologyTimer shutdownNow");

        Log.d("Air", "friendlyInfoTimer shutdownNow");


        meshTypeCount = 0;
        fastSsdpMode = false;
        continueProcess = false;
        defaultSsidFragmentSaveTime = null;
    }


    /**
     * Collects both stored addresses of every AP in apMap, two entries per AP.
     */
    public List<String> retrieveAllMacAddressesOfApDevices() {
        List<String> macList = new ArrayList<>();
        if (apMap != null) {
            if (apMap != null && apMap.values().size() > 0) {
                for (AccessPointDevice ap : apMap.values()) {
                    macList.add(ap.getMacAddress());
                    macList.add(ap.getMac2gAddress());
                }
            }
        }
        return macList;

    }

    /**
     * The serial must be read before serialNumberMap loses the IP, because the serial-keyed maps
     * are cleared with it. versionResponseMap and authTokenMap keep their entries for that serial.
     */
    public void removeDevice(String ip) {
        rootDeviceIpSet.remove(ip);
        String serial = serialNumberMap.get(ip);
        devicesMap.remove(serial);
        apMap.remove(ip);

        serialNumberMap.remove(ip);
        systemResponseMap.remove(serial);
        configurationResponseMap.remove(serial);
        friendlyInfoList.remove(ip);
        validDeviceIpSet.remove(ip);
        serialNumberMap.remove(ip);
        unManagableApSet.remove(ip);
        discoveredApSet.remove(ip);
        unDiscoveredApSet.remove(ip);
    }

    public volatile boolean connectedToGuestNetwork = false;
    /**
     * Maps the gateway IP to false and every other IP to true. Under Boolean's natural order,
     * false sorts first.
     */
    Function<String, Boolean> gatewayOrderingFunction = new Function<String, Boolean>() {
        @Override
        public Boolean apply(@Nullable String input) {
            String val = getGateWayDeviceIp();
            return !input.equals(val);


        }
    };
    Function<AccessPointDevice, Boolean> gatewayLinkedSetOrderingFunction = new Function<AccessPointDevice, Boolean>() {
        @Override
        public Boolean apply(@Nullable AccessPointDevice input) {

            return !input.isGatewayAp();
        }
    };

    /**
     * Sorts gateway APs before the rest. Guava's sortedCopy is stable, so [a, gw, b] becomes [gw,
     * a, b] and the other APs keep their order. The input collection is not changed.
     */
    public List<AccessPointDevice> getOrderedSetByGatewayAp(Collection<AccessPointDevice> unOrderedList) {

        Ordering<AccessPointDevice> gatewayLinkedSetOrdering = Ordering.natural().onResultOf(gatewayLinkedSetOrderingFunction);
        List<AccessPointDevice> orderedList = gatewayLinkedSetOrdering.sortedCopy(unOrderedList);
        return orderedList;
    }

    /**
     * Applies the same ordering to IP strings, comparing each against the current gateway IP. When
     * no gateway is known, the empty IP matches no entry and the order is kept.
     */
    public List<String> getOrderedListByGatewayAp(List<String> unOrderedList) {

        Ordering<String> gatewayOrdering = Ordering.natural().onResultOf(gatewayOrderingFunction);
        List<String> orderedList = gatewayOrdering.sortedCopy(unOrderedList);
        return orderedList;
    }

    public ConfigDevice getGatewayAp() {
        return gatewayAp;
    }

    public synchronized boolean isGatewayApAlive() {
        return gatewayApAlive;
    }


    /**
     * Forwards to the foreground activity, which must be a BaseActivity. Does nothing when no
     * activity is in front.
     */
    public void updateConnectionStatus(boolean isConnected) {
        ApiActivity foregroundActivity = (ApiActivity) app.getForegroundActivity();

        if (foregroundActivity != null) {
            ((BaseActivity) foregroundActivity).updateConnectionStatus(isConnected);
        }
    }

    private volatile boolean connectedToGatewayShown=false;

    /**
     * Posts the status change only while the phone is on Wi-Fi. Without Wi-Fi the new value is
     * still kept in gatewayApAlive, but no event goes out.
     */
    public void onGatewayApStatusChange(boolean val) {

        if (NetworkUtilities.isConnectedWifi(app)) {
            Log.d("event", "GatewayApStatusChangedEvent. gatewayApAlive: " + val);
            getBus().post(new GatewayApStatusChangedEvent(val));
        }

    }

    void onApplicationStatusChanged() {
        ApiActivity foregroundActivity = (ApiActivity) app.getForegroundActivity();

        if (foregroundActivity != null) {
            ((BaseActivity) foregroundActivity).onApplicationStatusChanged();
        }
    }


    /**
     * An idempotent function which formats a date in a user-friendly way.
     *
     * @param date the date value to format. It can be {@code null}
     * @return the formatted date string value. If {@code date} is {@code null} then this function
     * returns an empty string.
     */
    @Nonnull
    public String formatDate(@Nullable final Date date) {
        final String formattedValue;

        if (date == null) {
            formattedValue = "";
        } else {

            final DateFormat df;
            // Turkish gets a full date and time pattern with a 12-hour hh field and no AM/PM
            // marker. Other languages get only the locale's short date, without the time.
            if ("tr".equals(locale.getLanguage())) {
                df = new SimpleDateFormat("dd.MM.yyyy hh:mm:ss", locale);
            } else {
                df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
            }
            formattedValue = df.format(date);
        }
        return formattedValue;
    }

    /**
     * Whole seconds elapsed since leftDate, rounded down. Returns 0 for null or for a date in the
     * future. For example, a date 90.5 s ago gives 90.
     */
    public long getLeftTime(Date leftDate) {

        long leftTime = 0;
        if (leftDate != null) {
            final Date endTime = new Date();
            final long dateDiff = endTime.getTime() - leftDate.getTime();
            if (dateDiff < 0L) {
                leftTime = 0;
            } else {
                leftTime = TimeUnit.MILLISECONDS.toSeconds(dateDiff);


            }
        }
        return leftTime;

    }

    /**
     * Spells a duration as its largest non-zero unit plus the next one, found by recursing on the
     * remainder. It counts 365-day years, 30-day months and 7-day weeks. The remainder's text is
     * cut at the first space from index 3 on, which keeps its count and unit word. For example,
     * 90061000 ms (1 day 1 h 1 min 1 s) recurses to 1 second, then 1 minute 1 second, then 1 hour
     * 1 minute, and returns 1 day 1 hour, with the unit words from resources.
     */
    public String formatTimeInMillis(long dateDiff) {

        int diffYears = (int) (TimeUnit.MILLISECONDS.toDays(dateDiff) / 365l);
        if ((int) diffYears != 0) {
            long time1 = dateDiff - (86400000l * 365l * diffYears);
            String s = formatTimeInMillis(time1);
            if (diffYears > 1) {
                return (int) diffYears + " " + app.getResources().getString(R.string.time_dif_years) + " " + s.substring(0, s.indexOf(" ", 3));
            } else {
                return (int) diffYears + " " + app.getResources().getString(R.string.time_dif_year) + " " + s.substring(0, s.indexOf(" ", 3));
            }


        } else {
            int diffmonths = (int) (TimeUnit.MILLISECONDS.toDays(dateDiff) / 30l);
            if ((int) diffmonths != 0) {
                long time1 = dateDiff - (86400000l * 30l * diffmonths);
                String s = formatTimeInMillis(time1);
                if (diffmonths > 1) {
                    return (int) diffmonths + " " + app.getResources().getString(R.string.time_dif_months) + " " + s.substring(0, s.indexOf(" ", 3));
                } else {
                    return (int) diffmonths + " " + app.getResources().getString(R.string.time_dif_month) + " " + s.substring(0, s.indexOf(" ", 3));
                }


            } else {
                int diffweeks = (int) (TimeUnit.MILLISECONDS.toDays(dateDiff) / 7);
                if ((int) diffweeks != 0) {
                    long time1 = dateDiff - (86400000l * 7 * diffweeks);
                    String s = formatTimeInMillis(time1);
                    if (diffweeks > 1) {
                        return (int) diffweeks + " " + app.getResources().getString(R.string.time_dif_weeks) + " " + s.substring(0, s.indexOf(" ", 3));
                    } else {
                        return (int) diffweeks + " " + app.getResources().getString(R.string.time_dif_week) + " " + s.substring(0, s.indexOf(" ", 3));
                    }


                } else {
                    int diffdays = (int) (TimeUnit.MILLISECONDS.toDays(dateDiff));
                    if ((int) diffdays != 0) {
                        long time1 = dateDiff - (86400000l * diffdays);
                        String s = formatTimeInMillis(time1);
                        if (diffdays > 1) {
                            return (int) diffdays + " " + app.getResources().getString(R.string.time_dif_days) + " " + s.substring(0, s.indexOf(" ", 3));
                        } else {
                            return (int) diffdays + " " + app.getResources().getString(R.string.time_dif_day) + " " + s.substring(0, s.indexOf(" ", 3));
                        }


                    } else {

                        int diffhours = (int) (TimeUnit.MILLISECONDS.toHours(dateDiff));
                        if ((int) diffhours != 0) {
                            long time1 = dateDiff - (3600000l * diffhours);
                            String s = formatTimeInMillis(time1);
                            if (diffhours > 1) {
                                return (int) diffhours + " " + app.getResources().getString(R.string.time_dif_hours) + " " + s.substring(0, s.indexOf(" ", 3));
                            } else {
                                return (int) diffhours + " " + app.getResources().getString(R.string.time_dif_hour) + " " + s.substring(0, s.indexOf(" ", 3));
                            }


                        } else {
                            int diffminutes = (int) (TimeUnit.MILLISECONDS.toMinutes(dateDiff));
                            if ((int) diffminutes != 0) {
                                long time1 = dateDiff - (60000l * diffminutes);
                                String s = formatTimeInMillis(time1);
                                if (diffminutes > 1) {
                                    return (int) diffminutes + " " + app.getResources().getString(R.string.time_dif_minutes) + " " + s.substring(0, s.indexOf(" ", 3));
                                } else {
                                    return (int) diffminutes + " " + app.getResources().getString(R.string.time_dif_minute) + " " + s.substring(0, s.indexOf(" ", 3));
                                }


                            } else {
                                // Seconds are the base case and end with a trailing space, which
                                // the callers' cut relies on to find the end of the unit word. 0
                                // and 1 both take the singular word.
                                int diffseconds = (int) (TimeUnit.MILLISECONDS.toSeconds(dateDiff));

                                if (diffseconds > 1) {

                                    return (int) diffseconds + " " + app.getResources().getString(R.string.time_dif_seconds) + " ";
                                } else {
                                    return (int) diffseconds + " " + app.getResources().getString(R.string.time_dif_second) + " ";
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same wording as formatTimeInMillis, but measures from leftDate to now. Each
     * recursion moves the start date forward by the whole units already counted. For example, a
     * date 1 day 1 hour ago recurses from a date 1 hour ago and returns 1 day 1 hour. A null or
     * future date gives an empty string.
     */
    @Nonnull
    public String formatleftTime(@Nullable final Date leftDate) {
        final String formattedValue;

        if (leftDate == null) {
            formattedValue = "";

        } else {
            final Date endTime = new Date();
            final long dateDiff = endTime.getTime() - leftDate.getTime();
            if (dateDiff < 0L) {
                formattedValue = "";

            } else {
                int diffYears = (int) (TimeUnit.MILLISECONDS.toDays(dateDiff) / 365l);
                if ((int) diffYears != 0) {
                    // The recursive call reads the clock again, so the finer unit is measured
                    // against a slightly later now.
                    long time = leftDate.getTime() + (86400000l * 365l * diffYears);
                    Date endTime1 = new Date(time);
                    String s = formatleftTime(endTime1);
                    if (diffYears > 1) {
                        return (int) diffYears + " " + app.getResources().getString(R.string.time_dif_years) + " " + s.substring(0, s.indexOf(" ", 3));
                    } else {
                        return (int) diffYears + " " + app.getResources().getString(R.string.time_dif_year) + " " + s.substring(0, s.indexOf(" ", 3));
                    }


                } else {
                    int diffmonths = (int) (TimeUnit.MILLISECONDS.toDays(dateDiff) / 30l);
                    if ((int) diffmonths != 0) {
                        long time = leftDate.getTime() + (86400000l * 30l * diffmonths);
                        Date endTime1 = new Date(time);
                        String s = formatleftTime(endTime1);
                        if (diffmonths > 1) {
                            return (int) diffmonths + " " + app.getResources().getString(R.string.time_dif_months) + " " + s.substring(0, s.indexOf(" ", 3));
                        } else {
                            return (int) diffmonths + " " + app.getResources().getString(R.string.time_dif_month) + " " + s.substring(0, s.indexOf(" ", 3));
                        }


                    } else {
                        int diffweeks = (int) (TimeUnit.MILLISECONDS.toDays(dateDiff) / 7);
                        if ((int) diffweeks != 0) {

                            long time = leftDate.getTime() + (86400000l * 7 * diffweeks);
                            Date endTime1 = new Date(time);
                            String s = formatleftTime(endTime1);
                            if (diffweeks > 1) {
                                return (int) diffweeks + " " + app.getResources().getString(R.string.time_dif_weeks) + " " + s.substring(0, s.indexOf(" ", 3));
                            } else {
                                return (int) diffweeks + " " + app.getResources().getString(R.string.time_dif_week) + " " + s.substring(0, s.indexOf(" ", 3));
                            }


                        } else {
                            int diffdays = (int) (TimeUnit.MILLISECONDS.toDays(dateDiff));
                            if ((int) diffdays != 0) {

                                long time = leftDate.getTime() + (86400000l * diffdays);
                                Date endTime1 = new Date(time);
                                String s = formatleftTime(endTime1);
                                if (diffdays > 1) {
                                    return (int) diffdays + " " + app.getResources().getString(R.string.time_dif_days) + " " + s.substring(0, s.indexOf(" ", 3));
                                } else {
                                    return (int) diffdays + " " + app.getResources().getString(R.string.time_dif_day) + " " + s.substring(0, s.indexOf(" ", 3));
                                }


                            } else {
                                int diffhours = (int) (TimeUnit.MILLISECONDS.toHours(dateDiff));
                                if ((int) diffhours != 0) {

                                    long time = leftDate.getTime() + (3600000l * diffhours);
                                    Date endTime1 = new Date(time);
                                    String s = formatleftTime(endTime1);
                                    if (diffhours > 1) {
                                        return (int) diffhours + " " + app.getResources().getString(R.string.time_dif_hours) + " " + s.substring(0, s.indexOf(" ", 3));
                                    } else {
                                        return (int) diffhours + " " + app.getResources().getString(R.string.time_dif_hour) + " " + s.substring(0, s.indexOf(" ", 3));
                                    }


                                } else {
                                    int diffminutes = (int) (TimeUnit.MILLISECONDS.toMinutes(dateDiff));
                                    if ((int) diffminutes != 0) {

                                        long time = leftDate.getTime() + (60000l * diffminutes);
                                        Date endTime1 = new Date(time);
                                        String s = formatleftTime(endTime1);
                                        if (diffminutes > 1) {
                                            return (int) diffminutes + " " + app.getResources().getString(R.string.time_dif_minutes) + " " + s.substring(0, s.indexOf(" ", 3));
                                        } else {
                                            return (int) diffminutes + " " + app.getResources().getString(R.string.time_dif_minute) + " " + s.substring(0, s.indexOf(" ", 3));
                                        }


                                    } else {
                                        int diffseconds = (int) (TimeUnit.MILLISECONDS.toSeconds(dateDiff));

                                        if (diffseconds > 1) {

                                            return (int) diffseconds + " " + app.getResources().getString(R.string.time_dif_seconds) + " ";
                                        } else {
                                            return (int) diffseconds + " " + app.getResources().getString(R.string.time_dif_second) + " ";
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return formattedValue;
    }

    /**
     * Formats a number value in a user-friendly way.
     *
     * @param number the number value to format.
     * @return the formatted number value.
     */
    public String formatNumber(final Number number) {
        // Uses the model's locale for grouping and decimal marks. For example, 3.0 prints as 3,
        // while 2.5 keeps the format's default fraction digits.
        final NumberFormat numberFormat = NumberFormat.getInstance(locale);

        final double d = number.doubleValue();

        // whole numbers are shown without fraction digits
        if (d - Math.floor(d) < 0.00001) {
            numberFormat.setMaximumFractionDigits(0);
        }

        return numberFormat.format(number);
    }


    /**
     * Formats now to whole seconds and parses it back, which drops the milliseconds. Returns null
     * if parsing fails. Both steps use the same pattern and default zone, so only the sub-second
     * part changes.
     */
    public Date getCurrentTime() {
        Date topologyDate=null;
        Calendar c = Calendar.getInstance(locale);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        try {
            topologyDate = df.parse(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return topologyDate;
    }

    public String getGuestNetworkName() {
        return guestNetworkName == null ? "" : guestNetworkName;
    }

    /**
     * Builds the registration parameters under fixed keys. StSerialNo is the list text of all
     * known serials, such as [S1, S2], or [] when none are known.
     */
    public Map prepareRegistrationRequestParameters(String name, String surname, String email) {
        Map map = new HashMap();
        List<String> snList = new ArrayList<>();
        map.put("StName", name);
        map.put("StSurname", surname);
        map.put("InCityCode", "cityCode");
        map.put("StTelFaxGSM", "phoneNumber");
        map.put("StMailAddress", email);
        HashMap<String, String> serialnumberMap = getSerialNumberMap();
        if (serialnumberMap != null) {
            for (String sn : serialnumberMap.values()) {
                snList.add(sn);
            }
            map.put("StSerialNo", snList.toString());
        } else {
            map.put("StSerialNo", "");
        }
        return map;
    }

    /**
     * Converts an H:M time from UTC to the phone's zone. The hour and minute are set on today's
     * UTC calendar and then printed in the default zone. For example, 07:30 becomes 10:30 in a
     * zone three hours ahead. Any parse error, such as a string without a colon, returns the input
     * unchanged.
     */
    public String convertUtcToLocalTime(String hour, boolean hasSeconds) {
        try {
            SimpleDateFormat simpleDateFormat = null;
            if (hasSeconds) {
                simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            } else {
                simpleDateFormat = new SimpleDateFormat("HH:mm");
            }


            String[] split = hour.split(":");
            String hourStr = split[0];
            String minStr = split[1];
            // A leading zero is dropped before parsing, so 07 becomes 7 and 00 becomes 0.
            if (hourStr.startsWith("0")) {
                hourStr = hourStr.substring(1, 2);
            }

            if (minStr.startsWith("0")) {
                minStr = minStr.substring(1, 2);
            }
            int hourInt = Integer.valueOf(hourStr);
            int minInt = Integer.valueOf(minStr);
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.set(Calendar.HOUR_OF_DAY, hourInt);
            calendar.set(Calendar.MINUTE, minInt);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            hour = simpleDateFormat.format(calendar.getTime());

        } catch (Exception e) {

        }
        return hour;
    }

    /**
     * The reverse of convertUtcToLocalTime. The hour and minute are set in the default zone and
     * printed in UTC, with seconds set to 0 when hasSeconds is true. For example, 10:30 in a zone
     * three hours ahead becomes 07:30. Bad input is returned unchanged.
     */
    public String convertLocalTimeToUTCTime(String hour, boolean hasSeconds) {
        try {
            String[] split = hour.split(":");
            String hourStr = split[0];
            String minStr = split[1];
            if (hourStr.startsWith("0")) {
                hourStr = hourStr.substring(1, 2);
            }

            if (minStr.startsWith("0")) {
                minStr = minStr.substring(1, 2);
            }
            int hourInt = Integer.valueOf(hourStr);
            int minInt = Integer.valueOf(minStr);
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.set(Calendar.HOUR_OF_DAY, hourInt);
            calendar.set(Calendar.MINUTE, minInt);
            SimpleDateFormat simpleDateFormat = null;
            if (hasSeconds) {
                calendar.set(Calendar.SECOND, 0);
                simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            } else {
                simpleDateFormat = new SimpleDateFormat("HH:mm");

            }

            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            hour = simpleDateFormat.format(calendar.getTime());

        } catch (Exception e) {
        }
        return hour;
    }

    public boolean isConnectedToGatewayShown() {
        return connectedToGatewayShown;
    }

    public void setConnectedToGatewayShown(boolean connectedToGatewayShown) {
        this.connectedToGatewayShown = connectedToGatewayShown;
    }
    /**
     * Set when a login or token failure happens while no activity is in front. Nothing in this
     * class clears it.
     */
    public boolean showLogin=false;
    public String ipForLogin="";
    /**
     * Reset to null by clearAll.
     */
    public Date defaultSsidFragmentSaveTime=null;
}
