/*
 * Records the received state in the enclosing provider's field f, logs its a value under the label
 * isInstantApp, and then drops subscription g from h.
 */
package com.flurry.sdk;

import android.util.Log;

final class ac$1$1 extends eb {
    final am state;
    final ac$1 listener;

    ac$1$1(ac$1 listener, am state) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public final void a() {
        cy.a(Log.DEBUG, "FlurryProvider", "isInstantApp: " + this.state.a);
        this.listener.provider.f = this.state;
        ac.access$18500(this.listener.provider);
        // This unsubscribe comes last, after the state is stored and access$18500 has run.
        this.listener.provider.h.unsubscribe(this.listener.provider.g);
    }
}
