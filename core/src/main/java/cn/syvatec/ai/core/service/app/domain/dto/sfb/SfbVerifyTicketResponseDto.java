/*
 * Ticket check response whose success is simply the result flag, with the token carried alongside.
 */
package cn.syvatec.ai.core.service.app.domain.dto.sfb;

import lombok.Data;

@Data
public class SfbVerifyTicketResponseDto {

    private boolean result;

    private String token;

    public boolean isSuccess(){
        return this.result;
    }

}
