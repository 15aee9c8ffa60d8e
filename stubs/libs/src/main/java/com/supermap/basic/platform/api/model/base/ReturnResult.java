package com.supermap.basic.platform.api.model.base;

/**
 * Stand-in for outside code (SuperMap basic platform API, not on a public registry):
 * the platform's answer, of which the callers read data.
 */
public class ReturnResult {

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
