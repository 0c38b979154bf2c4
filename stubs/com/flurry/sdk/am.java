// Stand-in for the analytics SDK (its served builds lack the called members): the instant-app
// state.
package com.flurry.sdk;

final class am {
    final boolean a;

    am(boolean a) {
        this.a = a;
    }
}
