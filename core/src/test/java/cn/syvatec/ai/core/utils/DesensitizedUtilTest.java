package cn.syvatec.ai.core.utils;

import cn.syvatec.ai.core.enums.SensitiveTypeEnum;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;
import cn.syvatec.ai.core.utils.desensitization.DesensitizedUtil;
import org.junit.jupiter.api.Test;

import static cn.syvatec.ai.core.enums.SensitiveTypeEnum.*;
import static org.junit.jupiter.api.Assertions.*;

class DesensitizedUtilTest {

    @Test
    void masksPerTypeAndIsIdempotent() {
        // Each row holds a type, an input, and the expected mask. The last row shows that a value
        // shorter than the mask pattern keeps only its first char.
        Object[][] cases = {
                {CHINESE_NAME, "张三丰", "张**"},
                {ID_CARD, "320102199001011234", "320102********1234"},
                {FIXED_PHONE, "025-83451234", "********1234"},
                {MOBILE_PHONE, "13812345678", "138****5678"},
                {ADDRESS, "江苏省南京市鼓楼区中山路1号", "江苏省南京市********"},
                {EMAIL, "alice@example.com", "a****@example.com"},
                {BANK_CARD, "6222021234567890123", "622202*********0123"},
                {COMPANY_BANK_CARD, "110123456789", "11******6789"},
                {PASSWORD, "secret", "******"},
                {NONE, "as-is", "as-is"},
                {MOBILE_PHONE, "123", "1**"},
        };
        for (Object[] c : cases) {
            SensitiveTypeEnum type = (SensitiveTypeEnum) c[0];
            String masked = DesensitizedUtil.stringDesensitize((String) c[1], type);
            assertEquals(c[2], masked, type.name());
            // Masking an already masked value must leave it unchanged.
            assertEquals(masked, DesensitizedUtil.stringDesensitize(masked, type), type + " again");
        }
        // A null value stays null rather than becoming a mask.
        assertNull(DesensitizedUtil.stringDesensitize(null, ID_CARD));
    }

    @Test
    void desensitizeObjFillsFromTargetField() {
        UserInfoDto user = new UserInfoDto();
        user.setUserName("李四");
        user.setLxdh("13900001111");
        user.setUserZjh("320102199001011234");
        user.setDsfyhInfo("{\"id\":1}");
        DesensitizedUtil.desensitizeObj(user);
        assertEquals("李*", user.getUserNameTm());
        assertEquals("139****1111", user.getLxdhTm());
        assertEquals("320102********1234", user.getUserZjhTm());
        // Masked values go into the matching *Tm fields, and the source fields keep their original
        // values.
        assertEquals("13900001111", user.getLxdh(), "source left as is");
        // A field without a sensitive-type mapping is left as is.
        assertEquals("{\"id\":1}", user.getDsfyhInfo());
        // A Tm field stays null when its source field was never set.
        assertNull(user.getLoginNameTm());
    }
}
