/*
 * Describes one database cluster on a host: a primary node, replica nodes in order, and the user
 * for replication. The cluster tests read the node order as the primary followed by the replicas,
 * and check it after primary switches, moves, additions and removals.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

import java.util.ArrayList;
import java.util.List;

public class PgCluster {
    private String uuid;
    private String host;
    private String name;
    private PgNode primary;
    /**
     * Starts empty, so callers can add to it directly. getReplicas returns this same list, so
     * changes to it change the cluster, and setReplicas swaps in the list it is given.
     */
    private List<PgNode> replicas = new ArrayList<>();
    private PgUser replicationUser;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PgNode getPrimary() {
        return primary;
    }

    public void setPrimary(PgNode primary) {
        this.primary = primary;
    }

    public List<PgNode> getReplicas() {
        return replicas;
    }

    public void setReplicas(List<PgNode> replicas) {
        this.replicas = replicas;
    }

    public PgUser getReplicationUser() {
        return replicationUser;
    }

    public void setReplicationUser(PgUser replicationUser) {
        this.replicationUser = replicationUser;
    }
}
