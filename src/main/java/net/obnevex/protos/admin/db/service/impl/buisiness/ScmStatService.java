/*
 * Collects commit statistics by turning a ScmlogModel into git-log command arguments, running the
 * command and parsing its output as a JSON array of ScmDateStats. Global options come first, then
 * one argument group per repository, then the repeated synonym and excluded-user options. The
 * command's output is read with grabbedOutOnly through a session copy with bot(true) and json()
 * set. The other helpers are shaped like those in the pgpool services.
 */
package net.obnevex.protos.admin.db.service.impl.buisiness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obnevex.nuts.command.NExec;
import net.obnevex.nuts.core.NSession;
import net.obnevex.nuts.elem.NElementReader;
import net.obnevex.protos.admin.db.infra.model.scm.ScmDateStats;
import net.obnevex.protos.admin.db.infra.model.scm.ScmRepositoryModel;
import net.obnevex.protos.admin.db.infra.model.scm.ScmlogModel;

import org.springframework.stereotype.Service;

@Service
public class ScmStatService {

    private void _run(NExec command) {
        NSession.of()
                .copy()
                .bot(true)
                .json()
                .runWith(command::run
                );
    }

    private String _runStr(NExec command) {
        return NSession.of()
                .copy()
                .bot(true)
                .json()
                .callWith(command::grabbedOut
                );
    }

    /**
     * Differs from _runStr only in calling command::grabbedOutOnly instead of command::grabbedOut.
     */
    private String _runStr0(NExec command) {
        return NSession.of()
                .copy()
                .bot(true)
                .json()
                .callWith(command::grabbedOutOnly
                );
    }

    private int _runInt(NExec command) {
        return NSession.of()
                .copy()
                .bot(true)
                .json()
                .callWith(command::exitCode
                );
    }

    public List<ScmDateStats> findScmStats(ScmlogModel model) {

        NExec command = NExec.of()
                .command("com.cts.git:git-log");
        // Each global option is added only when its value is non-null. A present value is inserted
        // with %s, so it is sent exactly as its string form.
        if(model.getChartType()!=null){
            command.command(String.format("--chart-type=%s", model.getChartType()));
        }
        if(model.getAuthors()!=null){
            command.command(String.format("--add-authors=%s", model.getAuthors()));
        }
        if(model.getFrom()!=null){
            command.command(String.format("--from=%s", model.getFrom()));
        }
        if(model.getTo()!=null){
            command.command(String.format("--to=%s", model.getTo()));
        }
        // getRepositories() must be non-null, and an empty list adds no repository arguments. Each
        // repository's options follow its own bare --add-repository flag. For example, repo x
        // owned by a, plus repo y owned by b with API enabled, gives --add-repository --owner=a
        // --repo=x --add-repository --owner=b --repo=y --api.
        for (ScmRepositoryModel repo : model.getRepositories()) {
            command.command("--add-repository");
            if (repo.getAccessToken() != null) {
                command.command(String.format("--token=%s", repo.getAccessToken()));
            }
            if(repo.getOwner()!=null){
                command.command(String.format("--owner=%s", repo.getOwner()));
            }
            if(repo.getRepository()!=null){
                command.command(String.format("--repo=%s", repo.getRepository()));
            }
            if(repo.getHost()!=null){
                command.command(String.format("--host=%s", repo.getHost()));
            }
            if(repo.isWithAPI()){
                command.command("--api");
            }
        }
        // getSynonyms() must be non-null because isEmpty() is called on it. Each entry becomes its
        // own option, so ["a","b"] gives --synonyms=a --synonyms=b.
        if (!model.getSynonyms().isEmpty()) {
            for (String syn : model.getSynonyms()) {
                command.command(String.format("--synonyms=%s", syn));
            }

        }
        // Follows the same rule as synonyms: one --exclude-user option per entry, and the list
        // must not be null.
        if (!model.getExcludedUser().isEmpty()) {
            for (String exc : model.getExcludedUser()) {
                command.command(String.format("--exclude-user=%s", exc));
            }
        }
     // Unlike the other services, this output is passed to the parser without trim().
     String result = _runStr0( command);

        // Returns the parsed stats in a resizable list.
        return new ArrayList<>(
                Arrays.asList(
                        NElementReader.ofJson()
                                .read(result, ScmDateStats[].class)
                )
        );
    }
}
