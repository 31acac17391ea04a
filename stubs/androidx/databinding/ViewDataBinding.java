// Stand-in for the data binding runtime (androidx.databinding, not on Maven Central): a binding
// holds its layout's root view, and the app's hand-written bindings find their views in it.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Hands a layout variable (such as the screen's view model) to the binding. A binding without
     * variables ignores it and returns false.
     */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
