/*
 * Stand-in for the nuts API's NElementReader: a replacement written for this module, reading JSON
 * through Gson.
 */
package net.obnevex.nuts.elem;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import com.google.gson.Gson;

import net.obnevex.nuts.io.NPath;

public class NElementReader {

    public static NElementReader ofJson() {
        return new NElementReader();
    }

    public <T> T read(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public <T> T read(NPath path, Class<T> type) {
        try {
            return read(Files.readString(path.toPath()), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
