package listener;

import android.view.View;

/**
 * The click listener the binding classes attach to their views: it passes each click on to the
 * binding with the number of the expression that the view is bound to.
 */
public final class AuthClickListener implements View.OnClickListener {

    final AuthActionListener mListener;

    final int mSourceId;

    public AuthClickListener(AuthActionListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface AuthActionListener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
