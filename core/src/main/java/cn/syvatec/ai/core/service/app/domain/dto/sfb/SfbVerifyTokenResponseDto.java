/*
 * Token-verification result: a success flag plus the user details, which are read by a custom
 * Jackson deserializer.
 */
package cn.syvatec.ai.core.service.app.domain.dto.sfb;

import cn.syvatec.ai.core.utils.json.SfbUserInfoDeserializeHandler;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import lombok.Data;

@Data
public class SfbVerifyTokenResponseDto {

    private boolean result;

    /**
     * Jackson hands this field to SfbUserInfoDeserializeHandler, with SfbUserInfoResponseDto as
     * the target type.
     */
    @JsonDeserialize(using = SfbUserInfoDeserializeHandler.class,as = SfbUserInfoResponseDto.class)
    private SfbUserInfoResponseDto userdetail;


    /**
     * Same value as the Lombok-generated isResult(), under a clearer name.
     */
    public boolean isSuccess(){
        return this.result;
    }


}
