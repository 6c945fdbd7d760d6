/*
 * Stand-in for the wrap-content LinearLayoutManager (org.solovyev.android.views.llm), which is
 * served only built on the old support library (no jetifier under Maven). androidx's
 * LinearLayoutManager already measures its children when the list wraps its content, which is
 * what the app uses this class for, so the stand-in only extends it.
 */
package org.solovyev.android.views.llm;

import android.content.Context;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
