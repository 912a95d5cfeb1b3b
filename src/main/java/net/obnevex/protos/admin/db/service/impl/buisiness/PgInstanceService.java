package net.obnevex.protos.admin.db.service.impl.buisiness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obnevex.nuts.command.NExec;
import net.obnevex.nuts.core.NSession;
import net.obnevex.nuts.elem.NElementReader;
import net.obnevex.nuts.text.NMsg;
import net.obnevex.nuts.util.NBlankable;
import net.obnevex.nuts.util.NIllegalArgumentException;
import net.obnevex.protos.admin.db.infra.model.pg.PgConfList;
import net.obnevex.protos.admin.db.infra.model.pg.PgHost;
import net.obnevex.protos.admin.db.infra.model.pg.PgInstance;
import net.obnevex.protos.admin.db.infra.model.pg.Pgconf;
import net.obnevex.protos.admin.db.infra.model.pg.Pghba;
import net.obnevex.protos.admin.db.infra.model.pg.PghbaList;
import net.obnevex.protos.admin.db.infra.model.pg.Pgident;
import net.obnevex.protos.admin.db.infra.model.pg.PgidentList;
import net.obnevex.protos.admin.db.infra.model.pg.Pgpass;
import net.obnevex.protos.admin.db.infra.model.pg.PgpassList;
import net.obnevex.protos.core.infra.decorator.Generated;

import org.springframework.stereotype.Service;

@Generated
@Service
public class PgInstanceService {

    public List<PgInstance> findPgInstances(PgHost host) {

        String result = null;

        try {
            if (!NBlankable.isBlank(host.getHost())) {
                host.setHost("nagent://" + host.getHost());
            }
            NExec command = NExec.of()
                    .connectionString(host.getHost())
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("list")
                    .command("-D");

            result = NSession.of()
                    .copy()
                    .bot(true)
                    .json()
                    .callWith(command::grabbedOut
                    );
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return new ArrayList<>(
                Arrays.asList(
                        NElementReader.ofJson()
                        .read(result.trim(), PgInstance[].class)
                )

        );
    }

    public PgInstance addPgInstance(PgInstance instance) {
        try {

            if (!NBlankable.isBlank(instance.getHost())) {
                instance.setHost("nagent://" + instance.getHost());
            }
              NExec command = NExec.of()
                    .connectionString(instance.getHost())
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("initdb")
                    .failFast(true);
            if (!NBlankable.isBlank(instance.getName())) {
                command.command("--name=" + instance.getName().trim());
            }
            if (!NBlankable.isBlank(instance.getDataDir())) {
                command.command("--data-dir=" + instance.getDataDir().trim());
            }
            if (!NBlankable.isBlank(instance.getPostgres())) {
                command.command("--postgres=" + instance.getPostgres().trim());
            }
            if (!NBlankable.isBlank(instance.getVersion())) {
                command.command("--version=" + instance.getVersion());
            }

            if (!NBlankable.isBlank(instance.getIpAddress())) {
                command.command("--ip-addr=" + instance.getIpAddress());
            }
            NSession.of()
                    .copy()
                    .bot(true)
                    .json()
                    .runWith(command::run
                    );
            return instance;
        } catch (NIllegalArgumentException ex) {
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }

    public void removePgInstance(String uuid) {
        try {
            NExec command = NExec.of()
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("remove-instance")
                    .failFast(true);
            command.command("--uuid=" + uuid);
            int result = NSession.of()
                    .copy()
                    .bot(true)
                    .json()
                    .callWith(command::exitCode
                    );
            System.out.println(result);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public void startPgInstance(PgInstance instance) {
        try {
            if (!NBlankable.isBlank(instance.getHost())) {
                instance.setHost("nagent://" + instance.getHost());
            }
            NExec command = NExec.of()
                    .connectionString(instance.getHost())
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("start")
                    .failFast(true);
            if (!NBlankable.isBlank(instance.getName())) {
                command.command("--name=" + instance.getName().trim());
            }
            if (!NBlankable.isBlank(instance.getDirectoryUUID())) {
                command.command("--uuid=" + instance.getDirectoryUUID());
            }

            NSession.of()
                    .copy()
                    .bot(true)
                    .json()
                    .runWith(command::run
                    );
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void stopPgInstance(PgInstance instance) {
        try {
            if (!NBlankable.isBlank(instance.getHost())) {
                instance.setHost("nagent://" + instance.getHost());
            }
            NExec command = NExec.of()
                    .connectionString(instance.getHost())
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("stop")
                    .failFast(true);
            if (!NBlankable.isBlank(instance.getName())) {
                command.command("--name=" + instance.getName().trim());
            }
            if (!NBlankable.isBlank(instance.getDirectoryUUID())) {
                command.command("--uuid=" + instance.getDirectoryUUID());
            }

            NSession.of()
                    .copy()
                    .bot(true)
                    .json()
                    .runWith(command::run
                    );
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void updatePgident(PgidentList list) {

        try {
            if (!NBlankable.isBlank(list.getHost())) {
                list.setHost("nagent://" + list.getHost());
            }

            for (Pgident p : list.getPgidentList()) {
                NExec command = NExec.of()
                        .connectionString(list.getHost())
                        .command("com.cts.nuts.enterprise.postgres:pgcli")
                        .command("set-pgident")
                        .command("--uuid=" + list.getUuid())
                        .command("--map=" + p.getMap())
                        .command("--system-name=" + p.getSystemName())
                        .command("--pg-name=" + p.getPgName())
                        .failFast(true);

                NSession.of()
                        .copy()
                        .bot(true)
                        .json()
                        .runWith(command::run
                        );

            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void updatePgpass(PgpassList list) {
        String entry = "";
        try {
            if (!NBlankable.isBlank(list.getHost())) {
                list.setHost("nagent://" + list.getHost());
            }

            for (Pgpass p : list.getPgpassList()) {
                entry = p.getHostname() + ":" + p.getPort() + ":" + p.getDatabase() + ":" + p.getUsername() + ":" + p.getPassword();
                NExec command = NExec.of()
                        .connectionString(list.getHost())
                        .command("com.cts.nuts.enterprise.postgres:pgcli")
                        .command("set-pgpass")
                        .command("--uuid=" + list.getUuid())
                        .command("--entry=" + entry)
                        .failFast(true);

                NSession.of()
                        .copy()
                        .bot(true)
                        .json()
                        .runWith(command::run
                        );

            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void updatePghba(PghbaList list) {

        try {
            if (!NBlankable.isBlank(list.getHost())) {
                list.setHost("nagent://" + list.getHost());
            }

            for (Pghba p : list.getPghbaList()) {
                NExec command = NExec.of()
                        .connectionString(list.getHost())
                        .command("com.cts.nuts.enterprise.postgres:pgcli")
                        .command("set-pghba")
                        .command("--uuid=" + list.getUuid())
                        .command("--type=" + p.getType())
                        .command("--database=" + p.getDatabase())
                        .command("--user=" + p.getUser())
                        .failFast(true);
                if (!NBlankable.isBlank(p.getAddress())) {
                    command.command("--address=" + p.getAddress());
                }
                if (!NBlankable.isBlank(p.getNetmask())) {
                    command.command("--mask=" + p.getNetmask());
                }
                if (!NBlankable.isBlank(p.getOption())) {
                    command.command("--option=" + p.getOption());
                }
                if (!NBlankable.isBlank(p.getConnection())) {
                    command.command("--connection=" + p.getConnection());
                }
                if (!NBlankable.isBlank(p.getPlacement())) {
                    command.command("--placement=" + p.getPlacement());
                }

                command.command("--auth=" + p.getAuthMethod())
                        .grabOut();
                NSession.of()
                        .copy()
                        .bot(true)
                        .json()
                        .callWith(command::grabbedOut
                        );

            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void updatePgconf(PgConfList pgconfList) {

        try {
            if (!NBlankable.isBlank(pgconfList.getHost())) {
                pgconfList.setHost("nagent://" + pgconfList.getHost());
            }

            for (Pgconf pgconf : pgconfList.getPgconfList()) {
                NExec command = NExec.of()
                        .connectionString(pgconfList.getHost())
                        .command("com.cts.nuts.enterprise.postgres:pgcli", "set-pgconf")
                        .command("--uuid=" + pgconfList.getUuid())
                        .command("--set=" + pgconf.getParam() + '=' + pgconf.getValue())
                        .failFast(true);

                NSession.of()
                        .copy()
                        .bot(true)
                        .json()
                        .runWith(command::run
                        );

            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String findNutsVarFolder(PgHost host) {
        String result = null;
        try {

            if (!NBlankable.isBlank(host.getHost())) {
                host.setHost("nagent://" + host.getHost());
            }
            NExec command = NExec.of()
                    .failFast(true)
                    .connectionString(host.getHost())
                    .command("--trace=false")
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("get-app-folders")
                    .command("--folder=var");

            result = NSession.of()
                    .copy()
                    .bot(true)
                    .json()
                    .callWith(command::grabbedOut
                    );
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result.trim();
    }

    public List<String> findPgConfParams() {
        List<String> params = new ArrayList<>();
        String result = null;
        try {

            NExec command = NExec.of()
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("get-params")
                    .failFast(true);

            command.grabbedOut();

            result = NSession.of()
                    .copy()
                    .bot(true)
                    .json()
                    .callWith(command::grabbedOut
                    );
            params = new ArrayList<String>(
                    Arrays.asList(
                            NElementReader.ofJson()
                            .read(result.trim(), String[].class
                            )
                    )
            );

            return params;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
