/*
 * Calls each method of the four QA Feign clients in turn and prints every result as JSON. The
 * blocking chat answer supplies the conversation, message and task ids that the later chat calls
 * reuse. The first history record supplies the id for the update and delete calls, and the
 * conversation is deleted last, after every call that uses its id. Its order of 70 runs it after
 * the example runners with lower order numbers.
 */
package cn.syvatec.example;

import cn.syvatec.ai.qa.api.model.ApiReturnResult;
import cn.syvatec.ai.qa.api.model.dto.chat.conversations.ConversationsDeleteParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.conversations.ConversationsParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.conversations.ConversationsReNameParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.feedback.MessageFeedbackParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.ChatMessageParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.ChatMessageResultRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.ChatMessageStopParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.HistoryMessageParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.MessageSuggestedParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.history.QaHistoryUpdateRestDTO;
import cn.syvatec.ai.qa.api.model.dto.history.QueryHistoryRestDTO;
import cn.syvatec.ai.qa.api.model.dto.hottopics.HotTopicsListParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.system.SystemModelsParamRestDTO;
import cn.syvatec.ai.qa.api.service.feign.assistant.ChatFeignService;
import cn.syvatec.ai.qa.api.service.feign.assistant.HistoryFeignService;
import cn.syvatec.ai.qa.api.service.feign.assistant.HotTopicsFeignService;
import cn.syvatec.ai.qa.api.service.feign.assistant.SystemFeignService;
import com.alibaba.fastjson.JSON;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Every method of the QA-service Feign clients (qa-api), against the stand-in.
 */
@Component
@Order(70)
public class QaExample implements CommandLineRunner {

    @Autowired
    private ChatFeignService chat;
    @Autowired
    private HistoryFeignService history;
    @Autowired
    private HotTopicsFeignService hotTopics;
    @Autowired
    private SystemFeignService system;

    /**
     * The unchecked warning being suppressed comes from the cast of the history data to a list of
     * maps.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void run(String... args) {
        ChatMessageParamRestDTO ask = new ChatMessageParamRestDTO();
        ask.setQuery("如何办理抵押登记");
        ask.setModelName("stub-llm");
        ask.setAiType("djzx");
        // print returns its argument, so the answer is logged and its data taken in one
        // expression; if data is null, the next line throws.
        ChatMessageResultRestDTO answer = print("chatMessagesBlocking", chat.chatMessagesBlocking(ask)).getData();
        // Reusing the same request with the conversation id set makes the second question a
        // follow-up in that conversation.
        ask.setConversationId(answer.getConversationId());
        ask.setQuery("抵押登记需要多久");
        // Turning the reactive stream into a blocking iterable prints each event as it arrives,
        // and the run continues only once the stream has ended.
        chat.chatMessages(ask).toIterable().forEach(e -> System.out.println("[qa] chatMessages event " + e.event() + ": " + e.data()));

        HistoryMessageParamRestDTO messages = new HistoryMessageParamRestDTO();
        messages.setConversationId(answer.getConversationId());
        print("queryMessages", chat.queryMessages(messages));
        MessageSuggestedParamRestDTO suggested = new MessageSuggestedParamRestDTO();
        suggested.setMessageId(answer.getMessageId());
        print("queryMessagesSuggested", chat.queryMessagesSuggested(suggested));
        ChatMessageStopParamRestDTO stop = new ChatMessageStopParamRestDTO();
        stop.setTaskId(answer.getTaskId());
        // The stop request uses the task id of the blocking answer, which has already finished.
        print("chatMessagesStop", chat.chatMessagesStop(stop));
        MessageFeedbackParamRestDTO feedback = new MessageFeedbackParamRestDTO();
        feedback.setMessageId(answer.getMessageId());
        feedback.setRating("like");
        print("messagesFeedbacks", chat.messagesFeedbacks(feedback));
        ConversationsReNameParamRestDTO rename = new ConversationsReNameParamRestDTO();
        rename.setConversationId(answer.getConversationId());
        rename.setName("抵押登记咨询");
        print("conversationsReName", chat.conversationsReName(rename));
        ConversationsParamRestDTO conversations = new ConversationsParamRestDTO();
        conversations.setLimit(5);
        print("conversations", chat.conversations(conversations));

        QueryHistoryRestDTO query = new QueryHistoryRestDTO();
        query.setQuestionType("djzx");
        // The history data is untyped, hence the cast; records.get(0) below throws if the list is
        // empty, so the server must return at least one record.
        List<Map<String, Object>> records = (List<Map<String, Object>>) print("getHistoryList", history.getHistoryList(query)).getData();
        print("getHotQuestion", history.getHotQuestion());
        QaHistoryUpdateRestDTO update = new QaHistoryUpdateRestDTO();
        update.setId((String) records.get(0).get("id"));
        update.setAnswer("带身份证、不动产权证书和抵押合同到登记窗口申请。");
        print("updateHistory", history.updateHistory(update));
        // Deletes the record that was just updated, by the same id.
        print("deleteById", history.deleteById(Collections.singletonList(update.getId())));
        print("insertHistory", history.insertHistory());

        HotTopicsListParamRestDTO topics = new HotTopicsListParamRestDTO();
        topics.setAiType("djzx");
        topics.setLimit(3);
        print("getHotTopicsList", hotTopics.getHotTopicsList(topics));
        SystemModelsParamRestDTO models = new SystemModelsParamRestDTO();
        models.setAiType("djzx");
        print("getSystemModels", system.getSystemModels(models));

        ConversationsDeleteParamRestDTO delete = new ConversationsDeleteParamRestDTO();
        delete.setConversationId(answer.getConversationId());
        // Comes last so that every earlier call can still use the conversation.
        print("conversationsDelete", chat.conversationsDelete(delete));
    }

    /**
     * The generic type keeps the concrete result type, so callers can chain getData on the
     * returned value.
     */
    private static <T extends ApiReturnResult<?>> T print(String method, T result) {
        System.out.println("[qa] " + method + ": " + JSON.toJSONString(result));
        return result;
    }
}
