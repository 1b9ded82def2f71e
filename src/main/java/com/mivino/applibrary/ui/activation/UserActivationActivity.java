/*
 * Hosts a five-step activation flow in one frame layout and hands navigation to an
 * ActivationManager built from an ordered collection of steps. Each Step pairs a name, a fragment
 * class and a title, and names the step that follows it. It can also copy data between its
 * fragment and the shared State in onSave and onRestore. State wraps a Bundle, so the request body
 * and activation code from the create-account step reach the check-code step and survive
 * recreation through onSaveInstanceState. Back presses and Wi-Fi reconnects move the manager
 * between steps.
 */
package com.mivino.applibrary.ui.activation;

import android.os.Bundle;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.database.RegisteredUser;

import java.util.ArrayList;
import java.util.Collection;

public class UserActivationActivity extends BaseActivity<UserActivationActivity> {
    public static final String STEP_START = "step_introduction";
    public static final String STEP_SOLUTION_PACK = "step_solution_pack";
    public static final String STEP_CREATE_ACCOUNT = "step_create_account";
    public static final String STEP_CHECK_ACTIVATION_CODE = "step_check_activation_code";
    public static final String STEP_WIFI_CONNECTION = "step_wifi_connection";
    public static final String STEP_MODEM_INFO = "step_modem_info";
    /**
     * Static flags are shared by every instance and can be written from other classes.
     * onBackPressed reads both flags.
     */
    public static boolean cancelExitMode = false;
    public static boolean block = false;
    public static final String START_TO_NEXT_FRAGMENT = "start_to_next_fragment";
    private ActivationManager activationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_framelayout);
        // The reset is needed because the static value can outlive an earlier instance of this
        // activity.
        cancelExitMode = false;
        initializeActivationManager(savedInstanceState);
    }

    /**
     * On first launch this builds an empty State. Otherwise it rebuilds State from the bundle that
     * onSaveInstanceState stored under "activationManager". It then creates the manager starting
     * at STEP_START, with fragments placed in R.id.solutionPackFramelayout.
     */
    void initializeActivationManager(Bundle savedInstanceState) {
        State state;
        if(savedInstanceState == null) {
            state = new State();
        } else {
            Bundle managerState = savedInstanceState.getBundle("activationManager");
            state = new State(managerState);
        }

        Collection<ActivationManager.Step<?, State>> steps = createSteps();
        activationManager = new ActivationManager<>(
            steps,
            STEP_START,
            this,
            R.id.solutionPackFramelayout,
            state);
    }

    /**
     * Steps are added in flow order, and getNextStepName chains them: introduction, solution pack,
     * create account, check activation code, then modem info.
     */
    private Collection<ActivationManager.Step<?, State>> createSteps() {
        Collection<ActivationManager.Step<?, State>> result = new ArrayList<>();

        result.add(new ActivationManager.Step<IntroductionFragment, State>(
            STEP_START,
            IntroductionFragment.class,
            "Mivino WiFi"
        ) {
            @Override
            protected String getNextStepName(State state) {
                return STEP_SOLUTION_PACK;
            }

            @Override
            protected void onSave(IntroductionFragment fragment, State state) {
                super.onSave(fragment, state);

            }
        });

        result.add(new ActivationManager.Step<SolutionPackInfoFragment, State>(
            STEP_SOLUTION_PACK,
            SolutionPackInfoFragment.class,
            "Çözüm Paketi"
        ) {
            @Override
            protected String getNextStepName(State state) {
                return STEP_CREATE_ACCOUNT;
            }

            @Override
            protected void onSave(SolutionPackInfoFragment fragment, State state) {
                super.onSave(fragment, state);
            }
        });

        result.add(new ActivationManager.Step<CreateAccountFragment, State>(
            STEP_CREATE_ACCOUNT,
            CreateAccountFragment.class,
            "Hesap Tanımla"
        ) {
            @Override
            protected String getNextStepName(State state) {
                return STEP_CHECK_ACTIVATION_CODE;
            }

            @Override
            protected void onRestore(State state, CreateAccountFragment fragment) {
                // Hands the request body held in State back to the fragment when the step is
                // restored.
                fragment.setRemoteUrlRequestBody(state.getActivationRequestBody());
            }

            @Override
            protected void onSave(CreateAccountFragment fragment, State state) {
                // Copies the request body and activation code into State when the step is saved.
                // The next step's onRestore reads them from there.
                state.setActivationRequestBody(fragment.getRemoteUrlRequestBody());
                state.setActivationCode(fragment.getActivationCode());
            }
        });

        result.add(new ActivationManager.Step<CheckActivationCodeFragment, State>(
            STEP_CHECK_ACTIVATION_CODE,
            CheckActivationCodeFragment.class,
            "Aktivasyon Kodu"
        ) {
            @Override
            protected String getNextStepName(State state) {
                return STEP_MODEM_INFO;
            }

            @Override
            protected void onRestore(State state, CheckActivationCodeFragment fragment) {
                // These values are what the create-account step's onSave stored. Bundle getters
                // return null for keys that were never written.
                fragment.setActivationRequestBody(state.getActivationRequestBody());
                fragment.setActivationCode(state.getActivationCode());
            }
        });

        result.add(new ActivationManager.Step<ModemInfoFragment, State>(
            STEP_MODEM_INFO,
            ModemInfoFragment.class,
            "Modeminizi Bağlayın"
        ) {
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
        // The checks run in order. When block is set, back always uses the default behaviour.
        // Otherwise, unless cancelExitMode is set, back moves the manager one step back and
        // finishes the activity only when gotoPreviousStep returns false.
        if(block){
            super.onBackPressed();
        } else {
            if (cancelExitMode == false) {
                if (activationManager.gotoPreviousStep() == false) {
                    finish();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key matches the one initializeActivationManager reads. The null check skips the
        // entry when no manager exists.
        if(activationManager != null) {
            outState.putBundle("activationManager", activationManager.getSavedState());
        }
    }

    @Override
    public void onWifiStateChanged(boolean isConnected) {
        super.onWifiStateChanged(isConnected);

        // This acts only on a reconnect while STEP_WIFI_CONNECTION is in the manager's history. It
        // goes back one step, or, when no previous step exists, replaces the current step with its
        // next one.
        if(isConnected && activationManager.isInStepHistory(STEP_WIFI_CONNECTION)){
            if(activationManager.gotoPreviousStep() == false) {
                activationManager.replaceWithNextStep();
            }
        }
    }



    /**
     * Keeps step names and activation data in the bundle inherited from SharedState, so the whole
     * shared state is saved and restored as one Bundle.
     */
    public static class State extends ActivationManager.SharedState {


        State(Bundle bundle) {
            super(bundle);
        }

        State() {
            super();
        }

        @Override
        String getStepName(String key) {
            return bundle.getString(key);
        }

        @Override
        void setStepName(String key, String stepName) {
            bundle.putString(key, stepName);
        }

        /**
         * The keys "activation_code" and "activation_request_body" are used only by these four
         * accessors, so writer and reader must keep the same spelling.
         */
        void setActivationCode(String code) {
            bundle.putString("activation_code", code);
        }

        void setActivationRequestBody(RegisteredUser body) {
            bundle.putParcelable("activation_request_body", body);
        }

        String getActivationCode() {
           return bundle.getString("activation_code");
        }

        RegisteredUser getActivationRequestBody() {
           return bundle.getParcelable("activation_request_body");
        }
    }
}
