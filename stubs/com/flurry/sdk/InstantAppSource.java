// Stand-in for the analytics SDK (its served builds lack the called members): a source of
// instant-app states that hands each state to its subscribers.
package com.flurry.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class InstantAppSource {
    private final List<ac$1> subscribers = new CopyOnWriteArrayList<>();

    void subscribe(ac$1 listener) {
        subscribers.add(listener);
    }

    void unsubscribe(ac$1 listener) {
        subscribers.remove(listener);
    }

    void publish(am state) {
        for (ac$1 listener : subscribers) {
            listener.a(state);
        }
    }
}
