/*
 * A RecyclerView that never takes focus itself, by touch or by key, leaving focus navigation to
 * its item views.
 */
package com.dorroria.login.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CustomRecyclerView extends RecyclerView {

    /**
     * Both shorter constructors chain to the three-argument one so the focus settings are applied
     * however the view is created.
     */
    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setFocusableInTouchMode(false);
        setFocusable(false);
    }
}
