/*
 * Checks the configuration-item, dictionary and SMS services against seeded rows of the
 * stubsettings app code. Table changes are made inside TransactionTemplate callbacks that mark the
 * transaction rollback-only. The services are called inside the callback so they see the change,
 * and the seeded row is back as it was once the callback returns. Redis keys take the form
 * AI_REAL_ESTATE_PZX:yydm:type:code, and resetAllPzx is called first so Redis holds the table's
 * items.
 */
package cn.syvatec.ai.libs;

import cn.syvatec.ai.JobTestSupport;
import cn.syvatec.ai.core.enums.ZdlxEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.setting.application.AiXtPzxService;
import cn.syvatec.ai.core.service.setting.application.AiXtZdService;
import cn.syvatec.ai.core.service.setting.domian.model.AiXtPzx;
import cn.syvatec.ai.core.service.setting.domian.model.AiXtZd;
import cn.syvatec.ai.core.service.setting.query.AiXtZdQuery;
import cn.syvatec.ai.core.service.setting.query.PzxQuery;
import cn.syvatec.ai.core.service.sms.application.SmsService;
import cn.syvatec.ai.core.service.sms.dto.SmsResultDto;
import cn.syvatec.ai.core.service.sms.dto.SmsSendDto;
import cn.syvatec.ai.core.utils.http.HttpUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;
import com.alibaba.fastjson.JSON;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.support.TransactionTemplate;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * Configuration items (Redis, else the table), dictionary lookups and the SMS gateway.
 * Rows are changed inside a transaction that is rolled back.
 */
class SettingsServicesTest extends JobTestSupport {

    @Autowired
    private AiXtPzxService pzxService;
    @Autowired
    private AiXtZdService zdService;
    @Autowired
    private SmsService smsService;
    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private TransactionTemplate tx;
    @Value("${stub.url}")
    private String stubUrl;

    @Test
    void pzxFromRedisElseFromTheTable() {
        pzxService.resetAllPzx();
        assertThat(redisUtils.getStringValue("AI_REAL_ESTATE_PZX:stubsettings:sms:sign")).contains("【不动产登记】");
        tx.executeWithoutResult(status -> {
            jdbc.update("update ai_xt_pzx set pzxnr = ? where pzxid = ?", "changed", "stub-settings-pzx-1");
            // Redis still holds the old template after the row changed, so the cached text is
            // answered.
            assertThat(pzxService.getPzx(pzx("sms", "template", null)).getPzxnr()).startsWith("您的验证码");
            redisUtils.deleteKey("AI_REAL_ESTATE_PZX:stubsettings:sms:template");
            // With the key deleted, the item is read from the table inside the same transaction,
            // where the uncommitted change is visible; pzxzt 1 still matches it.
            assertThat(pzxService.getPzx(pzx("sms", "template", "1")).getPzxnr()).isEqualTo("changed");
            status.setRollbackOnly();
        });
        // pzxzt filters both the Redis and the table answer
        assertThat(pzxService.getPzx(pzx("sms", "sign", "0"))).isNull();
        assertThat(pzxService.getPzx(pzx("sms", "template", "0"))).isNull();
        // A query without pzxdm is refused by a ParamException carrying 3003.
        assertThatThrownBy(() -> pzxService.getPzx(pzx("sms", null, null)))
                .isInstanceOfSatisfying(ParamException.class, e -> assertThat(e.getIError().getCode()).isEqualTo("3003"));
        // listPzx accepts a partial query: by type it finds both sms items, and by status 0 alone
        // it finds only the welcome item.
        assertThat(pzxService.listPzx(pzx("sms", null, null))).extracting(AiXtPzx::getPzxdm).containsExactlyInAnyOrder("template", "sign");
        assertThat(pzxService.listPzx(pzx(null, null, "0"))).extracting(AiXtPzx::getPzxdm).containsExactly("welcome");
    }

    @Test
    void dictionaryByTypesAndByCode() {
        AiXtZdQuery query = new AiXtZdQuery();
        // STUB_NONE has no rows, and the result map leaves out any type with nothing found rather
        // than mapping it to an empty list.
        query.setZdlxList(Arrays.asList("STUB_SMS_CSDM", "STUB_QA_AITYPE", "STUB_NONE"));
        Map<String, List<AiXtZd>> map = zdService.queryXtZdList(query);
        assertThat(map).containsOnlyKeys("STUB_SMS_CSDM", "STUB_QA_AITYPE");
        assertThat(map.get("STUB_SMS_CSDM")).extracting(AiXtZd::getMc).containsExactlyInAnyOrder("阿里云短信", "云MAS短信");
        // With no type given, the code alone finds the item.
        assertThat(zdService.queryXtZd(new AiXtZdQuery(null, "SMS_YUNMAS")).getMc()).isEqualTo("云MAS短信");
        // the folder-name lookup asks with type FJLX: a code of another type is not found
        assertThat(zdService.queryXtZd(new AiXtZdQuery(ZdlxEnum.FJLX, "SMS_YUNMAS"))).isNull();
    }

    @Test
    void smsGoesToTheGatewayWithTheDefaultCsdm() {
        // Two numbers go in one comma-separated string, and code 0 means sent; no csdm is set, so
        // the gateway receives the default ai.
        assertThat(smsService.sendSms(sms("13900000601,13900000602")).getCode()).isZero();
        // The stub server keeps each message it received; looking one up by the second phone shows
        // the request reached it.
        String kept = HttpUtil.get(stubUrl + "/sms/sent?phone=13900000602", null, null);
        assertThat(JSON.parseArray(kept).getJSONObject(0)).containsEntry("csdm", "ai").containsEntry("content", "验证码 1234");
    }

    @Test
    void smsWithoutGatewayOrAnswer() {
        // Port 1 answers nothing, giving 3019; with the gateway row deleted there is no address at
        // all, giving 3010.
        assertThat(smsWithGateway("update ai_xt_jkgl set jkdz = 'http://127.0.0.1:1/sms/send' where jkglid = ?").getCode()).isEqualTo(3019);
        assertThat(smsWithGateway("delete from ai_xt_jkgl where jkglid = ?").getCode()).isEqualTo(3010);
    }

    private SmsResultDto smsWithGateway(String sql) {
        return tx.execute(status -> {
            // Each statement targets the seeded gateway row stub-settings-sms, and sendSms runs
            // before the rollback so it sees the change.
            jdbc.update(sql, "stub-settings-sms");
            status.setRollbackOnly();
            return smsService.sendSms(sms("13900000603"));
        });
    }

    private static PzxQuery pzx(String pzxlxdm, String pzxdm, String pzxzt) {
        PzxQuery query = new PzxQuery();
        query.setYydm("stubsettings");
        query.setPzxlxdm(pzxlxdm);
        query.setPzxdm(pzxdm);
        query.setPzxzt(pzxzt);
        return query;
    }

    private static SmsSendDto sms(String phones) {
        SmsSendDto sms = new SmsSendDto();
        sms.setContent("验证码 1234");
        sms.setPhones(phones);
        return sms;
    }
}
