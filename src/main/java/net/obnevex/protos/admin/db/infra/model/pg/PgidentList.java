/*
 * Carries ident lines for one instance to updatePgident. uuid holds the instance's directoryUUID,
 * and the test expects one set-pgident call for each line.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

import java.util.ArrayList;
import java.util.List;

public class PgidentList {
    private String uuid;
    private String host;
    private List<Pgident> pgidentList = new ArrayList<>();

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

    public List<Pgident> getPgidentList() {
        return pgidentList;
    }

    public void setPgidentList(List<Pgident> pgidentList) {
        this.pgidentList = pgidentList;
    }
}
