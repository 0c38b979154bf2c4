// Stand-in for the analytics SDK (served by no registry here): the instant-app state.
package com.flurry.sdk;

final class am {
    final boolean a;

    am(boolean a) {
        this.a = a;
    }
}
