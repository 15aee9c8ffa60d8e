package cn.syvatec.stub.sign;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the sign platform (cjzm). POST /sign/tasks takes the multipart task (file parts and
 * requestJson {"data":{lsh,slbh,hddz,fjxxList,qsrxxList}}), keeps it with its files, and answers
 * {"data":{qsrwid,lsh,slbh,qsrxxList:[{xm,zjlx,zjh,qmsx,qsdz}],fjxxList}}, qsdz being a signing
 * address per signer. POST /sign/tasks/{qsrwid}/sign plays every signer signing: it stamps the
 * files, posts the multipart callback (requestJson and the signed files) to the task's hddz with
 * qszt 1 (签署完成) and returns the program's answer. GET /sign/files/{lsh}/{fjid} serves a signed file.
 */
@RestController
@RequestMapping("/sign")
public class SignStubController {

    private final Map<String, JSONObject> tasks = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, byte[]> signedFiles = new ConcurrentHashMap<>();

    @PostMapping("/tasks")
    public JSONObject create(@RequestParam(value = "file", required = false) MultipartFile[] file,
                             @RequestParam("requestJson") String requestJson) throws IOException {
        JSONObject task = JSONObject.parseObject(requestJson).getJSONObject("data");
        String qsrwid = UUID.randomUUID().toString().replace("-", "");
        // files of the same name (from different folders) go to their attachments one each
        Map<String, Deque<byte[]>> byName = new HashMap<>();
        for (MultipartFile part : file == null ? new MultipartFile[0] : file) {
            byName.computeIfAbsent(part.getOriginalFilename(), name -> new ArrayDeque<>()).add(part.getBytes());
        }
        JSONArray fjxxList = task.getJSONArray("fjxxList") == null ? new JSONArray() : task.getJSONArray("fjxxList");
        for (int i = 0; i < fjxxList.size(); i++) {
            JSONObject fjxx = fjxxList.getJSONObject(i);
            files.put(task.getString("lsh") + "/" + fjxx.getString("fjid"), Optional.ofNullable(byName.get(fjxx.getString("fjmc"))).map(Deque::poll).orElse(new byte[0]));
        }
        task.put("qsrwid", qsrwid);
        tasks.put(qsrwid, task);
        JSONArray qsrxxList = new JSONArray();
        JSONArray signers = task.getJSONArray("qsrxxList") == null ? new JSONArray() : task.getJSONArray("qsrxxList");
        for (int i = 0; i < signers.size(); i++) {
            JSONObject qsr = signers.getJSONObject(i);
            String qsdz = ServletUriComponentsBuilder.fromCurrentContextPath().path("/sign/tasks/" + qsrwid + "/qsr/" + i).toUriString();
            qsrxxList.add(new JSONObject(true).fluentPut("xm", qsr.get("xm")).fluentPut("zjlx", qsr.get("zjlx"))
                    .fluentPut("zjh", qsr.get("zjh")).fluentPut("qmsx", qsr.get("qmsx")).fluentPut("qsdz", qsdz));
        }
        JSONObject data = new JSONObject(true).fluentPut("qsrwid", qsrwid).fluentPut("lsh", task.get("lsh"))
                .fluentPut("slbh", task.get("slbh")).fluentPut("qsrxxList", qsrxxList).fluentPut("fjxxList", fjxxList);
        return new JSONObject().fluentPut("data", data);
    }

    @PostMapping("/tasks/{qsrwid}/sign")
    public ResponseEntity<String> sign(@PathVariable String qsrwid) {
        JSONObject task = tasks.get(qsrwid);
        if (task == null) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body("{\"msg\":\"签署任务不存在\"}");
        }
        String lsh = task.getString("lsh");
        MultiValueMap<String, Object> parts = new LinkedMultiValueMap<>();
        JSONArray fjxxList = task.getJSONArray("fjxxList") == null ? new JSONArray() : task.getJSONArray("fjxxList");
        for (int i = 0; i < fjxxList.size(); i++) {
            JSONObject fjxx = fjxxList.getJSONObject(i);
            String key = lsh + "/" + fjxx.getString("fjid");
            byte[] stamp = ("\n[signed qsrwid=" + qsrwid + "]").getBytes(StandardCharsets.UTF_8);
            byte[] original = files.getOrDefault(key, new byte[0]);
            byte[] signed = new byte[original.length + stamp.length];
            System.arraycopy(original, 0, signed, 0, original.length);
            System.arraycopy(stamp, 0, signed, original.length, stamp.length);
            signedFiles.put(key, signed);
            parts.add("file", new ByteArrayResource(signed) {
                @Override
                public String getFilename() {
                    return fjxx.getString("fjmc");
                }
            });
        }
        JSONArray qsrxxList = new JSONArray();
        JSONArray signers = task.getJSONArray("qsrxxList") == null ? new JSONArray() : task.getJSONArray("qsrxxList");
        for (int i = 0; i < signers.size(); i++) {
            JSONObject qsr = signers.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            for (String k : new String[]{"xm", "zjlx", "zjh", "qsrlb", "lxdh", "qmsx"}) {
                item.put(k, qsr.get(k));
            }
            qsrxxList.add(item.fluentPut("qszt", "1"));
        }
        JSONObject data = new JSONObject(true).fluentPut("qsrwid", qsrwid).fluentPut("lsh", lsh)
                .fluentPut("slbh", task.get("slbh")).fluentPut("qszt", "1").fluentPut("qsrxxList", qsrxxList);
        HttpHeaders jsonHeaders = new HttpHeaders();
        jsonHeaders.setContentType(new MediaType(MediaType.APPLICATION_JSON, StandardCharsets.UTF_8));
        parts.add("requestJson", new HttpEntity<>(new JSONObject().fluentPut("data", data).toJSONString(), jsonHeaders));
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        return new RestTemplate().postForEntity(task.getString("hddz"), new HttpEntity<>(parts, headers), String.class);
    }

    @GetMapping("/files/{lsh}/{fjid}")
    public ResponseEntity<byte[]> signedFile(@PathVariable String lsh, @PathVariable String fjid) {
        byte[] signed = signedFiles.get(lsh + "/" + fjid);
        return signed == null ? ResponseEntity.notFound().build() : ResponseEntity.ok(signed);
    }
}
