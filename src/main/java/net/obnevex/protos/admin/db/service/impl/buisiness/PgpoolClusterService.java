/*
 * Manages pgpool clusters by building npgpool "cluster" subcommands and running them. Listing
 * captures the command's output and parses it as a JSON array, while delete and rename run the
 * built command directly. The private helpers all run a command through a copy of the session with
 * bot(true) and json() applied, and differ only in what they return.
 */
package net.obnevex.protos.admin.db.service.impl.buisiness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obnevex.nuts.command.NExec;
import net.obnevex.nuts.core.NSession;
import net.obnevex.nuts.elem.NElementReader;
import net.obnevex.protos.admin.db.infra.model.pgpool.PgpoolClusterModel;

import org.springframework.stereotype.Service;

@Service
public class PgpoolClusterService {

    /**
     * Runs the command for its effect only, through a configured session copy rather than the
     * session NSession.of() returns.
     */
    private void _run(NExec command) {
        NSession.of()
                .copy()
                .bot(true)
                .json()
                .runWith(command::run
                );
    }

    /**
     * Uses the same session setup as _run, but returns the text that command::grabbedOut produces.
     */
    private String _runStr(NExec command) {
        return NSession.of()
                .copy()
                .bot(true)
                .json()
                .callWith(command::grabbedOut
                );
    }

    /**
     * Uses the same session setup, returning the command's exit code instead of its output.
     */
    private int _runInt(NExec command) {
        return NSession.of()
                .copy()
                .bot(true)
                .json()
                .callWith(command::exitCode
                );
    }
    public List<PgpoolClusterModel> findPgpoolClusters() {

        // grabOut() is requested on the command so that _runStr has output text to return.
        String result = _runStr( NExec.of()
                .command("com.cts.pgpool:npgpool", "cluster", "get").grabOut());

        // The output is trimmed before JSON parsing. Wrapping it in an ArrayList gives callers a
        // resizable list, which the fixed-size Arrays.asList view is not.
        return new ArrayList<>(
                Arrays.asList(
                        NElementReader.ofJson()
                                .read(result.trim(), PgpoolClusterModel[].class)
                )
        );
    }

    public void removePgpoolCluster(String name) {

        // Runs on the NExec itself, so the session's bot and json settings are not applied.
        NExec.of()
                .command("com.cts.pgpool:npgpool", "cluster", "delete")
                .command("--name=" + name)
                .run();
    }

    public void updatePgpoolCluster(PgpoolClusterModel model) {

        // Passes the new name as --value and the current one as --name. For example, model name
        // "c1" with new name "c2" gives --value=c2 --name=c1.
        NExec.of()
                .command("com.cts.pgpool:npgpool", "cluster", "set")
                .command("--value=" + model.getNewName())
                .command("--name=" + model.getName())
                .run();
    }



}
