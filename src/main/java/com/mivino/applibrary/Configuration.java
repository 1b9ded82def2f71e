/*
 * Holds process-wide settings as static fields, read by the rest of the library. These include
 * feature switches, timer intervals and counts, service addresses, numeric result codes and cache
 * sizes. Some fields are final constants, while others are plain statics that can change at
 * runtime. For example, SplashActivity sets INSTALLER_APPLICATION to true on create. Constants
 * that are used in expressions, such as RETRY_TIMEOUT, are converted by their readers; the
 * schedulers turn it into milliseconds.
 */
package com.mivino.applibrary;

import com.mivino.applibrary.util.Version;

/**
 * This class contains configuration parameters for the app.
 */
public class Configuration {

    /**
     * Set DEBUG to true to activate debug mode.
     */
    public static final boolean DEBUG = false;
    public static final boolean CLIENT_DEBUG_JSON_PRETTY_PRINT = false;
    public static final boolean IMAGE_DEBUG_LOG_CACHE_EVENTS = false;

    private static final boolean FORCE_DEBUG = false;
    /**
     * This is false until the installer's splash screen sets it during onCreate.
     */
    public static boolean INSTALLER_APPLICATION = false;

    public static boolean WORKING_WITH_CONNECTED_AP_TO_GW = true;

    public static boolean SHOW_NEW_AP_FOUND_DIALOG = false;

    public static String LATEST_SUPPORTED_JSONRPC_VERSION = "1.4.0";

    public static int DEVICE_NODE_COUNT = 10;
    /**
     * Turn on to use crosswalk.
     */
    public static boolean ENABLE_CROSSWALK_PROJECT = true;
    public static boolean FIXED_ORIENTATION = false;

    public static int AIRLOG_LEVEL_CODE = -5;

    /**
     * This is a timeout in seconds, paired with TIMEOUT_COUNTER_LIMIT below.
     */
    public static int TIMEOUT_SECOND = 4;

    public static int TIMEOUT_COUNTER_LIMIT = 2;

    public static int UPNP_SEARCH_TIMER_INTERVAL = 30;
    public static int UPNP_SEARCH_TIMER_INTERVAL_EARLY = 15;
    public static int APSTATS_OPERATION_TIMER_INTERVAL = 4;
    public static int APUPDATE_OPERATION_TIMER_INTERVAL = 5;
    public static int APFRIENDLYNAME_OPERATION_TIMER_INTERVAL = 5;
    public static int REMOVE_CLIENT_DEVICES_TIMER_INTERVAL = 3;
    public static int REMOVE_CLIENT_DEVICES_TIMER_INTERVAL_COUNT = -9;
    /**
     * Error codes live in the 50000 range. The login and token failure codes are in the 10000
     * range, and SUCCESS is 0.
     */
    public static int ERROR_INVALID_JSON = 50003;
    public static int ERROR_HTTP_CONNECTION = 50001;
    public static int ERROR_INVALID_MESH_ID = 50011;
    public static int ERROR_AP_MANAGABLE = 50012;
    public static int ERROR_MISSING_TARGET_IP = 50004;
    public static int ERROR_PARAMETER_MISSING = 50007;
    public static int ERROR_AP_OR_CLIENT_NOT_FOUND = 50008;

    public static int TOKEN_FAILED = 10010;
    public static int LOGIN_FAILED = 10009;
    public static int SUCCESS = 0;

    public static int HTTP_NOT_FOUND_EXCEPTION_CODE = 404;
    public static final boolean PUBLISH_COMPRES_STATE = true;

    /**
     * Names the outcomes as an enum, alongside the numeric codes above.
     */
    public enum ErrorState {
        INVALID_MESH_ID, INVALID_TOKEN, FAILED_TOKEN, INVALID_LOGIN, NO_CONNECTED_GW_AP, NO_MANAGABLE_DEVICE, SUCCESS,
    }

    /**
     * Request timeout in seconds.
     */
    public static final int RETRY_TIMEOUT = 2;
    /**
     * Interval between internet connectivity checks.
     */
    public static final long INTERNET_CONNECTIVITY_CHECK_TIME_INTERVAL = 5;
    /**
     * Interval between topology requests.
     */
    public static final int TOPOLOGY_TIME_INTERVAL = 5;
    /**
     * Interval between friendly-info requests.
     */
    public static final int FRIENDLY_INFO_TIME_INTERVAL = 5;
    public static final boolean ANALYTICKS_GA_FORCE_STOP = false;
    public static final String ACTIVATION_URL = "https://mobileapp.vendor.example/api/";
    public static final String REGISTRATION_URL = "https://companionapp.vendor.example";

    /**
     * The default username if authentication is supported.
     */
    public static final String DEFAULT_USERNAME = "admin";
    public static final String DEFAULT_PASSWORD = "";

    /**
     * SplashActivity starts its update check only while this is non-null.
     */
    public static final String UPDATER_URL = "https://apps.vendor.example/updates.json";
    public static final String HOME_PAGE = "http://www.vendor.example";
    /**
     * The reference address for the captive portal check
     */
    public static final String CAPTIVE_PORTAL = "http://www.vendor-ci.example";

    public static final String SUPPORTED_DEVICE_LIST = "http://www.vendor.example/mobileapp/support";

    public static final String PRIVACY_POLICY_URL_EN = "http://www.vendor.example/products/data-privacy-en.pdf";
    public static final String PRIVACY_POLICY_URL_DE = "http://www.vendor.example/products/data-privacy-de.pdf";
    public static final String PRIVACY_POLICY_URL_ES = "http://www.vendor.example/products/data-privacy-es.pdf";
    public static final String TERMS_OF_SERVICE_URL_EN = "http://www.vendor.example/products/terms-policy-en.pdf";
    public static final String TERMS_OF_SERVICE_URL_DE = "http://www.vendor.example/products/terms-policy-de.pdf";
    public static final String TERMS_OF_SERVICE_URL_ES = "http://www.vendor.example/products/terms-policy-es.pdf";

    /**
     * 1024 * 1024 bytes, that is 1 MiB.
     */
    public static final int CLIENT_BYTE_ARRAY_POOL_SIZE = 1024 * 1024;
    /**
     * 10 * 1024 * 1024 bytes, that is 10 MiB.
     */
    public static final int IMAGE_DISK_CACHE_MAX_SIZE = 1024 * 1024 * 10;

    public static final boolean ANALYTICKS_GA_DRY_RUN = false; // ! IMPORTANT Set to false for release versions

    public static final boolean ANALYTICKS_GA_FORCE_NO_DRY_RUN = false;

    public static final boolean IMAGE_ENABLE_IMAGE_REUSE = false;
    /**
     * 0.05f, that is 5 percent.
     */
    public static final float IMAGE_IN_MEMORY_CACHE_PERCENT = 0.05f;
    public static final int IMAGE_WORKER_THREAD_COUNT = 3;

    public static final int MAX_RETRY_COUNT = 2;
    /**
     * Outcome codes for the remote URL lookup are numbered 100 to 103, with 901 for an unknown
     * result.
     */
    public static final int REMOTE_URL_LOOKUP_INSTALLER_WITH_REMOTE_URL = 100;
    public static final int REMOTE_URL_LOOKUP_INSTALLER_WITHOUT_REMOTE_URL = 101;
    public static final int REMOTE_URL_LOOKUP_UNDEFINED_INSTALLER = 102;
    public static final int REMOTE_URL_LOOKUP_STANDART_USER = 103;

    public static final int REMOTE_URL_LOOKUP_UNKNOWN = 901;
    /**
     * Built once when the class loads and shared by all readers.
     */
    public static final Version JSON_RPC_VERSION = new Version("1.0.0");

    public static int THREAD_POOL_SIZE = 5;

}
