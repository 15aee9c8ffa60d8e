/*
 * Contract for logging a user in from an app login payload, returning a login result.
 */
package cn.syvatec.ai.core.service.auth.application;

import cn.syvatec.ai.core.service.auth.domain.model.login.AppLoginBaseDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;

public interface AppAuthService {
    LoginResultDto appLogin(AppLoginBaseDto appLoginBaseDto);
}
