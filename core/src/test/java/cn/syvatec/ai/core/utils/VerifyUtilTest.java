package cn.syvatec.ai.core.utils;

import cn.syvatec.ai.core.service.auth.domain.model.login.LoginUserBaseDto;
import cn.syvatec.ai.core.utils.kaptcha.VerifyUtil;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import static org.junit.jupiter.api.Assertions.*;

class VerifyUtilTest {

    @Test
    void aCaptchaIsSpentByAnyGuess() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.getSession().setAttribute("verifyCode", "AbCd");
        LoginUserBaseDto login = new LoginUserBaseDto();
        login.setYzm("abcd");
        assertTrue(VerifyUtil.checkVerifyCode(request, login));
        assertFalse(VerifyUtil.checkVerifyCode(request, login));

        request.getSession().setAttribute("verifyCode", "AbCd");
        login.setYzm("wxyz");
        assertFalse(VerifyUtil.checkVerifyCode(request, login));
        // a wrong guess spent it: the right answer no longer passes
        login.setYzm("abcd");
        assertFalse(VerifyUtil.checkVerifyCode(request, login));
    }
}
