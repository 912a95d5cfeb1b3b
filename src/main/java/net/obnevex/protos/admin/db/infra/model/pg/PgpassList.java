/*
 * Carries password entries for one instance, keyed by uuid, to updatePgpass. Each entry gives one
 * set-pgpass call with --uuid set to that key.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

import java.util.ArrayList;
import java.util.List;

public class PgpassList {
    private String uuid;
    private String host;
    private List<Pgpass> pgpassList = new ArrayList<>();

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

    public List<Pgpass> getPgpassList() {
        return pgpassList;
    }

    public void setPgpassList(List<Pgpass> pgpassList) {
        this.pgpassList = pgpassList;
    }
}
