/*
 * Drives a multi-step setup wizard. It shows one fragment at a time in a container, for the step
 * whose name is last in a history deque. Each move saves the outgoing fragment into a shared
 * Bundle-backed state. It then edits the history and calls syncTopStepFragment, which swaps the
 * container fragment in the caller's transaction. Committing stores a compressed parcel snapshot
 * of the state together with the history index it belongs to, and revert trims history back to
 * that index and reloads the snapshot once the new top fragment resumes. The host must forward
 * fragment resume and save-instance-state callbacks so that restore and save happen at the right
 * time.
 */
package com.mivino.applibrary.ui.setup;

import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.mivino.applibrary.R;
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

/**
 * T is the concrete shared state that every registered Step reads in onRestore and fills in
 * onSave.
 */
public final class SetupManager<T extends SetupManager.SharedState> {

    private final BaseActivity<?> activity;
    private final FragmentManager fragmentManager;
    private final boolean transactional;
    /**
     * Step names in visiting order; peekLast is the current step, and index N of this deque is
     * what lastCommittedStepNumber refers to.
     */
    private final Deque<String> stepsHistory = new LinkedList<>();
    /**
     * Built from the constructor's steps; with duplicate names, the later step replaces the
     * earlier one.
     */
    private final Map<String, Step<?, T>> stepsNamesToStepsMap = new HashMap<>();
    private final int containerId;
    private final T state;
    /**
     * The fragment currently shown; it counts as valid only while its tag equals the top step
     * name, because syncTopStepFragment adds it with that tag.
     */
    private Fragment topStepFragment;
    /**
     * Becomes true only once the top fragment is resumed and its step's restore has run; the
     * navigation methods do nothing while it is false.
     */
    private boolean topStepFragmentRestored;

    public SetupManager(Collection<Step<?, T>> steps, String firstStep, BaseUi<?> host, int containerId, T state) {
        this.transactional = true;
        this.fragmentManager = host.getHostFragmentManager();
        this.containerId = containerId;
        this.activity = host.getBaseActivity();
        for (Step<?, T> step : steps) {
            stepsNamesToStepsMap.put(step.name, step);
        }

        this.state = state;
        // A fresh state runs every step's onStateCreated before the first step is shown, then
        // marks itself initialized so that a rebuilt manager takes the else branch.
        if (!this.state.isInitialized()) {
            for (Step<?, T> step : steps) {
                step.onStateCreated(this.state);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            addStepToTop(firstStep, transaction);
            transaction.commit();
            this.state.setInitialized(true);
        } else {
            // The state came from getSavedState, so the history is rebuilt from it and the
            // fragment that FragmentManager still holds under the top name is reused by
            // syncTopStepFragment.
            stepsHistory.addAll(this.state.getStepsHistory());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            syncTopStepFragment(transaction);
            transaction.commit();
        }
    }

    public Deque<String> getStepsHistory() {
        return stepsHistory;
    }

    /**
     * Saves the top fragment, then snapshots the whole state as the new revert point; a failure is
     * logged and reported as false rather than thrown.
     */
    public boolean commit() {
        tryToSaveTopStepFragment();
        try {
            commitInternal();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Commits, asks the current step for its successor and swaps it in place of the current entry,
     * so the history does not grow and back skips the replaced step.
     */
    public void replaceWithNextStep() {
        if (topStepFragmentRestored) {
            commit();
            tryToSaveTopStepFragment();

            String nextStep = getTopStep().getNextStepName(state);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

            // A null successor leaves history and fragment untouched; the empty transaction is
            // still committed.
            if (nextStep != null) {
                replaceTopStep(nextStep, transaction);
            }

            transaction.commit();
        }
    }

    /**
     * Same flow as replaceWithNextStep, but the successor is pushed, so history grows by one and
     * the finished step stays reachable by back.
     */
    public void finishCurrentStep() {
        if (topStepFragmentRestored) {
            commit();
            tryToSaveTopStepFragment();

            String nextStep = getTopStep().getNextStepName(state);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            if (nextStep != null) {
                addStepToTop(nextStep, transaction);
            }

            transaction.commit();
        }
    }


    /**
     * Writes the history into the state bundle first, because the constructor reads it back from
     * there; the returned Bundle is a new Bundle built from the state's bundle.
     */
    public Bundle getSavedState() {
        state.bundle.putStringArrayList("stepsHistory", new ArrayList<>(stepsHistory));
        return new Bundle(state.bundle);
    }

    /**
     * Back handling: the step may consume it through beforePreviousStep; otherwise a history of
     * one step reports false so the host can handle back itself.
     */
    public boolean gotoPreviousStep() {

        boolean handled = true;
        Step<?, T> topStep = getTopStep();
        if (topStep == null || !isTopStepFragmentValid() || !topStep.beforePreviousStep(topStepFragment)) {
            if (stepsHistory.size() < 2) {
                handled = false;
            } else if (topStepFragmentRestored) {
                handled = revert();
            }
        }
        return handled;
    }

    /**
     * Pops steps one transaction at a time without touching the committed snapshot, so the data
     * that those steps saved stays in the state.
     */
    public void goBackToStep(String stepName) {
        if (isInStepHistory(stepName)) {
            // The contains check above guarantees that popping from the end reaches stepName, so
            // this loop ends.
            while (!stepName.equals(getTopStepName())) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                removeStepFromTop(transaction);
                transaction.commit();
            }
        }

    }

    public boolean isInStepHistory(String stepName) {
        return stepsHistory.contains(stepName);
    }

    /**
     * Commits and then pushes an arbitrary named step; a null name commits a snapshot and an empty
     * transaction.
     */
    public void jumpToStep(String stepName) {
        if (topStepFragmentRestored) {
            commit();
            tryToSaveTopStepFragment();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            if (stepName != null) {
                addStepToTop(stepName, transaction);
            }

            transaction.commit();
        }
    }

    /**
     * Restore is deferred until the fragment is resumed, so the host must call this from the
     * fragment's onResume.
     */
    public void onFragmentResumed(Fragment fragment) {
        if (fragment == topStepFragment) {
            tryToRestoreTopStepFragment();
        }
    }

    public void onFragmentSaveInstanceState(Fragment fragment) {
        if (fragment == topStepFragment) {
            tryToSaveTopStepFragment();
        }
    }

    /**
     * Unlike the other moves, this takes no snapshot; the entry is swapped after the current
     * fragment is saved.
     */
    public void replaceCurrentStep(String newStep) {
        if (topStepFragmentRestored) {
            tryToSaveTopStepFragment();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            if (newStep != null) {
                replaceTopStep(newStep, transaction);
            }

            transaction.commit();
        }
    }

    /**
     * Clears all state data except the initialized flag, including the snapshot and commit index,
     * and keeps only the first history entry.
     */
    public void reset() {
        state.clear();
        String first = stepsHistory.pollFirst();
        stepsHistory.clear();
        if (first != null) {
            stepsHistory.addLast(first);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is replaced only when the top name changes, so resetting while the first
        // step is shown keeps that fragment without restoring it again.
        syncTopStepFragment(transaction);
        transaction.commit();
    }

    /**
     * Returns to the last commit point, for example after a commit at history [A,B] (index 1)
     * followed by pushes of C and D.
     */
    public boolean revert() {
        boolean handled = true;

        Step<?, T> topStep = getTopStep();
        if (topStep == null || !isTopStepFragmentValid() || !topStep.beforePreviousStep(topStepFragment)) {
            if (stepsHistory.size() < 2) {
                handled = false;
            } else if (topStepFragmentRestored) {
                int stepNumber = state.getLastCommittedStepNumber();
                // With the default of -1 (never committed) the trim loop would empty the history,
                // leaving no top step for restore; history no longer than the committed index
                // skips the revert entirely.
                if (stepNumber < stepsHistory.size() - 1) {
                    // Marks the reload so that tryToRestoreTopStepFragment applies the snapshot
                    // before the new top step's restore, once that fragment is resumed.
                    state.setPendingRevert(true);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

                    tryToSaveTopStepFragment();

                    // With history [A,B,C,D] and a committed index of 1, C and D are popped,
                    // leaving B on top.
                    while (stepsHistory.size() - 1 > stepNumber) {
                        stepsHistory.pollLast();
                    }
                    syncTopStepFragment(transaction);
                    transaction.commit();
                }
            }
        }

        return handled;
    }

    /**
     * Restores the shared state from the last committed snapshot.
     *
     * @throws IOException
     * @throws DataFormatException
     */
    public void revertStateInternal() throws IOException, DataFormatException {
        Parcel parcel = Parcel.obtain();
        try {
            byte[] zip = state.getLastCommittedState();
            if (zip == null) {
                //nothing to restore! Only initialized
                return;
            }

            byte[] parcelBytes = CompressionUtils.decompress(zip);
            Log.d(getTopStepName(), "reverted " + parcelBytes.length + " bytes");
            parcel.unmarshall(parcelBytes, 0, parcelBytes.length);
            parcel.setDataPosition(0);

            // Clearing keeps the initialized flag, so a bundle restored here still makes a rebuilt
            // manager take the restore path.
            state.clear();

            //bundle needs class loader to read-write properly
            state.bundle.setClassLoader(this.getClass().getClassLoader());
            state.bundle.readFromParcel(parcel);

            // The snapshot was taken while the previous snapshot sat in the bundle uncompressed,
            // as commitInternal arranged, so it is compressed again here; this makes the previous
            // commit point available to the next revert.
            zip = state.getLastCommittedState();
            if (zip != null) {
                zip = CompressionUtils.compress(zip);
                state.setLastCommittedState(zip);
            }
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Pushes a step and shows its fragment in the given transaction; the caller commits it.
     */
    private void addStepToTop(String stepName, FragmentTransaction transaction) {
        stepsHistory.addLast(stepName);
        syncTopStepFragment(transaction);
    }

    private void checkHasTopStep() {
        if (!hasTopStep()) {
            throw new IllegalStateException("No top step");
        }
    }

    private void checkIsTopStepFragmentValid() {
        if (!isTopStepFragmentValid()) {
            throw new IllegalStateException("invalid top step fragment");
        }
    }

    /**
     * Saves the outgoing fragment before removing it and detaches the callback so that it no
     * longer holds this manager.
     */
    private void clearTopStepFragment(FragmentTransaction transaction) {
        if (topStepFragment != null) {
            tryToSaveTopStepFragment();
            transaction.remove(topStepFragment);
            if (topStepFragment instanceof FragmentCallback) {
                ((FragmentCallback) topStepFragment).setSetupManager(null);
            }
            topStepFragment = null;
        }
    }

    /**
     * Snapshot format: the whole bundle marshalled to a Parcel and then compressed, with each
     * snapshot nesting the previous one.
     */
    private void commitInternal() throws IOException, DataFormatException {
        tryToSaveTopStepFragment();
        Parcel parcel = Parcel.obtain();
        try {
            // The previous snapshot is stored uncompressed inside the new one, so the outer
            // compression covers it and revertStateInternal can unwrap it.
            byte[] zip = state.getLastCommittedState();
            if (zip != null) {
                zip = CompressionUtils.decompress(zip);
                state.setLastCommittedState(zip);
            }
            // lastCommittedStepNumber is written after marshalling, so the snapshot carries the
            // previous index, and a later revert restores that older commit point.
            state.bundle.writeToParcel(parcel, 0);
            zip = parcel.marshall();
            zip = CompressionUtils.compress(zip);
            Log.d(getTopStepName(), "committed " + zip.length + " bytes");
            state.setLastCommittedState(zip);

            state.setLastCommittedStepNumber(stepsHistory.size() - 1);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Needs a no-argument constructor; any reflection failure becomes a RuntimeException naming
     * the class.
     */
    private Fragment createFragment(Step<?, ?> step) {
        Fragment fragment;
        try {
            fragment = step.fragmentClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Couldn't create fragment for class: " + step.fragmentClass, e);
        }
        return fragment;
    }

    /**
     * Fails fast with IllegalArgumentException for a null or unregistered name instead of
     * returning null.
     */
    @Nonnull
    private Step<?, T> getStep(String stepName) {
        if (stepName == null) {
            throw new IllegalArgumentException("Step for name should not be null");
        }
        Step<?, T> result = stepsNamesToStepsMap.get(stepName);
        if (result == null) {
            throw new IllegalArgumentException("Step for name is not found: " + stepName);
        }
        return result;
    }

    private Step<?, T> getTopStep() {
        String stepName = getTopStepName();
        return stepName == null ? null : getStep(stepName);
    }

    private String getTopStepName() {
        return stepsHistory.peekLast();
    }

    private boolean hasTopStep() {
        return !stepsHistory.isEmpty();
    }

    /**
     * An empty history is valid only with no fragment; otherwise the fragment's tag must equal the
     * top step name.
     */
    private boolean isTopStepFragmentValid() {
        boolean validFragmentIsTop;

        String topStepName = getTopStepName();
        if (topStepName == null) {
            validFragmentIsTop = topStepFragment == null;
        } else if (topStepFragment == null) {
            validFragmentIsTop = false;
        } else {
            validFragmentIsTop = topStepName.equals(topStepFragment.getTag());
        }

        return validFragmentIsTop;
    }

    /**
     * Saves before popping, so the data of the removed step is kept in the state.
     */
    private void removeStepFromTop(FragmentTransaction transaction) {
        tryToSaveTopStepFragment();
        stepsHistory.pollLast();
        syncTopStepFragment(transaction);
    }

    /**
     * Swaps the top entry; on an empty history pollLast does nothing and this acts as a push.
     */
    private void replaceTopStep(String stepName, FragmentTransaction transaction) {
        stepsHistory.pollLast();
        stepsHistory.addLast(stepName);
        syncTopStepFragment(transaction);

    }

    /**
     * Makes the container fragment match the top history name; it does nothing if they already
     * match.
     */
    private void syncTopStepFragment(FragmentTransaction transaction) {
        String topStepName = getTopStepName();

        if (topStepName == null) {
            clearTopStepFragment(transaction);
        } else if (topStepFragment == null || !topStepName.equals(topStepFragment.getTag())) {
            //new fragment
            clearTopStepFragment(transaction);
            activity.invalidateOptionsMenu();
            topStepFragmentRestored = false;

            // A fragment already held under this tag, for example after the activity is recreated,
            // is reused instead of added again.
            topStepFragment = fragmentManager.findFragmentByTag(topStepName);
            Step<?, T> step = getStep(topStepName);

            if (topStepFragment == null) {
                topStepFragment = createFragment(step);
                // The tag is the step name, which isTopStepFragmentValid relies on.
                transaction.add(containerId, topStepFragment, topStepName);
            }

            if (topStepFragment instanceof FragmentCallback) {
                ((FragmentCallback) topStepFragment).setSetupManager(this);
            }

            if (step == null) {
                activity.setTitle(null);
            } else {
                activity.setTitle(step.title);
            }

            // This restores at once only if the fragment is already resumed; otherwise
            // onFragmentResumed does it later.
            tryToRestoreTopStepFragment();
        }
    }

    /**
     * Runs at most once per shown fragment; it throws IllegalStateException if there is no top
     * step or the fragment does not match it.
     */
    private void tryToRestoreTopStepFragment() {
        if (!topStepFragmentRestored) {
            checkHasTopStep();
            checkIsTopStepFragmentValid();
            if (topStepFragment.isResumed()) {
                topStepFragmentRestored = true;
                // A failed snapshot reload is only logged, and the pending flag is cleared either
                // way, so the step restores from whatever the state then holds.
                if (state.isPendingRevert()) {
                    try {
                        revertStateInternal();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    state.setPendingRevert(false);
                }
                getTopStep().restore(state, topStepFragment);
                activity.invalidateOptionsMenu();
            }
        }
    }

    /**
     * Skipped when the fragment does not match the top step, so a step's onSave never receives
     * another step's fragment.
     */
    private void tryToSaveTopStepFragment() {
        if (hasTopStep() && isTopStepFragmentValid()) {
            getTopStep().save(topStepFragment, state);
        }
    }


    /**
     * A named screen of the wizard. Subclasses override the hooks to move data between fragment F
     * and state S and to choose the next step.
     */
    public static class Step<F extends Fragment, S extends SharedState> {
        protected final String name;
        protected final Class<F> fragmentClass;
        protected final String title;

        public Step(String name, Class<F> fragmentClass, String title) {
            this.name = name;
            this.fragmentClass = fragmentClass;
            this.title = title;
        }

        /**
         * Returning true consumes back within the step; the default lets the manager revert.
         */
        protected boolean beforePreviousStep(Fragment fragment) {
            return false;
        }

        /**
         * The default null makes replaceWithNextStep and finishCurrentStep leave the history
         * unchanged.
         */
        protected String getNextStepName(S state) {
            return null;
        }

        protected void onRestore(S state, F fragment) {

        }

        protected void onSave(F fragment, S state) {

        }

        protected void onStateCreated(S state) {

        }

        /**
         * The cast throws ClassCastException if the shown fragment is not of this step's fragment
         * class.
         */
        final void restore(S state, Fragment fragment) {
            onRestore(state, fragmentClass.cast(fragment));
        }

        final void save(Fragment fragment, S state) {
            onSave(fragmentClass.cast(fragment), state);
        }
    }

    /**
     * Fragments implementing this get the manager when they are shown and null when they are
     * removed.
     */
    public interface FragmentCallback {
        void setSetupManager(SetupManager setupManager);
    }

    /**
     * All wizard data lives in a single Bundle, so it can be parcelled for snapshots and passed
     * back to a rebuilt manager; the manager's bookkeeping uses fixed keys inside that same
     * bundle.
     */
    public static abstract class SharedState {
        final Bundle bundle;

        protected SharedState() {
            this(null);
        }

        protected SharedState(Bundle bundle) {
            this.bundle = bundle == null ? new Bundle() : bundle;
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

        /**
         * Wipes every key, including history, snapshot and commit index, but carries the
         * initialized flag over.
         */
        final void clear() {
            boolean initialized = isInitialized();
            bundle.clear();
            setInitialized(initialized);
        }

        final ArrayList<String> getStepsHistory() {
            return bundle.getStringArrayList("stepsHistory");
        }

        /**
         * The default of -1 means no commit has happened yet.
         */
        final int getLastCommittedStepNumber() {
            return bundle.getInt("lastCommittedStepNumber", -1);
        }

        void setStepName(String key, String value) {
            bundle.putString(key, value);
        }

        String getStepName(String key) {
            return bundle.getString(key);
        }

        final void setLastCommittedStepNumber(int lastCommittedStepNumber) {
            bundle.putInt("lastCommittedStepNumber", lastCommittedStepNumber);
        }

        final byte[] getLastCommittedState() {
            return bundle.getByteArray("lastCommittedState");
        }

        final void setLastCommittedState(byte[] lastCommittedState) {
            bundle.putByteArray("lastCommittedState", lastCommittedState);
        }

        final void setPendingRevert(boolean pendingRevert) {
            bundle.putBoolean("pendingRevert", pendingRevert);
        }
    }
}
