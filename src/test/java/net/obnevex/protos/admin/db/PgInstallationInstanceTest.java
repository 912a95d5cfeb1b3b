/*
 * Tests installations, instances and the updates to an instance's config files. Installations are
 * added per host and checked for order, host scoping and removal, and instances are added,
 * started, stopped and removed. Ident, password, auth and parameter lists are then sent, and the
 * exact pgcli lines in calls.log are compared, which shows how each model maps to flags. It also
 * checks the folders and lists the module reports for a host.
 */
package net.obnevex.protos.admin.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.obnevex.protos.admin.db.infra.model.pg.PgConfList;
import net.obnevex.protos.admin.db.infra.model.pg.PgHost;
import net.obnevex.protos.admin.db.infra.model.pg.PgInstallation;
import net.obnevex.protos.admin.db.infra.model.pg.PgInstance;
import net.obnevex.protos.admin.db.infra.model.pg.Pgconf;
import net.obnevex.protos.admin.db.infra.model.pg.Pghba;
import net.obnevex.protos.admin.db.infra.model.pg.PghbaList;
import net.obnevex.protos.admin.db.infra.model.pg.Pgident;
import net.obnevex.protos.admin.db.infra.model.pg.PgidentList;
import net.obnevex.protos.admin.db.infra.model.pg.Pgpass;
import net.obnevex.protos.admin.db.infra.model.pg.PgpassList;

import org.junit.jupiter.api.Test;

class PgInstallationInstanceTest extends ModuleTestBase {

    private static PgInstallation installation(String dir, String version) {
        PgInstallation installation = new PgInstallation();
        installation.setHost("db1");
        installation.setInstallationDir(dir);
        installation.setVersion(version);
        return installation;
    }

    private static String addInstance(String name) {
        PgInstance instance = new PgInstance();
        instance.setName(name);
        instance.setDataDir("/var/lib/pg/" + name);
        instance.setVersion("15");
        // No host is set, and instances are looked up with an empty PgHost, so the test expects
        // them to be found without host scoping.
        module.addPgInstance(instance);
        // The module assigns the uuid, so the instance is found again by name to read it.
        return module.findPgInstances(new PgHost()).stream()
                .filter(i -> name.equals(i.getName())).findFirst().orElseThrow().getDirectoryUUID();
    }

    /**
     * Builds a one-entry list that sets work_mem to 4MB for the given uuid; it is used for both a
     * real and an unknown instance.
     */
    private static PgConfList workMem(String uuid) {
        PgConfList confs = new PgConfList();
        confs.setUuid(uuid);
        Pgconf conf = new Pgconf();
        conf.setParam("work_mem");
        conf.setValue("4MB");
        confs.getPgconfList().add(conf);
        return confs;
    }

    @Test
    void installationsAreKeptPerHostAndRemovedByUuid() {
        module.addPgInstallation(installation("/opt/pg15", "15"));
        module.addPgInstallation(installation("/opt/pg16", "16"));
        List<PgInstallation> found = module.findPgInstallations(host("db1"));
        assertEquals(List.of("/opt/pg15", "/opt/pg16"), found.stream().map(PgInstallation::getInstallationDir).toList());
        // Installations on db1 are not returned for db2.
        assertTrue(module.findPgInstallations(host("db2")).isEmpty());

        // Removal needs both the uuid and the host, and afterwards only /opt/pg16 with version 16
        // is left.
        module.removePgInstallation(found.get(0).getUuid(), host("db1"));
        assertEquals(List.of("16"), module.findPgInstallations(host("db1")).stream().map(PgInstallation::getVersion).toList());

        assertFalse(module.findPgVersions().isEmpty());
        // Every version must be digits only, e.g. 15, with no minor part.
        assertTrue(module.findPgVersions().stream().allMatch(v -> v.matches("\\d+")));
        String bin = module.findNutsAppFolder(host("db1"));
        // The folder must end in pgcli/db1/bin and already exist as a directory; the path serves
        // as the failure message.
        assertTrue(bin.endsWith("pgcli/db1/bin") && Files.isDirectory(Path.of(bin)), bin);
    }

    @Test
    void instancesAreMadeStartedStoppedAndRemoved() throws Exception {
        String main = addInstance("main");
        addInstance("second");
        assertEquals(2, module.findPgInstances(new PgHost()).size());

        PgInstance instance = new PgInstance();
        instance.setName("main");
        instance.setDirectoryUUID(main);
        // Start and stop need both the name and directoryUUID, which go to pgcli as --name and
        // --uuid.
        module.startPgInstance(instance);
        module.stopPgInstance(instance);
        // calls("start") matches the whole word only, so lines such as start-cluster are not
        // counted.
        assertEquals(List.of("pgcli start --name=main --uuid=" + main), calls("start"));
        assertEquals(List.of("pgcli stop --name=main --uuid=" + main), calls("stop"));

        module.removePgInstance(main);
        assertEquals(List.of("second"), module.findPgInstances(new PgHost()).stream().map(PgInstance::getName).toList());
    }

    @Test
    void configEntriesReachPgcliAsBuilt() throws Exception {
        String uuid = addInstance("main");

        PgidentList idents = new PgidentList();
        idents.setUuid(uuid);
        Pgident ident = new Pgident();
        ident.setMap("office");
        ident.setSystemName("bob");
        ident.setPgName("robert");
        idents.getPgidentList().add(ident);
        // Only uuid is set on each list, and host stays null.
        module.updatePgident(idents);

        PgpassList passes = new PgpassList();
        passes.setUuid(uuid);
        Pgpass pass = new Pgpass();
        pass.setHostname("db1");
        pass.setPort("5432");
        pass.setDatabase("sales");
        pass.setUsername("bob");
        pass.setPassword("secret");
        passes.getPgpassList().add(pass);
        module.updatePgpass(passes);

        PghbaList hbas = new PghbaList();
        hbas.setUuid(uuid);
        // Every field is set, to pin down each flag name and the order of the flags.
        Pghba full = new Pghba();
        full.setType("host");
        full.setDatabase("all");
        full.setUser("all");
        full.setAddress("10.0.0.0");
        full.setNetmask("255.0.0.0");
        full.setOption("clientcert=1");
        full.setConnection("c");
        full.setPlacement("p");
        full.setAuthMethod("md5");
        // Only four fields are set, and the unset ones are expected to produce no flag.
        Pghba plain = new Pghba();
        plain.setType("local");
        plain.setDatabase("all");
        plain.setUser("postgres");
        plain.setAuthMethod("peer");
        hbas.getPghbaList().addAll(List.of(full, plain));
        module.updatePghba(hbas);

        module.updatePgconf(workMem(uuid));

        String id = "--uuid=" + uuid;
        assertEquals(List.of("pgcli set-pgident " + id + " --map=office --system-name=bob --pg-name=robert"), calls("set-pgident"));
        // The Pgpass fields are joined by colons into one --entry value.
        assertEquals(List.of("pgcli set-pgpass " + id + " --entry=db1:5432:sales:bob:secret"), calls("set-pgpass"));
        // One set-pghba call per rule, in list order, with netmask sent as --mask and authMethod
        // as --auth.
        assertEquals(List.of("pgcli set-pghba " + id + " --type=host --database=all --user=all --address=10.0.0.0"
                        + " --mask=255.0.0.0 --option=clientcert=1 --connection=c --placement=p --auth=md5",
                "pgcli set-pghba " + id + " --type=local --database=all --user=postgres --auth=peer"), calls("set-pghba"));
        assertEquals(List.of("pgcli set-pgconf " + id + " --set=work_mem=4MB"), calls("set-pgconf"));

        assertTrue(module.findNutsVarFolder(host("db1")).endsWith("pgcli/db1/var"));
        // Only a subset is checked, so the list may hold more names.
        assertTrue(module.findPgConfParams().containsAll(List.of("work_mem", "shared_buffers", "max_connections")));
    }

    @Test
    void configUpdateOfUnknownInstanceThrows() {
        // An unknown instance uuid is expected to throw some RuntimeException; the exact type is
        // left open.
        assertThrows(RuntimeException.class, () -> module.updatePgconf(workMem("no-such-instance")));
    }
}
