// Stand-in for the phone-number sign-in SDK: the caller's hook into its custom layout on the
// sign-in page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    /**
     * Finds a view in the custom layout.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Called by the sign-in page once the custom layout is inflated, before onViewCreated.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
