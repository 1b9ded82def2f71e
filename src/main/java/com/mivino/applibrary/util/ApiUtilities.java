package com.mivino.applibrary.util;

import android.util.Log;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.api.JsonRpcException;

/**
 * Some utility functions dealing with the API calls
 */
public class ApiUtilities {

	/**
	 * Check the Service Request failure exception to see if it is caused by Token Problems 
	 * @param serviceRequestExc The exception
	 * @return true if Token problems is the reason for failed service request <br/>
	 * 		    false if the service request failure is caused by another reason
	 */
	public static boolean isTokenFailed (final JsonRpcException.ServiceRequestFailedException serviceRequestExc) {
		// Error codes 10004 and 10003 are handled the same as Configuration.TOKEN_FAILED. Any
		// other code, including 0, returns false.
		boolean failed = false;
		if ( serviceRequestExc.errorCode == Configuration.TOKEN_FAILED ||
		     serviceRequestExc.errorCode == 10004 ||
		     serviceRequestExc.errorCode == 10003 ) {
			failed = true;
			// This only logs. The caller decides how to recover, for example by fetching a new
			// token.
			Log.d("air", "Token Failed " + serviceRequestExc.errorMessage + " error code: " + serviceRequestExc.errorCode);
		}
		return failed;
	}

	/**
	 * Check the exception to see if it is caused by Login problems
	 * @param serviceRequestExc The exception
	 * @return true if login problems is the reason for failed service request <br/>
	 * 		    false if the service request failure is caused by another reason
	 */

	public static boolean isloginFailed (final JsonRpcException.ServiceRequestFailedException serviceRequestExc) {
		boolean failed = false;
		// Only the single configured code counts. Token codes are checked separately by
		// isTokenFailed, so a caller may need to test both.
		if ( serviceRequestExc.errorCode == Configuration.LOGIN_FAILED ) {
			failed = true;
			Log.d("air", "Login Failed " + serviceRequestExc.errorMessage + " error code: " + serviceRequestExc.errorCode);
		}
		return failed;
	}
}
