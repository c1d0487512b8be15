/*
 * Binds the users list layout: the constructor maps the layout's views into a two-slot array and
 * keeps the RecyclerView from slot 1, while the view model is only held for callers to read back.
 * No binding pass does any work, since there are no dirty flags and nothing is ever pending.
 * setVariable accepts no id, so the view model reaches this object only through setViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.R;

import app.viewmodel.UsersViewModel;

/**
 * Binding of the users list screen (fragment_users): the list, plus the view model.
 */
public class FragmentUsersBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is left for the root, so the list takes slot 1 and mapBindings is asked for 2
        // slots.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final RecyclerView recyclerView;

    protected UsersViewModel mViewModel;

    public FragmentUsersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentUsersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        recyclerView = (RecyclerView) bindings[1];
        root.setTag(null);
        setRootTag(root);
    }

    public UsersViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable UsersViewModel viewModel) {
        mViewModel = viewModel;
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
