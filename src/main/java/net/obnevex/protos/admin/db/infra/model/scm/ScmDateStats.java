/*
 * One result row of findScmStats: a date and an author, both as text, and a commit count held as
 * an int that is zero until set.
 */
package net.obnevex.protos.admin.db.infra.model.scm;

public class ScmDateStats {
    private String date;
    private String author;
    private int commits;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCommits() {
        return commits;
    }

    public void setCommits(int commits) {
        this.commits = commits;
    }
}
