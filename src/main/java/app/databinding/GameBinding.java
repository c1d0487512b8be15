/*
 * Abstract binding base with no view fields of its own, declaring bindable game and view values
 * that a subclass assigns and pushes to its layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.game.Game;

public abstract class GameBinding extends ViewDataBinding {

    @Bindable
    protected Game game;

    @Bindable
    protected View view;

    protected GameBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
