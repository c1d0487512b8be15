// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which no registry here serves:
// only the members XMediator's ironSource adapters call.
package com.ironsource.mediationsdk.logger;

/** Why a demand-only load or show failed. */
public class IronSourceError {
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;
    public static final int ERROR_CODE_GENERIC = 510;
    public static final int ERROR_RV_LOAD_NO_FILL = 1058;
    public static final int ERROR_IS_LOAD_NO_FILL = 1158;
    public static final int ERROR_BN_LOAD_NO_FILL = 606;
    public static final int ERROR_CODE_INIT_FAILED = 508;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + ", errorMessage:" + errorMessage;
    }
}
