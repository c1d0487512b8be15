/*
 * Holds the mining game screen's four custom views, found once by id when the binding is built,
 * plus a view model and a game listener that callers set and read back. The views come from
 * mapBindings through the private constructor, which casts array slots 1 to 4 into the final
 * fields. The binding hooks do nothing, so the game views are driven by the code holding this
 * binding, not by the layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.view.game.GameViewListener;
import com.syvaza.arc8.android.app.ui.view.game.UsedWebView;
import com.syvaza.arc8.android.app.ui.view.mininGame.LoadingMiningGameView;
import com.syvaza.arc8.android.app.ui.view.mininGame.MiningGameDialogsView;
import com.syvaza.arc8.android.app.ui.view.mininGame.MiningGameplayToolbarView;

import app.viewmodel.MiningGameViewModel;

/**
 * Binding of the GMEE mining game screen (fragment_mining_game): the game's web view, its loading
 * overlay, toolbar and pause dialogs.
 */
public class FragmentMiningGameBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.toolbarView, 3);
        sViewsWithIds.put(R.id.dialogsView, 4);
    }

    public final UsedWebView webView;
    public final LoadingMiningGameView loadingView;
    public final MiningGameplayToolbarView toolbarView;
    public final MiningGameDialogsView dialogsView;

    protected MiningGameViewModel mViewModel;
    protected GameViewListener mListener;

    public FragmentMiningGameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for five slots, one more than the highest id slot in the table. A view absent from
        // the layout leaves its field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentMiningGameBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0);
        webView = (UsedWebView) b[1];
        loadingView = (LoadingMiningGameView) b[2];
        toolbarView = (MiningGameplayToolbarView) b[3];
        dialogsView = (MiningGameDialogsView) b[4];
        // Drops the root's tag, then registers this binding on the root through setRootTag.
        root.setTag(null);
        setRootTag(root);
    }

    public MiningGameViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Stores the view model and nothing else. getViewModel returns it, or null until it is set.
     */
    public void setViewModel(@Nullable MiningGameViewModel viewModel) {
        mViewModel = viewModel;
    }

    public GameViewListener getListener() {
        return mListener;
    }

    public void setListener(@Nullable GameViewListener listener) {
        mListener = listener;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
