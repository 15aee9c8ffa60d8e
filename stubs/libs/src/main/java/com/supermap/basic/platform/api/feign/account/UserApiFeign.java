package com.supermap.basic.platform.api.feign.account;

import com.supermap.basic.platform.api.model.base.ReturnResult;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for outside code (SuperMap basic platform API, not on a public registry):
 * the account API's current-user call, at the URL of the setting supermap.user-api.url.
 */
@FeignClient(name = "supermap-user-api", url = "${supermap.user-api.url}")
public interface UserApiFeign {

    @GetMapping("/account/user/current")
    ReturnResult getCurrentUser(@RequestHeader("Authorization") String authorization,
                                @RequestParam(value = "clientId", required = false) String clientId);
}
