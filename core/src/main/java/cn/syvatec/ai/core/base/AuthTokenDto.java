/*
 * Holds an access token and its expiry value, mapping the token to the JSON property access_token.
 */
package cn.syvatec.ai.core.base;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class AuthTokenDto {
    @JsonProperty("access_token")
    private String token;
    private long expireIn;

    @JsonProperty("access_token")
    public void setToken(String token) {
        this.token = token;
    }

}
