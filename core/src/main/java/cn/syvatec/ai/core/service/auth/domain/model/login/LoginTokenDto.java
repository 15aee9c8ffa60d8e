/*
 * Holds the login response: the token and the application code the interface belongs to. The class
 * is marked for object encryption, and the token is marked for SM2 encryption. The application
 * code enum goes through the same pair of custom enum handlers for both Jackson and fastjson.
 * Equality, hashing and the string form are all built from these two fields.
 */
package cn.syvatec.ai.core.service.auth.domain.model.login;

import cn.syvatec.ai.core.annotation.encrypt.ItemEncrypt;
import cn.syvatec.ai.core.annotation.encrypt.ObjEncrypt;
import cn.syvatec.ai.core.base.ResultDesensitize;
import cn.syvatec.ai.core.enums.EncryptTypeEnum;
import cn.syvatec.ai.core.enums.LoginSystemEnum;
import cn.syvatec.ai.core.utils.json.ZdEnumDeserializeHandler;
import cn.syvatec.ai.core.utils.json.ZdEnumSerializeHandler;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * 功能：登录响应体
 */
@ObjEncrypt
public class LoginTokenDto extends ResultDesensitize {

    /**
     * token
     */
    @ItemEncrypt(encryptType = EncryptTypeEnum.SM2)
    private String token;


    /**
     * 接口所属应用代码
     */
    @JsonSerialize(using = ZdEnumSerializeHandler.class)
    @JsonDeserialize(using = ZdEnumDeserializeHandler.class)
    @JSONField(serializeUsing = ZdEnumSerializeHandler.class, deserializeUsing = ZdEnumDeserializeHandler.class)
    private LoginSystemEnum yydm;

    public String getToken() {
        return token;
    }

    public LoginSystemEnum getYydm() {
        return yydm;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The setter repeats the Jackson deserializer, so binding through the setter uses the same
     * enum handler as the field.
     */
    @JsonDeserialize(using = ZdEnumDeserializeHandler.class)
    public void setYydm(LoginSystemEnum yydm) {
        this.yydm = yydm;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginTokenDto)) return false;
        final LoginTokenDto other = (LoginTokenDto) o;
        // The canEqual check keeps equality symmetric when a subclass overrides canEqual to reject
        // this type.
        if (!other.canEqual(this)) return false;
        final Object this$token = this.getToken();
        final Object other$token = other.getToken();
        // The comparison is null-safe: two null tokens count as equal, and null against non-null
        // does not.
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
        final Object this$yydm = this.getYydm();
        final Object other$yydm = other.getYydm();
        if (this$yydm == null ? other$yydm != null : !this$yydm.equals(other$yydm)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof LoginTokenDto;
    }

    public int hashCode() {
        // The hash starts at 1 and folds in each field as result*59 plus its hash, using 43 for
        // null. With both fields null, that is (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        final Object $yydm = this.getYydm();
        result = result * PRIME + ($yydm == null ? 43 : $yydm.hashCode());
        return result;
    }

    public String toString() {
        // The string shows the token in whatever form the field holds at the time of the call.
        return "LoginTokenDto(token=" + this.getToken() + ", yydm=" + this.getYydm() + ")";
    }
}
