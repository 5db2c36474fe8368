// Stand-in for androidx.viewbinding (not served by any registry here): the two types that the
// generated bindings in com.zenvinix.databinding call.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}

object ViewBindings {
    /** The view with this id in rootView's tree, or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = rootView.findViewById(id)
}
