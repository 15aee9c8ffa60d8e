package cn.syvatec.ai.core.utils.redis;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

import java.util.concurrent.TimeUnit;

/**
 * redis 字符串读写
 */
@Component
public class RedisUtils {

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    public String getStringValue(String key) {
        return stringRedisTemplate.opsForValue().get(key);
    }

    public void addStringValue(String key, String value) {
        // There is no expiry. Redis SET also drops any TTL the key already had.
        stringRedisTemplate.opsForValue().set(key, value);
    }

    /**
     * @param expire 有效期，秒
     */
    public void addStringValue(String key, String value, long expire) {
        // For example, an expire of 300 keeps the key for 5 minutes.
        stringRedisTemplate.opsForValue().set(key, value, expire, TimeUnit.SECONDS);
    }

    public Boolean deleteKey(String key) {
        return stringRedisTemplate.delete(key);
    }

    public boolean isExistKey(String key) {
        // A null answer, such as one inside a pipeline or transaction, counts as false.
        return Boolean.TRUE.equals(stringRedisTemplate.hasKey(key));
    }
}
