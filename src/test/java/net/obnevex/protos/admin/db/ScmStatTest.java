/*
 * Creates two real git repositories, web and api, under a JUnit temporary folder once for the
 * whole class, with empty commits whose author name and date are set through git's environment
 * variables. The tests then ask the module for commit statistics over those repositories and
 * compare them as "date author count" strings. The fixture mixes "Alice" with the lower-case name
 * "ali" and adds "Bob", so a synonym, an excluded user, a date window and a monthly grouping each
 * change the expected rows. The git command must be on PATH.
 */
package net.obnevex.protos.admin.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.obnevex.protos.admin.db.infra.model.scm.ScmDateStats;
import net.obnevex.protos.admin.db.infra.model.scm.ScmRepositoryModel;
import net.obnevex.protos.admin.db.infra.model.scm.ScmlogModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScmStatTest extends ModuleTestBase {
    @TempDir
    static Path repositories;

    /**
     * Runs git with -C so that each command works inside the given folder; the variables are added
     * on top of the inherited environment, and asserting exit code 0 makes a failed git step fail
     * the setup.
     */
    private static void git(Path folder, Map<String, String> env, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of("git", "-C", folder.toString()));
        command.addAll(List.of(args));
        ProcessBuilder pb = new ProcessBuilder(command).inheritIO();
        pb.environment().putAll(env);
        assertEquals(0, pb.start().waitFor());
    }

    /**
     * The repository lives at <temp>/acme/<name>; the author date is that day at 12:00, the
     * committer is always "ci", and --allow-empty lets a commit be made without changing any file.
     */
    private static void commit(String repository, String author, String date) throws Exception {
        git(repositories.resolve("acme").resolve(repository), Map.of("GIT_AUTHOR_NAME", author,
                "GIT_AUTHOR_EMAIL", "dev@example.org", "GIT_AUTHOR_DATE", date + "T12:00:00",
                "GIT_COMMITTER_NAME", "ci", "GIT_COMMITTER_EMAIL", "ci@example.org"),
                "commit", "-q", "--allow-empty", "-m", "change");
    }

    @BeforeAll
    static void makeRepositories() throws Exception {
        // The relative path "acme/<name>" is resolved against the -C folder, and git init creates
        // both nested folders.
        for (String repository : List.of("web", "api")) {
            git(repositories, Map.of(), "init", "-q", "acme/" + repository);
        }
        commit("web", "Alice", "2026-01-05");
        commit("web", "Alice", "2026-01-05");
        commit("web", "ali", "2026-01-06");
        commit("web", "Bob", "2026-01-06");
        commit("web", "Bob", "2026-02-01");
        commit("api", "Alice", "2026-02-03");
        commit("api", "Bob", "2026-03-01");
    }

    /**
     * The host is the temporary folder and the owner is "acme", the folder the repositories were
     * created in.
     */
    private static ScmRepositoryModel repository(String name) {
        ScmRepositoryModel repository = new ScmRepositoryModel();
        repository.setHost(repositories.toString());
        repository.setOwner("acme");
        repository.setRepository(name);
        return repository;
    }

    /**
     * Turns each statistic into "date author commits", for example "2026-01-05 Alice 2".
     */
    private static List<String> rows(List<ScmDateStats> stats) {
        return stats.stream().map(s -> s.getDate() + " " + s.getAuthor() + " " + s.getCommits()).toList();
    }

    @Test
    void statsByDayInWindowWithSynonymAndExcludedUser() {
        ScmlogModel model = new ScmlogModel();
        model.setFrom("2026-01-05");
        model.setTo("2026-01-31");
        model.getRepositories().add(repository("web"));
        model.getSynonyms().add("ali=Alice");
        model.getExcludedUser().add("Bob");
        // Trace: Alice made two commits on 2026-01-05, giving "Alice 2"; ali's commit on
        // 2026-01-06 is counted as Alice through "ali=Alice", giving "Alice 1"; Bob's commits are
        // dropped as an excluded user, and his 2026-02-01 commit is also outside the window.
        assertEquals(List.of("2026-01-05 Alice 2", "2026-01-06 Alice 1"), rows(module.findScmStats(model)));
    }

    @Test
    void statsByMonthOverTwoRepositories() {
        ScmlogModel model = new ScmlogModel();
        model.setChartType("month");
        model.getRepositories().addAll(List.of(repository("web"), repository("api")));
        // With no synonym, "ali" stays a separate author. January has Alice 2, Bob 1 and ali 1,
        // all in web. February joins both repositories, with Bob on 02-01 in web and Alice on
        // 02-03 in api. Within a month the expected order puts "ali" after "Bob", as plain string
        // order does.
        assertEquals(List.of("2026-01 Alice 2", "2026-01 Bob 1", "2026-01 ali 1", "2026-02 Alice 1", "2026-02 Bob 1",
                "2026-03 Bob 1"), rows(module.findScmStats(model)));
    }
}
