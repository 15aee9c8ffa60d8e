/*
 * Resolves the absolute file-system path of application.properties through the Spring application
 * context, which Spring injects via setApplicationContext before callers use it.
 */
package cn.syvatec.ai.core.utils.conf;

import lombok.SneakyThrows;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class ConfigFilePathProvider implements ApplicationContextAware {
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * getFile() throws IOException when the resource is not a plain file, for example one packed
     * inside a jar; SneakyThrows rethrows it unchecked.
     */
    @SneakyThrows
    public String getConfigFileAbsolutePath() {
        String configFilePath = "application.properties";
        return applicationContext.getResource(configFilePath).getFile().getAbsolutePath();
    }
}
