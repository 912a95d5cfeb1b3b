/*
 * Stand-in for the nuts API's NElementWriter: a replacement written for this module, writing JSON
 * through Gson.
 */
package net.obnevex.nuts.elem;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import com.google.gson.GsonBuilder;

import net.obnevex.nuts.io.NPath;

public class NElementWriter {

    public static NElementWriter ofJson() {
        return new NElementWriter();
    }

    public void write(Object value, NPath path) {
        try {
            Files.writeString(path.toPath(), new GsonBuilder().setPrettyPrinting().create().toJson(value));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
