/*
 * A username and password pair; PgCluster holds one as its replication user.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

public class PgUser {
    private String username;
    private String password;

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
