// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which no registry here serves: only the
// members XMediator's Mintegral adapters call.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

/** An interstitial won in a bid: loaded with the bid's token, which names the ad the network serves. */
public class MBBidNewInterstitialHandler {
    private final MBNewInterstitialHandler handler;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        handler = new MBNewInterstitialHandler(context, placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        handler.setInterstitialVideoListener(listener);
    }

    public void loadFromBid(String bidToken) {
        handler.load();
    }

    public boolean isBidReady() {
        return handler.isReady();
    }

    public void showFromBid() {
        handler.show();
    }
}
