package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.WebViewFragment;
import com.syvaza.arc8.android.app.ui.view.ActionBar;

/**
 * Binds fragment_web_view. The layout declares no expressions, so executeBindings only clears the
 * dirty flags.
 */
public class FragmentWebViewBindingImpl extends FragmentWebViewBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The action bar (ActionBar) has its own id: its inner Toolbar is R.id.toolbar, which ActionBar.setup looks up.
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    public FragmentWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ActionBar) bindings[1]
            , (WebView) bindings[2]);
        // The layout tag has done its work: clear it, then mark the root as bound.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            setFragment((WebViewFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(WebViewFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
