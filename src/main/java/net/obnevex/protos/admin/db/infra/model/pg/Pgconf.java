/*
 * One configuration parameter and its value, e.g. work_mem with 4MB, which the test expects to be
 * sent as --set=work_mem=4MB.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

public class Pgconf {
    private String param;
    private String value;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
