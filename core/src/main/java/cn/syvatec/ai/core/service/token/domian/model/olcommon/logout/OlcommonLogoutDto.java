/*
 * Has no fields, so under Lombok @Data any two instances compare equal.
 */
package cn.syvatec.ai.core.service.token.domian.model.olcommon.logout;

import lombok.Data;

@Data
public class OlcommonLogoutDto {
}
