/*
 * One ident map line: the map name, the system user name and the database user name. They are sent
 * as --map, --system-name and --pg-name, e.g. office, bob and robert.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

public class Pgident {
    private String map;
    private String systemName;
    private String pgName;

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getPgName() {
        return pgName;
    }

    public void setPgName(String pgName) {
        this.pgName = pgName;
    }
}
