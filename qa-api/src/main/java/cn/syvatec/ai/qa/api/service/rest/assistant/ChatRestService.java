package cn.syvatec.ai.qa.api.service.rest.assistant;

import cn.syvatec.ai.qa.api.model.ApiReturnResult;
import cn.syvatec.ai.qa.api.model.dto.chat.conversations.ConversationsDeleteParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.conversations.ConversationsParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.conversations.ConversationsReNameParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.conversations.ConversationsResultRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.feedback.MessageFeedbackParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.ChatMessageParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.ChatMessageResultRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.ChatMessageStopParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.HistoryMessageParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.HistoryMessageResultRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.MessageSuggestedParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.chat.message.MessageSuggestedResultRestDTO;

import java.util.List;

import org.springframework.http.codec.ServerSentEvent;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import reactor.core.publisher.Flux;

/**
 * 会话相关服务
 *
 */
public interface ChatRestService {

    /**
     * 智能助手对话
     *
     * @param dto 智能助手对话入参
     * @return 智能助手对话结果
     */
    @PostMapping("/qa-service/api/v1.0/chat/messages")
    Flux<ServerSentEvent<String>> chatMessages(@RequestBody ChatMessageParamRestDTO dto);

    /**
     * 同步智能助手对话
     *
     * @param dto 智能助手对话入参
     * @return 同步智能助手对话结果
     */
    @PostMapping("/qa-service/api/v1.0/chat/messages-blocking")
    ApiReturnResult<ChatMessageResultRestDTO> chatMessagesBlocking(@RequestBody ChatMessageParamRestDTO dto);

    /**
     * 查询会话历史消息
     *
     * @param dto 查询会话历史消息入参
     * @return 查询会话历史消息结果
     */
    @PostMapping("/qa-service/api/v1.0/chat/query-messages")
    ApiReturnResult<List<HistoryMessageResultRestDTO>> queryMessages(@RequestBody HistoryMessageParamRestDTO dto);

    /**
     * 查询消息建议问题
     *
     * @param dto 消息建议问题查询条件
     * @return 消息建议问题结果
     */
    @PostMapping("/qa-service/api/v1.0/chat/messages-suggested")
    ApiReturnResult<MessageSuggestedResultRestDTO> queryMessagesSuggested(@RequestBody MessageSuggestedParamRestDTO dto);

    /**
     * 停止响应
     *
     * @param dto 停止响应
     * @return 停止结果
     */
    @PostMapping("/qa-service/api/v1.0/chat/messages-stop")
    ApiReturnResult chatMessagesStop(@RequestBody ChatMessageStopParamRestDTO dto);

    /**
     * 消息反馈（点赞）
     *
     * @param dto 点赞 入参
     * @return 反馈结果
     */
    @PostMapping("/qa-service/api/v1.0/chat/messages-feedbacks")
    ApiReturnResult messagesFeedbacks(@RequestBody MessageFeedbackParamRestDTO dto);
    /**
     * 获取会话列表
     * @param dto 获取会话列表入参
     * @return 会话列表集合
     *
     */
    @PostMapping("/qa-service/api/v1.0/chat/conversations")
    ApiReturnResult<ConversationsResultRestDTO> conversations(@RequestBody ConversationsParamRestDTO dto);

    /**
     * 删除会话
     *
     * @param dto 删除会话参数DTO
     * @return 删除结果
     */
    @PostMapping("/qa-service/api/v1.0/chat/conversations-delete")
    ApiReturnResult conversationsDelete(@RequestBody ConversationsDeleteParamRestDTO dto);

    /**
     * 重命名会话
     *
     * @param dto 重命名会话参数DTO
     * @return 重命名结果
     */
    @PostMapping("/qa-service/api/v1.0/chat/conversations-rename")
    ApiReturnResult conversationsReName(@RequestBody ConversationsReNameParamRestDTO dto);
}
