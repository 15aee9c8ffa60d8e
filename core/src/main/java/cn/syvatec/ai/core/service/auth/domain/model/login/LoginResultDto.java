package cn.syvatec.ai.core.service.auth.domain.model.login;

import cn.syvatec.ai.core.annotation.desensitization.ObjDesensitize;
import cn.syvatec.ai.core.base.ReturnResultItem;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.enums.TokenErrorEnum;
import cn.syvatec.ai.core.exception.IError;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

import lombok.Data;
import org.apache.commons.lang3.EnumUtils;

/**
 * @description: 登录结果, also cached in Redis as fastjson text
 **/
@Data
@ObjDesensitize
public class LoginResultDto implements ReturnResultItem {
    /**
     * 访问令牌
     */
    private String token;
    /**
     * 有效期(秒)
     */
    private Long expiresIn;
    /**
     * 结果, written by fastjson as the enum name or, for other IError, as {code,msg,successs}
     */
    @JSONField(deserializeUsing = IErrorDeserializer.class)
    private IError error;
    /**
     * 用户信息
     */
    private UserInfoDto userInfoDto;
    /**
     * 客户端id
     */
    private String clientId;
    /**
     * 登录标识(登录名)
     */
    private String loginItem;

    /**
     * A result with no error set counts as a failure; success is whatever the stored error
     * reports.
     */
    public boolean isSuccesss() {
        return error != null && error.isSuccesss();
    }

    /**
     * Reads error back: an ErrorEnum or TokenErrorEnum name, or an object {code,msg,successs}.
     */
    public static class IErrorDeserializer implements ObjectDeserializer {
        @Override
        @SuppressWarnings("unchecked")
        public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
            // Reads whichever form was written, string or object; any other value, including JSON
            // null, falls through to null.
            Object value = parser.parse();
            if (value instanceof String) {
                IError error = EnumUtils.getEnum(ErrorEnum.class, (String) value);
                // ErrorEnum is tried first, so a name present in both enums resolves to ErrorEnum;
                // an unknown name yields null.
                return (T) (error != null ? error : EnumUtils.getEnum(TokenErrorEnum.class, (String) value));
            }
            if (value instanceof JSONObject) {
                // The object form comes back as a ResultError, not the original IError type.
                return (T) ((JSONObject) value).toJavaObject(ResultError.class);
            }
            return null;
        }

        @Override
        public int getFastMatchToken() {
            return JSONToken.LITERAL_STRING;
        }
    }

    /**
     * An IError read back from its code, message and success flag.
     */
    @Data
    public static class ResultError implements IError {
        private String code;
        private String msg;
        /**
         * Lombok generates isSuccesss() for this boolean, the method the outer isSuccesss calls.
         */
        private boolean successs;
    }
}
