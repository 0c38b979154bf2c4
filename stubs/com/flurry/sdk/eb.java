// Stand-in for the analytics SDK (its served builds lack the called members): its task, run by
// a().
package com.flurry.sdk;

abstract class eb {
    public abstract void a();
}
