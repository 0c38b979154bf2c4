// Stand-in for the analytics SDK (its served builds lack the called members): the provider's
// listener for instant-app states.
package com.flurry.sdk;

final class ac$1 {
    final ac provider;

    ac$1(ac provider) {
        this.provider = provider;
    }

    void a(am state) {
        new ac$1$1(this, state).a();
    }
}
