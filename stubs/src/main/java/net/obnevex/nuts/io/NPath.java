/*
 * Stand-in for the nuts API's NPath: a replacement written for this module, over a local file path.
 */
package net.obnevex.nuts.io;

import java.nio.file.Files;
import java.nio.file.Path;

public class NPath {
    private final Path path;

    private NPath(Path path) {
        this.path = path;
    }

    public static NPath of(String path) {
        return new NPath(Path.of(path));
    }

    public boolean isRegularFile() {
        return Files.isRegularFile(path);
    }

    public Path toPath() {
        return path;
    }
}
