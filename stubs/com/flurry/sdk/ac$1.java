// Stand-in for the analytics SDK (served by no registry here): the provider's listener for
// instant-app states.
package com.flurry.sdk;

final class ac$1 {
    final ac this$0;

    ac$1(ac this$0) {
        this.this$0 = this$0;
    }

    void a(am state) {
        new ac$1$1(this, state).a();
    }
}
