/*
 * Drives a multi-step flow in which each step is shown as one fragment in a container, tagged with
 * the step's name. A deque of step names is the navigation history, its last entry being the
 * visible step; every move edits the deque and then syncTopStepFragment brings the fragment in
 * line within one transaction. Steps read and write a shared Bundle-backed state through save and
 * restore hooks, and restore runs only after the fragment has resumed. commit stores a compressed
 * Parcel snapshot of that Bundle with the history index, and revert pops history back to that
 * index and reloads the snapshot when the new top fragment resumes.
 */
package com.mivino.airsonics.installer.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.BaseUi;
import com.mivino.applibrary.util.CompressionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.zip.DataFormatException;

import javax.annotation.Nonnull;

public final class ActivationManager<T extends ActivationManager.SharedState> {
    /**
     * Typed accessors over a single Bundle that holds history, commit bookkeeping and step data
     * under string keys, so the whole state can be parcelled or handed to the system as one
     * object.
     */
    public abstract static class SharedState {
        final Bundle bundle;
        final ArrayList<String> getStepsHistory() {
            return bundle.getStringArrayList("stepsHistory");
        }
        final int getLastCommittedStepNumber() {
            // Returns -1 until the first commit has stored an index.
            return bundle.getInt("lastCommittedStepNumber", -1);
        }
        final byte[] getLastCommittedState() {
            return bundle.getByteArray("lastCommittedState");
        }
        final void setLastCommittedState(byte[] state) {
            bundle.putByteArray("lastCommittedState", state);
        }
        void setStepName(final String key, final String stepName) {
            bundle.putString(key, stepName);
        }
        String getStepName(final String key) {
            return bundle.getString(key);
        }
        final void setLastCommittedStepNumber(int number) {
            bundle.putInt("lastCommittedStepNumber", number);
        }
        final boolean isInitialized() {
            return bundle.getBoolean("initialized", false);
        }
        final void setInitialized(boolean initialized) {
            bundle.putBoolean("initialized", initialized);
        }
        final boolean isPendingRevert() {
            return bundle.getBoolean("pendingRevert", false);
        }
        final void setPendingRevert(boolean pendingRevert) {
            bundle.putBoolean("pendingRevert", pendingRevert);
        }
        /**
         * Keeps only the initialized flag, so a manager rebuilt on a cleared state does not call
         * onStateCreated again.
         */
        final void clear() {
            boolean initialized = isInitialized();
            bundle.clear();
            setInitialized(initialized);
        }
        protected SharedState(Bundle state) {
            // A null Bundle is replaced by a new one; a non-null one is used as is, so the
            // caller's Bundle is written to directly.
            this.bundle = (state == null) ? new Bundle() : state;
        }
        protected SharedState() {
            this(new Bundle());
        }
    }
    /**
     * One step: a name that is also the fragment tag and map key, the fragment class to build by
     * reflection, and the activity title. The final save and restore cast the generic Fragment to
     * F, throwing ClassCastException if the fragment under that tag is of another class.
     */
    public static class Step<F extends Fragment, S extends SharedState> {
        protected final String name;
        protected final Class<F> fragmentClass;
        protected final String title;
        public Step(final String name, final Class<F> fragmentClass, final String title) {
            this.name = name;
            this.fragmentClass = fragmentClass;
            this.title = title;
        }
        /**
         * Returning true lets the step consume a back request; gotoPreviousStep and revert then
         * leave history unchanged.
         */
        protected boolean beforePreviousStep(final Fragment fragment) {
            return false;
        }
        /**
         * Called for every step, and only when the state is not yet initialized.
         */
        protected void onStateCreated(final S state) {

        }
        /**
         * Null means no next step: the navigation methods then commit an empty transaction.
         */
        protected String getNextStepName(final S state) {
            return null;
        }
        protected void onSave(final F fragment, final S state) {
        }
        protected void onRestore(final S state, final F fragment) {
        }

        final void restore(final S state, final Fragment fragment) {
            onRestore(state, fragmentClass.cast(fragment));
        }
        final void save(final Fragment fragment, final S state) {
            onSave(fragmentClass.cast(fragment), state);
        }
    }
    private final boolean transactional;
    private final BaseActivity<?> activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * The last element is the current step; names are added without a duplicate check.
     */
    private final Deque<String> stepsHistory = new LinkedList<>();
    private final Map<String, Step<?, T>> stepsNamesToStepsMap = new HashMap<>();
    private final T state;
    /**
     * Fragment bound to the top step, or null; it counts as valid only while its tag equals the
     * top step name.
     */
    private Fragment topStepFragment;
    /**
     * Set once the top fragment has resumed and been restored; navigation methods do nothing while
     * it is false, and it is reset whenever the top fragment is swapped.
     */
    private boolean topStepFragmentRestored;

    /**
     * Saves the outgoing fragment's data into the state before removing it and unbinds its
     * callback.
     */
    private void clearTopStepFragment(final FragmentTransaction transaction) {
        if (topStepFragment != null) {
            tryToSaveTopStepFragment();
            transaction.remove(topStepFragment);
            if (topStepFragment instanceof FragmentCallback) {
                ((FragmentCallback) topStepFragment).setActivationManager(null);
            }
            topStepFragment = null;
        }
    }

    private Fragment createFragment(final Step<?, ?> step) {
        final Fragment fragment;
        try {

            // newInstance needs an accessible no-argument constructor; any failure is rethrown
            // unchecked with the class named.
            fragment = step.fragmentClass.newInstance();
        } catch (final Exception e) {
            throw new RuntimeException("Couldn't create fragment for class: " + step.fragmentClass, e);
        }
        return fragment;
    }

    @Nonnull
    private Step<?, T> getStep(final String stepName) {
        if (stepName == null) {
            throw new IllegalArgumentException("Step for name should not be null");
        }
        final Step<?, T> step = stepsNamesToStepsMap.get(stepName);
        if (step == null) {
            throw new IllegalArgumentException("Step for name is not found: " + stepName);
        }

        return step;
    }

    private Step<?, T> getTopStep() {
        final String stepName = getTopStepName();
        return (stepName == null) ? null : getStep(stepName);
    }

    private String getTopStepName() {
        return stepsHistory.peekLast();
    }

    private boolean hasTopStep() {
        return !stepsHistory.isEmpty();
    }

    /**
     * Valid means no step and no fragment, or a fragment whose tag is the top step name.
     */
    private boolean isTopStepFragmentValid() {
        boolean valid;
        final String stepName = getTopStepName();
        if (stepName == null) {
            valid = topStepFragment == null;
        } else if (topStepFragment != null) {
            valid = stepName.equals(topStepFragment.getTag());
        } else {
            valid = false;
        }
        return valid;
    }

    private void syncTopStepFragment(final FragmentTransaction transaction) {
        final String stepName = getTopStepName();
        if (stepName == null) {
            clearTopStepFragment(transaction);
        } else if (topStepFragment == null || !stepName.equals(topStepFragment.getTag())) {
            clearTopStepFragment(transaction);
            activity.invalidateOptionsMenu();
            topStepFragmentRestored = false;
            // A fragment already registered under this tag, such as one the FragmentManager
            // recreated, is reused instead of adding a second one.
            topStepFragment = fragmentManager.findFragmentByTag(stepName);
            final Step<?, T> step = getStep(stepName);

            if (topStepFragment == null) {
                topStepFragment = createFragment(step);
                transaction.add(containerId, topStepFragment, stepName);
            }

            if (topStepFragment instanceof FragmentCallback) {
                ((FragmentCallback) topStepFragment).setActivationManager(this);
            }

            if (step == null) {
                activity.setTitle(null);
            } else {
                activity.setTitle(step.title);
            }

            // A freshly added fragment is normally not resumed yet, so this does nothing and
            // restore waits for onFragmentResumed.
            tryToRestoreTopStepFragment();
        }
    }

    private void addStepToTop(final String stepName, final FragmentTransaction transaction) {
        stepsHistory.addLast(stepName);
        syncTopStepFragment(transaction);
    }

    private void replaceTopStep(final String stepName, final FragmentTransaction transaction) {
        // Keeps the history depth: [A, B] becomes [A, C].
        stepsHistory.pollLast();
        stepsHistory.addLast(stepName);
        syncTopStepFragment(transaction);
    }

    private void removeStepFromTop(final FragmentTransaction transaction) {
        // Saving happens before the pop, while the fragment still matches the top name; after the
        // pop the validity check would fail and its data would not be saved.
        tryToSaveTopStepFragment();
        stepsHistory.pollLast();
        syncTopStepFragment(transaction);
    }

    private void tryToRestoreTopStepFragment() {
        if (!topStepFragmentRestored) {
            checkHasTopStep();
            checkIsTopStepFragmentValid();
            if (topStepFragment.isResumed()) {
                topStepFragmentRestored = true;
                // The snapshot is loaded before the step's restore so the fragment sees the
                // reverted state; a failed load is only printed, and the flag is cleared either
                // way.
                if (state.isPendingRevert()) {
                    try {
                        revertStateInternal();
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    }
                    state.setPendingRevert(false);
                }
                getTopStep().restore(state, topStepFragment);
                activity.invalidateOptionsMenu();
            }
        }
    }

    private void tryToSaveTopStepFragment() {
        if (hasTopStep() && isTopStepFragmentValid()) {
            getTopStep().save(topStepFragment, state);
        }
    }

    private void checkIsTopStepFragmentValid() {
        if (!isTopStepFragmentValid()) {
            throw new IllegalStateException("invalid top step fragment");
        }
    }

    private void checkHasTopStep() {
        if (!hasTopStep()) {
            throw new IllegalStateException("No top step");
        }
    }

    /**
     * On a first run every step seeds the state through onStateCreated and the initial step is
     * shown; a state already marked initialized instead rebuilds history from the Bundle and
     * reattaches to existing fragments by tag.
     */
    public ActivationManager(final Collection<Step<?, T>> steps, final String initialStepName, final BaseUi<?> ui, final int containerId, final T state) {

        transactional = true;
        fragmentManager = ui.getHostFragmentManager();
        this.containerId = containerId;
        this.activity = ui.getBaseActivity();

        for (final Step<?, T> step : steps) {
            stepsNamesToStepsMap.put(step.name, step);
        }

        this.state = state;

        if (!state.isInitialized()) {

            for (final Step<?, T> step : steps) {
                step.onStateCreated(this.state);
            }

            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            addStepToTop(initialStepName, transaction);
            transaction.commit();

            state.setInitialized(true);
        } else {

            // The list is the one getSavedState writes under stepsHistory.
            stepsHistory.addAll(state.getStepsHistory());

            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            syncTopStepFragment(transaction);
            transaction.commit();
        }

    }

    public Deque<String> getStepsHistory() {
        return stepsHistory;
    }

    /**
     * The previous snapshot lives inside the Bundle compressed; it is decompressed in place first
     * so the new snapshot embeds it raw and compression runs once over the whole chain. The stored
     * index is the top position, e.g. 2 with three entries.
     */
    private void commitInternal() throws IOException, DataFormatException {
        tryToSaveTopStepFragment();
        final Parcel parcel = Parcel.obtain();
        try {
            final byte[] stateBytes = state.getLastCommittedState();
            if (stateBytes != null) {
                final byte[] decompressed = CompressionUtils.decompress(stateBytes);
                state.setLastCommittedState(decompressed);
            }
            state.bundle.writeToParcel(parcel, 0);
            byte[] newStateBytes = parcel.marshall();
            newStateBytes = CompressionUtils.compress(newStateBytes);
            Log.d(getTopStepName(), "committed " + newStateBytes.length + " bytes");
            state.setLastCommittedState(newStateBytes);
            // Written after marshalling, so the snapshot carries the earlier index, which
            // revertStateInternal brings back.
            state.setLastCommittedStepNumber(stepsHistory.size() - 1);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Any exception from serializing or compressing is printed and reported as false instead of
     * propagating.
     */
    public boolean commit() {
        tryToSaveTopStepFragment();
        boolean ok;
        try {
            commitInternal();
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        }
        return ok;
    }

    /**
     * The next step replaces the current one, so history depth stays the same and the index just
     * committed equals the top; a later revert then changes nothing.
     */
    public void replaceWithNextStep() {
        if (topStepFragmentRestored) {
            commit();
            tryToSaveTopStepFragment();
            final String nextStepName = getTopStep().getNextStepName(state);
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (nextStepName != null) {
                replaceTopStep(nextStepName, transaction);
            }
            transaction.commit();
        }
    }

    /**
     * Example: history [A, B], commit records index 1, and B's next step C is pushed to give [A,
     * B, C]; a later revert pops C and reloads the snapshot taken on leaving B.
     */
    public void finishCurrentStep() {
        if (topStepFragmentRestored) {
            commit();
            tryToSaveTopStepFragment();
            final String nextStepName = getTopStep().getNextStepName(state);
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            if (nextStepName != null) {
                addStepToTop(nextStepName, transaction);
            }
            transaction.commit();
        }
    }

    /**
     * Writes the history into the Bundle so a rebuilt manager can restore it, then returns a copy
     * so later puts into the live state do not reach the saved one.
     */
    public Bundle getSavedState() {
        state.bundle.putStringArrayList("stepsHistory", new ArrayList<>(stepsHistory));
        return new Bundle(state.bundle);
    }

    /**
     * Returns false only when no step consumed the request and history has fewer than two entries,
     * so the caller can handle back itself; before the top fragment is restored it reports handled
     * without moving.
     */
    public boolean gotoPreviousStep() {
        boolean handled = true;
        final Step<?, T> step = getTopStep();
        if (step != null && isTopStepFragmentValid() && step.beforePreviousStep(topStepFragment)) {
        } else {
            if (stepsHistory.size() < 2) {
                handled = false;
            } else if (topStepFragmentRestored) {
                handled = revert();
            }
        }

        return handled;
    }

    public boolean isInStepHistory(final String stepName) {
        return stepsHistory.contains(stepName);
    }

    /**
     * Pushes the named step regardless of getNextStepName; a null name still commits and changes
     * nothing else.
     */
    public void jumpToStep(final String stepName) {
        if (topStepFragmentRestored) {
            commit();
            tryToSaveTopStepFragment();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            if (stepName != null) {
                addStepToTop(stepName, transaction);
            }
            transaction.commit();
        }
    }

    /**
     * The host must forward this event, since restore of a newly shown step only happens here once
     * its fragment has resumed.
     */
    public void onFragmentResumed(final Fragment fragment) {
        if (fragment == topStepFragment) {
            tryToRestoreTopStepFragment();
        }
    }

    /**
     * Lets the top fragment's data reach the state before the system saves instance state.
     */
    public void onFragmentSaveInstanceState(final Fragment fragment) {
        if (fragment == topStepFragment) {
            tryToSaveTopStepFragment();
        }
    }

    /**
     * Unlike replaceWithNextStep there is no commit, so the last committed index is left as it
     * was.
     */
    public void replaceCurrentStep(final String stepName) {
        if (topStepFragmentRestored) {
            tryToSaveTopStepFragment();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (stepName != null) {
                replaceTopStep(stepName, transaction);
            }
            transaction.commit();
        }
    }


    /**
     * Fragments implementing this receive the manager while they are the top step and null once
     * removed.
     */
    public interface FragmentCallback {
        void setActivationManager(final ActivationManager activationManager);
    }

    /**
     * Clears step data and commit bookkeeping but keeps the initialized flag and the current step
     * as the only entry; since the top name is unchanged, syncTopStepFragment keeps the fragment
     * and no restore runs.
     */
    public void reset() {
        state.clear();
        String top = stepsHistory.pollLast();
        stepsHistory.clear();
        if(top != null)
            stepsHistory.addLast(top);
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        syncTopStepFragment(transaction);
        transaction.commit();
    }

    /**
     * Pops history down to the last committed index and marks a pending revert. The snapshot is
     * then loaded when the resulting top fragment resumes. Example: committed at 1 with 4 entries,
     * two entries are popped and the top index becomes 1. If the committed index is at or above the
     * top index, nothing changes but true is returned.
     */
    public boolean revert() {
        boolean reverted = true;
        final Step<?, T> step = getTopStep();
        if (step != null && isTopStepFragmentValid() && step.beforePreviousStep(topStepFragment)) {
        } else {
            if (stepsHistory.size() < 2) {
                reverted = false;
            } else {
                if (topStepFragmentRestored) {
                    final int lastCommittedStepNumber = state.getLastCommittedStepNumber();
                    if (lastCommittedStepNumber < (stepsHistory.size() - 1)) {
                        state.setPendingRevert(true);
                        final FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                        tryToSaveTopStepFragment();
                        while ((stepsHistory.size() - 1) > lastCommittedStepNumber) {
                            stepsHistory.pollLast();
                        }
                        syncTopStepFragment(transaction);
                        transaction.commit();
                    }
                }
            }
        }
        return reverted;
    }

    /**
     * Replaces the whole Bundle with the last snapshot. The class loader is set so custom
     * parcelled types in the Bundle can be read. The restored Bundle holds the snapshot before it
     * in raw form, which is compressed again to match what commitInternal expects, so repeated
     * reverts walk further back.
     */
    public void revertStateInternal() throws IOException, DataFormatException {
        final Parcel parcel = Parcel.obtain();
        try {
            byte[] stateBytes = state.getLastCommittedState();
            // With nothing committed the state is left untouched.
            if (stateBytes == null) {
                return;
            }
            stateBytes = CompressionUtils.decompress(stateBytes);
            Log.d(getTopStepName(), "reverted " + stateBytes.length + " bytes");
            parcel.unmarshall(stateBytes, 0, stateBytes.length);
            parcel.setDataPosition(0);

            // Clearing keeps the initialized flag; the snapshot also carries it.
            state.clear();
            state.bundle.setClassLoader(ActivationManager.class.getClassLoader());
            state.bundle.readFromParcel(parcel);
            stateBytes = state.getLastCommittedState();
            if (stateBytes != null) {
                stateBytes = CompressionUtils.compress(stateBytes);
                state.setLastCommittedState(stateBytes);
            }
        } finally {
            parcel.recycle();
        }
    }
}
