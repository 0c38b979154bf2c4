/*
 * Checks the stubbed provider ac. The first state published through h must be kept in f and logged
 * once. A second state must change neither f nor the log. Calling a() on ac$3 is expected to log
 * "access$14800" and then "access$18500". Both tests read the messages logged under the tag
 * "FlurryProvider", in order.
 */
package com.flurry.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FlurryProviderTest {

    private static List<String> log() {
        return ShadowLog.getLogsForTag("FlurryProvider").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void firstInstantAppStateIsStoredThenListenerLeaves() {
        ac provider = new ac();
        am state = new am(true);
        provider.h.publish(state);
        // This second publish must add no log line and leave f unchanged.
        provider.h.publish(new am(false));

        assertSame(state, provider.f);
        assertEquals(Arrays.asList("isInstantApp: true", "access$18500"), log());
    }

    @Test
    public void taskThreeRunsBothStepsInOrder() {
        new ac$3(new ac()).a();
        assertEquals(Arrays.asList("access$14800", "access$18500"), log());
    }
}
