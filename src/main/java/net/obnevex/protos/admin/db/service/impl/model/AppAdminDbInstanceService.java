package net.obnevex.protos.admin.db.service.impl.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obnevex.nuts.NExecCmd;
import net.obnevex.nuts.NIllegalArgumentException;
import net.obnevex.nuts.NSession;
import net.obnevex.nuts.elem.NElements;
import net.obnevex.nuts.util.NBlankable;
import net.obnevex.nuts.util.NMsg;
import net.obnevex.protos.admin.db.infra.model.PgConfList;
import net.obnevex.protos.admin.db.infra.model.PgHost;
import net.obnevex.protos.admin.db.infra.model.PgInstance;
import net.obnevex.protos.admin.db.infra.model.Pgconf;
import net.obnevex.protos.admin.db.infra.model.Pghba;
import net.obnevex.protos.admin.db.infra.model.PghbaList;
import net.obnevex.protos.admin.db.infra.model.Pgident;
import net.obnevex.protos.admin.db.infra.model.PgidentList;
import net.obnevex.protos.admin.db.infra.model.Pgpass;
import net.obnevex.protos.admin.db.infra.model.PgpassList;
import net.obnevex.protos.core.infra.decorator.Generated;
import net.obnevex.protos.core.infra.model.security.AppPrincipal;

import org.springframework.stereotype.Service;

@Generated
@Service
public class AppAdminDbInstanceService {

    public List<PgInstance> findInstances(AppPrincipal principal, PgHost host) {
        String result = null;
        try {
            if (!NBlankable.isBlank(host.getHost())) {
                host.setHost("nagent://" + host.getHost());
            }
            NExecCmd command = NExecCmd.of().setConnexionString(host.getHost()).addCommand("com.cts.nuts.enterprise.postgres:pgcli").addCommand("list", "-D");
            result = NSession.of().copy().setBot(true).json().callWith(command::getGrabbedOutString);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return new ArrayList<>(Arrays.asList(NElements.of().parse(result.trim(), PgInstance[].class)));
    }

    public PgInstance addInstance(AppPrincipal principal, PgInstance instance) {
        try {
            if(!NBlankable.isBlank(instance.getHost())){
                instance.setHost("nagent://"+instance.getHost());
            }
            NExecCmd command = NExecCmd.of().setConnexionString(instance.getHost()).addCommand("com.cts.nuts.enterprise.postgres:pgcli").addCommand("initdb").failFast();
            if (!NBlankable.isBlank(instance.getName())) {
                command.addCommand("--name=" + instance.getName().trim());
            }
            if (!NBlankable.isBlank(instance.getDataDir())) {
                command.addCommand("--data-dir=" + instance.getDataDir().trim());
            }
            if (!NBlankable.isBlank(instance.getPostgres())) {
                command.addCommand("--postgres=" + instance.getPostgres().trim());
            }
            if (!NBlankable.isBlank(instance.getVersion())) {
                command.addCommand("--version=" + instance.getVersion());
            }
            if (!NBlankable.isBlank(instance.getIpAddress())) {
                command.addCommand("--ip-addr=" + instance.getIpAddress());
            }
            NSession.of().copy().setBot(true).json().runWith(command::run);
            return instance;
        }catch (NIllegalArgumentException ex){
            throw new NIllegalArgumentException(NMsg.ofPlain(ex.getMessage()));
        }
    }

    public void removeInstance(AppPrincipal principal, String uuid) {
        try {
            NExecCmd command = NExecCmd.of().addCommand("com.cts.nuts.enterprise.postgres:pgcli").addCommand("remove-instance").failFast();
            command.addCommand("--uuid=" + uuid);
            int result = NSession.of().copy().setBot(true).json().callWith(command::getResultCode);
            System.out.println(result);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void startInstance(AppPrincipal principal, PgInstance instance) {
        try {
            if(!NBlankable.isBlank(instance.getHost())){
                instance.setHost("nagent://"+instance.getHost());
            }
            NExecCmd command = NExecCmd.of().setConnexionString(instance.getHost()).addCommand("com.cts.nuts.enterprise.postgres:pgcli").addCommand("start").failFast();
            if (!NBlankable.isBlank(instance.getName())) {
                command.addCommand("--name=" + instance.getName().trim());
            }
            if (!NBlankable.isBlank(instance.getDirectoryUUID())) {
                command.addCommand("--uuid=" + instance.getDirectoryUUID());
            }
            NSession.of().copy().setBot(true).json().runWith(command::run);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void stopInstance(AppPrincipal principal, PgInstance instance) {
        try {
            if(!NBlankable.isBlank(instance.getHost())){
                instance.setHost("nagent://"+instance.getHost());
            }
            NExecCmd command = NExecCmd.of().setConnexionString(instance.getHost()).addCommand("com.cts.nuts.enterprise.postgres:pgcli").addCommand("stop").failFast();
            if (!NBlankable.isBlank(instance.getName())) {
                command.addCommand("--name=" + instance.getName().trim());
            }
            if (!NBlankable.isBlank(instance.getDirectoryUUID())) {
                command.addCommand("--uuid=" + instance.getDirectoryUUID());
            }
            NSession.of().copy().setBot(true).json().runWith(command::run);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void editPgident(AppPrincipal principal, PgidentList list) {
        try {
            if(!NBlankable.isBlank(list.getHost())){
                list.setHost("nagent://"+list.getHost());
            }
            for (Pgident p : list.getPgidentList()) {
                NExecCmd command = NExecCmd.of().setConnexionString(list.getHost()).addCommand("com.cts.nuts.enterprise.postgres:pgcli").addCommand("set-pgident").addCommand("--uuid=" + list.getUuid()).addCommand("--map=" + p.getMap()).addCommand("--system-name=" + p.getSystemName()).addCommand("--pg-name=" + p.getPgName()).failFast();
                NSession.of().copy().setBot(true).json().runWith(command::run);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void editPgpass(AppPrincipal principal, PgpassList list) {
        String entry = "";
        try {
            if(!NBlankable.isBlank(list.getHost())){
                list.setHost("nagent://"+list.getHost());
            }
            for (Pgpass p : list.getPgpassList()) {
                entry = p.getHostname()+":"+p.getPort()+":"+p.getDatabase()+":"+p.getUsername()+":"+p.getPassword();
                NExecCmd command = NExecCmd.of().setConnexionString(list.getHost()).addCommand("com.cts.nuts.enterprise.postgres:pgcli").addCommand("set-pgpass").addCommand("--uuid=" + list.getUuid()).addCommand("--entry=" + entry).failFast();
                NSession.of().copy().setBot(true).json().runWith(command::run);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void editPghba(AppPrincipal principal, PghbaList list) {
        try {
            if(!NBlankable.isBlank(list.getHost())){
                list.setHost("nagent://"+list.getHost());
            }
            for (Pghba p : list.getPghbaList()) {
                NExecCmd command = NExecCmd.of().setConnexionString(list.getHost()).addCommand("com.cts.nuts.enterprise.postgres:pgcli").addCommand("set-pghba").addCommand("--uuid=" + list.getUuid()).addCommand("--type=" + p.getType()).addCommand("--database=" + p.getDatabase()).addCommand("--user=" + p.getUser()).failFast();
                if (!NBlankable.isBlank(p.getAddress())) {
                    command.addCommand("--address=" + p.getAddress());
                }if (!NBlankable.isBlank(p.getNetmask())) {
                    command.addCommand("--mask=" + p.getNetmask());
                }if (!NBlankable.isBlank(p.getOption())) {
                    command.addCommand("--option=" + p.getOption());
                }if (!NBlankable.isBlank(p.getConnection())) {
                    command.addCommand("--connection=" + p.getConnection());
                }if (!NBlankable.isBlank(p.getPlacement())) {
                    command.addCommand("--placement=" + p.getPlacement());
                }
                command.addCommand("--auth=" + p.getAuthMethod());
                command.grabOut();
                String s = NSession.of().copy().setBot(true).json().callWith(command::getGrabbedOutString);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void editPgconf(AppPrincipal principal, PgConfList pgconfList) {
        try {
            if(!NBlankable.isBlank(pgconfList.getHost())){
                pgconfList.setHost("nagent://"+pgconfList.getHost());
            }
            for (Pgconf pgconf : pgconfList.getPgconfList()) {
                NExecCmd command = NExecCmd.of().setConnexionString(pgconfList.getHost()).setCommand("com.cts.nuts.enterprise.postgres:pgcli", "set-pgconf").addCommand("--uuid=" + pgconfList.getUuid()).addCommand("--set=" + pgconf.getParam() + "=" + pgconf.getValue()).failFast();
                NSession.of().copy().setBot(true).json().runWith(command::run);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String findNutsVarFolder(AppPrincipal principal, PgHost host) {
        String result = null;
        try {
            if(!NBlankable.isBlank(host.getHost())){
                host.setHost("nagent://"+host.getHost());
            }
            NExecCmd command = NExecCmd.of().failFast().setConnexionString(host.getHost()).addCommand("--trace=false").addCommand("com.cts.nuts.enterprise.postgres:pgcli").addCommand("get-app-folders").addCommand("--folder=var");
            result = NSession.of().copy().setBot(true).json().callWith(command::getGrabbedOutString);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result.trim();
    }

    public List<String> findPgConfParams(AppPrincipal principal) {
        List<String> params = new ArrayList<>();
        try {
            NExecCmd command = NExecCmd.of().addCommand("com.cts.nuts.enterprise.postgres:pgcli").addCommand("get-params").failFast();
            command.getGrabbedOutString();
            String result = NSession.of().copy().setBot(true).json().callWith(command::getGrabbedOutString);
            params = new ArrayList<>(Arrays.asList(NElements.of().parse(result.trim(), String[].class)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return params;
    }
}
