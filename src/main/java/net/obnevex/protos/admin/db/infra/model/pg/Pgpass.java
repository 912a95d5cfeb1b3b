/*
 * One password file entry. The test expects pgcli to get it as a single --entry value that joins
 * hostname, port, database, username and password with colons, in that order, e.g.
 * db1:5432:sales:bob:secret. Port is text and goes in as written.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

public class Pgpass {
    private String hostname;
    private String port;
    private String database;
    private String username;
    private String password;

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
