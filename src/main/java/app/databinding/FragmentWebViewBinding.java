/*
 * Abstract base for the web page binding: a subclass passes the toolbar and web view it found to
 * this constructor, which keeps them in final fields, and the subclass's setFragment decides what
 * storing the fragment triggers.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.WebViewFragment;
import com.syvaza.arc8.android.app.ui.view.ActionBar;

/**
 * Base of the web page screen (fragment_web_view): its toolbar and web view, plus the fragment.
 */
public abstract class FragmentWebViewBinding extends ViewDataBinding {

    public final ActionBar toolbar;

    public final WebView webView;

    /**
     * Null until a subclass's setFragment stores one; getFragment returns it as stored.
     */
    protected WebViewFragment fragment;

    protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ActionBar toolbar,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public WebViewFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(WebViewFragment fragment);
}
