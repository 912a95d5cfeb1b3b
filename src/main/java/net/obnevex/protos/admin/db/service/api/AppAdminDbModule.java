/*
 * The operations the module offers for database hosts, installations, instances and their config
 * files, clusters and nodes, pool installations, instances and clusters, and repository
 * statistics. Most cluster and node calls take a List<String> of positional values instead of
 * objects: the host first, then the cluster uuid, then values that depend on the call.
 */
package net.obnevex.protos.admin.db.service.api;

import java.util.List;

import net.obnevex.protos.admin.db.infra.model.pg.PgCluster;
import net.obnevex.protos.admin.db.infra.model.pg.PgConfList;
import net.obnevex.protos.admin.db.infra.model.pg.PgHost;
import net.obnevex.protos.admin.db.infra.model.pg.PgInstallation;
import net.obnevex.protos.admin.db.infra.model.pg.PgInstance;
import net.obnevex.protos.admin.db.infra.model.pg.PgNode;
import net.obnevex.protos.admin.db.infra.model.pg.PghbaList;
import net.obnevex.protos.admin.db.infra.model.pg.PgidentList;
import net.obnevex.protos.admin.db.infra.model.pg.PgpassList;
import net.obnevex.protos.admin.db.infra.model.pgpool.PgpoolClusterModel;
import net.obnevex.protos.admin.db.infra.model.pgpool.PgpoolInstallationModel;
import net.obnevex.protos.admin.db.infra.model.pgpool.PgpoolInstanceModel;
import net.obnevex.protos.admin.db.infra.model.scm.ScmDateStats;
import net.obnevex.protos.admin.db.infra.model.scm.ScmlogModel;

/**
 * The AdminDb module's API, as the platform calls it.
 */
public interface AppAdminDbModule {
    List<PgInstallation> findPgInstallations(PgHost host);

    PgInstallation addPgInstallation(PgInstallation installation);

    void removePgInstallation(String uuid, PgHost host);

    List<String> findPgVersions();

    String findNutsAppFolder(PgHost host);

    List<PgInstance> findPgInstances(PgHost host);

    PgInstance addPgInstance(PgInstance instance);

    void removePgInstance(String uuid);

    void startPgInstance(PgInstance instance);

    void stopPgInstance(PgInstance instance);

    void updatePgident(PgidentList list);

    void updatePgpass(PgpassList list);

    void updatePghba(PghbaList list);

    void updatePgconf(PgConfList pgconfList);

    String findNutsVarFolder(PgHost host);

    List<String> findPgConfParams();

    List<PgCluster> findPgClusters(PgHost host);

    PgCluster addPgCluster(PgCluster cluster);

    /**
     * info holds host, cluster uuid, name and a flag. The test passes "y" and expects --force on
     * the remove-cluster call, and expects an unknown uuid to throw IllegalArgumentException.
     */
    void removePgCluster(List<String> info);

    /**
     * info holds host, cluster uuid and the uuid of the new primary. The chosen node changes
     * places with the old primary, e.g. p,r1,r2 with r2 chosen becomes r2,r1,p.
     */
    void updatePgPrimary(List<String> info);

    /**
     * clusterInfo holds host, then cluster uuid; the node is added at the end of the replica list.
     */
    void addPgNode(PgNode node, List<String> clusterInfo);

    void removePgNode(List<String> info);

    void activatePgNode(List<String> info);

    void deactivatePgNode(List<String> info);

    /**
     * info holds host, cluster uuid, node uuid and a replica index as text. Index 0 is the first
     * replica slot, e.g. p,r1,r2,r3 moved to 0 becomes p,r3,r1,r2.
     */
    void updatePgNodePosition(List<String> info);

    void startPgCluster(List<String> info);

    void stopPgCluster(List<String> info);

    List<PgHost> findPgHosts();

    void updatePgHosts(List<PgHost> hosts);

    PgHost addPgHost(PgHost host);

    /**
     * The host test expects an unknown uuid to leave the hosts unchanged.
     */
    PgHost removePgHost(String hostUUID);

    void removePgpoolInstallation(String name);

    void updatePgpoolInstallation(PgpoolInstallationModel installation);

    List<PgpoolInstallationModel> findPgpoolInstallations();

    void addPgpoolInstallation(PgpoolInstallationModel installation);

    List<PgpoolInstanceModel> findPgpoolnstances();

    void addPgpoolInstance(PgpoolInstanceModel instance);

    void removePgpoolInstance(String name);

    void updatePgpoolInstance(PgpoolInstanceModel instance);

    List<PgpoolClusterModel> findPgpoolClusters();

    void removePgpoolCluster(String name);

    void updatePgpoolCluster(PgpoolClusterModel model);

    List<ScmDateStats> findScmStats(ScmlogModel model);
}
