package cn.syvatec.example;

import cn.syvatec.ai.AiApplication;
import cn.syvatec.ai.JobTestSupport;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;

import javax.sql.DataSource;

/**
 * The README's example: a short caller of the library parts. It starts the program's context
 * (AiApplication) with the callers of this package and the stand-in server, runs each caller
 * (the CommandLineRunner beans of this package, in their order), prints what they get and exits.
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        // Both classes are sources, so the program's context and this package's beans (runners,
        // sign service, controller) start together.
        ConfigurableApplicationContext context = SpringApplication.run(new Class[]{AiApplication.class, ExampleApplication.class}, args);
        // Closes the context and exits with its exit code, so no started server keeps the JVM
        // alive.
        System.exit(SpringApplication.exit(context));
    }

    /**
     * Highest precedence, so the stub server is up before the runners, ordered 20 to 80, call it.
     */
    @Bean
    @Order(Ordered.HIGHEST_PRECEDENCE)
    CommandLineRunner standIn(DataSource dataSource) {
        return args -> JobTestSupport.startStandIn(dataSource);
    }
}
