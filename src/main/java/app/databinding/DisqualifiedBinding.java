/*
 * Holds typed references to the views of a disqualification screen together with two bindable
 * variables, a DisqualifiedFragment and a UserViewModel. The constructor stores the eight views
 * once in final fields. A concrete subclass supplies the setters that store each variable, and the
 * getters read back whatever those setters last stored, or null before any setter has run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.UserViewModel;

import com.syvaza.arc8.android.app.ui.fragment.DisqualifiedFragment;

public abstract class DisqualifiedBinding extends ViewDataBinding {

    /**
     * Both stay null until a subclass setter runs, and the getters below return them unchanged.
     */
    protected DisqualifiedFragment mFragment;
    protected UserViewModel mViewModel;


    public final android.widget.ImageView avatar;
    public final android.widget.FrameLayout topFrame;
    public final com.syvaza.arc8.android.app.ui.view.common.ButtonView reportButton;
    public final android.widget.LinearLayout resultLayout;
    public final android.widget.FrameLayout bottomFrame;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final android.widget.FrameLayout exitBtn;

    /**
     * Views must be passed in exactly this positional order, because each parameter lands in the
     * final field of the same name and cannot be reassigned afterwards. The three FrameLayouts and
     * the three ImageViews are easy to swap without any type error.
     */
    protected DisqualifiedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatar
        , android.widget.FrameLayout topFrame
        , com.syvaza.arc8.android.app.ui.view.common.ButtonView reportButton
        , android.widget.LinearLayout resultLayout
        , android.widget.FrameLayout bottomFrame
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , android.widget.FrameLayout exitBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.topFrame = topFrame;
        this.reportButton = reportButton;
        this.resultLayout = resultLayout;
        this.bottomFrame = bottomFrame;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.exitBtn = exitBtn;
    }

    public DisqualifiedFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable DisqualifiedFragment Fragment);

    public UserViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable UserViewModel ViewModel);
}
