/*
 * Shared setup for the module tests. It builds one Spring context per test class, scanned from
 * net.obnevex.protos, and takes the module from it. It also empties $STANDIN_HOME before every
 * test. The helpers build a bare PgHost and read the pgcli calls recorded in calls.log under that
 * directory.
 */
package net.obnevex.protos.admin.db;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.obnevex.protos.admin.db.infra.model.pg.PgHost;
import net.obnevex.protos.admin.db.service.api.AppAdminDbModule;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The module in a Spring context on net.obnevex.protos, as the start builds it, with the tool
 * stand-ins' state under $STANDIN_HOME emptied before each test.
 */
abstract class ModuleTestBase {
    /**
     * Read when the class loads. If the variable is unset, Path.of gets null and class
     * initialization fails.
     */
    static final Path STANDIN_HOME = Path.of(System.getenv("STANDIN_HOME"));
    static AnnotationConfigApplicationContext context;
    static AppAdminDbModule module;

    @BeforeAll
    static void start() {
        context = new AnnotationConfigApplicationContext("net.obnevex.protos");
        module = context.getBean(AppAdminDbModule.class);
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    @BeforeEach
    void emptyStandinHome() throws IOException {
        if (Files.exists(STANDIN_HOME)) {
            try (Stream<Path> paths = Files.walk(STANDIN_HOME)) {
                // Reverse order puts children before their parents, so each directory is already
                // empty when it is deleted. The top directory is removed too.
                for (Path path : paths.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(path);
                }
            }
        }
    }

    static PgHost host(String name) {
        PgHost host = new PgHost();
        host.setHost(name);
        return host;
    }

    /** The lines of $STANDIN_HOME/calls.log without their connection string column. */
    static List<String> calls(String subcommand) throws IOException {
        // Each line loses everything up to its first space. It is kept only if the subcommand
        // appears as a whole word in the middle or at the end, so "start" does not match
        // "start-cluster".
        return Files.readAllLines(STANDIN_HOME.resolve("calls.log")).stream()
                .map(line -> line.substring(line.indexOf(' ') + 1))
                .filter(line -> line.contains(" " + subcommand + " ") || line.endsWith(" " + subcommand))
                .toList();
    }
}
