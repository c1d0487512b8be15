// Stand-in for the Vungle SDK (com.vungle:vungle-ads), which no registry here serves: only the
// members XMediator's Vungle adapters call.
package com.vungle.ads;

/** Why a load or a play failed. */
public class VungleError extends Exception {
    public static final int SDK_NOT_INITIALIZED = 6;
    public static final int AD_NOT_LOADED = 210;
    public static final int NO_SERVE = 10001;
    public static final int AD_LOAD_FAIL = 10012;

    public enum Reason { SDK_NOT_INITIALIZED, AD_NOT_LOADED, NO_SERVE, AD_LOAD_FAIL }

    private final int code;
    private final Reason loggableReason;

    public VungleError(int code, Reason loggableReason, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.loggableReason = loggableReason;
    }

    public int getCode() {
        return code;
    }

    public Reason getLoggableReason() {
        return loggableReason;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
