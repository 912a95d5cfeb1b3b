/*
 * One database installation on a host: its directory and version, both as text. The test sets
 * host, directory and version, expects findPgInstallations to return them for that host in the
 * order they were added, and reads back the uuid assigned to each, which removePgInstallation
 * takes.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

public class PgInstallation {
    private String uuid;
    private String host;
    private String installationDir;
    private String version;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getInstallationDir() {
        return installationDir;
    }

    public void setInstallationDir(String installationDir) {
        this.installationDir = installationDir;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
