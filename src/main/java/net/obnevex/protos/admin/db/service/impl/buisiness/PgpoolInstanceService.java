/*
 * Manages pgpool instances through npgpool "instance" subcommands: list, create, rename and
 * delete. Listing and create go through the private helpers, which run the command in a session
 * copy with bot(true) and json() set. Delete and rename call run() on the command itself. The list
 * output is trimmed and parsed as a JSON array of instance models.
 */
package net.obnevex.protos.admin.db.service.impl.buisiness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obnevex.nuts.command.NExec;
import net.obnevex.nuts.core.NSession;
import net.obnevex.nuts.elem.NElementReader;
import net.obnevex.protos.admin.db.infra.model.pgpool.PgpoolInstanceModel;

import org.springframework.stereotype.Service;

@Service
public class PgpoolInstanceService {

    /**
     * Runs the command for its effect within a configured copy of the session.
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
     * Returns the text from command::grabbedOut, using the same session setup.
     */
    private String _runStr(NExec command) {
        return NSession.of()
                .copy()
                .bot(true)
                .json()
                .callWith(command::grabbedOut
                );
    }


    public List<PgpoolInstanceModel> findPgpoolInstances() {

        // grabOut() is set so that the command's output comes back as the result string.
        String result = _runStr( NExec.of()
                .command("com.cts.pgpool:npgpool", "instance", "get").grabOut());

        // Parses the trimmed output and copies it into a resizable ArrayList.
        return new ArrayList<>(
                Arrays.asList(
                        NElementReader.ofJson()
                                .read(result.trim(), PgpoolInstanceModel[].class)
                )
        );
    }

    public void addPgpoolInstance(PgpoolInstanceModel instance) {

        // --version is always sent. Directory and name are added only when non-empty, so both
        // getters must return non-null values.
        NExec command = NExec.of()
                .command("com.cts.pgpool:npgpool", "instance", "create")
                .command("--version=" + instance.getVersion());
        if(!instance.getDirectory().isEmpty()){
            command.command("--directory=" + instance.getDirectory());
        }
        if(!instance.getName().isEmpty()){
            command.command("--name=" + instance.getName());
        }


        // Create goes through _run, so it gets the bot and json session settings that delete and
        // rename do not.
        _run(command);
    }

    public void removePgpoolInstance(String name) {

        // Runs directly on the NExec, without the session helpers.
        NExec.of()
                .command("com.cts.pgpool:npgpool", "instance", "delete")
                .command("--name=" + name)
                .run();
    }

    public void updatePgpoolInstance(PgpoolInstanceModel instance) {

        // --name carries the current name and --value the new one.
        NExec.of()
                .command("com.cts.pgpool:npgpool", "instance", "set")
                .command("--name=" + instance.getName())
                .command("--value=" + instance.getNewName())
                .run();
    }



}
