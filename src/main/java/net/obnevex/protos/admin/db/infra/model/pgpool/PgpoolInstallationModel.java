/*
 * Describes an installation for the add, update and find installation calls. It holds name and
 * newName alongside a binaries path, install and download directories and a version, all as text.
 * removePgpoolInstallation takes only a name string, so name is how an installation is identified
 * for removal.
 */
package net.obnevex.protos.admin.db.infra.model.pgpool;

public class PgpoolInstallationModel {
    private String name;
    private String newName;
    private String pgsqlBinaries;
    private String installDir;
    private String downloadDir;
    private String version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getPgsqlBinaries() {
        return pgsqlBinaries;
    }

    public void setPgsqlBinaries(String pgsqlBinaries) {
        this.pgsqlBinaries = pgsqlBinaries;
    }

    public String getInstallDir() {
        return installDir;
    }

    public void setInstallDir(String installDir) {
        this.installDir = installDir;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
