/*
 * Serves as the single entry point of the AdminDb module. Every public method hands its arguments
 * unchanged to one of eight injected business services and returns that service's result as is,
 * with no checks or conversion here. PostgreSQL installations, instances, clusters and hosts go to
 * four services. pgpool installations, instances and clusters go to three more, and source-control
 * statistics to the last. The class holds no state beyond these references, so any required call
 * order, validation and error handling live in the services it calls.
 */
package net.obnevex.protos.admin.db.service.impl;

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
import net.obnevex.protos.admin.db.service.api.AppAdminDbModule;
import net.obnevex.protos.admin.db.service.impl.buisiness.PgClusterService;
import net.obnevex.protos.admin.db.service.impl.buisiness.PgHostService;
import net.obnevex.protos.admin.db.service.impl.buisiness.PgInstallationService;
import net.obnevex.protos.admin.db.service.impl.buisiness.PgInstanceService;
import net.obnevex.protos.admin.db.service.impl.buisiness.PgpoolClusterService;
import net.obnevex.protos.admin.db.service.impl.buisiness.PgpoolInstallationService;
import net.obnevex.protos.admin.db.service.impl.buisiness.PgpoolInstanceService;
import net.obnevex.protos.admin.db.service.impl.buisiness.ScmStatService;
import net.obnevex.protos.core.infra.decorator.AppModule;
import net.obnevex.protos.core.infra.decorator.PulledUp;
import net.obnevex.protos.core.infra.model.AppModuleType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean and tagged as the MAIN module named "AdminDb".
 * AppAdminDbConfigModuleService uses the same string as the settings key for this module's config.
 */
@Service
@AppModule(name = "AdminDb", moduleType = AppModuleType.MAIN)
@PulledUp
public class AppAdminDbModuleImpl
        implements AppAdminDbModule {
    /**
     * Spring sets these fields by field injection after construction. An instance built with new
     * outside the container has them all null, and every method would then throw
     * NullPointerException on its first line.
     */
    @Autowired
    private PgInstallationService appAdminDbInstallationService;
    @Autowired
    private PgInstanceService appAdminDbInstanceService;
    @Autowired
    private PgClusterService appAdminDbClusterService;
    @Autowired
    private PgHostService appAdminDbHostService;
    @Autowired
    private PgpoolInstallationService pgpoolInstallationService;
    @Autowired
    private PgpoolInstanceService pgpoolInstanceService;
    @Autowired
    private PgpoolClusterService pgpoolClusterService;
    @Autowired
    private ScmStatService scmStatService;

    /**
     * The host is passed through untouched, so how a null or unknown host is handled is decided by
     * PgInstallationService.
     */
    public List<PgInstallation> findPgInstallations(final PgHost host) {
        return appAdminDbInstallationService.findPgInstallations(host);
    }

    public PgInstallation addPgInstallation(final PgInstallation installation) {
        return appAdminDbInstallationService.addPgInstallation(installation);
    }

    /**
     * Unlike removePgInstance, removing an installation needs both its UUID and the host it sits
     * on.
     */
    public void removePgInstallation(final String uuid, final PgHost host) {
        appAdminDbInstallationService.removePgInstallation(uuid, host);
    }

    public List<String> findPgVersions() {
        return appAdminDbInstallationService.findPgVersions();
    }

    /**
     * Folder lookups are split: the app folder comes from the installation service, while
     * findNutsVarFolder below asks the instance service.
     */
    public String findNutsAppFolder(final PgHost host) {
        return appAdminDbInstallationService.findNutsAppFolder(host);
    }

    public List<PgInstance> findPgInstances(final PgHost host) {
        return appAdminDbInstanceService.findPgInstances(host);
    }

    public PgInstance addPgInstance(final PgInstance instance) {
        return appAdminDbInstanceService.addPgInstance(instance);
    }

    public void removePgInstance(final String uuid) {
        appAdminDbInstanceService.removePgInstance(uuid);
    }

    /**
     * Start and stop take the whole instance object rather than a UUID. Whether it must already
     * have been added is for the instance service to enforce.
     */
    public void startPgInstance(final PgInstance instance) {
        appAdminDbInstanceService.startPgInstance(instance);
    }

    public void stopPgInstance(final PgInstance instance) {
        appAdminDbInstanceService.stopPgInstance(instance);
    }

    /**
     * Each of the four update methods forwards one kind of configuration list to the instance
     * service. Which instance is affected must be carried inside the list object, since no other
     * argument is passed.
     */
    public void updatePgident(final PgidentList list) {
        appAdminDbInstanceService.updatePgident(list);
    }

    public void updatePgpass(final PgpassList list) {
        appAdminDbInstanceService.updatePgpass(list);
    }

    public void updatePghba(final PghbaList list) {
        appAdminDbInstanceService.updatePghba(list);
    }

    public void updatePgconf(final PgConfList pgconfList) {
        appAdminDbInstanceService.updatePgconf(pgconfList);
    }

    public String findNutsVarFolder(final PgHost host) {
        return appAdminDbInstanceService.findNutsVarFolder(host);
    }

    /**
     * Unlike the folder lookups, the version and conf-param lookups take no host.
     */
    public List<String> findPgConfParams() {
        return appAdminDbInstanceService.findPgConfParams();
    }

    public List<PgCluster> findPgClusters(final PgHost host) {
        return appAdminDbClusterService.findPgClusters(host);
    }

    public PgCluster addPgCluster(final PgCluster cluster) {
        return appAdminDbClusterService.addPgCluster(cluster);
    }

    /**
     * Cluster operations take a plain List<String> rather than a model. PgClusterService reads its
     * element layout, so callers must build the list exactly as that service expects.
     */
    public void removePgCluster(final List<String> info) {
        appAdminDbClusterService.removePgCluster(info);
    }

    public void updatePgPrimary(final List<String> info) {
        appAdminDbClusterService.updatePgPrimary(info);
    }

    /**
     * This is the only cluster call that takes a model, the new node. The target cluster is still
     * given as a string list.
     */
    public void addPgNode(final PgNode node, final List<String> clusterInfo) {
        appAdminDbClusterService.addPgNode(node, clusterInfo);
    }

    public void removePgNode(final List<String> info) {
        appAdminDbClusterService.removePgNode(info);
    }

    public void activatePgNode(final List<String> info) {
        appAdminDbClusterService.activatePgNode(info);
    }

    public void deactivatePgNode(final List<String> info) {
        appAdminDbClusterService.deactivatePgNode(info);
    }

    public void updatePgNodePosition(final List<String> info) {
        appAdminDbClusterService.updatePgNodePosition(info);
    }

    public void startPgCluster(final List<String> info) {
        appAdminDbClusterService.startPgCluster(info);
    }

    public void stopPgCluster(final List<String> info) {
        appAdminDbClusterService.stopPgCluster(info);
    }

    public List<PgHost> findPgHosts() {
        return appAdminDbHostService.findPgHosts();
    }

    /**
     * Hosts are updated as a whole list in one call rather than one at a time.
     */
    public void updatePgHosts(final List<PgHost> hosts) {
        appAdminDbHostService.updatePgHosts(hosts);
    }

    public PgHost addPgHost(final PgHost host) {
        return appAdminDbHostService.addPgHost(host);
    }

    /**
     * Hosts are removed by UUID, and a PgHost is returned, whereas the other remove methods here
     * return nothing.
     */
    public PgHost removePgHost(final String hostUUID) {
        return appAdminDbHostService.removePgHost(hostUUID);
    }

    /**
     * pgpool installations, instances and clusters are removed by name, not by UUID.
     */
    public void removePgpoolInstallation(final String name) {
        pgpoolInstallationService.removePgpoolInstallation(name);
    }

    public void updatePgpoolInstallation(final PgpoolInstallationModel installation) {
        pgpoolInstallationService.updatePgpoolInstallation(installation);
    }

    public List<PgpoolInstallationModel> findPgpoolInstallations() {
        return pgpoolInstallationService.findPgpoolInstallations();
    }

    /**
     * Adding a pgpool installation returns nothing, so a caller that needs the stored entry must
     * read it back with findPgpoolInstallations.
     */
    public void addPgpoolInstallation(final PgpoolInstallationModel installation) {
        pgpoolInstallationService.addPgpoolInstallation(installation);
    }

    /**
     * Exposed under this name, which differs from the service method it calls. Callers of the
     * module must use findPgpoolnstances.
     */
    public List<PgpoolInstanceModel> findPgpoolnstances() {
        return pgpoolInstanceService.findPgpoolInstances();
    }

    public void addPgpoolInstance(final PgpoolInstanceModel instance) {
        pgpoolInstanceService.addPgpoolInstance(instance);
    }

    public void removePgpoolInstance(final String name) {
        pgpoolInstanceService.removePgpoolInstance(name);
    }

    public void updatePgpoolInstance(final PgpoolInstanceModel instance) {
        pgpoolInstanceService.updatePgpoolInstance(instance);
    }

    /**
     * This class offers find, remove and update for pgpool clusters, with no add.
     */
    public List<PgpoolClusterModel> findPgpoolClusters() {
        return pgpoolClusterService.findPgpoolClusters();
    }

    public void removePgpoolCluster(final String name) {
        pgpoolClusterService.removePgpoolCluster(name);
    }

    public void updatePgpoolCluster(final PgpoolClusterModel model) {
        pgpoolClusterService.updatePgpoolCluster(model);
    }

    /**
     * Returns the ScmDateStats list that ScmStatService builds for the given ScmlogModel, passed
     * on without filtering or sorting here.
     */
    public List<ScmDateStats> findScmStats(final ScmlogModel model) {
        return scmStatService.findScmStats(model);
    }

}
