/*
 * Base fragment that reaches its data through the hosting activity. onAttach keeps the context as
 * an Activity, and getBaseActivity casts it to BaseActivity, so the host must be a BaseActivity.
 * getModel, getBus and getReplayBus all read the host's model. onAction passes this fragment to
 * the action, which then uses the BaseUi methods here.
 */
package com.mivino.applibrary.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

/**
 * A complex widget that can show views and handle user actions.
 *
 * @param <SelfReferal> the type of this widget.
 */
public abstract class BaseFragment<SelfReferal extends BaseFragment<SelfReferal>> extends Fragment
        implements BaseUi<SelfReferal> {

    //region Fields
    private Activity baseActivity;
    //endregion

    //region Lifecycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity throws ClassCastException here. onDetach does not
        // clear the reference.
        baseActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BaseActivity<?> getBaseActivity() {
        // Returns null before the first onAttach.
        return (BaseActivity<?>) baseActivity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Context getHostContext() {
        return getActivity();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FragmentManager getHostFragmentManager() {
        // Uses the child manager, so dialogs that actions show from here are nested under this
        // fragment.
        return getChildFragmentManager();
    }
    //endregion
    @Override
    public Model getModel(){
        // A null model is only logged and still returned, so getBus and getReplayBus then throw
        // NullPointerException.
        if(getBaseActivity().getModel()==null){
            Log.d("model","getBaseActivity().getModel() is null on BaseFragment");
        }
        return getBaseActivity().getModel();
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void onAction(UiAction action) {
        action.perform(this);
    }

    //region Helpers
    private final SelfReferal getSelf() {
        return (SelfReferal) this;
    }

    private final Class<SelfReferal> getSelfClass() {
        // Unchecked cast that holds only when the subclass passes itself as SelfReferal.
        return (Class<SelfReferal>) getClass();
    }
    //endregion
    public BusProvider getBus() {
        return getModel().getBus();
    }
    public ReplayBusProvider getReplayBus() {
        return getModel().getReplayBus();
    }

}
