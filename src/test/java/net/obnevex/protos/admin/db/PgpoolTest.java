/*
 * Exercises the module's pgpool operations end to end: installations and instances are added,
 * listed back in the order they were added, renamed through a model that carries name and newName,
 * and one is removed, and each test then checks which names remain. Clusters are not added through
 * the module; their test writes an npgpool.json state file under STANDIN_HOME first and lists what
 * the module reads from it. The installation test also checks the exact command lines the module
 * produced, which shows how blank fields change those commands.
 */
package net.obnevex.protos.admin.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;

import net.obnevex.protos.admin.db.infra.model.pgpool.PgpoolClusterModel;
import net.obnevex.protos.admin.db.infra.model.pgpool.PgpoolInstallationModel;
import net.obnevex.protos.admin.db.infra.model.pgpool.PgpoolInstanceModel;

import org.junit.jupiter.api.Test;

class PgpoolTest extends ModuleTestBase {

    /**
     * Builds an installation model with the pgsql binaries always set to
     * /usr/lib/postgresql/15/bin, so every expected create command carries that --pgsql-dir option
     * whatever else is blank.
     */
    private static PgpoolInstallationModel installation(String name, String installDir, String downloadDir, String version) {
        PgpoolInstallationModel installation = new PgpoolInstallationModel();
        installation.setName(name);
        installation.setPgsqlBinaries("/usr/lib/postgresql/15/bin");
        installation.setInstallDir(installDir);
        installation.setDownloadDir(downloadDir);
        installation.setVersion(version);
        return installation;
    }

    /**
     * Builds an instance model with the version always "4.5"; the rename test reuses it, so its
     * rename model carries that version and an empty directory as well as the new name.
     */
    private static PgpoolInstanceModel instance(String name, String directory) {
        PgpoolInstanceModel instance = new PgpoolInstanceModel();
        instance.setName(name);
        instance.setVersion("4.5");
        instance.setDirectory(directory);
        return instance;
    }

    @Test
    void installationsAreAddedListedRenamedAndRemoved() throws Exception {
        module.addPgpoolInstallation(installation("main", "/opt/pgpool", "/tmp/pgpool", "4.5"));
        // With install dir, download dir and version all empty, the second expected command below
        // has no -i, --download-dir or --target-version option at all, only --pgsql-dir and
        // --name.
        module.addPgpoolInstallation(installation("spare", "", "", ""));
        // The whole command strings are compared, so the option order --pgsql-dir, -i,
        // --download-dir, --target-version, --name is part of what the test requires.
        assertEquals(List.of("npgpool install create --pgsql-dir=/usr/lib/postgresql/15/bin -i /opt/pgpool"
                        + " --download-dir=/tmp/pgpool --target-version=4.5 --name=main",
                "npgpool install create --pgsql-dir=/usr/lib/postgresql/15/bin --name=spare"), calls("create"));
        // The listing must come back in insertion order with the fields as they were given, so
        // index 0 is "main" with its install dir and version.
        List<PgpoolInstallationModel> found = module.findPgpoolInstallations();
        assertEquals(List.of("main", "spare"), found.stream().map(PgpoolInstallationModel::getName).toList());
        assertEquals("/opt/pgpool", found.get(0).getInstallDir());
        assertEquals("4.5", found.get(0).getVersion());

        // The rename model sets only the current name and the new one; every other field stays
        // null.
        PgpoolInstallationModel rename = new PgpoolInstallationModel();
        rename.setName("main");
        rename.setNewName("primary");
        module.updatePgpoolInstallation(rename);
        // After "main" is renamed to "primary" and "spare" is removed, the listing must hold
        // "primary" alone.
        module.removePgpoolInstallation("spare");
        assertEquals(List.of("primary"), module.findPgpoolInstallations().stream().map(PgpoolInstallationModel::getName).toList());
    }

    @Test
    void instancesAreAddedListedRenamedAndRemoved() {
        module.addPgpoolInstance(instance("a", "/srv/a"));
        module.addPgpoolInstance(instance("b", ""));
        List<PgpoolInstanceModel> found = module.findPgpoolnstances();
        assertEquals(List.of("a", "b"), found.stream().map(PgpoolInstanceModel::getName).toList());
        assertEquals("/srv/a", found.get(0).getDirectory());

        // Renames "a" to "z" and then removes "b", so only "z" may be listed afterwards.
        PgpoolInstanceModel rename = instance("a", "");
        rename.setNewName("z");
        module.updatePgpoolInstance(rename);
        module.removePgpoolInstance("b");
        assertEquals(List.of("z"), module.findPgpoolnstances().stream().map(PgpoolInstanceModel::getName).toList());
    }

    @Test
    void clustersFromTheStateFileAreListedRenamedAndRemoved() throws Exception {
        // Files.writeString fails when the parent folder is absent, so the folder is created
        // first; createDirectories does nothing if it already exists.
        Files.createDirectories(STANDIN_HOME);
        // The state file holds a "cluster" array of objects with a "name"; the listing is expected
        // in file order, east then west.
        Files.writeString(STANDIN_HOME.resolve("npgpool.json"), "{\"cluster\": [{\"name\": \"east\"}, {\"name\": \"west\"}]}");
        assertEquals(List.of("east", "west"), module.findPgpoolClusters().stream().map(PgpoolClusterModel::getName).toList());

        PgpoolClusterModel rename = new PgpoolClusterModel();
        rename.setName("east");
        rename.setNewName("north");
        module.updatePgpoolCluster(rename);
        module.removePgpoolCluster("west");
        assertEquals(List.of("north"), module.findPgpoolClusters().stream().map(PgpoolClusterModel::getName).toList());
    }
}
