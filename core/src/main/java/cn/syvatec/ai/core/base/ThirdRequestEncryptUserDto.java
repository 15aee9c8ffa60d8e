/*
 * Binds settings under the prefix third.requestauth into a Spring bean. It holds six string
 * settings with Lombok accessors and a comma-separated list of allowed referrers, exposed as a
 * list that is split lazily and cached.
 */
package cn.syvatec.ai.core.base;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration(proxyBeanMethods = false)
@Component
@ConfigurationProperties("third.requestauth")
public class ThirdRequestEncryptUserDto {

    @Getter
    @Setter
    private String encryptUserName = null;
    @Getter
    @Setter
    private String encryptPassword = null;
    @Getter
    @Setter
    private String encryptLxdh = null;
    @Getter
    @Setter
    private String encryptYzm = null;
    @Getter
    @Setter
    private String encryptYhm = null;
    @Getter
    @Setter
    private String encryptMm = null;

    /**
     * Raw comma-separated value that getAllowReferList reads.
     */
    public String allowRefers = null;

    /**
     * Cache of the split allowRefers value, kept out of JSON output.
     */
    @JsonIgnore
    private List<String> allowReferList = null;

    public List<String> getAllowReferList() {
        // A blank allowRefers clears the cache and yields null; otherwise the list is built only
        // while the cache is empty and is reused afterwards.
        if (StringUtils.isNotBlank(allowRefers)) {
            if (CollectionUtils.isEmpty(allowReferList)) {
                // Splits without trimming, so "a.com, b.com" gives "a.com" and " b.com".
                // Arrays.asList returns a fixed-size list, so callers cannot add or remove
                // entries.
                allowReferList = Arrays.asList(allowRefers.split(","));
            }
        } else {
            allowReferList=null;
        }
        return allowReferList;
    }

    public void setAllowRefers(String allowRefers) {
        this.allowRefers = allowRefers;
    }
}
