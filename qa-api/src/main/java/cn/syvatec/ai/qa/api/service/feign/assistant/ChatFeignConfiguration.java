package cn.syvatec.ai.qa.api.service.feign.assistant;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.HttpMessageConverterCustomizer;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.context.annotation.Bean;
import org.springframework.core.ResolvableType;
import org.springframework.http.codec.ServerSentEvent;

import feign.Response;
import feign.codec.Decoder;
import feign.optionals.OptionalDecoder;
import reactor.core.publisher.Flux;

/**
 * @description: chatServiceClient 的 Feign 配置：Flux 返回值按 text/event-stream 解析为 ServerSentEvent，
 * 其余类型交给默认解码链。不加 @Configuration，只在该客户端的上下文中生效。
 * 应答读完（服务端关闭流）后才返回 Flux。
 **/
public class ChatFeignConfiguration {

    @Bean
    public Decoder feignDecoder(ObjectFactory<HttpMessageConverters> messageConverters,
                                ObjectProvider<HttpMessageConverterCustomizer> customizers) {
        Decoder defaultDecoder = new OptionalDecoder(new ResponseEntityDecoder(new SpringDecoder(messageConverters, customizers)));
        return (response, type) -> Flux.class.equals(ResolvableType.forType(type).resolve())
                ? decodeSse(response) : defaultDecoder.decode(response, type);
    }

    private static Flux<ServerSentEvent<String>> decodeSse(Response response) throws IOException {
        if (response.body() == null) {
            return Flux.empty();
        }
        List<ServerSentEvent<String>> events = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(response.body().asReader(StandardCharsets.UTF_8))) {
            ServerSentEvent.Builder<String> event = ServerSentEvent.builder();
            StringBuilder data = null;
            boolean hasField = false;
            for (String line = reader.readLine(); ; line = reader.readLine()) {
                if (line == null || line.isEmpty()) {
                    if (hasField) {
                        events.add(event.data(data == null ? null : data.toString()).build());
                        event = ServerSentEvent.builder();
                        data = null;
                        hasField = false;
                    }
                    if (line == null) {
                        return Flux.fromIterable(events);
                    }
                    continue;
                }
                int colon = line.indexOf(':');
                String field = colon < 0 ? line : line.substring(0, colon);
                String value = colon < 0 ? "" : line.substring(line.startsWith(" ", colon + 1) ? colon + 2 : colon + 1);
                switch (field) {
                    case "data":
                        data = data == null ? new StringBuilder(value) : data.append('\n').append(value);
                        break;
                    case "event":
                        event.event(value);
                        break;
                    case "id":
                        event.id(value);
                        break;
                    case "":
                        event.comment(value);
                        break;
                    default:
                        continue;
                }
                hasField = true;
            }
        }
    }
}
