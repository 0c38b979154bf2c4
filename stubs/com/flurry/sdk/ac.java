// Stand-in for the analytics SDK (its served builds lack the called members): the provider,
// whose listener g hears instant-app states from h.
package com.flurry.sdk;

class ac {
    am f;
    final ac$1 g = new ac$1(this);
    final InstantAppSource h = new InstantAppSource();

    ac() {
        h.subscribe(g);
    }

    static void access$14800(ac provider) {
        cy.a(3, "FlurryProvider", "access$14800");
    }

    static void access$18500(ac provider) {
        cy.a(3, "FlurryProvider", "access$18500");
    }
}
