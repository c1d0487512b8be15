// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which no registry here serves: only the
// members XMediator's Mintegral adapters call.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;
import android.provider.Settings;

public final class BidManager {
    private BidManager() {
    }

    /** The token a bid request carries to identify this device to the network. */
    public static String getBuyerUid(Context context) {
        return "mbridge-" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
