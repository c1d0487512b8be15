/*
 * Defines the views and variables for a layout that hosts a MonsterWebView beside a list and a
 * loading view. Its two bindable variables are a MonsterEvolutionPresenter and a MonsterFragment.
 * Getters read them, and abstract setters that the concrete binding implements write them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.MonsterFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.game.MonsterWebView;
import app.viewmodel.MonsterEvolutionPresenter;

public abstract class MonsterWebBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LoadingView loadingView;

    @Bindable
    protected MonsterEvolutionPresenter mMonster;

    @Bindable
    protected MonsterFragment mWebOptions;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MonsterWebView webView;

    /**
     * Arguments map by position: frameLayout to container, recyclerView and loadingView to their
     * namesakes, and monsterWebView to webView.
     */
    protected MonsterWebBinding(Object obj, View view, int i, FrameLayout frameLayout, RecyclerView recyclerView, LoadingView loadingView, MonsterWebView monsterWebView) {
        super(obj, view, i);
        this.container = frameLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.webView = monsterWebView;
    }

    /**
     * Returns null until setMonster has stored a presenter.
     */
    public MonsterEvolutionPresenter getMonster() {
        return mMonster;
    }

    public abstract void setMonster(MonsterEvolutionPresenter presenter);

    public MonsterFragment getWebOptions() {
        return mWebOptions;
    }

    public abstract void setWebOptions(MonsterFragment monsterFragment);
}
