/*
 * Shared UI helpers for BaseUi hosts: styling two-line button labels, showing and hiding a tagged
 * progress dialog, and turning an exception into user-facing text that showErrorMessageDialog
 * displays in a MessageDialogFragment with a single button.
 */
package com.mivino.applibrary.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.widget.Button;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.base.BaseUi;
import com.mivino.applibrary.base.ProgressDialogFragment;
import com.android.volley.NoConnectionError;

import java.net.UnknownHostException;

import javax.annotation.Nullable;

public class BaseUiUtilities {
	/**
	 * Picks one of four cases by which lines are null or empty: both missing clears the text, and
	 * one missing gets only that line's style, so no stray newline appears.
	 */
	public static void setTwoLineTextOnBorderlessButton(Context context, Button button, String firstLineText, String secondLineText) {
		if (ValidationUtilities.isNullOrEmpty(firstLineText)) {
			if (ValidationUtilities.isNullOrEmpty(secondLineText)) {
				button.setText(null);
			}
			else {
				SpannableStringBuilder text = new SpannableStringBuilder(secondLineText);
				
				text.setSpan(new TextAppearanceSpan(context, R.style.BaseBorderlessButtonSecondLineText),
					0, secondLineText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				button.setText(text);
			}
		}
		else {
			if (ValidationUtilities.isNullOrEmpty(secondLineText)) {
				SpannableStringBuilder text = new SpannableStringBuilder(firstLineText);
				
				text.setSpan(new TextAppearanceSpan(context, R.style.BaseBorderlessButtonFirstLineText),
					0, firstLineText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				button.setText(text);
			}
			else {
				// For "Save" and "Draft" the text is "Save\nDraft" (10 chars); the first style
				// covers 0 to 4 and the second covers 4 to 10, newline included.
				String text = firstLineText + '\n' + secondLineText;
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
				
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, R.style.BaseBorderlessButtonFirstLineText),
					0, firstLineText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, R.style.BaseBorderlessButtonSecondLineText),
					firstLineText.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				button.setText(spannableStringBuilder);
			}
		}
	}
	
	public static void showProgressDialog(BaseUi<?> ui, @Nullable String tag) {
		ProgressDialogFragment.show(ui, tag);
	}
	
	public static void hideProgressDialog(BaseUi<?> ui, String tag) {
		// A missing tag, or a fragment of another type under it, is left untouched.
		final Fragment dialogFragment = ui.getHostFragmentManager().findFragmentByTag(tag);
		
		if (dialogFragment instanceof ProgressDialogFragment) {
			((ProgressDialogFragment)dialogFragment).dismiss();
		}
	}
	
	public static void showErrorMessageDialog(BaseUi<?> baseUi, @Nullable String tag, Exception exception, boolean finishHosts) {
		CharSequence errorMessage = getErrorMessageForException(baseUi, exception);
		// finishHosts only chooses the label here: the resource text when true, a literal
		// otherwise.
		CharSequence closeButtonText = finishHosts ? baseUi.getHostContext().getText(R.string.base_ok) : "Close";
		
		// Only a positive button is given, and this overload stores no outside-touch flag, which
		// MessageDialogFragment reads back as false.
		MessageDialogFragment.show(
			baseUi.getHostFragmentManager(), tag,
			android.R.drawable.ic_dialog_alert,
			baseUi.getHostContext().getText(R.string.base_error_title),
			errorMessage, closeButtonText, null, null);
	}
	
	public static CharSequence getErrorMessageForException(BaseUi<?> baseUi, Exception exception) {
		// Checks run in order: service failures, then the two no-connection cases, then a generic
		// fallback.
		if (exception instanceof JsonRpcException.ServiceRequestFailedException) {
			StringBuilder b = new StringBuilder();
			
			JsonRpcException.ServiceRequestFailedException serviceRequestFailedException = (JsonRpcException.ServiceRequestFailedException) exception;
			// Error code 0 gets a local resource text instead of the server's message.
			if (serviceRequestFailedException.errorCode == 0) {
				b.append(baseUi.getHostContext().getText(R.string.base_error_0));
			}
			else {
				b.append(serviceRequestFailedException.errorMessage);
			}
			
			return b;
		}
		
		if (exception instanceof UnknownHostException)
		{
			StringBuilder b = new StringBuilder();
			
			b.append(baseUi.getHostContext().getText(R.string.no_connection_error_message));
			
			return b;
		}
		
		// Volley's NoConnectionError shares the no-connection text with UnknownHostException.
		if (exception instanceof NoConnectionError) {
			StringBuilder b = new StringBuilder();
			
			b.append(baseUi.getHostContext().getText(R.string.no_connection_error_message));
			
			return b;
		}
		
		// Fallback text is the failure title, a blank line, the error title, then the exception's
		// localized message on its own line.
		StringBuilder b = new StringBuilder();
		
		b.append(baseUi.getHostContext().getText(R.string.activation_dialog_fail_title));
		b.append('\n');
		b.append('\n');
		b.append(baseUi.getHostContext().getText(R.string.base_error_title));
		b.append('\n');
		b.append(exception.getLocalizedMessage());
		
		return b;
	}
}
