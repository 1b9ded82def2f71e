/*
 * Checked exception base for the JSON-RPC layer. Its constructors are protected, so code outside
 * this package creates one through a subclass such as the nested ServiceRequestFailedException,
 * which records a server error code and message.
 */
package com.mivino.applibrary.api;

public class JsonRpcException extends Exception {

    private static final long serialVersionUID = 1L;

    protected JsonRpcException() {
        super();
    }

    protected JsonRpcException(String detailMessage) {
        super(detailMessage);
    }

    protected JsonRpcException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    protected JsonRpcException(Throwable throwable) {
        super(throwable);
    }


    public static class ServiceRequestFailedException extends JsonRpcException {

        private static final long serialVersionUID = 1L;

        public final int errorCode;
        public final String  errorMessage;

        public ServiceRequestFailedException(int errorCode, String errorMessage) {
            // The exception message holds only the code, for example "Error code: 5", while the
            // server's text is kept separately in errorMessage.
            super("Error code: " + errorCode);
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

}
