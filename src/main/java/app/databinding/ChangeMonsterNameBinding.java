/*
 * Declares the views and variables of a monster rename layout: a save button, a name input and a
 * monster image as final fields, plus a view model and a fragment exposed through getters.
 * Subclasses must implement the two setters. The getters return whatever those setters stored, or
 * null before they run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.ChangeMonsterNameFragment;
import com.syvaza.arc8.android.app.ui.view.EditTextView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.MonsterRenameViewModel;

public abstract class ChangeMonsterNameBinding extends ViewDataBinding {

    public final ButtonView saveButton;

    public final EditTextView nameInput;

    public final ImageView monsterImage;

    /**
     * Null until a subclass's setViewModel stores a value. getViewModel returns it unchanged.
     */
    protected MonsterRenameViewModel mViewModel;

    protected ChangeMonsterNameFragment mFragment;

    /**
     * Parameters arrive as monsterImage, nameInput, saveButton. Fields are assigned by name, so their
     * declaration order does not matter.
     */
    protected ChangeMonsterNameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView monsterImage, EditTextView nameInput, ButtonView saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.monsterImage = monsterImage;
    }

    public MonsterRenameViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(MonsterRenameViewModel ViewModel);

    public com.syvaza.arc8.android.app.ui.fragment.ChangeMonsterNameFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(com.syvaza.arc8.android.app.ui.fragment.ChangeMonsterNameFragment Fragment);

}
