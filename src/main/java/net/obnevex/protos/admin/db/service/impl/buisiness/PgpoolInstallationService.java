/*
 * Manages pgpool installations through npgpool "install" subcommands: list, create, rename and
 * delete. Listing goes through _runStr and parses the trimmed output as a JSON array of models.
 * The write operations build the arguments and call run() on the command directly, without the
 * session helpers. Create always sends the binaries directory and adds each other option only when
 * its value is non-empty.
 */
package net.obnevex.protos.admin.db.service.impl.buisiness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obnevex.nuts.command.NExec;
import net.obnevex.nuts.core.NSession;
import net.obnevex.nuts.elem.NElementReader;
import net.obnevex.protos.admin.db.infra.model.pgpool.PgpoolInstallationModel;

import org.springframework.stereotype.Service;

@Service
public class PgpoolInstallationService {

    /**
     * Runs the command for its effect in a copy of the session with bot(true) and json() set.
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
     * Uses the same session setup and returns the text from command::grabbedOut.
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
     * Uses the same session setup and returns the exit code.
     */
    private int _runInt(NExec command) {
        return NSession.of()
                .copy()
                .bot(true)
                .json()
                .callWith(command::exitCode
                );
    }

    /**
     * Calls run() directly on the command, so no bot or json session settings apply.
     */
    public void removePgpoolInstallation(String name) {

        NExec.of()
                .command("com.cts.pgpool:npgpool", "install", "delete")
                .command("--name=" + name)
                .run();
    }

    public void updatePgpoolInstallation(PgpoolInstallationModel installation) {

        // The current name goes in --name and the replacement in --value.
        NExec.of()
                .command("com.cts.pgpool:npgpool", "install", "set")
                .command("--name=" + installation.getName())
                .command("--value=" + installation.getNewName())
                .run();
    }

    public List<PgpoolInstallationModel> findPgpoolInstallations() {

        // grabOut() is set so that _runStr can return the captured output.
        String result = _runStr( NExec.of()
                .command("com.cts.pgpool:npgpool", "install", "get").grabOut());

        // The output is trimmed, parsed as a JSON array and copied into a resizable list.
        return new ArrayList<>(
                Arrays.asList(
                        NElementReader.ofJson()
                                .read(result.trim(), PgpoolInstallationModel[].class)
                )
        );
    }

    public void addPgpoolInstallation(PgpoolInstallationModel installation) {
        // --pgsql-dir is sent even when the value is blank. Every getter checked below must return
        // a non-null value, because isEmpty() is called on it directly.
        NExec command = NExec.of()
                .command("com.cts.pgpool:npgpool", "install", "create")
                .command("--pgsql-dir="+installation.getPgsqlBinaries());

        if(!installation.getInstallDir().isEmpty()) {
            // The install directory is passed as two separate arguments, "-i" followed by the
            // path, unlike the name=value form used elsewhere.
            command.command("-i", installation.getInstallDir());
        }
        if(!installation.getDownloadDir().isEmpty()) {
            command.command("--download-dir=" + installation.getDownloadDir());
        }
        if(!installation.getVersion().isEmpty()) {
            command.command("--target-version=" + installation.getVersion());
        }
        if(!installation.getName().isEmpty()) {
            command.command("--name=" + installation.getName());
        }


        // Runs directly on the NExec rather than through _run.
        command.run();
    }



}
