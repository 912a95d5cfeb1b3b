/*
 * Describes an instance for the add, update and find instance calls: name, newName, version and
 * directory, all as text. removePgpoolInstance identifies an instance only by its name string.
 */
package net.obnevex.protos.admin.db.infra.model.pgpool;

public class PgpoolInstanceModel {
    private String name;
    private String newName;
    private String version;
    private String directory;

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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }
}
