/*
 * Runs LDAPManager against an UnboundID in-memory directory that is started fresh before each test
 * and shut down after it. One test takes an entry through add, a refused duplicate add, search,
 * attribute replacement, counting and delete; the other binds anonymously and checks that the
 * return-object setting reaches the search controls. The helpers build person entries and pick an
 * attribute's values by name.
 */
package org.telvovia.commons.ldaps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.util.Arrays;

import javax.naming.NamingException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

public class LDAPManagerTest {

    private static final String BASE = "dc=example,dc=com";
    private static final String ALICE = "cn=Alice," + BASE;

    private InMemoryDirectoryServer server;
    private String host;

    @Before
    public void startServer() throws Exception {
        // The server listens only on the loopback address, and port 0 makes it pick a free port,
        // which the tests read back with getListenPort.
        final InetAddress loopback = InetAddress.getLoopbackAddress();
        host = loopback.getHostAddress();
        final InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
        // Additional bind credentials let cn=admin bind with this password although no such entry
        // exists in the tree.
        config.addAdditionalBindCredentials("cn=admin", "secret");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", loopback, 0, null));
        server = new InMemoryDirectoryServer(config);
        server.startListening();
        // The base entry must exist before entries can be added under it.
        server.add("dn: " + BASE, "objectClass: top", "objectClass: domain", "dc: example");
    }

    @After
    public void stopServer() {
        // Passing true also closes any connections still open to the server.
        server.shutDown(true);
    }

    /**
     * The person object class needs cn and sn, so each entry carries both.
     */
    private static LDAPEntry person(final String cn, final String sn) {
        return new LDAPEntry(new LDAPAttribute[] {
            new LDAPAttribute("objectClass", new Object[] {"top", "person"}),
            new LDAPAttribute("cn", new Object[] {cn}),
            new LDAPAttribute("sn", new Object[] {sn})});
    }

    private static Object[] values(final LDAPEntry entry, final String name) {
        final LDAPAttribute[] attributes = entry.getAttributes();
        for (int i = 0; i < attributes.length; i++) {
            // Names are compared ignoring case, as LDAP attribute names are case insensitive.
            if (attributes[i].getName().equalsIgnoreCase(name)) {
                return attributes[i].getValues();
            }
        }
        return null;
    }

    @Test
    public void addSearchUpdateCountDelete() throws Exception {
        final LDAPManager manager = new LDAPManager(
                new LDAPManagerConfig(host, server.getListenPort(), 3, BASE, "cn=admin", "secret"));
        try {
            manager.add(ALICE, person("Alice", "Smith"));
            try {
                // Adding a DN that already exists must fail with a NamingException.
                manager.add(ALICE, person("Alice", "Other"));
                fail("an entry that exists is added again");
            } catch (NamingException expected) {
                // expected
            }
            final LDAPEntry[] found = manager.search(BASE, "(cn=Alice)");
            assertEquals(1, found.length);
            assertArrayEquals(new Object[] {"Smith"}, values(found[0], "sn"));

            // The update replaces sn rather than adding to it: afterwards "(sn=Smith)" counts 0
            // and "(sn=Jones)" counts 1.
            manager.update(ALICE, new LDAPEntry(new LDAPAttribute[] {
                new LDAPAttribute("sn", new Object[] {"Jones", "Brown"})}));
            final Object[] sn = values(manager.search(BASE, "(cn=Alice)")[0], "sn");
            assertEquals(2, sn.length);
            // Both values are checked with containsAll, since the assertion does not rely on the
            // order the server returns them in.
            assertTrue(Arrays.asList(sn).containsAll(Arrays.asList("Jones", "Brown")));
            assertEquals(1, manager.count(BASE, "(sn=Jones)"));
            assertEquals(0, manager.count(BASE, "(sn=Smith)"));

            manager.add("cn=Bob," + BASE, person("Bob", "Smith"));
            // Three entries now exist, the base, Alice and Bob, yet countAll gives 2, so the base
            // entry itself is not counted.
            assertEquals(2, manager.countAll(BASE));
            manager.delete(ALICE);
            assertEquals(1, manager.countAll(BASE));
            assertEquals(0, manager.count(BASE, "(cn=Alice)"));
        } finally {
            manager.close();
        }
    }

    @Test
    public void anonymousBindNeedsNoUserAndReturnObjectReachesTheControls() throws Exception {
        server.add("dn: " + ALICE, "objectClass: person", "cn: Alice", "sn: Smith");
        // The user and password are null; with anonymous bind the manager still counts Alice, who
        // was added straight to the server.
        final LDAPManagerConfig config = new LDAPManagerConfig(host, server.getListenPort(), 3, BASE, null, null);
        config.setAnonymousBind(true);
        final LDAPManager manager = new LDAPManager(config);
        try {
            assertEquals(1, manager.countAll(BASE));
        } finally {
            manager.close();
        }
        // This last check only reads the config's search controls and needs no connection, so it
        // runs after close.
        config.setReturnObject(true);
        assertTrue(config.createSearchControls().getReturningObjFlag());
    }
}
