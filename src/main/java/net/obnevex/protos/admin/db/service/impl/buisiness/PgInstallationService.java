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
import net.obnevex.protos.admin.db.infra.model.pg.PgHost;
import net.obnevex.protos.admin.db.infra.model.pg.PgInstallation;
import net.obnevex.protos.core.infra.decorator.Generated;

import org.springframework.stereotype.Service;

@Generated
@Service
public class PgInstallationService {

    public List<PgInstallation> findPgInstallations(PgHost host) {
        List<PgInstallation> installations = new ArrayList<>();
        try {
           if(!NBlankable.isBlank(host.getHost())) {
                host.setHost("nagent://" + host.getHost());
            }

           NExec command = NExec.of()
                    .connectionString(host.getHost())
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("list", "-i")
                   .failFast(true);

            String result = NSession.of().copy().bot(true).json().callWith(command::grabbedOut);
            NSession.of().out().println(result);
            installations = new ArrayList<>(Arrays.asList(NElementReader.ofJson().read(result.trim(),PgInstallation[].class)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return installations;
    }

    public PgInstallation addPgInstallation(PgInstallation installation) {
        try{
            if(!NBlankable.isBlank(installation.getHost())) {
                installation.setHost("nagent://" + installation.getHost());
            }
            NExec command = NExec.of()
                    .connectionString(installation.getHost())
                    .failFast(true)
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("install");
            if(!NBlankable.isBlank(installation.getInstallationDir()))
                command.command("--prefix="+installation.getInstallationDir().trim());
            if(!NBlankable.isBlank(installation.getVersion()))
                command.command("--version="+installation.getVersion().trim());

            NSession.of().copy().bot(true).json().runWith(command::run);

            return installation;

        } catch (Exception ex) {
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }

    public void removePgInstallation(String uuid, PgHost host) {
        if(!NBlankable.isBlank(host)) {
            host.setHost("nagent://" + host.getHost());
        }
        NExec command = NExec.of()
                .connectionString(host.getHost())
                .command("com.cts.nuts.enterprise.postgres:pgcli")
                .command("remove-installation");

            if(!NBlankable.isBlank(uuid))
                command.command("--uuid="+uuid);
             NSession.of().copy().bot(true).json().runWith(command::run);
    }

    public List<String> findPgVersions() {
        List<String> versions = new ArrayList<>();
        try {
            String result = NExec.of()
                    .failFast(true)
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("get-versions")
                    .grabbedOut();
            System.out.println(result);
            versions = new ArrayList<>(Arrays.asList(NElementReader.ofJson().read(result.trim(),String[].class)));

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return versions;
    }

    public String findNutsAppFolder(PgHost host) {
        String result = null;
        try{
            if(!NBlankable.isBlank(host)) {
                host.setHost("nagent://" + host.getHost());
            }
            NExec command = NExec.of()
                    .command("--trace=false")
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("get-app-folders")
                    .command("--folder=bin");
            if(!NBlankable.isBlank(host.getHost())) command.command("--host="+host.getHost());

            result = NSession.of().copy().bot(true).json().callWith(command::grabbedOut);
        int resultCode = command.exitCode();
        System.out.println(result);
        System.out.println(resultCode);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
        return result.trim();
}
}
