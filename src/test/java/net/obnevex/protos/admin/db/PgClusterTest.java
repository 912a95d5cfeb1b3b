/*
 * Tests the cluster and node calls end to end. A cluster with primary p and replicas r1 and r2 is
 * added on db1. Its node order is then checked after primary switches, position moves, node
 * additions and removals, and the pgcli lines recorded for start, stop, activate, deactivate and
 * remove are compared. The node order is read as the primary followed by the replicas.
 */
package net.obnevex.protos.admin.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.obnevex.protos.admin.db.infra.model.pg.PgCluster;
import net.obnevex.protos.admin.db.infra.model.pg.PgHost;
import net.obnevex.protos.admin.db.infra.model.pg.PgNode;
import net.obnevex.protos.admin.db.infra.model.pg.PgUser;

import org.junit.jupiter.api.Test;

class PgClusterTest extends ModuleTestBase {

    private static PgNode node(String name, String port) {
        PgNode node = new PgNode();
        node.setName(name);
        // The host is h- plus the name, so tests can check that each node kept its own host, e.g.
        // h-r1.
        node.setDataDirectory("/var/lib/pg/" + name);
        node.setAddress("127.0.0.1");
        node.setPort(port);
        node.setHost("h-" + name);
        return node;
    }

    private static PgCluster cluster() {
        // Fails the test unless db1 has exactly one cluster.
        List<PgCluster> clusters = module.findPgClusters(host("db1"));
        assertEquals(1, clusters.size());
        return clusters.get(0);
    }

    /** The list layout of the cluster calls: host first, then the cluster uuid and the rest. */
    private static List<String> info(String... values) {
        // A mutable list, so the remaining values can be added after the host.
        List<String> info = new ArrayList<>(List.of("db1"));
        info.addAll(List.of(values));
        return info;
    }

    private static List<String> names(PgCluster cluster) {
        List<String> names = new ArrayList<>(List.of(cluster.getPrimary().getName()));
        cluster.getReplicas().forEach(r -> names.add(r.getName()));
        return names;
    }

    private static String installCluster() {
        PgCluster cluster = new PgCluster();
        cluster.setHost("db1");
        cluster.setName("sales");
        cluster.setPrimary(node("p", "5432"));
        cluster.getReplicas().addAll(List.of(node("r1", "5433"), node("r2", "5434")));
        PgUser replication = new PgUser();
        replication.setUsername("repl");
        replication.setPassword("secret");
        cluster.setReplicationUser(replication);
        module.addPgCluster(cluster);
        // The module assigns the uuid, so it is read back from the listing rather than taken from
        // the object sent.
        return cluster().getUuid();
    }

    @Test
    void clusterIsInstalledListedSwitchedStartedStoppedAndRemoved() throws Exception {
        String uuid = installCluster();
        PgCluster cluster = cluster();
        assertEquals("sales", cluster.getName());
        assertEquals(List.of("p", "r1", "r2"), names(cluster));
        assertEquals("h-r1", cluster.getReplicas().get(0).getHost());
        assertEquals("5434", cluster.getReplicas().get(1).getPort());
        assertEquals("repl", cluster.getReplicationUser().getUsername());
        // A host with no name finds no clusters.
        assertTrue(module.findPgClusters(new PgHost()).isEmpty());

        // Choosing r2 swaps it with p: p,r1,r2 becomes r2,r1,p, and r1 stays where it was.
        module.updatePgPrimary(info(uuid, cluster.getReplicas().get(1).getUuid()));
        assertEquals(List.of("r2", "r1", "p"), names(cluster()));

        module.startPgCluster(info(uuid));
        module.stopPgCluster(info(uuid));
        // calls() strips the connection column, so only the tool name and the flags are compared.
        assertEquals(List.of("pgcli start-cluster --cluster-uuid=" + uuid), calls("start-cluster"));
        assertEquals(List.of("pgcli stop-cluster --cluster-uuid=" + uuid), calls("stop-cluster"));

        // info is host, uuid, name and "y", and the "y" is expected to add --force.
        module.removePgCluster(info(uuid, "sales", "y"));
        assertEquals(List.of("pgcli remove-cluster --uuid=" + uuid + " --name=sales --force"), calls("remove-cluster"));
        assertTrue(module.findPgClusters(host("db1")).isEmpty());
    }

    @Test
    void nodesAreAddedMovedActivatedAndRemoved() throws Exception {
        String uuid = installCluster();
        // The new node joins after r1 and r2, at replica index 2.
        module.addPgNode(node("r3", "5435"), info(uuid));
        PgNode added = cluster().getReplicas().get(2);
        assertEquals("r3", added.getName());
        assertEquals("h-r3", added.getHost());

        // Index 0 is the first replica slot after the primary: p,r1,r2,r3 becomes p,r3,r1,r2.
        module.updatePgNodePosition(info(uuid, added.getUuid(), "0"));
        assertEquals(List.of("p", "r3", "r1", "r2"), names(cluster()));

        module.activatePgNode(info(uuid, added.getUuid()));
        module.deactivatePgNode(info(uuid, added.getUuid()));
        String node = " --cluster-uuid=" + uuid + " --node-uuid=" + added.getUuid();
        assertEquals(List.of("pgcli activate-node" + node), calls("activate-node"));
        assertEquals(List.of("pgcli deactivate-node" + node), calls("deactivate-node"));

        // Removing the node by uuid brings back the order from before it was added.
        module.removePgNode(info(uuid, added.getUuid()));
        assertEquals(List.of("p", "r1", "r2"), names(cluster()));
    }

    @Test
    void unknownClusterThrows() {
        // A cluster exists, so the failures below come from the unknown uuid and not from an empty
        // store.
        installCluster();
        assertThrows(IllegalArgumentException.class, () -> module.startPgCluster(info("no-such-cluster")));
        // Removing an unknown cluster throws even with the flag n and an empty name.
        assertThrows(IllegalArgumentException.class, () -> module.removePgCluster(info("no-such-cluster", "", "n")));
    }
}
