package cn.syvatec.ai.core.service.token.domian.model.gtcloud.login;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * @description: 国土云登录返回信息
 **/
@Data
public class GtCloudLoginDto {

    private String accessToken;

    private String error;

    /**
     * Success means an access token came back.
     */
    public boolean isSuccess() {
        // A whitespace-only token counts as failure. The error field plays no part in the result.
        return StringUtils.isNotBlank(accessToken);
    }
}
