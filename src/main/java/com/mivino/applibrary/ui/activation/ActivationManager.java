package com.mivino.applibrary.ui.activation;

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

/*
 * This represents a linear sequence of fragments in one support fragment manager.
 * This class keeps the history of steps, shows the fragment of the top step,
 * and commits / reverts the shared state when moving between steps.
 */
public final class ActivationManager<T extends ActivationManager.SharedState> {

	// some containers
	private final T state;
	private final Map<String, Step<?, T>> stepsNamesToStepsMap;
	private final Deque<String> stepsHistory;

	// cached variables 
	private final FragmentManager fragmentManager;
	private final BaseActivity<?> activity;
	private final int containerId;
	private final boolean transactional;

	// fragment things memo.
	// After "onResume" this fragment is at least "restored".
	private Fragment topStepFragment;
	private boolean topStepFragmentRestored;

	public ActivationManager(Collection<Step<?, T>> steps, String rootStep,
			BaseUi<?> baseUi, int containerId, T state) {
		this.stepsHistory = new LinkedList<String>();
		this.stepsNamesToStepsMap = new HashMap<String, Step<?, T>>();
		this.transactional = true;
		this.fragmentManager = baseUi.getHostFragmentManager();
		this.containerId = containerId;
		this.activity = baseUi.getBaseActivity();
		for (Step<?, T> e : steps) {
			stepsNamesToStepsMap.put(e.name, e);
		}
		this.state = state;
		if (!state.isInitialized()) {
			// fresh creation
			for (Step<?, T> step : steps) {
				step.onStateCreated(this.state);
			}
			FragmentTransaction tx = fragmentManager.beginTransaction();
			addStepToTop(rootStep, tx);
			tx.commit();
			state.setInitialized(true);

		} else {
			// recreation
			stepsHistory.addAll(state.getStepsHistory());
			FragmentTransaction tx = fragmentManager.beginTransaction();
			syncTopStepFragment(tx);
			tx.commit();
		}
	}

	public Deque<String> getStepsHistory() {
		return this.stepsHistory;
	}

	/**
	 * Saves the touched state into the shared state.
	 */
	public boolean commit() {
		// The fragment's current inputs are saved first so the snapshot includes them. Failures
		// are only logged and reported as false.
		tryToSaveTopStepFragment();
		boolean rval;
		try {
			commitInternal();
			rval = true;
		} catch (Exception e) {
			e.printStackTrace();
			rval = false;
		}
		return rval;
	}

	/** replaces current step. does nothing on failure */
	public void replaceWithNextStep() {
		// Step moves wait until the top fragment is restored; before that the call is ignored. The
		// next step name is read after the commit. A null name keeps the current step and commits
		// an empty transaction.
		if (topStepFragmentRestored) {
			commit();
			tryToSaveTopStepFragment();
			String nextStepName = getTopStep().getNextStepName(this.state);
			FragmentTransaction tx = fragmentManager.beginTransaction();
			tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			if (nextStepName != null) {
				replaceTopStep(nextStepName, tx);
			}
			tx.commit();
		}
	}

	/** finishes current step. does nothing on failure */
	public void finishCurrentStep() {
		if (topStepFragmentRestored) {
			commit();
			tryToSaveTopStepFragment();
			String nextStepName = getTopStep().getNextStepName(this.state);
			FragmentTransaction tx = fragmentManager.beginTransaction();
			tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			if (nextStepName != null) {
				addStepToTop(nextStepName, tx);
			}
			tx.commit();
		}
	}

	/**
	 * Returns a bundle object representing the whole state of the shared state
	 * and the steps history. It does not create a deep copy.
	 */
	public Bundle getSavedState() {
		// The history is stored in the shared bundle so the constructor can rebuild it from a
		// saved state.
		this.state.bundle.putStringArrayList("stepsHistory", new ArrayList<String>(stepsHistory));
		return new Bundle(this.state.bundle);
	}

	/**
	 * Goes back to the previous step unless the top step handles it itself.
	 * 
	 * @return false if there is no previous step
	 */
	public boolean gotoPreviousStep() {
		Step<?, T> topStep = getTopStep();
		boolean rv;
		if (topStep == null || !isTopStepFragmentValid()
				|| !topStep.beforePreviousStep(topStepFragment)) {
			if (stepsHistory.size() < 2) {
				rv = false;
			} else {
				// Until the top fragment is resumed and restored, back is consumed without moving.
				if (!topStepFragmentRestored) {
					rv = true;
				} else {
					// revert() asks beforePreviousStep again, so on this path the hook runs a
					// second time.
					rv = revert();
				}
			}
		} else {
			rv = true;
		}
		return rv;
	}

	/**
	 * Goes back to the last committed step and marks the shared state to be
	 * reverted to the last committed state.
	 * 
	 * @return whether a previous step exists
	 */
	public boolean revert() {
		Step<?, T> topStep = getTopStep();
		boolean rv;
		if (topStep == null || !isTopStepFragmentValid()
				|| !topStep.beforePreviousStep(topStepFragment)) {
			if (stepsHistory.size() < 2) {
				rv = false;
			} else {
				if (!topStepFragmentRestored) {
					rv = true;
				} else {
					int lastCmtStepNumber = state.getLastCommittedStepNumber();
					// If the last commit was made at the top step or above it, going back would
					// lose nothing committed, so the history stays and true is returned.
					if (lastCmtStepNumber >= stepsHistory.size() - 1) {
						// decide to stay
						rv = true;
					} else {
						rv = true;
						// The bundle itself is reverted later, in tryToRestoreTopStepFragment,
						// once the fragment of the new top step has resumed.
						state.setPendingRevert(true);
						FragmentTransaction tx = fragmentManager
								.beginTransaction();
						// RevertTransition
						tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
						tryToSaveTopStepFragment();
						// Pops down to the committed step. For example, history [a, b, c] with
						// step number 0 leaves [a]. With -1 (nothing committed) every entry is
						// popped and the fragment is removed.
						while (stepsHistory.size() - 1 > lastCmtStepNumber) {
							stepsHistory.pollLast();
						}
						syncTopStepFragment(tx);
						tx.commit();
					}
				}
			}
		} else {
			rv = true;
		}
		return rv;
	}

	/**
	 * Returns whether a step with this name exists in the step history
	 * 
	 * @param stepName
	 */
	public boolean isInStepHistory(String stepName) {
		return stepsHistory.contains(stepName);
	}

	/**
	 * Moves to a new step by pushing it on top of the stepsHistory after
	 * committing the current state.
	 */
	public void jumpToStep(String stepName) {
		if (topStepFragmentRestored) {
			commit();
			tryToSaveTopStepFragment();
			FragmentTransaction tx = fragmentManager.beginTransaction();
			tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			if (stepName != null) {
				addStepToTop(stepName, tx);
			}
			tx.commit();
		}
	}

	/*
	 * This method ensures that the top step is "restored" after onResume the
	 * fragment
	 */
	public void onFragmentResumed(Fragment fragment) {
		if (fragment == topStepFragment) {
			tryToRestoreTopStepFragment();
		}
	}

	/** Ensures the top step is "saved" at least before onSaveInstanceState */
	public void onFragmentSaveInstanceState(Fragment fragment) {
		if (fragment == topStepFragment) {
			tryToSaveTopStepFragment();
		}
	}

	/** replaces current step. does nothing on failure */
	public void replaceCurrentStep(String stepName) {
		// Unlike replaceWithNextStep, this saves the inputs but takes no snapshot before
		// replacing.
		if (topStepFragmentRestored) {
			tryToSaveTopStepFragment();
			FragmentTransaction tx = fragmentManager.beginTransaction();
			tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			if (stepName != null) {
				replaceTopStep(stepName, tx);
			}
			tx.commit();
		}
	}

	public void reset() {
		// Drops every shared value except the initialized flag, including the last snapshot, and
		// keeps only the top step. A later revert has nothing to restore until the next commit.
		this.state.clear();
		String top = stepsHistory.pollLast();
		stepsHistory.clear();
		if (top != null) {
			stepsHistory.addLast(top);
		}
		FragmentTransaction tx = fragmentManager.beginTransaction();
		syncTopStepFragment(tx);
		tx.commit();
	}

	private void addStepToTop(String stepName, FragmentTransaction tx) {
		stepsHistory.addLast(stepName);
		syncTopStepFragment(tx);
	}

	private void checkHasTopStep() {
		if (!hasTopStep())
			throw new IllegalStateException("No top step");
	}

	private void checkIsTopStepFragmentValid() {
		if (!isTopStepFragmentValid()) {
			throw new IllegalStateException("invalid top step fragment");
		}
	}

	/**
	 * Inputs are saved into the shared state before removal so they survive, and the fragment
	 * drops its manager reference.
	 */
	private void clearTopStepFragment(FragmentTransaction tx) {
		if (topStepFragment != null) {
			tryToSaveTopStepFragment();
			tx.remove(topStepFragment);
			if (topStepFragment instanceof FragmentCallback) {
				((FragmentCallback) topStepFragment).setActivationManager(null);
			}
			topStepFragment = null;
		}
	}
	
	/**
	 * Each snapshot nests the previous one. The stored bytes are inflated back into the bundle
	 * before it is marshalled, so a commit holds the earlier commit uncompressed inside it. That
	 * lets revertStateInternal walk back one commit at a time.
	 */
	private void commitInternal() throws IOException, DataFormatException {
		tryToSaveTopStepFragment();
		Parcel p = Parcel.obtain();
		try {
			byte[] by = state.getLastCommittedState();
			if (by != null) {
				by = CompressionUtils.decompress(by);
				state.setLastCommittedState(by);
			}
			state.bundle.writeToParcel(p, 0);
			byte[] output = p.marshall();
			output = CompressionUtils.compress(output);
			Log.d(getTopStepName(), "committed " + output.length + " bytes");
			state.setLastCommittedState(output);
			// This is set after marshalling, so the snapshot carries the step number of the commit
			// before it, and a revert restores that older number too.
			state.setLastCommittedStepNumber(stepsHistory.size() - 1);
		} finally {
			p.recycle();
		}

	}

	/**
	 * The fragment class needs a public no-argument constructor; any failure surfaces as a
	 * RuntimeException.
	 */
	private Fragment createFragment(Step<?, ?> s) {
		try {
			return s.fragmentClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(
					"Couldn't create fragment for class: " + s.fragmentClass, e);
		}
	}

	@Nonnull
	private Step<?, T> getStep(String stepName) {
		if (stepName == null) {
			throw new IllegalArgumentException("Step for name should not be null");
		}
		Step<?, T> s = stepsNamesToStepsMap.get(stepName);
		if (s == null) {
			throw new IllegalArgumentException("Step for name is not found: " + stepName);
		}
		return s;
	}

	private Step<?, T> getTopStep() {
		String top = getTopStepName();
		return (top == null ? null : getStep(top));
	}

	private String getTopStepName() {
		return stepsHistory.peekLast();
	}

	private boolean hasTopStep() {
		return !stepsHistory.isEmpty();
	}

	/**
	 * The fragment matches when its tag equals the top step name. With no top step, only a null
	 * fragment matches.
	 */
	private boolean isTopStepFragmentValid() {
		boolean rv;
		String top = getTopStepName();
		if (top == null) {
			rv = (topStepFragment == null);

		} else {
			if (topStepFragment == null) {
				rv = false;

			} else {
				rv = top.equals(topStepFragment.getTag());
			}
		}
		return rv;
	}
	
	private void removeStepFromTop(FragmentTransaction tx) {
		tryToSaveTopStepFragment();
		stepsHistory.pollLast();
		syncTopStepFragment(tx);
	}

	private void replaceTopStep(String nextStep, FragmentTransaction tx) {
		stepsHistory.pollLast();
		stepsHistory.addLast(nextStep);
		syncTopStepFragment(tx);
	}

	private void syncTopStepFragment(FragmentTransaction tx) {
		String topStepName = getTopStepName();
		// remove if not necessary
		if (topStepName == null) {
			clearTopStepFragment(tx);
		} else {
			// replace if not necessary
			if (topStepFragment == null
					|| !topStepName.equals(topStepFragment.getTag())) {
				clearTopStepFragment(tx);
				activity.invalidateOptionsMenu();
				// A newly added fragment is usually not resumed yet, so the restore then happens
				// in onFragmentResumed and step moves wait until then.
				topStepFragmentRestored = false;
				// A fragment with this tag may still exist in the fragment manager, for example
				// after activity recreation. It is reused, and a new one is added only when it is
				// missing.
				topStepFragment = fragmentManager.findFragmentByTag(topStepName);
				Step<?, T> step = getStep(topStepName);
				if (topStepFragment == null) {
					topStepFragment = createFragment(step);
					tx.add(containerId, this.topStepFragment, topStepName);
				}
				if (topStepFragment instanceof FragmentCallback) {
					((FragmentCallback) topStepFragment).setActivationManager(this);
				}
				if (step == null) {
					activity.setTitle(null);
				} else {
					activity.setTitle(step.title);
				}
				tryToRestoreTopStepFragment();
			}
		}
	}

	private void tryToRestoreTopStepFragment() {
		if (!topStepFragmentRestored) {
			checkHasTopStep();
			checkIsTopStepFragmentValid();
			if (topStepFragment.isResumed()) {
				topStepFragmentRestored = true;
				// The pending revert runs before onRestore so the step reads the reverted values.
				// The flag is cleared even when the revert fails, so it is attempted only once.
				if (state.isPendingRevert()) {
					try {
						revertStateInternal();
					} catch (Exception e) {
						e.printStackTrace();
					}
					state.setPendingRevert(false);
				}
				getTopStep().restore(this.state, topStepFragment);	
				activity.invalidateOptionsMenu();
				
			}
		}
	}

	private void tryToSaveTopStepFragment() {
		if (hasTopStep() && isTopStepFragmentValid()) {
			getTopStep().save(topStepFragment, this.state);
		}
	}

	/**
	 * Replaces the bundle with the last snapshot. The lastCommittedState read back from it is the
	 * earlier snapshot, still uncompressed, so it is compressed again to keep the key's format.
	 * Does nothing when nothing was committed.
	 */
	public void revertStateInternal() throws IOException, DataFormatException {
		Parcel p = Parcel.obtain();
		try {
			byte[] by = state.getLastCommittedState();

			if (by == null) {
				return;
			}
			by = CompressionUtils.decompress(by);
			Log.d(getTopStepName(), "reverted " + by.length + " bytes");
			p.unmarshall(by, 0, by.length);
			p.setDataPosition(0);
			this.state.clear();
			// The class loader is set so parcelables inside the snapshot can be read back.
			this.state.bundle.setClassLoader(ActivationManager.class.getClassLoader());
			this.state.bundle.readFromParcel(p);
			by = state.getLastCommittedState();
			if (by != null) {
				by = CompressionUtils.compress(by);
				state.setLastCommittedState(by);
			}
		} finally {
			p.recycle();
		}
	}

	/**
	 * Shared state in which values inserted by the steps are stored around.<br>
	 * This class can be extended by some utility methods if the subtypes are
	 * not too much.
	 */
	public static abstract class SharedState {

		/** holds the fragment states associated with steps, do not touch. */
		final Bundle bundle;

		protected SharedState() {
			this(new Bundle());
		}

		protected SharedState(Bundle bundle) {
			this.bundle = bundle == null ? new Bundle() : bundle;
		}

		final boolean isInitialized() {
			return bundle.getBoolean("initialized", false);
		}

		final void setInitialized(boolean init) {
			bundle.putBoolean("initialized", init);
		}

		final boolean isPendingRevert() {
			return bundle.getBoolean("pendingRevert", false);
		}

		final void clear() {
			// The initialized flag survives clearing so the constructor does not treat the state
			// as new.
			boolean bool = isInitialized();
			bundle.clear();
			setInitialized(bool);
		}

		final ArrayList<String> getStepsHistory() {
			return bundle.getStringArrayList("stepsHistory");
		}

		final int getLastCommittedStepNumber() {
			// -1 means nothing has been committed.
			return bundle.getInt("lastCommittedStepNumber", -1);
		}

		void setStepName(String stepName, String name) {
			bundle.putString(stepName, name);
		};

		String getStepName(String stepName) {
			return bundle.getString(stepName);
		};

		final void setLastCommittedStepNumber(int step) {
			bundle.putInt("lastCommittedStepNumber", step);
		}

		/**
		 * Returns the last committed state.
		 */
		final byte[] getLastCommittedState() {
			byte[] bytes = bundle.getByteArray("lastCommittedState");
			return bytes;
		}

		final void setLastCommittedState(byte[] oldState) {
			bundle.putByteArray("lastCommittedState", oldState);
		}

		final void setPendingRevert(boolean b) {
			bundle.putBoolean("pendingRevert", b);
		}

	}

	/**
	 * Implemented by fragments of the steps so that they get the manager that
	 * shows them.
	 */
	public interface FragmentCallback {

		void setActivationManager(ActivationManager arg0);
	}

	/**
	 * A named step shown by a fragment of the given class.
	 * 
	 * @param <F>
	 */
	public static class Step<F extends Fragment, S extends SharedState> {

		protected final String name;
		protected final String title;
		protected final Class<F> fragmentClass;

		public Step(String name, Class<F> fragmentClass, String title) {
			this.name = name;
			this.fragmentClass = fragmentClass;
			this.title = title;
		}

		/**
		 * Prepares the previous step. This logic is meant to execute before the
		 * previous fragment appears at the foreground. A fair example is a
		 * confirm-back dialog on revert.
		 * 
		 * @param fragment
		 *            current fragment that this step holds.
		 * @return true if the step handled going back itself
		 */
		protected boolean beforePreviousStep(Fragment fragment) {
			return false;
		}

		protected String getNextStepName(S state) {
			return null;
		}

		/**
		 * Executed on the creation of the [shared] state
		 * 
		 * @param state
		 */
		protected void onStateCreated(S state) {

		}

		/**
		 * Restores the passed fragment state. Please note that this step does
		 * not commit the transaction by default. To commit use
		 * {@link ActivationManager#commit()}
		 * 
		 * @param s
		 * @param f
		 */
		protected void onRestore(S s, F f) {

		}

		/** Hook to save the current inputs of the fragment */
		protected void onSave(F f, S s) {

		}

		@SuppressWarnings("unchecked")
		final void restore(S state, Fragment fragment) {
			// fragmentClass.cast throws ClassCastException when the fragment is not of the step's
			// class.
			onRestore(state, fragmentClass.cast(fragment));
		}

		@SuppressWarnings("unchecked")
		final void save(Fragment fragment, S state) {
			onSave(fragmentClass.cast(fragment), state);
		}
	}

}
