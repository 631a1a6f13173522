package com.evraria.module_main.idcard;

/**
 * What every parsed answer keeps: the API's log id and the raw JSON.
 */
public class ResponseResult {
    private long logId;
    private String jsonRes;

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
