package cn.syvatec.stub;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

import java.util.stream.Collectors;

/**
 * Stand-in server: one program standing in for every outside system the service calls (sign-in
 * platforms, file storage, sign platform, SMS gateway, QA and rule services), each under its own
 * path prefix (package cn.syvatec.stub.<system>). Port from the setting stub.port (default 18080).
 */
@SpringBootApplication
public class StubServerApplication {

    public static void main(String[] args) {
        start(args);
    }

    /**
     * Starts the stand-in with its own settings file (stub-server.properties), so that it can also
     * run inside another program's JVM, as the tests do.
     */
    public static ConfigurableApplicationContext start(String... args) {
        SpringApplication application = new SpringApplicationBuilder(StubServerApplication.class)
                .properties("spring.config.name=stub-server").build();
        // the program's static settings holder (com.gtis.config.AppConfig, a spring.factories initializer)
        // must keep the program's settings when the stand-in starts in the program's JVM
        application.setInitializers(application.getInitializers().stream()
                .filter(initializer -> !"com.gtis.config.AppConfig".equals(initializer.getClass().getName())).collect(Collectors.toList()));
        return application.run(args);
    }
}
