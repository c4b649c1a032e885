/*
 * Builds three report strings from one list of connection details: a failure count, the failing
 * codes, and every server with its code, where any nonzero code counts as a failure.
 */
package core.sdk.vpn.reporting.details;

import org.json.JSONArray;

import java.util.List;

/**
 * The report fields made from a connection's details.
 */
public final class DetailsFormatter {
    /** How many of the servers ended with an error, e.g. "1 of 2 failed". */
    public static String summarize(List<ConnectionDetail> details) {
        // For details (a, 0) and (b, 3) the one nonzero code gives 1 of 2 failed; an empty list
        // gives 0 of 0 failed.
        return collectErrorCodes(details).length() + " of " + details.size() + " failed";
    }

    /** The transport codes of the servers that ended with an error, as a JSON array. */
    public static String collectErrors(List<ConnectionDetail> details) {
        return collectErrorCodes(details).toString();
    }

    /** Every server with its transport code, as a JSON array of [server, code] pairs. */
    public static String collectDetails(List<ConnectionDetail> details) {
        JSONArray array = new JSONArray();
        for (ConnectionDetail detail : details) {
            // Each pair is a two-element array, so those details give [["a",0],["b",3]] in list
            // order.
            array.put(new JSONArray().put(detail.server).put(detail.code));
        }
        return array.toString();
    }

    private static JSONArray collectErrorCodes(List<ConnectionDetail> details) {
        JSONArray codes = new JSONArray();
        for (ConnectionDetail detail : details) {
            if (detail.code != 0) {
                codes.put(detail.code);
            }
        }
        return codes;
    }
}
