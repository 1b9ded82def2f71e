/*
 * Shows an alert with an optional icon, title, message and up to three buttons, and reports the
 * outcome to the host as a Result. The show overloads turn their inputs into an arguments Bundle.
 * onCreateDialog reads that Bundle back to fill the builder supplied by AbstractDialogFragment,
 * and button clicks and cancellation come back through onClick and onCancel. The Bundle is the
 * only input, so a recreated fragment rebuilds the same dialog, and the listener is looked up on
 * each event rather than stored.
 */
package com.mivino.applibrary.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivino.applibrary.R;

import javax.annotation.Nullable;

/**
 * This class provides a common implementation for displaying a message dialog with up to three answer
 * buttons. If so, which of the buttons for the answer was chosen is determined by a Listener the host has
 * to implement.<br />
 * <br />
 * <strong>Note</strong>: For static errors or messages and actions that do not require any meaningful feedback there are
 * <a href="http://developer.android.com/guide/topics/ui/dialogs.html,#CommonDialogs">other dialogs</a> offered by the Android framework.<br />
 * 
 */
public final class MessageDialogFragment extends AbstractDialogFragment implements DialogInterface.OnClickListener {
	/**
	 * CANCELLED comes from onCancel, on the back key or an outside touch; the rest map from the
	 * clicked button.
	 */
	public static enum Result {
		POSITIVE_BUTTON_CLICKED,
		NEUTRAL_BUTTON_CLICKED,
		NEGATIVE_BUTTON_CLICKED,
		CANCELLED,
	}
	
	public static interface Listener {
		/**
		 * Receives the fragment's tag, so one host can tell apart several dialogs it has shown.
		 */
		void onMessageDialogFragmentResult(String tag, Result result);
	}
	
	/**
	 * Takes a manager directly and stores no centerText or cancelOnTouchOutside keys, so both read
	 * back as false in onCreateDialog.
	 */
	public static <A extends FragmentHost & Listener> void show(FragmentManager fragmentManager, @Nullable String tag, int iconId, @Nullable CharSequence title, @Nullable CharSequence message, @Nullable CharSequence positiveButtonText, @Nullable CharSequence neutralButtonText, @Nullable CharSequence negativeButtonText) {
		final MessageDialogFragment fragment = new MessageDialogFragment();
		
		Bundle args = getBundle(iconId, title, message, positiveButtonText, neutralButtonText, negativeButtonText);
		
		fragment.setArguments(args);
		fragment.show(fragmentManager, tag);
	}
	/**
	 * Any null text is stored as null and later skipped, so that part of the dialog is left out.
	 */
	public static Bundle getBundle(int iconId, CharSequence title, CharSequence message,
			CharSequence positiveButtonText, CharSequence neutralButtonText,
			CharSequence negativeButtonText) {
		Bundle arguments = new Bundle();
		
		arguments.putInt("iconId", iconId);
		
		arguments.putCharSequence("title", title);
		arguments.putCharSequence("message", message);
		
		arguments.putCharSequence("positiveButtonText", positiveButtonText);
		arguments.putCharSequence("neutralButtonText", neutralButtonText);
		arguments.putCharSequence("negativeButtonText", negativeButtonText);
		
		return arguments;
	}

	/**
	 * Leaves the cancelOnTouchOutside key out, so an outside touch does not cancel this dialog.
	 */
	public static <A extends FragmentHost & Listener> void show(A host, @Nullable String tag, int iconId, @Nullable CharSequence title, @Nullable CharSequence message, @Nullable CharSequence positiveButtonText, @Nullable CharSequence neutralButtonText, @Nullable CharSequence negativeButtonText, boolean centerText) {
		final MessageDialogFragment fragment = new MessageDialogFragment();
		
		Bundle arguments = new Bundle();
		
		arguments.putInt("iconId", iconId);
		
		arguments.putCharSequence("title", title);
		arguments.putCharSequence("message", message);
		
		arguments.putCharSequence("positiveButtonText", positiveButtonText);
		arguments.putCharSequence("neutralButtonText", neutralButtonText);
		arguments.putCharSequence("negativeButtonText", negativeButtonText);
		
		arguments.putBoolean("centerText", false);
		
		fragment.setArguments(arguments);
		fragment.show(host.getHostFragmentManager(), tag);
	}
	
	/**
	 * The only text overload that stores cancelOnTouchOutside, so the caller's flag reaches
	 * isCancelOnTouchOutside.
	 */
	public static <A extends FragmentHost & Listener> void show(A host, @Nullable String tag, int iconId, @Nullable CharSequence title, @Nullable CharSequence message, @Nullable CharSequence positiveButtonText, @Nullable CharSequence neutralButtonText, @Nullable CharSequence negativeButtonText, boolean centerText, boolean cancelOnTouchOutside) {
		final MessageDialogFragment fragment = new MessageDialogFragment();
		
		Bundle arguments = new Bundle();
		
		arguments.putInt("iconId", iconId);
		
		arguments.putCharSequence("title", title);
		arguments.putCharSequence("message", message);
		
		arguments.putCharSequence("positiveButtonText", positiveButtonText);
		arguments.putCharSequence("neutralButtonText", neutralButtonText);
		arguments.putCharSequence("negativeButtonText", negativeButtonText);
		
		arguments.putBoolean("centerText", false);
		arguments.putBoolean("cancelOnTouchOutside", cancelOnTouchOutside);
		
		fragment.setArguments(arguments);
		fragment.show(host.getHostFragmentManager(), tag);
	}

	/**
	 * A resource id of 0 becomes null, so that title, message or button is omitted; for example,
	 * negativeButtonTextId 0 yields a dialog without a negative button.
	 */
	public static <A extends FragmentHost & Listener> void show(A host, @Nullable String tag, int iconId, int titleId, int messageId, int positiveButtonTextId, int neutralButtonTextId, int negativeButtonTextId) {
		final Context context = host.getHostContext();
		
		CharSequence title = titleId == 0 ? null : context.getText(titleId);
		CharSequence message = messageId == 0 ? null : context.getText(messageId);
		
		CharSequence positiveButtonText = positiveButtonTextId == 0 ? null : context.getText(positiveButtonTextId);
		CharSequence neutralButtonText = neutralButtonTextId == 0 ? null : context.getText(neutralButtonTextId);
		CharSequence negativeButtonText = negativeButtonTextId == 0 ? null : context.getText(negativeButtonTextId);
		
		show(host.getHostFragmentManager(), tag, iconId, title, message, positiveButtonText, neutralButtonText, negativeButtonText);
	}
	
	public static <A extends FragmentHost & Listener> void show(A host, @Nullable String tag, int iconId, int titleId, int messageId, int positiveButtonTextId, int neutralButtonTextId, int negativeButtonTextId, boolean centerText) {
		show(host, tag, iconId, titleId, messageId, positiveButtonTextId, neutralButtonTextId, negativeButtonTextId, centerText, true);
	}

	/**
	 * Resolves ids the same way, then hands off to the CharSequence overload that keeps the
	 * outside-touch flag.
	 */
	public static <A extends FragmentHost & Listener> void show(A host, @Nullable String tag, int iconId, int titleId, int messageId, int positiveButtonTextId, int neutralButtonTextId, int negativeButtonTextId, boolean centerText, boolean cancelOnTouchOutside) {
		final Context context = host.getHostContext();
		
		CharSequence title = titleId == 0 ? null : context.getText(titleId);
		CharSequence message = messageId == 0 ? null : context.getText(messageId);
		
		CharSequence positiveButtonText = positiveButtonTextId == 0 ? null : context.getText(positiveButtonTextId);
		CharSequence neutralButtonText = neutralButtonTextId == 0 ? null : context.getText(neutralButtonTextId);
		CharSequence negativeButtonText = negativeButtonTextId == 0 ? null : context.getText(negativeButtonTextId);
		
		show(host, tag, iconId, title, message, positiveButtonText, neutralButtonText, negativeButtonText, centerText, cancelOnTouchOutside);
	}
	
	/**
	 * Overwritten in onCreateDialog from the arguments, where a missing key reads as false, so
	 * this initial true only holds before the dialog is built.
	 */
	boolean cancelOnTouchOutside = true;

	@Override
	public void onCancel(DialogInterface dialog) {
		// Only the direct parent fragment is checked, or the activity when there is no parent
		// fragment; without a matching listener the cancel goes unreported.
		Listener parent = FragmentUtilities.getGetFragmentParentAs(this, Listener.class);
		
		if (parent != null) {
			parent.onMessageDialogFragmentResult(getTag(), Result.CANCELLED);
		}
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final Listener parent = FragmentUtilities.getGetFragmentParentAs(this, Listener.class);
		
		if (parent != null) {
			final Result result;
			
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					result = Result.POSITIVE_BUTTON_CLICKED;
					break;
					
				case DialogInterface.BUTTON_NEUTRAL:
					result = Result.NEUTRAL_BUTTON_CLICKED;
					break;
					
				case DialogInterface.BUTTON_NEGATIVE:
					result = Result.NEGATIVE_BUTTON_CLICKED;
					break;
					
				default:
					// Any other which value is ignored, so the listener hears only the three
					// button results.
					return;
			}
			
			// The tag passed to show identifies which dialog answered; a null tag arrives as null.
			parent.onMessageDialogFragmentResult(getTag(), result);
		}
	}

	@Override
	protected void onCreateDialog(Bundle savedInstanceState, AlertDialog.Builder builder, LayoutInflater inflater, Context context) {
		Bundle arguments = getArguments();
		// getArguments is relied on here without a null check; each show overload sets it.
		int iconId = arguments.getInt("iconId");
		CharSequence title = arguments.getCharSequence("title");
		CharSequence message = arguments.getCharSequence("message");
		CharSequence positiveButtonText = arguments.getCharSequence("positiveButtonText");
		CharSequence neutralButtonText = arguments.getCharSequence("neutralButtonText");
		CharSequence negativeButtonText = arguments.getCharSequence("negativeButtonText");
		boolean centerText = arguments.getBoolean("centerText");
		// Must be set here, because AbstractDialogFragment calls isCancelOnTouchOutside after this
		// hook returns.
		cancelOnTouchOutside = arguments.getBoolean("cancelOnTouchOutside");
		
		// An icon id of 0 means no icon.
		if (iconId != 0x0) {
			builder.setIcon(iconId);
		}
		
		if (title != null) {
			builder.setTitle(title);
		}
		
		if (message != null) {
			// With centerText the message goes into the text view of an inflated layout, which is
			// set as the dialog's custom view instead of the standard message area.
			if (centerText) {
				View dialog = inflater.inflate(R.layout.publishing_exit_alert_layout, null);
				TextView contentView = (TextView)dialog.findViewById(R.id.publishing_exit_alert_content_textview);
				contentView.setText(message);
				builder.setView(contentView);
			}
			else {
				builder.setMessage(message);
			}
		}
		
		// Each button is added only when its text is set, and all share this fragment as click
		// handler, which onClick tells apart by which.
		if (positiveButtonText != null) {
			builder.setPositiveButton(positiveButtonText, this);
		}
		
		if (neutralButtonText != null) {
			builder.setNeutralButton(neutralButtonText, this);
		}
		
		if (negativeButtonText != null) {
			builder.setNegativeButton(negativeButtonText, this);
		}
	}

	@Override
	protected boolean isCancelOnTouchOutside() {
		return cancelOnTouchOutside;
	}
}
