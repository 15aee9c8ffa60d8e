package cn.syvatec.stub.dbdj2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the 东北登记2.0 (dbdj2) storage server: a tree of folders and files per business id
 * (ywid), kept in memory; files are downloaded by the downUrl handed out. Its login is not rebuilt:
 * a plain stand-in that issues a token for one account. Envelope {"head":{"code","msg"},"data"};
 * head.code 0000 is success; the storage calls need head.accessToken from /login.
 */
@RestController
@RequestMapping("/dbdj2")
public class Dbdj2StubController {

    static final String LXDH = "dbdj2-ai";
    static final String PASSWORD = "dbdj2-pass";
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** ywid -> its root folder; node id -> node; file id -> bytes */
    private final Map<String, JSONObject> roots = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> nodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    @PostMapping("/login")
    public JSONObject login(@RequestBody JSONObject request) {
        JSONObject data = part(request, "data");
        if (!LXDH.equals(data.getString("lxdh")) || !PASSWORD.equals(data.getString("password"))) {
            return answer("3017", "用户名或者密码错误", null);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, LXDH);
        return answer("0000", "success", new JSONObject().fluentPut("accessToken", token));
    }

    @PostMapping("/storage/list")
    public synchronized JSONObject list(@RequestBody JSONObject request) {
        if (!tokens.containsKey(String.valueOf(part(request, "head").getString("accessToken")))) {
            return answer("6666", "token无效", null);
        }
        JSONObject root = roots.get(String.valueOf(part(request, "data").getString("ywid")));
        return answer("0000", "success", root == null ? new JSONArray() : root.getJSONArray("children"));
    }

    @PostMapping("/storage/newfolder")
    public synchronized JSONObject newFolder(@RequestBody JSONObject request) {
        JSONObject data = part(request, "data");
        if (!tokens.containsKey(String.valueOf(part(request, "head").getString("accessToken")))) {
            return answer("6666", "token无效", null);
        }
        if (data.getString("ywid") == null || data.getString("name") == null || data.getString("name").isEmpty()) {
            return answer("3003", "ywid、name不能为空", null);
        }
        return answer("0000", "success", folder(data.getString("ywid"), data.getString("name")));
    }

    /**
     * Uploads into the folder id, else into the folders named by flodername, else into the
     * business root. rename: 0 overwrites a same-named file, 1 stores under a new name, 2 keeps the
     * existing file.
     */
    @PostMapping("/storage/upload")
    public synchronized JSONObject upload(@RequestBody JSONObject request) {
        JSONObject data = part(request, "data");
        if (!tokens.containsKey(String.valueOf(part(request, "head").getString("accessToken")))) {
            return answer("6666", "token无效", null);
        }
        String name = data.getString("name");
        if (data.getString("ywid") == null || name == null || data.getString("file") == null) {
            return answer("3003", "ywid、name、file不能为空", null);
        }
        String id = data.getString("id");
        String floders = data.getString("flodername");
        JSONObject parent = id != null ? nodes.get(id)
                : floders != null && !floders.isEmpty() ? folder(data.getString("ywid"), floders) : root(data.getString("ywid"));
        if (parent == null || parent.getIntValue("type") != 0) {
            return answer("5001", "目录不存在", null);
        }
        JSONObject same = child(parent, name);
        String rename = String.valueOf(data.getString("rename"));
        if (same != null && "2".equals(rename)) {
            return answer("0000", "success", same);
        }
        if (same != null && !"0".equals(rename)) {
            String base = name;
            int dot = base.lastIndexOf('.');
            for (int i = 1; child(parent, name) != null; i++) {
                name = dot < 0 ? base + "(" + i + ")" : base.substring(0, dot) + "(" + i + ")" + base.substring(dot);
            }
            same = null;
        }
        JSONObject file = same != null ? same : node(parent, name, 1);
        byte[] bytes = Base64.getDecoder().decode(data.getString("file"));
        files.put(file.getString("id"), bytes);
        file.put("fileSize", bytes.length);
        file.put("fileType", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        file.put("updateAt", now());
        return answer("0000", "success", file);
    }

    @GetMapping("/storage/download/{id}")
    public ResponseEntity<byte[]> download(@PathVariable String id) {
        byte[] bytes = files.get(id);
        return bytes == null ? ResponseEntity.notFound().build()
                : ResponseEntity.ok().contentType(MediaType.APPLICATION_OCTET_STREAM).body(bytes);
    }

    /** Walks (and makes) the folders named "a, b" below the business root; returns the last. */
    private JSONObject folder(String ywid, String names) {
        JSONObject folder = root(ywid);
        for (String name : names.split(", ")) {
            JSONObject next = child(folder, name);
            folder = next != null && next.getIntValue("type") == 0 ? next : node(folder, name, 0);
        }
        return folder;
    }

    private JSONObject root(String ywid) {
        return roots.computeIfAbsent(ywid, k -> new JSONObject(true).fluentPut("id", k).fluentPut("type", 0).fluentPut("children", new JSONArray()));
    }

    private static JSONObject child(JSONObject parent, String name) {
        return parent.getJSONArray("children").stream().map(JSONObject.class::cast)
                .filter(c -> name.equals(c.getString("name"))).findFirst().orElse(null);
    }

    private JSONObject node(JSONObject parent, String name, int type) {
        String id = UUID.randomUUID().toString().replace("-", "");
        JSONObject node = new JSONObject(true).fluentPut("id", id).fluentPut("name", name).fluentPut("type", type)
                .fluentPut("path", parent.getString("path") == null ? "/" + name : parent.getString("path") + "/" + name)
                .fluentPut("createAt", now());
        if (type == 0) {
            node.put("children", new JSONArray());
        } else {
            node.put("downUrl", ServletUriComponentsBuilder.fromCurrentContextPath().path("/dbdj2/storage/download/" + id).toUriString());
        }
        parent.getJSONArray("children").add(node);
        nodes.put(id, node);
        return node;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JSONObject part(JSONObject request, String key) {
        JSONObject part = request.getJSONObject(key);
        return part == null ? new JSONObject() : part;
    }

    private static JSONObject answer(String code, String msg, Object data) {
        JSONObject head = new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg);
        return new JSONObject(true).fluentPut("head", head).fluentPut("data", data);
    }
}
