/*
 * A cluster name with a second field, newName. findPgpoolClusters and updatePgpoolCluster exchange
 * it, and removal takes only the name string.
 */
package net.obnevex.protos.admin.db.infra.model.pgpool;

public class PgpoolClusterModel {
    private String name;
    private String newName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }
}
