/*
 * A database host, named by host and carrying hostUUID. Equality and hash use only the name, so
 * lists built without UUIDs compare equal to stored hosts, as the host test expects.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

import java.util.Objects;

import net.obnevex.nuts.util.NBlankable;

public class PgHost implements NBlankable {
    private String hostUUID;
    private String host;

    public String getHostUUID() {
        return hostUUID;
    }

    public void setHostUUID(String hostUUID) {
        this.hostUUID = hostUUID;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public boolean isBlank() {
        // Blank exactly when the host name is blank; hostUUID is not considered.
        return NBlankable.isBlank(host);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PgHost && Objects.equals(host, ((PgHost) o).host);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(host);
    }
}
