/*
 * Runs the signing job end to end against the application started on a random port. createTask
 * builds a task through the "example" SignService and gives it a callback address on that port;
 * the tests then read the database tables, Redis and storage to check what was written. A POST to
 * the sign endpoint of the server at stub.url makes that server call the application back, and the
 * tests then check the statuses, the signed file contents and the Redis entry. Other tests post
 * the callback directly through MockMvc, and storedText reads stored bytes back by node id. Each
 * test builds its own appid from System.nanoTime(), so rows from different tests and runs do not
 * mix.
 */
package cn.syvatec.ai.sign;

import cn.syvatec.ai.AiApplication;
import cn.syvatec.ai.JobTestSupport;
import cn.syvatec.ai.core.enums.EncryptTypeEnum;
import cn.syvatec.ai.core.enums.WjQsztEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.sign.application.SignService;
import cn.syvatec.ai.core.service.sign.domain.repository.AiXtQsrwRepository;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrDto;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwSaveDto;
import cn.syvatec.ai.core.service.sign.query.SignQuery;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.utils.encryption.EncryptUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;
import cn.syvatec.example.ExampleSignServiceImpl;
import cn.syvatec.example.SignExample;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.client.RestTemplate;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Signing through the example's SignService (key example): the task is created on the sign platform
 * stand-in, the stand-in's signers sign and it calls the running program back over HTTP.
 */
@SpringBootTest(classes = AiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@Import(ExampleSignServiceImpl.class)
class SignJobTest extends JobTestSupport {

    @Autowired
    private ServiceFactory serviceFactory;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private AiXtQsrwRepository qsrwRepository;
    @Autowired
    private RedisUtils redisUtils;
    @Value("${local.server.port}")
    private int port;
    @Value("${stub.url}")
    private String stubUrl;

    /**
     * Resolves the sign service registered under the key "example" on each call, so every test
     * goes through the same implementation.
     */
    private SignService signService() {
        return serviceFactory.getSignService("example");
    }

    private String createTask(String appid) {
        return signService().createSignTaskBO(SignExample.newTask(serviceFactory, appid, "http://127.0.0.1:" + port));
    }

    /**
     * Rebuilds the Redis key for a task: the QSRW_REDISKEY prefix followed by the MD5Salt hash of
     * the qsrwid. Tests use it to check whether the task is still held in Redis.
     */
    private static String redisKey(String qsrwid) {
        return SignService.QSRW_REDISKEY + EncryptUtil.encryptStr(qsrwid, EncryptTypeEnum.MD5Salt);
    }

    @Test
    void createsTaskFromStoredFiles() {
        String qsrwid = createTask("SIGN-T1-" + System.nanoTime());
        // A new task has qszt "0". The two stored files give two fjxx rows and four relation rows
        // with fjxxid set, which is two signers each tied to both files (2 × 2 = 4).
        assertThat(jdbc.queryForObject("select qszt from ai_xt_qsrw where qsrwid = ?", String.class, qsrwid)).isEqualTo("0");
        assertThat(jdbc.queryForObject("select count(*) from ai_xt_qsrw_fjxx where qsrwid = ?", Integer.class, qsrwid)).isEqualTo(2);
        assertThat(jdbc.queryForObject("select count(*) from ai_xt_qsrw_qsr_fjxx_rel where qsrwid = ? and fjxxid is not null", Integer.class, qsrwid)).isEqualTo(4);
        Map<String, Object> qsr = jdbc.queryForMap("select * from ai_xt_qsrw_qsr where qsrwid = ? and xm = '张三'", qsrwid);
        // zjh and lxdh are stored SM4-encrypted, so they are decrypted before they are compared
        // with the plain values.
        assertThat(EncryptUtil.decryptStr((String) qsr.get("zjh"), EncryptTypeEnum.SM4)).isEqualTo("320902199001011234");
        assertThat(EncryptUtil.decryptStr((String) qsr.get("lxdh"), EncryptTypeEnum.SM4)).isEqualTo("13800000001");
        // The masked column differs from the plain number but keeps its first and last characters.
        assertThat(qsr.get("zjhtm")).isNotEqualTo("320902199001011234").asString().startsWith("3").endsWith("4");
        assertThat(qsr.get("lxdhtm")).asString().contains("*");
        assertThat(qsr.get("xmtm")).asString().contains("*");
        // qsdz, the signing address, points at this task's page on the server at stub.url.
        assertThat((String) qsr.get("qsdz")).startsWith(stubUrl + "/sign/tasks/" + qsrwid);
        // The pending task is cached in Redis as JSON that records the sign service key that
        // created it.
        assertThat(redisUtils.getStringValue(redisKey(qsrwid))).contains("\"signServiceKey\":\"example\"");
    }

    @Test
    void callbackUpdatesStatusesAndStoresSignedFiles() {
        String qsrwid = createTask("SIGN-T2-" + System.nanoTime());
        // Asking the server to sign the task makes it call the application back, and its answer
        // carries the code that the callback returned.
        String answer = new RestTemplate().postForObject(stubUrl + "/sign/tasks/" + qsrwid + "/sign", null, String.class);
        assertThat(answer).contains("\"code\":\"0000\"");
        // After the callback, the task and both signer rows have moved from "0" to "1".
        assertThat(jdbc.queryForObject("select qszt from ai_xt_qsrw where qsrwid = ?", String.class, qsrwid)).isEqualTo("1");
        assertThat(jdbc.queryForList("select qszt from ai_xt_qsrw_qsr where qsrwid = ?", String.class, qsrwid)).containsExactly("1", "1");
        SignQuery query = new SignQuery();
        query.setQsrwid(qsrwid);
        // Each file of the task has been replaced in storage by a signed copy whose text ends with
        // a marker naming the qsrwid.
        signService().queryQsrFjxxDtoList(query).forEach(fjxx -> assertThat(storedText(fjxx.getFjid())).endsWith("[signed qsrwid=" + qsrwid + "]"));
        // A completed task no longer has a Redis entry.
        assertThat(redisUtils.getStringValue(redisKey(qsrwid))).isNull();
    }

    @Test
    void sameNamedFilesOfTwoFoldersAreBothSigned() {
        // Two files named same.pdf are uploaded under the tags "sqs" and "other", each holding
        // text that names its tag, before the task is created for this appid.
        String appid = "SIGN-T5-" + System.nanoTime();
        for (String tag : new String[]{"sqs", "other"}) {
            MultiPartModel file = new MultiPartModel();
            file.setAppId(appid);
            file.setTag(tag);
            file.setOriginalFilename("same.pdf");
            file.setData(("same.pdf in " + tag).getBytes(StandardCharsets.UTF_8));
            serviceFactory.getStorageService().uploadFile(file);
        }
        String qsrwid = createTask(appid);
        new RestTemplate().postForObject(stubUrl + "/sign/tasks/" + qsrwid + "/sign", null, String.class);
        SignQuery query = new SignQuery();
        query.setQsrwid(qsrwid);
        // The first line of each signed same.pdf still names its own tag, so both files were
        // signed separately and neither overwrote the other.
        assertThat(signService().queryQsrFjxxDtoList(query)).filteredOn("fjmc", "same.pdf")
                .extracting(fjxx -> storedText(fjxx.getFjid()).split("\n")[0]).containsExactlyInAnyOrder("same.pdf in sqs", "same.pdf in other");
    }

    @Test
    void callbackWithUnfetchableSignedFilesFails() throws Exception {
        // QSWC before the platform has signed: the signed files cannot be fetched, the task stays in Redis
        String qsrwid = createTask("SIGN-T3-" + System.nanoTime());
        // The callback carries the lsh stored with the task, so it is read from the task row.
        String lsh = jdbc.queryForObject("select lsh from ai_xt_qsrw where qsrwid = ?", String.class, qsrwid);
        // The callback is sent as the multipart parameter requestJson. It holds a data object with
        // qsrwid, lsh, the task status and per-signer statuses keyed by zjh.
        mockMvc.perform(multipart("/api/sign/v1/hdtz").param("requestJson",
                        "{\"data\":{\"qsrwid\":\"" + qsrwid + "\",\"lsh\":\"" + lsh + "\",\"qszt\":\"1\",\"qsrxxList\":[{\"zjh\":\"320902199001011234\",\"qszt\":\"1\"}]}}"))
                .andExpect(jsonPath("$.code").value("500"));
        // Because the callback failed, the Redis entry is still present.
        assertThat(redisUtils.getStringValue(redisKey(qsrwid))).isNotNull();
    }

    @Test
    void callbackOfAnUnknownTaskFindsNoTask() throws Exception {
        // A callback whose qsrwid matches no task is answered with code 3022 rather than 500.
        mockMvc.perform(multipart("/api/sign/v1/hdtz").param("requestJson", "{\"data\":{\"qsrwid\":\"no-such-task\",\"qszt\":\"1\"}}"))
                .andExpect(jsonPath("$.code").value("3022"));
        AiXtQsrwSaveDto unknown = new AiXtQsrwSaveDto();
        unknown.setQsrwid("no-such-task");
        // updateQsrw returns false when no row matches the qsrwid; it does not throw.
        assertThat(qsrwRepository.updateQsrw(unknown)).isFalse();
    }

    @Test
    void readsTaskBack() {
        String appid = "SIGN-T4-" + System.nanoTime();
        String qsrwid = createTask(appid);
        SignQuery query = new SignQuery();
        // A query by slbh set to the appid finds the task that createTask made for that appid.
        query.setSlbh(appid);
        List<AiXtQsrwQsrDto> qsrList = signService().queryQsrDtoList(query);
        assertThat(qsrList).extracting(AiXtQsrwQsrDto::getZjh).containsExactlyInAnyOrder("320902199001011234", "320902198502023456");
        // Until the task is signed, every signer has the status WQS.
        assertThat(qsrList).extracting(AiXtQsrwQsrDto::getQszt).containsOnly(WjQsztEnum.WQS);
        assertThat(signService().queryQsrFjxxDtoList(query)).extracting("fjmc").containsExactlyInAnyOrder("contract.pdf", "application.pdf");
        // Clearing slbh and setting qsrwid queries by task id instead; the four relations are two
        // signers times two files.
        query.setSlbh(null);
        query.setQsrwid(qsrwid);
        assertThat(signService().queryQsrFjxxRelDtoList(query)).hasSize(4);
        SignQuery empty = new SignQuery();
        // A SignQuery with no fields set makes each of the three query methods throw
        // ParamException.
        assertThatThrownBy(() -> signService().queryQsrDtoList(empty)).isInstanceOf(ParamException.class).hasMessageContaining("入参为空");
        assertThatThrownBy(() -> signService().queryQsrFjxxRelDtoList(empty)).isInstanceOf(ParamException.class);
        assertThatThrownBy(() -> signService().queryQsrFjxxDtoList(empty)).isInstanceOf(ParamException.class);
    }

    /**
     * Downloads the node by id through the default storage service and decodes its bytes as UTF-8.
     */
    private String storedText(String fjid) {
        MultiPartModel node = new MultiPartModel();
        node.setCurrentNodeId(fjid);
        return new String(serviceFactory.getStorageService().downLoadNode(node).getData(), StandardCharsets.UTF_8);
    }
}
