// Stand-in for the analytics SDK (served by no registry here): its task, run by a().
package com.flurry.sdk;

abstract class eb {
    public abstract void a();
}
