/*
 * Calls the QA-service Feign clients of qa-api through their Spring proxies against the stub
 * server. The first test follows one conversation from a blocking answer through a streamed
 * follow-up, suggestions, stop, feedback, message history, rename, listing and deletion. The
 * history, hot-topic and model clients are checked with a question or aiType made unique by a
 * random UUID, so rows left by earlier runs cannot match. The last test feeds a hand-built
 * server-sent-event body to the decoder registered for chatServiceClient and checks how comments,
 * event names, ids and multi-line data are parsed.
 */
package cn.syvatec.ai.libs;

import cn.syvatec.ai.JobTestSupport;
import cn.syvatec.ai.qa.api.model.dto.chat.conversations.ConversationsDeleteParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.conversations.ConversationsParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.conversations.ConversationsReNameParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.feedback.MessageFeedbackParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.ChatMessageParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.ChatMessageResultRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.ChatMessageStopParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.HistoryMessageParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.HistoryMessageResultRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.MessageSuggestedParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.history.QaHistoryUpdateRestDTO;
import cn.syvatec.ai.qa.api.model.dto.history.QueryHistoryRestDTO;
import cn.syvatec.ai.qa.api.model.dto.hottopics.HotTopicsListParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.system.SystemModelsParamRestDTO;
import cn.syvatec.ai.qa.api.service.feign.assistant.ChatFeignService;
import cn.syvatec.ai.qa.api.service.feign.assistant.HistoryFeignService;
import cn.syvatec.ai.qa.api.service.feign.assistant.HotTopicsFeignService;
import cn.syvatec.ai.qa.api.service.feign.assistant.SystemFeignService;
import cn.syvatec.ai.qa.api.service.rest.assistant.ChatRestService;
import com.alibaba.fastjson.JSON;
import feign.Request;
import feign.Response;
import feign.codec.Decoder;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.FeignContext;
import org.springframework.http.codec.ServerSentEvent;
import reactor.core.publisher.Flux;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The QA-service Feign clients of qa-api, through their proxies, against the stand-in.
 */
class QaFeignClientsTest extends JobTestSupport {

    @Autowired
    private ChatFeignService chat;
    @Autowired
    private HistoryFeignService history;
    @Autowired
    private HotTopicsFeignService hotTopics;
    @Autowired
    private SystemFeignService system;
    @Autowired
    private FeignContext feignContext;

    @Test
    void chatClient() {
        // The first question carries no conversationId, so the reply opens a new conversation; its
        // conversation, message and task ids feed the later calls.
        ChatMessageResultRestDTO first = chat.chatMessagesBlocking(ask(null, "抵押登记")).getData();
        assertThat(first.getAnswer()).contains("抵押登记");
        // The streaming client returns a Flux, and collectList().block() waits for the whole
        // stream before any event is checked.
        List<ServerSentEvent<String>> events = chat.chatMessages(ask(first.getConversationId(), "抵押登记需要多久")).collectList().block();
        assertThat(events).extracting(ServerSentEvent::event).last().isEqualTo("message_end");
        assertThat(events.subList(0, events.size() - 1)).extracting(ServerSentEvent::event).containsOnly("message");
        // Joining the answer fields in arrival order must rebuild the full reply; event data
        // without an answer field gives null and is skipped by the filter.
        String streamed = events.stream().map(e -> JSON.parseObject(e.data()).getString("answer")).filter(a -> a != null).collect(Collectors.joining());
        // The expected text echoes the follow-up question and the model name stub-llm set in ask.
        assertThat(streamed).isEqualTo("关于“抵押登记需要多久”：这是问答服务替身的回答（模型 stub-llm）。");

        HistoryMessageParamRestDTO messagesOf = new HistoryMessageParamRestDTO();
        messagesOf.setConversationId(first.getConversationId());
        MessageSuggestedParamRestDTO suggested = new MessageSuggestedParamRestDTO();
        suggested.setMessageId(first.getMessageId());
        assertThat(chat.queryMessagesSuggested(suggested).getData().getSuggestedList()).contains("抵押登记需要哪些材料？");
        ChatMessageStopParamRestDTO stop = new ChatMessageStopParamRestDTO();
        stop.setTaskId(first.getTaskId());
        // Stop is sent with the task id of the first, already finished, blocking answer, and only
        // the 0000 reply is checked.
        assertThat(chat.chatMessagesStop(stop).getCode()).isEqualTo("0000");
        MessageFeedbackParamRestDTO feedback = new MessageFeedbackParamRestDTO();
        feedback.setMessageId(first.getMessageId());
        feedback.setRating("like");
        assertThat(chat.messagesFeedbacks(feedback).getCode()).isEqualTo("0000");
        List<HistoryMessageResultRestDTO> messages = chat.queryMessages(messagesOf).getData();
        // Both questions of the conversation are listed in the order asked, and the like given
        // above is attached to the first.
        assertThat(messages).extracting(HistoryMessageResultRestDTO::getQuery).containsExactly("抵押登记", "抵押登记需要多久");
        assertThat(messages.get(0).getFeedback()).isEqualTo("like");

        ConversationsReNameParamRestDTO rename = new ConversationsReNameParamRestDTO();
        rename.setConversationId(first.getConversationId());
        rename.setName("抵押咨询");
        assertThat(chat.conversationsReName(rename).getCode()).isEqualTo("0000");
        // The listing is asked with an empty parameter object and only has to be non-empty; it
        // does not single out this conversation.
        assertThat(chat.conversations(new ConversationsParamRestDTO()).getData().getData()).isNotEmpty();
        ConversationsDeleteParamRestDTO delete = new ConversationsDeleteParamRestDTO();
        delete.setConversationId(first.getConversationId());
        // Deleting last keeps the conversation available for every earlier call that names it.
        assertThat(chat.conversationsDelete(delete).getCode()).isEqualTo("0000");
    }

    @Test
    @SuppressWarnings("unchecked")
    void historyClient() {
        // The random suffix makes the question unique, so the history search below finds exactly
        // the one record this blocking call left.
        String question = "查封登记 " + UUID.randomUUID();
        chat.chatMessagesBlocking(ask(null, question));
        QueryHistoryRestDTO query = new QueryHistoryRestDTO();
        query.setQuestion(question);
        // The records arrive as generic maps, hence the unchecked cast; the id of the first map is
        // read below.
        List<Map<String, Object>> records = (List<Map<String, Object>>) history.getHistoryList(query).getData();
        assertThat(records).hasSize(1);
        assertThat((List<String>) history.getHotQuestion().getData()).contains(question);
        QaHistoryUpdateRestDTO update = new QaHistoryUpdateRestDTO();
        update.setId((String) records.get(0).get("id"));
        update.setAnswer("改后的回答");
        assertThat(history.updateHistory(update).getCode()).isEqualTo("0000");
        // deleteById takes a list of ids and answers the number removed, 1 here.
        assertThat(history.deleteById(Collections.singletonList(update.getId())).getData()).isEqualTo(1);
        assertThat(history.insertHistory().getCode()).isEqualTo("0000");
    }

    @Test
    void hotTopicsAndSystemClients() {
        // A fresh aiType limits the hot-topic and model lists to what this one question recorded.
        String aiType = "stub-" + UUID.randomUUID();
        ChatMessageParamRestDTO ask = ask(null, "预告登记");
        ask.setAiType(aiType);
        chat.chatMessagesBlocking(ask);
        HotTopicsListParamRestDTO topics = new HotTopicsListParamRestDTO();
        topics.setAiType(aiType);
        assertThat(hotTopics.getHotTopicsList(topics).getData().getHotTopicsList()).contains("预告登记");
        SystemModelsParamRestDTO models = new SystemModelsParamRestDTO();
        models.setAiType(aiType);
        assertThat(system.getSystemModels(models).getData().getLlmModel()).containsExactly("stub-llm");
    }

    @Test
    @SuppressWarnings("unchecked")
    void sseAnswerDecodesIntoEventsInOrder() throws Exception {
        // Takes the decoder from the Feign child context named chatServiceClient, the one that
        // client's proxy uses, so decoding is tested without any HTTP call.
        Decoder decoder = feignContext.getInstance("chatServiceClient", Decoder.class);
        // The body holds four blocks separated by blank lines: a comment-only keep-alive; an event
        // with id and data; one written with no space after the colons, two data lines and a retry
        // field; and a last one with no trailing blank line.
        String body = ": keep-alive\n\nid: 1\nevent: message\ndata: {\"answer\":\"a\"}\n\n"
                + "event:message\ndata:line1\ndata: line2\nretry: 10\n\nevent: message_end\ndata: end";
        Response response = Response.builder().status(200).headers(Collections.emptyMap()).body(body, StandardCharsets.UTF_8)
                .request(Request.create(Request.HttpMethod.POST, "/", Collections.emptyMap(), null, StandardCharsets.UTF_8, null)).build();
        // The target type is the generic return type of ChatRestService.chatMessages, so the
        // decoder sees Flux<ServerSentEvent<String>> rather than a raw class.
        Flux<ServerSentEvent<String>> flux = (Flux<ServerSentEvent<String>>) decoder.decode(response,
                ChatRestService.class.getMethod("chatMessages", ChatMessageParamRestDTO.class).getGenericReturnType());
        List<ServerSentEvent<String>> events = flux.collectList().block();
        // The comment-only block still yields an event, with null event name and data. The space
        // after a field's colon is dropped, but its absence is also accepted.
        assertThat(events).extracting(ServerSentEvent::comment).containsExactly("keep-alive", null, null, null);
        assertThat(events).extracting(ServerSentEvent::event).containsExactly(null, "message", "message", "message_end");
        // Two data lines are joined with a newline, and the retry field does not become part of
        // data.
        assertThat(events).extracting(ServerSentEvent::data).containsExactly(null, "{\"answer\":\"a\"}", "line1\nline2", "end");
        assertThat(events.get(1).id()).isEqualTo("1");
    }

    /**
     * Every question names the model stub-llm; a null conversationId starts a new conversation.
     */
    private static ChatMessageParamRestDTO ask(String conversationId, String query) {
        ChatMessageParamRestDTO dto = new ChatMessageParamRestDTO();
        dto.setConversationId(conversationId);
        dto.setQuery(query);
        dto.setModelName("stub-llm");
        return dto;
    }
}
