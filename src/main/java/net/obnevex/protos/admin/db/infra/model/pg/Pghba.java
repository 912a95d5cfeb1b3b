/*
 * One client authentication rule for an instance. The test expects each set field to become one
 * set-pghba flag, in the order the fields are declared here, and unset fields to be left out. For
 * example, a rule with only type local, database all, user postgres and authMethod peer gives
 * --type=local --database=all --user=postgres --auth=peer.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

public class Pghba {
    private String type;
    private String database;
    private String user;
    private String address;
    /**
     * Sent under the flag --mask, not under the field's own name.
     */
    private String netmask;
    private String option;
    private String connection;
    private String placement;
    /**
     * Sent as --auth, the last flag on the line.
     */
    private String authMethod;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }
}
