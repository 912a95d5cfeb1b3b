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
import net.obnevex.protos.admin.db.infra.model.pg.PgCluster;
import net.obnevex.protos.admin.db.infra.model.pg.PgHost;
import net.obnevex.protos.admin.db.infra.model.pg.PgNode;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Service;

@Service
@ComponentScan
public class PgClusterService {

    /**
     * Runs the command for its side effect on a bot/json copy of the current session and discards
     * any output.
     */
    private void _run(NExec command){
        NSession.of().copy().bot(true).json().runWith(command::run);
    }
    /**
     * Runs the command on a bot/json session copy and returns its grabbed standard output as text.
     */
    private String _runStr(NExec command){
        return NSession.of().copy().bot(true).json().callWith(command::grabbedOut);
    }
    /**
     * Runs the command on a bot/json session copy and returns its exit code instead of its output.
     */
    private int _runInt(NExec command){
        return NSession.of().copy().bot(true).json().callWith(command::exitCode);
    }

    public List<PgCluster> findPgClusters(PgHost host){
        try{
            // A blank host is left unprefixed and passed to connectionString unchanged.
            if(!NBlankable.isBlank(host.getHost())){
                host.setHost("nagent://" + host.getHost());
            }

            NExec command = NExec.of()
                    .connectionString(host.getHost())
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("list", "-c")
                    .failFast(true);

            // The output must be a JSON array of clusters; it is printed before parsing, which
            // helps when parsing fails.
            String result = _runStr(command);
            NSession.of().out().println(result);
            // The output is trimmed so surrounding whitespace does not break parsing. It is
            // wrapped in an ArrayList because Arrays.asList is fixed-size and callers may add or
            // remove entries.
            return new ArrayList<>(Arrays.asList(NElementReader.ofJson().read(result.trim(),PgCluster[].class)));
        } catch (Exception ex) {
            // Parse errors and command failures both end here; the cause is dropped and only its
            // message survives.
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }

    /**
     * Builds one "install-cluster" call in which every node is a group opened by "--add-node". For
     * cluster "c1", primary "p" and one replica "r" on port "5433", the arguments are:
     * install-cluster --add-node --cluster-name=c1 --name=p --add-node --name=r --port=5433. Any
     * replication options come last. Returns the same cluster, whose host now carries the prefix.
     */
    public PgCluster addPgCluster(PgCluster cluster){
        try{
            NSession.of().out().println(cluster);
            if(!NBlankable.isBlank(cluster.getHost())){
                cluster.setHost("nagent://" + cluster.getHost());
            }

            // The leading "--add-node" opens the primary's group, so the cluster name and primary
            // options that follow belong to the first node.
            NExec command = NExec.of()
                    .connectionString(cluster.getHost())
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("install-cluster")
                    .command("--add-node")
                    .failFast(true);

            if(!NBlankable.isBlank(cluster.getName())){
                command.command("--cluster-name="+cluster.getName());
            }
            // getPrimary() must not be null, or the NullPointerException is rethrown as
            // NIllegalArgumentException. Primary values are trimmed before use.
            if(!NBlankable.isBlank(cluster.getPrimary().getName())){
                command.command("--name="+cluster.getPrimary().getName().trim());
            }
            if(!NBlankable.isBlank(cluster.getPrimary().getDataDirectory())){
                command.command("--data-dir="+cluster.getPrimary().getDataDirectory().trim());
            }
            if(!NBlankable.isBlank(cluster.getPrimary().getAddress())){
                command.command("--ip-addr="+cluster.getPrimary().getAddress().trim());
            }
            if(!NBlankable.isBlank(cluster.getPrimary().getListenAddresses())){
                command.command("--addr="+cluster.getPrimary().getListenAddresses().trim());
            }
            if(!NBlankable.isBlank(cluster.getPrimary().getPort())){
                command.command("--port="+cluster.getPrimary().getPort().trim());
            }
            if(!NBlankable.isBlank(cluster.getPrimary().getUsername())){
                command.command("--username="+cluster.getPrimary().getUsername().trim());
            }
            if(!NBlankable.isBlank(cluster.getPrimary().getPassword())){
                command.command("--password="+cluster.getPrimary().getPassword().trim());
            }
            // The node host is appended without trimming, unlike the other values.
            if(!NBlankable.isBlank(cluster.getPrimary().getHost())){
                command.command("--node-host="+cluster.getPrimary().getHost());
            }

            // each replica starts a new "--add-node" group of options
            for(PgNode r:cluster.getReplicas()){
                // A replica whose fields are all blank still adds a bare "--add-node".
                command.command("--add-node");
                if(!NBlankable.isBlank(r.getName())){
                    command.command("--name="+r.getName().trim());
                }
                if(!NBlankable.isBlank(r.getDataDirectory())){
                    command.command("--data-dir="+r.getDataDirectory().trim());
                }
                if(!NBlankable.isBlank(r.getAddress())){
                    command.command("--ip-addr="+r.getAddress().trim());
                }
                if(!NBlankable.isBlank(r.getListenAddresses())){
                    command.command("--addr="+r.getListenAddresses().trim());
                }
                if(!NBlankable.isBlank(r.getPort())){
                    command.command("--port="+r.getPort().trim());
                }
                if(!NBlankable.isBlank(r.getUsername())){
                    command.command("--username="+r.getUsername().trim());
                }
                if(!NBlankable.isBlank(r.getPassword())){
                    command.command("--password="+r.getPassword().trim());
                }
                if(!NBlankable.isBlank(r.getHost())){
                    command.command("--node-host="+r.getHost());
                }
            }

            // getReplicationUser() must not be null. Its options follow all node groups.
            if(!NBlankable.isBlank(cluster.getReplicationUser().getUsername())){
                command.command("--repl-username="+cluster.getReplicationUser().getUsername().trim());
            }
            if(!NBlankable.isBlank(cluster.getReplicationUser().getPassword())){
                command.command("--repl-password="+cluster.getReplicationUser().getPassword().trim());
            }
            // Runs through command.run() directly, so it uses the current session rather than a
            // bot/json copy.
            command.run();
            return cluster;
        } catch (Exception ex) {
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }

    /**
     * Expects a mutable list: 0 host, 1 cluster uuid, 2 name, 3 force flag. Fewer than four
     * entries, or an immutable list rejecting set, fails and is rethrown.
     */
    public void removePgCluster(List<String> info){
        try{
            if(!NBlankable.isBlank(info.get(0))){
                info.set(0, "nagent://" + info.get(0));
            }

            NExec command = NExec.of()
                    .connectionString(info.get(0))
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("remove-cluster")
                    .failFast(true);

            // The uuid is always appended, even when blank; a null entry throws when trimmed.
            command.command("--uuid="+info.get(1).trim());

            // The value is trimmed before the blank check, so a null name throws rather than being
            // skipped.
            if(!NBlankable.isBlank(info.get(2).trim())){
                command.command("--name="+info.get(2).trim());
            }
            // Only "y" in any case adds --force; "yes" or null does not.
            if("y".equalsIgnoreCase(info.get(3))){
                command.command("--force");
            }

            // The exit code is printed but not compared with zero.
            int result = _runInt(command);
            System.out.println(result);

        } catch (Exception ex) {
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }

    /**
     * Expects 0 host, 1 cluster uuid and 2 node name; runs "set-primary" and prints the exit code.
     */
    public void updatePgPrimary(List<String> info){
        try{
            if(!NBlankable.isBlank(info.get(0))){
                info.set(0, "nagent://" + info.get(0));
            }

            NExec command = NExec.of()
                    .connectionString(info.get(0))
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("set-primary")
                    .failFast(true);

            // The cluster uuid is always appended; a null entry throws when trimmed.
            command.command("--cluster-uuid="+info.get(1).trim());
            if(!NBlankable.isBlank(info.get(2).trim())){
                command.command("--node="+info.get(2).trim());
            }

            int result = _runInt(command);
            System.out.println(result);
            
        } catch (Exception ex) {
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }

    /**
     * Adds one node to an existing cluster; clusterInfo holds 0 host and 1 cluster uuid. Node
     * fields map to the same options as in install-cluster.
     */
    public void addPgNode(PgNode node,List<String> clusterInfo ){
        try{
            if(!NBlankable.isBlank(clusterInfo.get(0))){
                clusterInfo.set(0, "nagent://" + clusterInfo.get(0));
            }

            NExec command = NExec.of()
                    .connectionString(clusterInfo.get(0))
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("add-node")
                    .failFast(true);
            // A blank cluster uuid is omitted rather than sent empty.
            if (!NBlankable.isBlank(clusterInfo.get(1))) {
                command.command("--cluster-uuid=" + clusterInfo.get(1).trim());
            }
            if(!NBlankable.isBlank(node.getName())){
                command.command("--name="+node.getName().trim());
            }
            if(!NBlankable.isBlank(node.getDataDirectory())){
                command.command("--data-dir="+node.getDataDirectory().trim());
            }
            if(!NBlankable.isBlank(node.getAddress())){
                command.command("--ip-addr="+node.getAddress().trim());
            }
            if(!NBlankable.isBlank(node.getListenAddresses())){
                command.command("--addr=" + node.getListenAddresses().trim());
            }
            if(!NBlankable.isBlank(node.getPort())){
                command.command("--port=" + node.getPort().trim());
            }
            if(!NBlankable.isBlank(node.getUsername())){
                command.command("--username=" + node.getUsername().trim());
            }
            if(!NBlankable.isBlank(node.getPassword())){
                command.command("--password=" + node.getPassword().trim());
            }
            // This subcommand takes "--host=" where install-cluster takes "--node-host=".
            if(!NBlankable.isBlank(node.getHost())){
                command.command("--host=" + node.getHost());
            }


            // Only the exit code is printed; any output is not captured.
            int result = _runInt(command);
            System.out.println(result);
        } catch (Exception ex) {
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }

    /**
     * Expects 0 host, 1 cluster uuid and 2 node uuid; blank ids are omitted. Runs "remove-node"
     * and prints its output.
     */
    public void removePgNode(List<String> info){
        try{
            if(!NBlankable.isBlank(info.get(0))){
                info.set(0, "nagent://" + info.get(0));
            }

            NExec command = NExec.of()
                    .connectionString(info.get(0))
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("remove-node")
                    .failFast(true);

            if (!NBlankable.isBlank(info.get(1))) {
                command.command("--cluster-uuid=" + info.get(1).trim());
            }

            if (!NBlankable.isBlank(info.get(2))) {
                command.command("--node-uuid=" + info.get(2).trim());
            }


            String result = _runStr(command);

            System.out.println(result);
        } catch (Exception ex) {
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }

    /**
     * Same argument layout as removePgNode but runs "activate-node".
     */
    public void activatePgNode(List<String> info){
        try{
            if(!NBlankable.isBlank(info.get(0))){
                info.set(0, "nagent://" + info.get(0));
            }

            NExec command = NExec.of()
                    .connectionString(info.get(0))
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("activate-node")
                    .failFast(true);

            if (!NBlankable.isBlank(info.get(1))) {
                command.command("--cluster-uuid=" + info.get(1).trim());
            }

            if (!NBlankable.isBlank(info.get(2))) {
                command.command("--node-uuid=" + info.get(2).trim());
            }


            String result = _runStr(command);

            System.out.println(result);
        } catch (Exception ex) {
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }

    /**
     * Same argument layout as removePgNode but runs "deactivate-node".
     */
    public void deactivatePgNode(List<String> info){
        try{
            if(!NBlankable.isBlank(info.get(0))){
                info.set(0, "nagent://" + info.get(0));
            }

            NExec command = NExec.of()
                    .connectionString(info.get(0))
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("deactivate-node")
                    .failFast(true);

            if (!NBlankable.isBlank(info.get(1))) {
                command.command("--cluster-uuid=" + info.get(1).trim());
            }

            if (!NBlankable.isBlank(info.get(2))) {
                command.command("--node-uuid=" + info.get(2).trim());
            }


            String result = _runStr(command);

            System.out.println(result);
        } catch (Exception ex) {
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }

    /**
     * Expects 0 host, 1 cluster uuid, 2 node uuid and 3 position; blank values are omitted from
     * "change-node-position".
     */
    public void updatePgNodePosition(List<String> info){
        try{
            if(!NBlankable.isBlank(info.get(0))){
                info.set(0, "nagent://" + info.get(0));
            }

            NExec command = NExec.of()
                    .connectionString(info.get(0))
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("change-node-position")
                    .failFast(true);

            if (!NBlankable.isBlank(info.get(1))) {
                command.command("--cluster-uuid=" + info.get(1).trim());
            }

            if (!NBlankable.isBlank(info.get(2))) {
                command.command("--node-uuid=" + info.get(2).trim());
            }

            if (!NBlankable.isBlank(info.get(3))) {
                command.command("--position=" + info.get(3).trim());
            }

            // Calls grabbedOut directly rather than through _runStr, so no bot/json session copy
            // is applied.
            System.out.println(command.grabbedOut());
        } catch (Exception ex) {
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }

    /**
     * Reads only 0 host and 1 cluster uuid; runs "start-cluster" and prints the output.
     */
    public void startPgCluster(List<String> info){
        try{
            if(!NBlankable.isBlank(info.get(0))){
                info.set(0, "nagent://" + info.get(0));
            }

            NExec command = NExec.of()
                    .connectionString(info.get(0))
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("start-cluster")
                    .failFast(true);
            if (!NBlankable.isBlank(info.get(1))) {
                command.command("--cluster-uuid=" + info.get(1).trim());
            }

            String result = _runStr(command);
            System.out.println(result);
        } catch (Exception ex) {
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }

    /**
     * Reads only 0 host and 1 cluster uuid; runs "stop-cluster" and prints the output.
     */
    public void stopPgCluster(List<String> info){
        try{
            if(!NBlankable.isBlank(info.get(0))){
                info.set(0, "nagent://" + info.get(0));
            }

            NExec command = NExec.of()
                    .connectionString(info.get(0))
                    .command("com.cts.nuts.enterprise.postgres:pgcli")
                    .command("stop-cluster")
                    .failFast(true);
            if (!NBlankable.isBlank(info.get(1))) {
                command.command("--cluster-uuid=" + info.get(1).trim());
            }

            String result = _runStr(command);
            System.out.println(result);
        } catch (Exception ex) {
            throw new NIllegalArgumentException(NMsg.ofP(ex.getMessage()));
        }
    }
}
