package com.flurry.sdk;

final class ac$1$1 extends eb {
    final /* synthetic */ am val$a;
    final /* synthetic */ com.flurry.sdk.ac$1 this$1;

    ac$1$1(com.flurry.sdk.ac$1 this$1, am am) {
        super();
        this.this$1 = this$1;
        this.val$a = am;
    }

    @Override
    public final void a() {
        cy.a(3, "FlurryProvider", "isInstantApp: " + this.val$a.a);
        // Sets the outer field before access$18500 runs; the unsubscribe happens only after both
        // steps.
        this.this$1.this$0.f = this.val$a;
        ac.access$18500(this.this$1.this$0);
        this.this$1.this$0.h.unsubscribe(this.this$1.this$0.g);
    }
}
