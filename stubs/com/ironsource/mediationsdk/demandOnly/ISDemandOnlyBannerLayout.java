// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which no registry here serves:
// only the members XMediator's ironSource adapters call. The banner has no creative: once loaded it
// reports itself shown when it is put on screen.
package com.ironsource.mediationsdk.demandOnly;

import android.app.Activity;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.ISBannerSize;

public class ISDemandOnlyBannerLayout extends FrameLayout {
    private final ISBannerSize size;
    private ISDemandOnlyBannerListener listener;
    private String loadedInstanceId;

    public ISDemandOnlyBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public ISBannerSize getSize() {
        return size;
    }

    public void setBannerDemandOnlyListener(ISDemandOnlyBannerListener listener) {
        this.listener = listener;
    }

    public ISDemandOnlyBannerListener getBannerDemandOnlyListener() {
        return listener;
    }

    public void removeBannerListener() {
        listener = null;
    }

    /** Called by IronSource once the network filled the banner. */
    public void onLoaded(String instanceId) {
        loadedInstanceId = instanceId;
        if (listener != null) listener.onBannerAdLoaded(instanceId);
        if (isAttachedToWindow()) onShown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadedInstanceId != null) onShown();
    }

    private void onShown() {
        if (listener != null) listener.onBannerAdShown(loadedInstanceId);
    }
}
