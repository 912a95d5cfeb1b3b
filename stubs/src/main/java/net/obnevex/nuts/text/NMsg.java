/*
 * Stand-in for the nuts API's NMsg: a replacement written for this module, a plain message.
 */
package net.obnevex.nuts.text;

public class NMsg {
    private final String text;

    private NMsg(String text) {
        this.text = text;
    }

    public static NMsg ofP(String text) {
        return new NMsg(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
