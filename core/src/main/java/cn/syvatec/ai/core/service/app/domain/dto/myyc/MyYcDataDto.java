/*
 * Holds an appId string together with a map of string keys to string values. It has plain getters
 * and setters, and its equals, hashCode and toString are based on both fields. Neither field is
 * checked or copied, so the map passed to setStringMap is the same map that is later read and
 * compared.
 */
package cn.syvatec.ai.core.service.app.domain.dto.myyc;

import java.util.Map;

public class MyYcDataDto {
    private String appId;
    private Map<String,String> stringMap;

    public String getAppId() {
        return this.appId;
    }

    public Map<String, String> getStringMap() {
        return this.stringMap;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setStringMap(Map<String, String> stringMap) {
        this.stringMap = stringMap;
    }

    /**
     * Two instances are equal when each field is equal or null on both sides. The map is compared
     * with Map.equals, so the order of entries does not matter.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MyYcDataDto)) {
            return false;
        } else {
            MyYcDataDto other = (MyYcDataDto)o;
            // Asking the other object's canEqual keeps the result symmetric when a subclass
            // overrides canEqual to refuse plain instances.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$appId = this.getAppId();
                Object other$appId = other.getAppId();
                if (this$appId == null) {
                    if (other$appId != null) {
                        return false;
                    }
                } else if (!this$appId.equals(other$appId)) {
                    return false;
                }

                Object this$stringMap = this.getStringMap();
                Object other$stringMap = other.getStringMap();
                if (this$stringMap == null) {
                    if (other$stringMap != null) {
                        return false;
                    }
                } else if (!this$stringMap.equals(other$stringMap)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof MyYcDataDto;
    }

    /**
     * Must agree with equals, so it mixes the same two fields and counts null as 43. With both
     * fields null the result is (1*59+43)*59+43 = 6061.
     */
    public int hashCode() {
        int result = 1;
        Object $appId = this.getAppId();
        result = result * 59 + ($appId == null ? 43 : $appId.hashCode());
        Object $stringMap = this.getStringMap();
        result = result * 59 + ($stringMap == null ? 43 : $stringMap.hashCode());
        return result;
    }

    public String toString() {
        return "MyYcDataDto(appId=" + this.getAppId() + ", stringMap=" + this.getStringMap() + ")";
    }
}
