package cn.syvatec.ai.systems;

import cn.syvatec.ai.JobTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * MockMvc numbers its sessions from 1 in every JVM while the Redis index outlives the run: the session
 * keys a previous run left would make a new request look signed in, so they go first, once per JVM.
 */
abstract class SystemsJobTest extends JobTestSupport {

    /**
     * Static, so the clearing is shared by every subclass's tests in the JVM.
     */
    private static boolean cleared;

    @Autowired
    private StringRedisTemplate redis;

    @BeforeEach
    void clearSessionKeys() {
        // Only the first test clears; keys this run writes need no clearing, since session numbers
        // keep counting up.
        if (!cleared) {
            // Removes every per-session login key, whichever run wrote it.
            redis.delete(redis.keys("login:*:bysession:*"));
            cleared = true;
        }
    }
}
