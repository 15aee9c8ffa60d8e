package cn.syvatec.stub.qa;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

/**
 * STAND-IN for the remote QA service (the Feign clients of qa-api), not the real service.
 * Keeps conversations, messages and question history in memory and answers a chat from its query.
 * Every answer is {code, msg, data} (code "0000" = success, "3022" = not found), except
 * chat/messages, which streams text/event-stream frames: "message" frames whose data is
 * {event, messageId, conversationId, taskId, answer(piece)}, then one "message_end" frame.
 */
@RestController
@RequestMapping("/qa-service/api/v1.0")
public class QaStubController {

    private final Map<String, Map<String, Object>> conversations = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> messages = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> history = new LinkedHashMap<>();

    @PostMapping(value = "/chat/messages", produces = MediaType.TEXT_EVENT_STREAM_VALUE)
    public SseEmitter chatMessages(@RequestBody Map<String, Object> body) throws IOException {
        Map<String, Object> message = chat(body);
        String answer = (String) message.get("answer");
        SseEmitter emitter = new SseEmitter();
        for (int i = 0; i < answer.length(); i += 8) {
            Map<String, Object> frame = frame("message", message);
            frame.put("answer", answer.substring(i, Math.min(answer.length(), i + 8)));
            emitter.send(SseEmitter.event().name("message").data(JSON.toJSONString(frame)));
        }
        Map<String, Object> end = frame("message_end", message);
        end.put("metadata", message.get("metadata"));
        emitter.send(SseEmitter.event().name("message_end").data(JSON.toJSONString(end)));
        emitter.complete();
        return emitter;
    }

    @PostMapping("/chat/messages-blocking")
    public Map<String, Object> chatMessagesBlocking(@RequestBody Map<String, Object> body) {
        Map<String, Object> message = chat(body);
        Map<String, Object> result = frame(null, message);
        result.put("answer", message.get("answer"));
        result.put("metadata", message.get("metadata"));
        result.put("createdAt", message.get("createdAt"));
        return ok(result);
    }

    @PostMapping("/chat/query-messages")
    public synchronized Map<String, Object> queryMessages(@RequestBody Map<String, Object> body) {
        return ok(messages.values().stream().filter(m -> Objects.equals(m.get("conversationId"), body.get("conversationId")))
                .collect(Collectors.toList()));
    }

    @PostMapping("/chat/messages-suggested")
    public synchronized Map<String, Object> messagesSuggested(@RequestBody Map<String, Object> body) {
        Map<String, Object> message = messages.get(body.get("messageId"));
        if (message == null) {
            return notFound();
        }
        String query = (String) message.get("query");
        return ok(Collections.singletonMap("suggestedList",
                Arrays.asList(query + "需要哪些材料？", query + "的办理流程是什么？", query + "需要多长时间？")));
    }

    @PostMapping("/chat/messages-stop")
    public Map<String, Object> messagesStop(@RequestBody Map<String, Object> body) {
        // 替身的回答一次生成完毕，没有可停止的任务
        return ok(null);
    }

    @PostMapping("/chat/messages-feedbacks")
    public synchronized Map<String, Object> messagesFeedbacks(@RequestBody Map<String, Object> body) {
        Map<String, Object> message = messages.get(body.get("messageId"));
        if (message == null) {
            return notFound();
        }
        message.put("feedback", body.get("rating"));
        return ok(null);
    }

    @PostMapping("/chat/conversations")
    public synchronized Map<String, Object> conversations(@RequestBody Map<String, Object> body) {
        List<Map<String, Object>> all = new ArrayList<>(conversations.values());
        Collections.reverse(all);
        all.sort((a, b) -> Long.compare((Long) b.get("updatedAt"), (Long) a.get("updatedAt")));
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (Objects.equals(all.get(i).get("id"), body.get("lastId"))) {
                from = i + 1;
            }
        }
        int limit = body.get("limit") == null ? 20 : ((Number) body.get("limit")).intValue();
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("limit", limit);
        page.put("hasMore", from + limit < all.size());
        page.put("data", all.subList(from, Math.min(all.size(), from + limit)));
        return ok(page);
    }

    @PostMapping("/chat/conversations-delete")
    public synchronized Map<String, Object> conversationsDelete(@RequestBody Map<String, Object> body) {
        if (conversations.remove(body.get("conversationId")) == null) {
            return notFound();
        }
        messages.values().removeIf(m -> Objects.equals(m.get("conversationId"), body.get("conversationId")));
        return ok(null);
    }

    @PostMapping("/chat/conversations-rename")
    public synchronized Map<String, Object> conversationsRename(@RequestBody Map<String, Object> body) {
        Map<String, Object> conversation = conversations.get(body.get("conversationId"));
        if (conversation == null) {
            return notFound();
        }
        conversation.put("name", body.get("name"));
        conversation.put("updatedAt", now());
        return ok(null);
    }

    @PostMapping("/history/get-list")
    public synchronized Map<String, Object> historyList(@RequestBody Map<String, Object> body) {
        String question = (String) body.get("question");
        return ok(history.values().stream()
                .filter(h -> body.get("questionType") == null || Objects.equals(h.get("questionType"), body.get("questionType")))
                .filter(h -> question == null || String.valueOf(h.get("question")).contains(question))
                .collect(Collectors.toList()));
    }

    @GetMapping("/history/hot")
    public synchronized Map<String, Object> historyHot() {
        return ok(hot(history.values(), 10));
    }

    @PostMapping("/history/update")
    public synchronized Map<String, Object> historyUpdate(@RequestBody Map<String, Object> body) {
        Map<String, Object> record = history.get(body.get("id"));
        if (record == null) {
            return notFound();
        }
        body.forEach((k, v) -> {
            if (v != null) {
                record.put(k, v);
            }
        });
        return ok(record);
    }

    @PostMapping("/history/delete")
    public synchronized Map<String, Object> historyDelete(@RequestBody List<Object> ids) {
        return ok(ids.stream().filter(id -> history.remove(String.valueOf(id)) != null).count());
    }

    @PostMapping("/history/insert")
    public Map<String, Object> historyInsert() {
        // 替身在每次对话时已记入历史，此处无可补录的数据
        return ok(null);
    }

    @PostMapping("/hot-topics/list")
    public synchronized Map<String, Object> hotTopics(@RequestBody Map<String, Object> body) {
        int limit = body.get("limit") == null ? 5 : ((Number) body.get("limit")).intValue();
        List<String> topics = hot(history.values().stream()
                .filter(h -> body.get("aiType") == null || Objects.equals(h.get("questionType"), body.get("aiType")))
                .collect(Collectors.toList()), limit);
        return ok(Collections.singletonMap("hotTopicsList", topics));
    }

    @PostMapping("/system/models")
    public Map<String, Object> systemModels(@RequestBody Map<String, Object> body) {
        Map<String, Object> models = new LinkedHashMap<>();
        models.put("llmModel", Collections.singletonList("stub-llm"));
        models.put("embedModel", Collections.singletonList("stub-embedding"));
        models.put("rerankModel", Collections.singletonList("stub-rerank"));
        return ok(models);
    }

    /**
     * 记一轮对话：无会话（或会话不存在）时新建会话，以提问内容作答，并记入历史
     */
    private synchronized Map<String, Object> chat(Map<String, Object> body) {
        String query = String.valueOf(body.get("query"));
        long now = now();
        Map<String, Object> conversation = conversations.get(body.get("conversationId"));
        if (conversation == null) {
            conversation = new LinkedHashMap<>();
            conversation.put("id", UUID.randomUUID().toString());
            conversation.put("name", query.length() > 20 ? query.substring(0, 20) : query);
            conversation.put("inputs", Collections.emptyMap());
            conversation.put("status", "normal");
            conversation.put("introduction", "");
            conversation.put("createdAt", now);
            conversations.put((String) conversation.get("id"), conversation);
        }
        conversation.put("updatedAt", now);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", UUID.randomUUID().toString());
        message.put("conversationId", conversation.get("id"));
        message.put("query", query);
        message.put("answer", "关于“" + query + "”：这是问答服务替身的回答（模型 " + body.get("modelName") + "）。");
        message.put("feedback", null);
        message.put("metadata", Collections.emptyList());
        message.put("createdAt", now);
        messages.put((String) message.get("id"), message);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", message.get("id"));
        record.put("questionType", body.get("aiType"));
        record.put("question", query);
        record.put("answer", message.get("answer"));
        record.put("createdAt", now);
        history.put((String) record.get("id"), record);
        return message;
    }

    private static Map<String, Object> frame(String event, Map<String, Object> message) {
        Map<String, Object> frame = new LinkedHashMap<>();
        if (event != null) {
            frame.put("event", event);
        }
        frame.put("messageId", message.get("id"));
        frame.put("conversationId", message.get("conversationId"));
        frame.put("taskId", "task-" + message.get("id"));
        return frame;
    }

    /**
     * 按出现次数从多到少取提问内容
     */
    private static List<String> hot(Collection<Map<String, Object>> records, int limit) {
        return records.stream().collect(Collectors.groupingBy(h -> String.valueOf(h.get("question")), LinkedHashMap::new, Collectors.counting()))
                .entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .limit(limit).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, Object> ok(Object data) {
        return result("0000", "success", data);
    }

    private static Map<String, Object> notFound() {
        return result("3022", "未找到对应数据", null);
    }

    private static Map<String, Object> result(String code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }
}
