package com.flurry.sdk;

public final class ac$3 extends eb {
    final /* synthetic */ ac val$a;

    public ac$3(ac this$0) {
        this.val$a = this$0;
    }

    @Override
    public final void a() {
        // Calls access$14800 first, then access$18500, on the same outer instance.
        ac.access$14800(this.val$a);
        ac.access$18500(this.val$a);
    }
}
