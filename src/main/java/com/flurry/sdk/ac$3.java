/*
 * Calls ac's access$14800 and then access$18500 on the captured provider, in that order.
 */
package com.flurry.sdk;

public final class ac$3 extends eb {
    final ac provider;

    public ac$3(ac provider) {
        this.provider = provider;
    }

    @Override
    public final void a() {
        ac.access$14800(this.provider);
        ac.access$18500(this.provider);
    }
}
