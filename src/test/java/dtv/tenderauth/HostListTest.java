/*
 * Checks that `next` advances through the hosts in order, `get` repeats the current host, and
 * `reset` returns the list so a chained `next` starts again at the first host.
 */
package dtv.tenderauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HostListTest {

    @Test
    void walksHostsInOrderAndStartsOverAfterReset() {
        String[] source = {"primary", "backup"};
        HostList hosts = new HostList(source);
        assertEquals("primary", hosts.next());
        assertEquals("primary", hosts.get());
        assertTrue(hosts.hasNext());
        assertEquals("backup", hosts.next());
        assertFalse(hosts.hasNext());
        assertEquals("primary", hosts.reset().next());
    }
}
