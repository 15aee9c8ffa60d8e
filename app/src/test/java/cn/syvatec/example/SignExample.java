/*
 * Runs a whole signing round. newTask stores two PDFs under a fresh appid and builds the task, and
 * the example sign service turns it into a sign task with its signers. A post to the stub's sign
 * endpoint has the signers sign, and then the statuses and stored files are read back. The task's
 * callback address is this app's own port, which is how the platform's callback reaches the
 * running app.
 */
package cn.syvatec.example;

import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.sign.application.SignService;
import cn.syvatec.ai.core.service.sign.dto.sign.SignFjxxDto;
import cn.syvatec.ai.core.service.sign.query.SignQuery;
import cn.syvatec.ai.core.service.storage.application.StorageService;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import com.alibaba.fastjson.JSON;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

import java.nio.charset.StandardCharsets;

/**
 * Signing, as a caller does it: stores an application's files, asks the sign platform (the
 * stand-in) to have them signed through the example's SignService, lets the signers sign there,
 * and reads back the statuses and the signed file the platform's callback stored.
 */
@Component
@Order(30)
public class SignExample implements CommandLineRunner {

    @Autowired
    private ServiceFactory serviceFactory;

    @Value("${stub.url}")
    private String stubUrl;

    /**
     * Takes the port the web server actually got, falling back to the configured server.port.
     */
    @Value("${local.server.port:${server.port}}")
    private String port;

    @Override
    public void run(String... args) {
        // The millisecond suffix gives each run its own appid, so files from earlier runs do not
        // mix in.
        String appid = "SIGN-EX-" + System.currentTimeMillis();
        SignFjxxDto signFjxxDto = newTask(serviceFactory, appid, "http://127.0.0.1:" + port);
        // Picks the sign service by key; newTask also sets signServiceKey to example, the same
        // key.
        SignService signService = serviceFactory.getSignService("example");
        // The returned task id is the key for every later query.
        String qsrwid = signService.createSignTaskBO(signFjxxDto);
        System.out.println("sign task created: " + qsrwid);
        SignQuery signQuery = new SignQuery();
        signQuery.setQsrwid(qsrwid);
        signService.queryQsrDtoList(signQuery).forEach(qsr -> System.out.println(
                "  signer " + qsr.getXm() + " " + qsr.getZjhtm() + " " + qsr.getLxdhtm() + " status " + JSON.toJSONString(qsr.getQszt()) + " at " + qsr.getQsdz()));
        // A post with no body to the stub's sign path for this task; the string returned is what
        // the callback answered.
        String answer = new RestTemplate().postForObject(stubUrl + "/sign/tasks/" + qsrwid + "/sign", null, String.class);
        System.out.println("signers signed; the callback answered " + answer);
        // The same query issued again shows the statuses after signing.
        signService.queryQsrDtoList(signQuery).forEach(qsr -> System.out.println("  signer " + qsr.getXm() + " status " + JSON.toJSONString(qsr.getQszt())));
        // Each attachment id is given to downLoadNode as currentNodeId; newlines are replaced so
        // each file prints on one line.
        signService.queryQsrFjxxDtoList(signQuery).forEach(fjxx -> {
            MultiPartModel node = new MultiPartModel();
            node.setCurrentNodeId(fjxx.getFjid());
            byte[] data = serviceFactory.getStorageService().downLoadNode(node).getData();
            System.out.println("  stored " + fjxx.getFjmc() + ": " + new String(data, StandardCharsets.UTF_8).replace('\n', ' '));
        });
    }

    /**
     * Stores two files of application appid and describes the sign task for the example's SignService.
     */
    public static SignFjxxDto newTask(ServiceFactory serviceFactory, String appid, String hddzRequestUrl) {
        // The default storage service; the task itself names olcommon.
        StorageService storageService = serviceFactory.getStorageService();
        // Two fixed file names, each stored under the tag sqs.
        for (String name : new String[]{"contract.pdf", "application.pdf"}) {
            MultiPartModel file = new MultiPartModel();
            file.setAppId(appid);
            file.setTag("sqs");
            file.setOriginalFilename(name);
            file.setData(("%PDF " + name + " of " + appid).getBytes(StandardCharsets.UTF_8));
            StorageModel stored = storageService.uploadFile(file);
            // A null upload result prints as null instead of throwing.
            System.out.println("stored " + name + " as " + (stored == null ? null : stored.getId()));
        }
        SignFjxxDto signFjxxDto = new SignFjxxDto();
        signFjxxDto.setAppid(appid);
        signFjxxDto.setStorageServiceKey("olcommon");
        signFjxxDto.setSignServiceKey("example");
        signFjxxDto.setQsly("example");
        signFjxxDto.setSlbh(appid);
        signFjxxDto.setLcmc("转移登记");
        // The address the sign platform's callback is sent to.
        signFjxxDto.setHddzRequestUrl(hddzRequestUrl);
        return signFjxxDto;
    }
}
