package cn.syvatec.ai;

import cn.syvatec.stub.StubServerApplication;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.test.web.servlet.MockMvc;

import javax.sql.DataSource;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

    /**
     * Static, so every test class that runs in this JVM shares one server start and one seed load;
     * read and written only under the class lock of startStandIn.
     */
    private static boolean started;

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    private DataSource dataSource;

    @BeforeEach
    void standIn() throws IOException {
        // Runs before every test, but it needs the injected dataSource, which a static @BeforeAll
        // method cannot use; only the first call in the JVM does any work.
        startStandIn(dataSource);
    }

    /**
     * Starts the stand-in server and loads the seed rows, once per JVM.
     */
    public static synchronized void startStandIn(DataSource dataSource) throws IOException {
        if (!started) {
            StubServerApplication.start();
            // listFiles answers null when stubs/seed is missing, and requireNonNull fails at once.
            // Sorting by file name fixes the order the scripts run in, so a later seed may rely on
            // rows from an earlier one.
            File[] seeds = Objects.requireNonNull(new File(projectDir(), "stubs/seed").listFiles((dir, name) -> name.endsWith(".sql")));
            Arrays.sort(seeds);
            // the seed rows name the stand-in's default port; STUB_PORT moves it
            String port = System.getenv().getOrDefault("STUB_PORT", "18080");
            ResourceDatabasePopulator populator = new ResourceDatabasePopulator();
            for (File seed : seeds) {
                String sql = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
                populator.addScript(new ByteArrayResource(sql.replace("127.0.0.1:18080", "127.0.0.1:" + port).getBytes(StandardCharsets.UTF_8)));
            }
            populator.execute(dataSource);
            // Set only after the seed load succeeded; if it throws, the flag stays false and the
            // next test repeats the whole start.
            started = true;
        }
    }

    private static File projectDir() {
        File dir = new File("").getAbsoluteFile();
        // Tests may run from the repository root or from the module directory; the directory
        // holding stubs is taken as the root, else its parent.
        return new File(dir, "stubs").isDirectory() ? dir : dir.getParentFile();
    }
}
