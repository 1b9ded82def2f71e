/*
 * Runs a multi-step setup wizard. Each screen is a SetupManager.Step that names a fragment class
 * and returns the name of the step after it. onCreate either hands off to a login action first or
 * builds one of three step sets right away. Launch extras and the current Wi-Fi and guest-network
 * status pick the step set and the first step. Steps pass values to one another through the State
 * bundle, which is saved under "setupManager" in onSaveInstanceState and read back by
 * initializeSetupManager. Back presses and Wi-Fi reconnection move through the same SetupManager.
 */
package com.mivino.applibrary.ui.setup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.ui.GuestAccessBlockingFragment;
import com.mivino.applibrary.ui.SearchApFragment;
import com.mivino.applibrary.ui.WifiConnectionInfoFragment;
import com.mivino.applibrary.ui.WifiConnectionInfoFragment1;
import com.mivino.applibrary.ui.WifiConnectionInfoFragment2;
import com.mivino.applibrary.ui.WifiConnectionInfoFragment3;
import com.mivino.applibrary.ui.WifiConnectionInfoFragment4;
import com.mivino.applibrary.ui.WifiConnectionInfoFragment5;
import com.mivino.applibrary.util.NetworkUtilities;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Client Setup process activity
 */
public class SetupSolutionPackActivity extends BaseActivity<SetupSolutionPackActivity> {
    /**
     * Static, so one value is shared by every instance and survives recreation. When true,
     * onBackPressed uses the platform default instead of stepping back through the wizard.
     */
    public static boolean cancelExitMode = false;
    /**
     * Static like cancelExitMode and checked before it in onBackPressed. When true, it forces the
     * platform back behaviour whatever cancelExitMode holds.
     */
    public static boolean block = false;
    /**
     * A State key, not a step name. Steps that branch copy their fragment's chosen next step under
     * this key in onSave and read it back in getNextStepName. All such steps share the one key, so
     * each write overwrites the previous one.
     */
    public static final String START_TO_NEXT_FRAGMENT = "start_to_next_fragment";
    public static final String STEP_WIFI_CONNECTION = "step_wifi_connection";
    public static final String STEP_CONNECTED_GUEST_NETWORK = "step_connected_guest_network";
    public static final String STEP_SEARCH_AP = "step_search_ap";
    public static final String STEP_NO_AP_FOUND_STEP1 = "step_no_ap_found_step1";
    public static final String STEP_NO_AP_FOUND_STEP2 = "step_no_ap_found_step2";
    public static final String STEP_NO_AP_FOUND_STEP3 = "step_no_ap_found_step3";
    public static final String STEP_NEW_DEVICE_DISCOVER = "step_new_device_discover";
    public static final String STEP_LOST_AP_STEP1 = "step_lost_ap_step1";
    public static final String STEP_LOST_AP_STEP2 = "step_lost_ap_step2";
    public static final String STEP_LOST_AP_STEP3 = "step_lost_ap_step3";
    public static final String STEP_LOST_AP_STEP4 = "step_lost_ap_step4";
    public static final String STEP_LOST_AP_STEP5 = "step_lost_ap_step5";
    public static final String STEP_LOST_AP = "step_lost_ap";
    public static final String STEP_CONSENT = "start_consent";
    public static final String STEP_UPDATE_MY_NETWORK_WARNING = "step_update_my_network_warnig";
    public static final String STEP_PLACEMENT_STEP1 = "step_placement";
    public static final String STEP_PLACEMENT_STEP2 = "step_placement_step2";
    public static final String STEP_PLACEMENT_STEP3 = "step_placement_step3";
    public static final String STEP_PLACEMENT_STEP4 = "step_placement_step4";
    public static final String STEP_PLACEMENT_STEP5 = "step_placement_step5";
    public static final String STEP_PLACEMENT_STEP6 = "step_placement_step6";
    public static final String STEP_PLACEMENT_STEP7 = "step_placement_step7";
    public static final String STEP_WIFI_CONNECTION1 = "step_wifi_connection1";
    public static final String STEP_WIFI_CONNECTION2 = "step_wifi_connection2";
    public static final String STEP_WIFI_CONNECTION3 = "step_wifi_connection3";
    public static final String STEP_WIFI_CONNECTION4 = "step_wifi_connection4";
    public static final String STEP_WIFI_CONNECTION5 = "step_wifi_connection5";
    public static final String STEP_DEFAULT_SSID_SETTING = "step_default_ssid_setting";

    /**
     * Stays null while the login hand-off is pending. onBackPressed, onSaveInstanceState and
     * onWifiStateChanged all check for null before using it.
     */
    private SetupManager setupManager;
    /**
     * Kept so that onActivityResult can rebuild the wizard from the state saved before the login
     * hand-off. That path skips initializeSetupManager in onCreate.
     */
    private Bundle savedInstance;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        savedInstance = savedInstanceState;
        // Must run before initializeSetupManager, because the manager is given
        // R.id.solutionPackFramelayout, a container id from this layout.
        setContentView(R.layout.activity_container_framelayout);

        // A model flag set outside this class. It defers the wizard until the login action returns
        // RESULT_OK to onActivityResult.
        if (getModel().showLogin) {
            Log.d("show", "show login setup solution");
            // ipForLogin is read here, before the next two lines clear it. The flag is reset so
            // that a later onCreate goes straight to the wizard.
            onAction(getModel().actionModel.getLoginActivityAction(getModel().ipForLogin));
            getModel().showLogin = false;
            getModel().ipForLogin = "";
        } else {
            initializeSetupManager(savedInstanceState);
        }
    }

    void initializeSetupManager(final Bundle savedInstanceState) {
        final State startupManagerState;
        String STEP_NAME;
        final Collection<SetupManager.Step<?, State>> steps;
        // With no saved bundle, a fresh State starts with empty values: step names null, times 0
        // and firstRun false.
        if (savedInstanceState == null) {
            startupManagerState = new State();
        } else {
            startupManagerState = new State(savedInstanceState.getBundle("setupManager"));
        }

        // The secondNodeSetup extra is tested before noApFound, so when both extras are present
        // the additional-node flow wins.
        if (isAdditionalNodeSetup()) {
            // Start-step rule for this flow: no Wi-Fi leads to the connection prompt, a guest
            // network leads to the blocking screen, and otherwise the flow starts at placement
            // step 3.
            if (!NetworkUtilities.isConnectedWifi(this)) {
                STEP_NAME = STEP_WIFI_CONNECTION;
            } else {
                if (getModel().isConnectedToGuestNetwork()) {
                    STEP_NAME = STEP_CONNECTED_GUEST_NETWORK;
                } else {
                    STEP_NAME = STEP_PLACEMENT_STEP3;
                }
            }
            steps = createStepsForAdditionalNodeSetup();
        } else if (getIntent().getExtras() != null && getIntent().getExtras().getString("noApFound") != null) {
            STEP_NAME = STEP_NO_AP_FOUND_STEP1;
            steps = createStepsForNoApFound();
        } else {
            // Same Wi-Fi and guest checks as the additional-node branch, but a normal connection
            // starts at the AP search instead of placement.
            if (!NetworkUtilities.isConnectedWifi(this)) {
                STEP_NAME = STEP_WIFI_CONNECTION;
            } else {
                if (getModel().isConnectedToGuestNetwork()) {
                    STEP_NAME = STEP_CONNECTED_GUEST_NETWORK;
                } else {
                    STEP_NAME = STEP_SEARCH_AP;
                }
            }
            steps = createSteps();
        }

        // STEP_NAME must match a step in the chosen collection. For example, STEP_SEARCH_AP exists
        // only in createSteps and STEP_PLACEMENT_STEP3 only in createStepsForAdditionalNodeSetup,
        // which is why each branch pairs its start name with its own step set.
        setupManager = new SetupManager(steps, STEP_NAME, this, R.id.solutionPackFramelayout, startupManagerState);
    }

    /** True when the intent carries the "secondNodeSetup" extra, which selects the additional-node steps. */
    private boolean isAdditionalNodeSetup() {
        return getIntent().getExtras() != null && getIntent().getExtras().getString("secondNodeSetup") != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The expected request code comes from a login action built with the gateway IP, not with
        // ipForLogin as in onCreate. A cancelled login or any other result leaves setupManager
        // null.
        if (requestCode == getModel().actionModel.getLoginActivityAction(getModel().getGateWayDeviceIp()).getRequestCode() && resultCode == RESULT_OK) {
            // Uses the bundle captured in onCreate, so a wizard saved before the login hand-off
            // resumes from its stored State.
            initializeSetupManager(savedInstance);
        }
    }

    /**
     * Builds the default flow. Wi-Fi or guest prompt, then AP search, then a branch chosen by the
     * search fragment. The branches are the no-AP screens, device discovery, the lost-AP screens,
     * consent, SSID setting and a chain of Wi-Fi info screens.
     */
    private Collection<SetupManager.Step<?, State>> createSteps() {
        final Collection<SetupManager.Step<?, State>> result = new ArrayList<>();
        // Connection prompt. Once Wi-Fi is up the flow continues at the AP search;
        // onWifiStateChanged can also make this jump on its own.
        result.add(new SetupManager.Step<WifiConnectionInfoFragment, State>(STEP_WIFI_CONNECTION, WifiConnectionInfoFragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final WifiConnectionInfoFragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_SEARCH_AP;
            }
        });

        // Shown when the phone is on a guest network. Like the Wi-Fi prompt, it leads to the AP
        // search.
        result.add(new SetupManager.Step<GuestAccessBlockingFragment, State>(STEP_CONNECTED_GUEST_NETWORK, GuestAccessBlockingFragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final GuestAccessBlockingFragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_SEARCH_AP;
            }
        });

        // Branching step: the next step is whatever name SearchApFragment returns when the step is
        // saved.
        result.add(new SetupManager.Step<SearchApFragment, State>(STEP_SEARCH_AP, SearchApFragment.class, getString(R.string.app_name)) {
            @Override
            protected void onRestore(final State state, final SearchApFragment fragment) {
                super.onRestore(state, fragment);
                // Stamped on every restore, so the "First AP Added" timing in the STEP_LOST_AP
                // step counts from the latest entry to the search screen.
                state.setSearchStartTime(new Date());
            }

            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final SearchApFragment fragment, final State state) {
                super.onSave(fragment, state);
                // Must happen in onSave, because getNextStepName below only reads the State. If
                // onSave has not run, the key is absent and getString yields null.
                state.setStepName(START_TO_NEXT_FRAGMENT, fragment.getNextStepName());
            }

            @Override
            protected String getNextStepName(final State state) {
                return state.getStepName(START_TO_NEXT_FRAGMENT);
            }
        });

        result.add(new SetupManager.Step<NoApFoundStep1Fragment, State>(STEP_NO_AP_FOUND_STEP1, NoApFoundStep1Fragment.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_NO_AP_FOUND_STEP2;
            }
        });

        result.add(new SetupManager.Step<NoApFoundStep2Fragment, State>(STEP_NO_AP_FOUND_STEP2, NoApFoundStep2Fragment.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_NO_AP_FOUND_STEP3;
            }
        });

        result.add(new SetupManager.Step<NoApFoundStep3Fragment, State>(STEP_NO_AP_FOUND_STEP3, NoApFoundStep3Fragment.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                // Names itself as the next step, so no later step in this chain follows the third
                // no-AP screen.
                return STEP_NO_AP_FOUND_STEP3;
            }
        });

        // Adds one discovery step per node count, each pointing to the next index. With a count of
        // 3 the names are step_new_device_discover0, 1 and 2, and step 2 returns
        // step_new_device_discover3 as its next name.
        for (int i = 0; i < Configuration.DEVICE_NODE_COUNT; i++) {
            final String currentStepName = STEP_NEW_DEVICE_DISCOVER + String.valueOf(i);
            final String nextStepName = STEP_NEW_DEVICE_DISCOVER + String.valueOf(i + 1);

            result.add(new SetupManager.Step<NewDeviceDiscoverFragment, State>(currentStepName, NewDeviceDiscoverFragment.class, getString(R.string.congratulations)) {
                @Override
                protected void onRestore(final State state, final NewDeviceDiscoverFragment fragment) {
                    // Copies the model's undiscovered AP set into a linked list, then asks the
                    // model to order it by gateway AP. The first entry becomes the AP this screen
                    // presents.
                    final List<String> orderedUndiscoveredListByGatewayAp = getModel().getOrderedListByGatewayAp(Lists.newLinkedList(getModel().getUnDiscoveredApSet()));
                    // A null or empty result skips all three setters, but prepareDiscoveredApForUi
                    // still runs with whatever the fragment already holds.
                    if (orderedUndiscoveredListByGatewayAp != null && orderedUndiscoveredListByGatewayAp.size() > 0) {
                        fragment.setOrderedListApList(orderedUndiscoveredListByGatewayAp);
                        fragment.setDiscoveredApIp(orderedUndiscoveredListByGatewayAp.get(0));
                        // Reads the fixed "firstRun" key that this step's onSave writes through
                        // setFirstRun. A missing key reads as false.
                        fragment.setFirstRun(state.getFirstRun("firstRun"));
                    }
                    fragment.prepareDiscoveredApForUi();
                }

                @Override
                protected String getNextStepName(final State state) {
                    return nextStepName;
                }

                @Override
                protected void onSave(final NewDeviceDiscoverFragment fragment, final State state) {
                    // Overrides onSave without calling super and stores only the fragment's
                    // firstRun flag. That flag is shared by every discovery step, because State
                    // keeps it under one key.
                    state.setFirstRun(fragment.isFirstRun());
                }
            });
        }

        // Sends a user-timing event each time this step is restored, then records the restore
        // time. The next restore can then report the interval since this one.
        result.add(new SetupManager.Step<LostApFragment, State>(STEP_LOST_AP, LostApFragment.class, getString(R.string.app_name)) {
            @Override
            protected void onRestore(final State state, final LostApFragment fragment) {
                super.onRestore(state, fragment);
                // A missing key reads as 0, so the first restore reports under "First AP Added",
                // measured from the search start. Every later restore reports under "New AP
                // Added", measured from the previous lost-AP restore.
                if (state.getLostApFragmentStartTime() == 0) {
                    Date searchTime = new Date();
                    // If the search step was never restored, the search start key is also missing,
                    // and this Date is set to 0 milliseconds.
                    searchTime.setTime(state.getSearchStartTime());
                    long leftTime = getModel().getLeftTime(searchTime);
                    GoogleAnalyticsHelper.sendUserTiming(SetupSolutionPackActivity.this, "LostApFragment", leftTime, "Installation Duration", "First AP Added");
                } else {
                    Date newApAdded = new Date();
                    newApAdded.setTime(state.getLostApFragmentStartTime());
                    long newAp = getModel().getLeftTime(newApAdded);
                    GoogleAnalyticsHelper.sendUserTiming(SetupSolutionPackActivity.this, "LostApFragment", newAp, "Installation Duration", "New AP Added");
                }
                // The time is stored under the "newDeviceDiscoverFragmentStartTime" key. It must
                // be written after the branch above, or the branch would always see a non-zero
                // value.
                state.setLostApFragmentStartTime(new Date());
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_LOST_AP_STEP1;
            }

            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final LostApFragment fragment, final State state) {
                super.onSave(fragment, state);
            }
        });

        // The lost-AP screens run as a fixed chain from step 1 through step 5. Only step 5
        // branches.
        result.add(new SetupManager.Step<LostApStep1Fragment, State>(STEP_LOST_AP_STEP1, LostApStep1Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final LostApStep1Fragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_LOST_AP_STEP2;
            }
        });

        result.add(new SetupManager.Step<LostApStep2Fragment, State>(STEP_LOST_AP_STEP2, LostApStep2Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final LostApStep2Fragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_LOST_AP_STEP3;
            }
        });

        result.add(new SetupManager.Step<LostApStep3Fragment, State>(STEP_LOST_AP_STEP3, LostApStep3Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final LostApStep3Fragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_LOST_AP_STEP4;
            }
        });

        result.add(new SetupManager.Step<LostApStep4Fragment, State>(STEP_LOST_AP_STEP4, LostApStep4Fragment.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_LOST_AP_STEP5;
            }
        });

        result.add(new SetupManager.Step<LostApStep5Fragment, State>(STEP_LOST_AP_STEP5, LostApStep5Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final LostApStep5Fragment fragment, final State state) {
                super.onSave(fragment, state);
                // Same save-then-read pattern as the search step. LostApStep5Fragment decides
                // where the flow goes after the last lost-AP screen.
                state.setStepName(START_TO_NEXT_FRAGMENT, fragment.getNextStepName());
            }

            @Override
            protected String getNextStepName(final State state) {
                return state.getStepName(START_TO_NEXT_FRAGMENT);
            }
        });

        // Adds the discovery steps a second time under the same names as the loop above. These
        // copies call super.onSave and do not pass firstRun to the fragment.
        for (int i = 0; i < Configuration.DEVICE_NODE_COUNT; i++) {
            final String currentStepName = STEP_NEW_DEVICE_DISCOVER + String.valueOf(i);
            final String nextStepName = STEP_NEW_DEVICE_DISCOVER + String.valueOf(i + 1);
            result.add(new SetupManager.Step<NewDeviceDiscoverFragment, State>(currentStepName, NewDeviceDiscoverFragment.class, getString(R.string.congratulations)) {
                @Override
                protected void onRestore(final State state, final NewDeviceDiscoverFragment fragment) {
                    final List<String> orderedUndiscoveredListByGatewayAp = getModel().getOrderedListByGatewayAp(Lists.newLinkedList(getModel().getUnDiscoveredApSet()));
                    if (orderedUndiscoveredListByGatewayAp != null && orderedUndiscoveredListByGatewayAp.size() > 0) {
                        fragment.setOrderedListApList(orderedUndiscoveredListByGatewayAp);
                        fragment.setDiscoveredApIp(orderedUndiscoveredListByGatewayAp.get(0));
                    }
                    fragment.prepareDiscoveredApForUi();
                }

                @Override
                protected String getNextStepName(final State state) {
                    return nextStepName;
                }

                @SuppressWarnings("RefusedBequest")
                @Override
                protected void onSave(final NewDeviceDiscoverFragment fragment, final State state) {
                    super.onSave(fragment, state);
                }
            });
        }

        // No fixed next name in this set points to consent, so the flow reaches it through a
        // fragment-chosen step name.
        result.add(new SetupManager.Step<ConsentApprovalFragment, State>(STEP_CONSENT, ConsentApprovalFragment.class, getString(R.string.app_name)) {
            @Override
            protected void onRestore(final State state, final ConsentApprovalFragment consentApprovalFragment) {
                super.onRestore(state, consentApprovalFragment);
                // When the stored preferences already show consent approval, the fragment is sent
                // to the main menu as soon as it is restored.
                if (getModel().userPreferences.getConsentApproval()) {
                    consentApprovalFragment.goToMainMenu();
                }
            }

            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final ConsentApprovalFragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_DEFAULT_SSID_SETTING;
            }
        });

        result.add(new SetupManager.Step<DefaultSsidSettingFragment, State>(STEP_DEFAULT_SSID_SETTING, DefaultSsidSettingFragment.class, getString(R.string.app_name)) {
            @Override
            protected void onRestore(final State state, final DefaultSsidSettingFragment fragment) {
                super.onRestore(state, fragment);
                // The SSID of the current Wi-Fi connection is read on each restore and handed to
                // the fragment.
                final String connectedWifiSsid = NetworkUtilities.getConnectedWifiSsid(SetupSolutionPackActivity.this);
                fragment.setConnectedWifiSsid(connectedWifiSsid);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_UPDATE_MY_NETWORK_WARNING;
            }

            @Override
            protected void onSave(final DefaultSsidSettingFragment fragment, final State state) {
                super.onSave(fragment, state);
                // The SSID and password go into the State bundle so that the warning step can show
                // them. They are also saved with the activity's instance state.
                state.setSsid(fragment.getSsid());
                state.setPassword(fragment.getPassword());
            }
        });

        result.add(new SetupManager.Step<DefaultSsidWarningFragment, State>(STEP_UPDATE_MY_NETWORK_WARNING, DefaultSsidWarningFragment.class, getString(R.string.app_name)) {
            @Override
            protected void onRestore(final State state, final DefaultSsidWarningFragment fragment) {
                super.onRestore(state, fragment);
                // Reads back the values that STEP_DEFAULT_SSID_SETTING stored in onSave. If that
                // step never saved, both values are null.
                fragment.setSsid(state.getSsid());
                fragment.setPassword(state.getPassword());
            }

            @Override
            protected String getNextStepName(final State state) {
                // Names itself as the next step, so the warning screen ends this chain.
                return STEP_UPDATE_MY_NETWORK_WARNING;
            }
        });

        // Wi-Fi info screens 1 to 5 form a linear chain. None of the fixed next names elsewhere in
        // this set point to screen 1, so the flow reaches it through a fragment-chosen step name.
        result.add(new SetupManager.Step<WifiConnectionInfoFragment1, State>(STEP_WIFI_CONNECTION1, WifiConnectionInfoFragment1.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_WIFI_CONNECTION2;
            }

            @Override
            protected void onSave(final WifiConnectionInfoFragment1 fragment, final State state) {
                super.onSave(fragment, state);
            }
        });

        result.add(new SetupManager.Step<WifiConnectionInfoFragment2, State>(STEP_WIFI_CONNECTION2, WifiConnectionInfoFragment2.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_WIFI_CONNECTION3;
            }

            @Override
            protected void onSave(final WifiConnectionInfoFragment2 fragment, final State state) {
                super.onSave(fragment, state);
            }
        });
        result.add(new SetupManager.Step<WifiConnectionInfoFragment3, State>(STEP_WIFI_CONNECTION3, WifiConnectionInfoFragment3.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_WIFI_CONNECTION4;
            }

            @Override
            protected void onSave(final WifiConnectionInfoFragment3 fragment, final State state) {
                super.onSave(fragment, state);
            }
        });
        result.add(new SetupManager.Step<WifiConnectionInfoFragment4, State>(STEP_WIFI_CONNECTION4, WifiConnectionInfoFragment4.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_WIFI_CONNECTION5;
            }

            @Override
            protected void onSave(final WifiConnectionInfoFragment4 fragment, final State state) {
                super.onSave(fragment, state);
            }
        });
        result.add(new SetupManager.Step<WifiConnectionInfoFragment5, State>(STEP_WIFI_CONNECTION5, WifiConnectionInfoFragment5.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                // Names itself as the next step, so screen 5 ends the chain.
                return STEP_WIFI_CONNECTION5;
            }

            @Override
            protected void onSave(final WifiConnectionInfoFragment5 fragment, final State state) {
                super.onSave(fragment, state);
            }
        });

        return result;
    }

    /**
     * Builds the flow for adding another node. Connection or guest prompt, then placement steps 1
     * to 6 in fixed order, then two fragment-decided placement steps and the discovery steps. This
     * set has no search, lost-AP or consent steps.
     */
    private Collection<SetupManager.Step<?, State>> createStepsForAdditionalNodeSetup() {
        final Collection<SetupManager.Step<?, State>> result = new ArrayList<>();
        // Without Wi-Fi this flow starts at placement step 1, unlike the guest screen below, which
        // skips to step 3.
        result.add(new SetupManager.Step<WifiConnectionInfoFragment, State>(STEP_WIFI_CONNECTION, WifiConnectionInfoFragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final WifiConnectionInfoFragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_PLACEMENT_STEP1;
            }
        });

        // Leads to placement step 3, the same step this flow starts on when Wi-Fi is connected and
        // not on a guest network.
        result.add(new SetupManager.Step<GuestAccessBlockingFragment, State>(STEP_CONNECTED_GUEST_NETWORK, GuestAccessBlockingFragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final GuestAccessBlockingFragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_PLACEMENT_STEP3;
            }
        });

        // Listed before steps 1 and 2, but the order of movement comes from the names returned by
        // getNextStepName.
        result.add(new SetupManager.Step<PlacementStep3Fragment, State>(STEP_PLACEMENT_STEP3, PlacementStep3Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final PlacementStep3Fragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_PLACEMENT_STEP4;
            }
        });

        result.add(new SetupManager.Step<PlacementFragment, State>(STEP_PLACEMENT_STEP1, PlacementFragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final PlacementFragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_PLACEMENT_STEP2;
            }
        });

        result.add(new SetupManager.Step<PlacementStep2Fragment, State>(STEP_PLACEMENT_STEP2, PlacementStep2Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final PlacementStep2Fragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_PLACEMENT_STEP3;
            }
        });

        result.add(new SetupManager.Step<PlacementStep4Fragment, State>(STEP_PLACEMENT_STEP4, PlacementStep4Fragment.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_PLACEMENT_STEP5;
            }
        });

        result.add(new SetupManager.Step<PlacementStep5Fragment, State>(STEP_PLACEMENT_STEP5, PlacementStep5Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final PlacementStep5Fragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_PLACEMENT_STEP6;
            }
        });

        // Step 6 and step 7 both save the fragment's choice under START_TO_NEXT_FRAGMENT. No fixed
        // next name in this set leads to step 7, so it is reached only through such a choice.
        result.add(new SetupManager.Step<PlacementStep6Fragment, State>(STEP_PLACEMENT_STEP6, PlacementStep6Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final PlacementStep6Fragment fragment, final State state) {
                super.onSave(fragment, state);
                state.setStepName(START_TO_NEXT_FRAGMENT, fragment.getNextStepName());
            }

            @Override
            protected String getNextStepName(final State state) {
                return state.getStepName(START_TO_NEXT_FRAGMENT);
            }

        });

        result.add(new SetupManager.Step<PlacementStep7Fragment, State>(STEP_PLACEMENT_STEP7, PlacementStep7Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final PlacementStep7Fragment fragment, final State state) {
                super.onSave(fragment, state);
                state.setStepName(START_TO_NEXT_FRAGMENT, fragment.getNextStepName());
            }

            @Override
            protected String getNextStepName(final State state) {
                return state.getStepName(START_TO_NEXT_FRAGMENT);
            }
        });

        // Same discovery steps as in createSteps, without firstRun handling. The last one points
        // to an index this loop doesn't create.
        for (int i = 0; i < Configuration.DEVICE_NODE_COUNT; i++) {
            final String currentStepName = STEP_NEW_DEVICE_DISCOVER + String.valueOf(i);
            final String nextStepName = STEP_NEW_DEVICE_DISCOVER + String.valueOf(i + 1);
            result.add(new SetupManager.Step<NewDeviceDiscoverFragment, State>(currentStepName, NewDeviceDiscoverFragment.class, getString(R.string.congratulations)) {
                @Override
                protected void onRestore(final State state, final NewDeviceDiscoverFragment fragment) {
                    final List<String> orderedUndiscoveredListByGatewayAp = getModel().getOrderedListByGatewayAp(Lists.newLinkedList(getModel().getUnDiscoveredApSet()));
                    if (orderedUndiscoveredListByGatewayAp != null && orderedUndiscoveredListByGatewayAp.size() > 0) {
                        fragment.setOrderedListApList(orderedUndiscoveredListByGatewayAp);
                        fragment.setDiscoveredApIp(orderedUndiscoveredListByGatewayAp.get(0));
                    }

                    fragment.prepareDiscoveredApForUi();
                }

                @SuppressWarnings("RefusedBequest")
                @Override
                protected void onSave(final NewDeviceDiscoverFragment fragment, final State state) {
                    super.onSave(fragment, state);
                }

                @Override
                protected String getNextStepName(final State state) {
                    return nextStepName;
                }
            });
        }

        return result;
    }

    /**
     * Builds the flow used when the noApFound extra is set. It starts at the no-AP screens and
     * otherwise mirrors createSteps, except that it has no Wi-Fi, guest or search steps and no
     * lost-AP timing.
     */
    private Collection<SetupManager.Step<?, State>> createStepsForNoApFound() {
        final Collection<SetupManager.Step<?, State>> result = new ArrayList<>();
        result.add(new SetupManager.Step<NoApFoundStep1Fragment, State>(STEP_NO_AP_FOUND_STEP1, NoApFoundStep1Fragment.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_NO_AP_FOUND_STEP2;
            }
        });

        result.add(new SetupManager.Step<NoApFoundStep2Fragment, State>(STEP_NO_AP_FOUND_STEP2, NoApFoundStep2Fragment.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_NO_AP_FOUND_STEP3;
            }
        });

        result.add(new SetupManager.Step<NoApFoundStep3Fragment, State>(STEP_NO_AP_FOUND_STEP3, NoApFoundStep3Fragment.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                // Names itself as the next step, as in createSteps.
                return STEP_NO_AP_FOUND_STEP3;
            }
        });


        // This first discovery loop restores and saves firstRun through the shared "firstRun" key,
        // like the first loop in createSteps.
        for (int i = 0; i < Configuration.DEVICE_NODE_COUNT; i++) {
            final String currentStepName = STEP_NEW_DEVICE_DISCOVER + String.valueOf(i);
            final String nextStepName = STEP_NEW_DEVICE_DISCOVER + String.valueOf(i + 1);
            result.add(new SetupManager.Step<NewDeviceDiscoverFragment, State>(currentStepName, NewDeviceDiscoverFragment.class, getString(R.string.congratulations)) {
                @Override
                protected void onRestore(final State state, final NewDeviceDiscoverFragment fragment) {
                    final List<String> orderedUndiscoveredListByGatewayAp = getModel().getOrderedListByGatewayAp(Lists.newLinkedList(getModel().getUnDiscoveredApSet()));
                    if (orderedUndiscoveredListByGatewayAp != null && orderedUndiscoveredListByGatewayAp.size() > 0) {
                        fragment.setOrderedListApList(orderedUndiscoveredListByGatewayAp);
                        fragment.setDiscoveredApIp(orderedUndiscoveredListByGatewayAp.get(0));
                        fragment.setFirstRun(state.getFirstRun("firstRun"));
                    }
                    fragment.prepareDiscoveredApForUi();
                }

                @Override
                protected String getNextStepName(final State state) {
                    return nextStepName;
                }

                @Override
                protected void onSave(final NewDeviceDiscoverFragment fragment, final State state) {
                    state.setFirstRun(fragment.isFirstRun());
                }
            });
        }

        // Unlike createSteps, this STEP_LOST_AP step has no onRestore, so it sends no timing event
        // and stores no start time.
        result.add(new SetupManager.Step<LostApFragment, State>(STEP_LOST_AP, LostApFragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final LostApFragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_LOST_AP_STEP1;
            }
        });

        result.add(new SetupManager.Step<LostApStep1Fragment, State>(STEP_LOST_AP_STEP1, LostApStep1Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final LostApStep1Fragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_LOST_AP_STEP2;
            }
        });

        result.add(new SetupManager.Step<LostApStep2Fragment, State>(STEP_LOST_AP_STEP2, LostApStep2Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final LostApStep2Fragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_LOST_AP_STEP3;
            }
        });

        result.add(new SetupManager.Step<LostApStep3Fragment, State>(STEP_LOST_AP_STEP3, LostApStep3Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final LostApStep3Fragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_LOST_AP_STEP4;
            }
        });

        result.add(new SetupManager.Step<LostApStep4Fragment, State>(STEP_LOST_AP_STEP4, LostApStep4Fragment.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_LOST_AP_STEP5;
            }
        });

        // Branch point after the lost-AP chain. The next step comes from the name
        // LostApStep5Fragment stored in State during onSave.
        result.add(new SetupManager.Step<LostApStep5Fragment, State>(STEP_LOST_AP_STEP5, LostApStep5Fragment.class, getString(R.string.app_name)) {
            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final LostApStep5Fragment fragment, final State state) {
                super.onSave(fragment, state);
                state.setStepName(START_TO_NEXT_FRAGMENT, fragment.getNextStepName());
            }

            @Override
            protected String getNextStepName(final State state) {
                return state.getStepName(START_TO_NEXT_FRAGMENT);
            }
        });

        // Second set of discovery steps under the same names, without firstRun handling.
        for (int i = 0; i < Configuration.DEVICE_NODE_COUNT; i++) {
            final String currentStepName = STEP_NEW_DEVICE_DISCOVER + String.valueOf(i);
            final String nextStepName = STEP_NEW_DEVICE_DISCOVER + String.valueOf(i + 1);
            result.add(new SetupManager.Step<NewDeviceDiscoverFragment, State>(currentStepName, NewDeviceDiscoverFragment.class, getString(R.string.congratulations)) {
                @Override
                protected void onRestore(final State state, final NewDeviceDiscoverFragment fragment) {
                    final List<String> orderedUndiscoveredListByGatewayAp = getModel().getOrderedListByGatewayAp(Lists.newLinkedList(getModel().getUnDiscoveredApSet()));
                    if (orderedUndiscoveredListByGatewayAp != null && orderedUndiscoveredListByGatewayAp.size() > 0) {
                        fragment.setOrderedListApList(orderedUndiscoveredListByGatewayAp);
                        fragment.setDiscoveredApIp(orderedUndiscoveredListByGatewayAp.get(0));
                    }
                    fragment.prepareDiscoveredApForUi();
                }

                @SuppressWarnings("RefusedBequest")
                @Override
                protected void onSave(final NewDeviceDiscoverFragment fragment, final State state) {
                    super.onSave(fragment, state);
                }

                @Override
                protected String getNextStepName(final State state) {
                    return nextStepName;
                }
            });
        }
        // Same early exit to the main menu when consent has already been approved.
        result.add(new SetupManager.Step<ConsentApprovalFragment, State>(STEP_CONSENT, ConsentApprovalFragment.class, getString(R.string.app_name)) {
            @Override
            protected void onRestore(final State state, final ConsentApprovalFragment consentApprovalFragment) {
                super.onRestore(state, consentApprovalFragment);
                if (getModel().userPreferences.getConsentApproval()) {
                    consentApprovalFragment.goToMainMenu();
                }
            }

            @SuppressWarnings("RefusedBequest")
            @Override
            protected void onSave(final ConsentApprovalFragment fragment, final State state) {
                super.onSave(fragment, state);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_DEFAULT_SSID_SETTING;
            }
        });

        result.add(new SetupManager.Step<DefaultSsidSettingFragment, State>(STEP_DEFAULT_SSID_SETTING, DefaultSsidSettingFragment.class, getString(R.string.app_name)) {
            @Override
            protected void onRestore(final State state, final DefaultSsidSettingFragment fragment) {
                super.onRestore(state, fragment);
                final String connectedWifiSsid = NetworkUtilities.getConnectedWifiSsid(SetupSolutionPackActivity.this);
                fragment.setConnectedWifiSsid(connectedWifiSsid);
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_UPDATE_MY_NETWORK_WARNING;
            }

            @Override
            protected void onSave(final DefaultSsidSettingFragment fragment, final State state) {
                super.onSave(fragment, state);
                state.setSsid(fragment.getSsid());
                state.setPassword(fragment.getPassword());
                // Besides the State values, this step records the save time on the shared model
                // object rather than in State. The createSteps version of this step doesn't do
                // this.
                getModel().defaultSsidFragmentSaveTime = new Date();
            }
        });

        // Shows the SSID and password saved by the previous step. It names itself as the next
        // step.
        result.add(new SetupManager.Step<DefaultSsidWarningFragment, State>(STEP_UPDATE_MY_NETWORK_WARNING, DefaultSsidWarningFragment.class, getString(R.string.app_name)) {
            @Override
            protected void onRestore(final State state, final DefaultSsidWarningFragment fragment) {
                super.onRestore(state, fragment);
                fragment.setSsid(state.getSsid());
                fragment.setPassword(state.getPassword());
            }

            @Override
            protected String getNextStepName(final State state) {
                return STEP_UPDATE_MY_NETWORK_WARNING;
            }
        });

        // The same Wi-Fi info chain as in createSteps, ending on screen 5, which names itself as
        // its next step.
        result.add(new SetupManager.Step<WifiConnectionInfoFragment1, State>(STEP_WIFI_CONNECTION1, WifiConnectionInfoFragment1.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_WIFI_CONNECTION2;
            }

            @Override
            protected void onSave(final WifiConnectionInfoFragment1 fragment, final State state) {
                super.onSave(fragment, state);
            }
        });

        result.add(new SetupManager.Step<WifiConnectionInfoFragment2, State>(STEP_WIFI_CONNECTION2, WifiConnectionInfoFragment2.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_WIFI_CONNECTION3;
            }

            @Override
            protected void onSave(final WifiConnectionInfoFragment2 fragment, final State state) {
                super.onSave(fragment, state);
            }
        });
        result.add(new SetupManager.Step<WifiConnectionInfoFragment3, State>(STEP_WIFI_CONNECTION3, WifiConnectionInfoFragment3.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_WIFI_CONNECTION4;
            }

            @Override
            protected void onSave(final WifiConnectionInfoFragment3 fragment, final State state) {
                super.onSave(fragment, state);
            }
        });
        result.add(new SetupManager.Step<WifiConnectionInfoFragment4, State>(STEP_WIFI_CONNECTION4, WifiConnectionInfoFragment4.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_WIFI_CONNECTION5;
            }

            @Override
            protected void onSave(final WifiConnectionInfoFragment4 fragment, final State state) {
                super.onSave(fragment, state);
            }
        });
        result.add(new SetupManager.Step<WifiConnectionInfoFragment5, State>(STEP_WIFI_CONNECTION5, WifiConnectionInfoFragment5.class, getString(R.string.app_name)) {
            @Override
            protected String getNextStepName(final State state) {
                return STEP_WIFI_CONNECTION5;
            }

            @Override
            protected void onSave(final WifiConnectionInfoFragment5 fragment, final State state) {
                super.onSave(fragment, state);
            }
        });
        return result;
    }

    @Override
    public void onBackPressed() {
        // block is checked first and gives the platform default behaviour outright.
        if (block) {
            super.onBackPressed();
        } else {
            if (!cancelExitMode) {
                // While the login hand-off is pending, setupManager is null and a back press does
                // nothing.
                if (setupManager != null) {
                    // The activity finishes only when the manager reports that it could not step
                    // back.
                    if (!setupManager.gotoPreviousStep()) {
                        finish();
                    }
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped while the login hand-off is pending, so a bundle saved then carries no
        // "setupManager" entry.
        if (setupManager != null) {
            outState.putBundle("setupManager", setupManager.getSavedState());
        }
    }

    /**
     * Typed view over the SharedState bundle. Each accessor reads or writes one fixed key. A
     * missing key reads as null for strings, 0 for times and false for firstRun.
     */
    public static class State extends SetupManager.SharedState {
        State(final Bundle bundle) {
            super(bundle);
        }

        State() {
        }

        /**
         * Steps use this with START_TO_NEXT_FRAGMENT to pass a fragment-chosen next step to
         * getNextStepName.
         */
        @Override
        String getStepName(final String key) {
            return bundle.getString(key);
        }


        String getSsid() {
            return bundle.getString("ssid");
        }

        String getPassword() {
            return bundle.getString("password");
        }

        /**
         * The reader takes any key, but setFirstRun always writes "firstRun". The steps read it
         * back with that same key.
         */
        boolean getFirstRun(final String key) {
            return bundle.getBoolean(key);
        }

        /**
         * The save time is stored as epoch milliseconds. It is separate from the
         * defaultSsidFragmentSaveTime field on the model.
         */
        long getDefaultSsidFragmentSaveTime() {
            return bundle.getLong("defaultSsidFragmentSaveTime");
        }

        void setDefaultSsidFragmentSaveTime(final Date time) {
            bundle.putLong("defaultSsidFragmentSaveTime", time.getTime());
        }

        /**
         * Written by the search step on every restore. The STEP_LOST_AP step reads it as the base
         * of its first timing.
         */
        long getSearchStartTime() {
            return bundle.getLong("searchStartDate");
        }

        void setSearchStartTime(final Date startDate) {
            bundle.putLong("searchStartDate", startDate.getTime());
        }

        /**
         * Stored under "newDeviceDiscoverFragmentStartTime". A value of 0 tells the STEP_LOST_AP
         * step that it has not been restored before.
         */
        long getLostApFragmentStartTime() {
            return bundle.getLong("newDeviceDiscoverFragmentStartTime");
        }

        void setLostApFragmentStartTime(final Date startDate) {
            bundle.putLong("newDeviceDiscoverFragmentStartTime", startDate.getTime());
        }

        /**
         * Puts the name as a plain string, so a null name from a fragment is stored as null and
         * read back as null.
         */
        @Override
        void setStepName(final String key, final String stepName) {
            bundle.putString(key, stepName);
        }

        /**
         * One shared key for all discovery steps, so the last value saved wins.
         */
        void setFirstRun(final boolean firstRun) {
            bundle.putBoolean("firstRun", firstRun);
        }

        void setSsid(final String ssid) {
            bundle.putString("ssid", ssid);
        }

        void setPassword(final String password) {
            bundle.putString("password", password);
        }
    }

    @Override
    public void onWifiStateChanged(boolean connected) {
        super.onWifiStateChanged(connected);
        // Acts only when the connection prompt is in the step history. Reconnecting on any other
        // path leaves the wizard where it is.
        if (connected && setupManager != null && setupManager.isInStepHistory(STEP_WIFI_CONNECTION)) {
            if (!setupManager.gotoPreviousStep()) {
                // Called when gotoPreviousStep returns false. The current step is replaced by the
                // one its getNextStepName returns.
                setupManager.replaceWithNextStep();
            } else {
                // Reached only when gotoPreviousStep returned true, so after stepping back the
                // flow jumps straight to the step that follows the connection prompt in the current
                // step set instead of staying on the earlier screen.
                setupManager.jumpToStep(isAdditionalNodeSetup() ? STEP_PLACEMENT_STEP1 : STEP_SEARCH_AP);
            }
        }
    }
}
