/*
 * Stand-in for the nuts API's NExec: a replacement written for this module, with only the members
 * that the module calls. It starts the named tool's executable, found on PATH, as a local process.
 */
package net.obnevex.nuts.command;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obnevex.nuts.text.NMsg;
import net.obnevex.nuts.util.NBlankable;
import net.obnevex.nuts.util.NIllegalArgumentException;

public class NExec {
    private final List<String> command = new ArrayList<>();
    private String connectionString;
    private boolean failFast;
    private boolean grabOut;
    private boolean executed;
    private String out;
    private int exitCode;

    public static NExec of() {
        return new NExec();
    }

    public NExec connectionString(String connectionString) {
        this.connectionString = connectionString;
        return this;
    }

    public NExec command(String... args) {
        command.addAll(Arrays.asList(args));
        return this;
    }

    public NExec failFast(boolean failFast) {
        this.failFast = failFast;
        return this;
    }

    public NExec grabOut() {
        this.grabOut = true;
        return this;
    }

    public NExec run() {
        execute();
        return this;
    }

    public String grabbedOut() {
        grabOut = grabOut || !executed;
        execute();
        return out;
    }

    public String grabbedOutOnly() {
        return grabbedOut();
    }

    public int exitCode() {
        execute();
        return exitCode;
    }

    private void execute() {
        if (executed) {
            return;
        }
        executed = true;
        // leading "-..." arguments are options for nuts itself; the next one is group:artifact
        int i = 0;
        while (i < command.size() && command.get(i).startsWith("-")) {
            i++;
        }
        if (i >= command.size()) {
            throw new NIllegalArgumentException(NMsg.ofP("missing tool in command " + command));
        }
        String id = command.get(i);
        String tool = id.substring(id.lastIndexOf(':') + 1);
        List<String> args = new ArrayList<>();
        args.add(tool);
        args.addAll(command.subList(i + 1, command.size()));
        ProcessBuilder pb = new ProcessBuilder(args)
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .redirectInput(ProcessBuilder.Redirect.INHERIT)
                .redirectOutput(grabOut ? ProcessBuilder.Redirect.PIPE : ProcessBuilder.Redirect.INHERIT);
        if (!NBlankable.isBlank(connectionString)) {
            pb.environment().put("NUTS_CONNECTION", connectionString);
        }
        try {
            Process process = pb.start();
            if (grabOut) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = process.getInputStream()) {
                    in.transferTo(bytes);
                }
                out = bytes.toString(StandardCharsets.UTF_8);
            }
            exitCode = process.waitFor();
        } catch (IOException e) {
            throw new NIllegalArgumentException(NMsg.ofP("cannot run " + tool + ": " + e.getMessage()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new NIllegalArgumentException(NMsg.ofP("interrupted while running " + tool));
        }
        if (failFast && exitCode != 0) {
            throw new NIllegalArgumentException(NMsg.ofP(tool + " failed with exit code " + exitCode));
        }
    }
}
