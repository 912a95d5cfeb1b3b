/*
 * Stand-in for the nuts API's NSession: a replacement written for this module, with only the
 * members that the module calls. A session is current for a thread while runWith or callWith runs.
 */
package net.obnevex.nuts.core;

import java.util.function.Supplier;

import com.google.gson.Gson;

public class NSession {
    private static final ThreadLocal<NSession> CURRENT = new ThreadLocal<>();
    private static final NSession DEFAULT = new NSession();

    public static NSession of() {
        NSession current = CURRENT.get();
        return current == null ? DEFAULT : current;
    }

    public NSession copy() {
        return new NSession();
    }

    /** Non-interactive mode: this stand-in never asks, so there is nothing to set. */
    public NSession bot(boolean bot) {
        return this;
    }

    /** JSON output: out() prints every object but a String as JSON already. */
    public NSession json() {
        return this;
    }

    public void runWith(Runnable runnable) {
        callWith(() -> {
            runnable.run();
            return null;
        });
    }

    public <T> T callWith(Supplier<T> supplier) {
        NSession previous = CURRENT.get();
        CURRENT.set(this);
        try {
            return supplier.get();
        } finally {
            CURRENT.set(previous);
        }
    }

    public Out out() {
        return new Out();
    }

    /**
     * The session's standard output: a String is printed as it is, any other object as JSON.
     */
    public static class Out {
        public void println(Object value) {
            System.out.println(value instanceof String ? (String) value : new Gson().toJson(value));
        }
    }
}
