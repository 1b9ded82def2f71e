/*
 * Wraps the given ip in a plain http URL for the /cgi-bin/jsonrpc path, without escaping or
 * validation.
 */
package com.mivino.applibrary.util;

public class UrlUtilities {
    public static String createDynamicJsonRpcUrl(String ip) {
        return "http://" + ip + "/cgi-bin/jsonrpc";
    }
}
