package cn.syvatec.ai.core.utils.kaptcha;

import cn.syvatec.ai.core.service.auth.domain.model.login.LoginUserBaseDto;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

public class VerifyUtil {
	/**
	 * 验证验证码是否正确
	 */
	public static boolean checkVerifyCode(HttpServletRequest request, LoginUserBaseDto loginUserBaseDto) {
		// The code is compared case-insensitively and is removed once read, so every guess, right or
		// wrong, spends it.
		String verCodeSession = (String) request.getSession().getAttribute("verifyCode");
		request.getSession().removeAttribute("verifyCode");
		String verCode = loginUserBaseDto.getYzm();
		if (Objects.isNull(verCodeSession) || Objects.isNull(verCode) || !verCode.equalsIgnoreCase(verCodeSession)) {
			return false;
		}
		return true;
	}
}
