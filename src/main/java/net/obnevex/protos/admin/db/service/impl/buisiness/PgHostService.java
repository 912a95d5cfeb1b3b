package net.obnevex.protos.admin.db.service.impl.buisiness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.obnevex.nuts.core.NSession;
import net.obnevex.nuts.elem.NElementReader;
import net.obnevex.nuts.elem.NElementWriter;
import net.obnevex.nuts.io.NPath;
import net.obnevex.protos.admin.db.infra.model.pg.PgHost;
import net.obnevex.protos.core.infra.decorator.Generated;

import org.springframework.stereotype.Service;

@Service
@Generated
public class PgHostService {

    public List<PgHost> findPgHosts() {
        NPath hostsFile=NPath.of("hosts.json");
        if(!hostsFile.isRegularFile()){
            return new ArrayList<>();
        }

        System.out.println(Arrays.asList(NElementReader.ofJson().read(hostsFile,PgHost[].class)));
        return new ArrayList<>(Arrays.asList(NElementReader.ofJson().read(hostsFile,PgHost[].class)));

    }

    public void updatePgHosts(List<PgHost> hosts) {
        NPath hostsFile=NPath.of("hosts.json");
        NElementWriter.ofJson().write(hosts,hostsFile);
    }

    public PgHost addPgHost(PgHost host) {
        List<PgHost> hosts = findPgHosts();
        if (!hosts.contains(host)) {
            host.setHostUUID(UUID.randomUUID().toString());
            NSession.of().out().println(host);
            hosts.add(host);
            updatePgHosts(hosts);
        }

        return host;
    }

    public PgHost removePgHost(String hostUUID) {
        List<PgHost> hosts = findPgHosts();
        PgHost hostEnt=new PgHost();
        for(PgHost h:hosts){
            if(h.getHostUUID().equals(hostUUID)){
                hostEnt=h;
                break;
            }
        }
        NSession.of().out().println(hostEnt);
        hosts.remove(hostEnt);
        updatePgHosts(hosts);
        return hostEnt;
    }


}
