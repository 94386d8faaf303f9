/*
 * Stand-in for androidx.viewbinding.ViewBinding, the interface the generated *Binding classes
 * implement. Not served: Maven Central has no androidx viewbinding artifact at any version tried.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
