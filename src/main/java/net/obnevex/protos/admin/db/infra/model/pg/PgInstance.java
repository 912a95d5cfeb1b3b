/*
 * A database instance: its name, data directory and version on a host, with an address.
 * directoryUUID is its key: the test reads it back from findPgInstances and passes it to start,
 * stop and removal, and to the config list updates as their uuid.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

public class PgInstance {
    /**
     * Assigned by the module when the instance is added. Start and stop send it to pgcli as
     * --uuid, alongside --name.
     */
    private String directoryUUID;
    private String host;
    private String name;
    private String dataDir;
    private String postgres;
    private String version;
    private String ipAddress;

    public String getDirectoryUUID() {
        return directoryUUID;
    }

    public void setDirectoryUUID(String directoryUUID) {
        this.directoryUUID = directoryUUID;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataDir() {
        return dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public String getPostgres() {
        return postgres;
    }

    public void setPostgres(String postgres) {
        this.postgres = postgres;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
