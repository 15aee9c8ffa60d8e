package cn.syvatec.ai;

import cn.syvatec.stub.StubServerApplication;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.test.web.servlet.MockMvc;

import javax.sql.DataSource;
import java.io.File;
import java.util.Arrays;
import java.util.Objects;

/**
 * Drives the program as it is joined (MockMvc on the app context) against PostgreSQL and Redis
 * from stubs/services.sh and the stand-in server, started once in this JVM on its default port,
 * with the seed rows of stubs/seed loaded.
 */
@SpringBootTest(classes = AiApplication.class)
@AutoConfigureMockMvc
public abstract class JobTestSupport {

    private static boolean started;

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    private DataSource dataSource;

    @BeforeEach
    void standIn() {
        startStandIn(dataSource);
    }

    /**
     * Starts the stand-in server and loads the seed rows, once per JVM.
     */
    public static synchronized void startStandIn(DataSource dataSource) {
        if (!started) {
            StubServerApplication.start();
            File[] seeds = Objects.requireNonNull(new File(projectDir(), "stubs/seed").listFiles((dir, name) -> name.endsWith(".sql")));
            Arrays.sort(seeds);
            ResourceDatabasePopulator populator = new ResourceDatabasePopulator();
            populator.setSqlScriptEncoding("UTF-8");
            Arrays.stream(seeds).map(FileSystemResource::new).forEach(populator::addScript);
            populator.execute(dataSource);
            started = true;
        }
    }

    private static File projectDir() {
        File dir = new File("").getAbsoluteFile();
        return new File(dir, "stubs").isDirectory() ? dir : dir.getParentFile();
    }
}
