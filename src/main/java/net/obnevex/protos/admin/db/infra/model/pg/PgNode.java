/*
 * One node of a cluster, either primary or replica, with its data directory, network settings,
 * credentials and host, all held as text. The cluster tests expect the host and port given when
 * the node is added to come back unchanged when it is listed.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

public class PgNode {
    /**
     * Filled in by the module when the node is stored. The cluster and node calls name a node by
     * this uuid in their info lists.
     */
    private String uuid;
    private String name;
    private String dataDirectory;
    private String address;
    private String listenAddresses;
    /**
     * Text, e.g. "5432", returned exactly as given.
     */
    private String port;
    private String username;
    private String password;
    private String host;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataDirectory() {
        return dataDirectory;
    }

    public void setDataDirectory(String dataDirectory) {
        this.dataDirectory = dataDirectory;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getListenAddresses() {
        return listenAddresses;
    }

    public void setListenAddresses(String listenAddresses) {
        this.listenAddresses = listenAddresses;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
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

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
