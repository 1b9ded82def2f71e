/*
 * Hosts a step-by-step activation wizard in one frame layout. It builds a list of named steps and
 * hands them to an ActivationManager that starts at the introduction step. Each step names its
 * successor: introduction leads to solution pack info, which leads to account creation when no
 * user type is stored and to modem info otherwise. A State bundle carries step data such as the
 * account request body; it is saved under the "activationManager" key and rebuilt from that key on
 * recreation. The static block and cancelExitMode flags decide whether Back walks the step history
 * or uses the default behaviour.
 */
package com.mivino.airsonics.installer.ui;

import android.os.Bundle;

import com.mivino.airsonics.installer.R;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.database.RegisteredUser;

import java.util.ArrayList;
import java.util.Collection;

public class UserActivationActivity extends BaseActivity<UserActivationActivity> {
    public static final String STEP_START = "step_introduction";
    public static final String STEP_SOLUTION_PACK = "step_solution_pack";
    public static final String STEP_CREATE_ACCOUNT = "step_create_account";
    public static final String STEP_WIFI_CONNECTION = "step_wifi_connection";
    public static final String STEP_MODEM_INFO = "step_modem_info";
    public static final String START_TO_NEXT_FRAGMENT = "start_to_next_fragment";
    /**
     * This is static and reset to false on every create, so the previous instance's value does not
     * carry over.
     */
    public static boolean cancelExitMode = false;
    /**
     * This is static and is never reset here, so whatever value was last written persists for the
     * whole process.
     */
    public static boolean block = false;
    private ActivationManager activationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_framelayout);
        cancelExitMode = false;
        initializeActivationManager(savedInstanceState);
    }

    void initializeActivationManager(Bundle savedInstanceState) {
        final State state;
        // A fresh State is used on first creation. Otherwise the bundle stored by
        // onSaveInstanceState under the same key is restored.
        if (savedInstanceState == null) {
            state = new State();
        } else {
            state = new State(savedInstanceState.getBundle("activationManager"));
        }
        final Collection<ActivationManager.Step<?, State>> steps = createSteps();
        // The steps are shown in the solutionPackFramelayout container, and the walk begins at
        // STEP_START.
        activationManager = new ActivationManager<>(steps, STEP_START, this, R.id.solutionPackFramelayout, state);
    }

    private Collection<ActivationManager.Step<?, State>> createSteps() {
        final Collection<ActivationManager.Step<?, State>> result = new ArrayList<>();
        result.add(new ActivationManager.Step<IntroductionFragment, State>(STEP_START, IntroductionFragment.class, "Example WiFi") {
            @Override
            protected String getNextStepName(State state) {
                return STEP_SOLUTION_PACK;
            }

            @Override
            protected void onSave(IntroductionFragment fragment, State state) {
                super.onSave(fragment, state);
            }
        });
        //step solution
        result.add(new ActivationManager.Step<SolutionPackInfoFragment, State>(STEP_SOLUTION_PACK, SolutionPackInfoFragment.class, "Çözüm Paketi") {
            @Override
            protected String getNextStepName(State state) {
                // Reads "user_type" where UserPreferences writes it; a non-empty value means an
                // account exists and account creation is skipped.
                String ust = getModel().userPreferences.getUserType();
                if (!ust.equals("")) {
                    return STEP_MODEM_INFO;
                } else {
                    return STEP_CREATE_ACCOUNT;
                }
            }

            @Override
            protected void onSave(SolutionPackInfoFragment fragment, State state) {
                super.onSave(fragment, state);
            }
        });

        //Step account Creation
        result.add(new ActivationManager.Step<CreateAccountFragment, State>(STEP_CREATE_ACCOUNT, CreateAccountFragment.class, "Hesap Tanımla") {
            @Override
            protected void onRestore(State state, CreateAccountFragment stepFragment) {
                // Refills the fragment with the request body saved by onSave, so the entered
                // account data survives leaving and re-entering the step.
                stepFragment.setRemoteUrlRequestBody(state.getRemoteUrlRequestBody());
            }


            @Override
            protected String getNextStepName(State state) {
                return STEP_MODEM_INFO;
            }


            @Override
            protected void onSave(CreateAccountFragment fragment, State state) {
                // Stores the fragment's request body in the shared State. This pairs with
                // onRestore above.
                state.setRemoteUrlRequestBody(fragment.getRemoteUrlRequestBody());
            }


        });
//Step Modem Info
        result.add(new ActivationManager.Step<ModemInfoFragment, State>(STEP_MODEM_INFO, ModemInfoFragment.class, "Modeminizi Bağlayın") {
            @Override
            protected String getNextStepName(State state) {
                return STEP_MODEM_INFO;
            }

            @Override
            protected void onSave(ModemInfoFragment fragment, State state) {
                super.onSave(fragment, state);
            }
        });

        return result;
    }

    @Override
    public void onBackPressed() {
        // When block or cancelExitMode is set, Back uses the default behaviour. Otherwise it goes
        // back one step, and the activity finishes when gotoPreviousStep reports that there is no
        // earlier step.
        if (block) {
            super.onBackPressed();
        } else if (!cancelExitMode) {
            if (!activationManager.gotoPreviousStep()) {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (activationManager != null) {
            // The key must match the one read in initializeActivationManager, or the state is lost
            // on recreation.
            outState.putBundle("activationManager", activationManager.getSavedState());
        }
    }

    @Override
    public void onWifiStateChanged(boolean wifiConnected) {
        super.onWifiStateChanged(wifiConnected);
        // Reacts only when WiFi comes up while the WiFi step is in the history. It goes back one
        // step, or advances when there is no previous step.
        if (wifiConnected && activationManager.isInStepHistory(STEP_WIFI_CONNECTION)) {
            if (!activationManager.gotoPreviousStep()) {
                activationManager.replaceWithNextStep();
            }
        }
    }

    /**
     * Keeps everything in the inherited bundle, including step names under caller-given keys, so
     * the whole state can be saved as one Bundle.
     */
    public static class State extends ActivationManager.SharedState {
        State(Bundle bundle) {
            super(bundle);
        }

        State() {
        }


        @Override
        String getStepName(String key) {
            return bundle.getString(key);
        }

        @Override
        void setStepName(String key, String stepName) {
            bundle.putString(key, stepName);
        }

        void setActivationCode(String value) {
            bundle.putString("activation_code", value);
        }

        void setRemoteUrlRequestBody(RegisteredUser value) {
            // A Parcelable is stored so the RegisteredUser travels inside the saved Bundle.
            bundle.putParcelable("activation_request_body", value);
        }

        String getActivationCode() {
            return bundle.getString("activation_code");
        }

        RegisteredUser getRemoteUrlRequestBody() {
            return bundle.getParcelable("activation_request_body");
        }

    }

}
