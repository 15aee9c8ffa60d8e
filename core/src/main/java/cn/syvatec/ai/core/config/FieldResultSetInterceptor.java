/*
 * Decrypts entity fields after MyBatis maps query results, undoing the encryption that
 * FieldMetaObjectHandler applies on write. The plugin wraps the ResultSetHandler and lets
 * handleResultSets build the row list. For every row whose class carries ObjEncrypt, it then
 * decrypts each non-blank ItemEncrypt String field in place and returns the same list.
 */
package cn.syvatec.ai.core.config;

import cn.syvatec.ai.core.annotation.encrypt.ItemEncrypt;
import cn.syvatec.ai.core.annotation.encrypt.ObjEncrypt;
import cn.syvatec.ai.core.utils.encryption.EncryptUtil;

import java.lang.reflect.Field;
import java.sql.Statement;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.executor.resultset.ResultSetHandler;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 属性解密拦截器
 */
@Intercepts({@Signature(type = ResultSetHandler.class, method = "handleResultSets",args = Statement.class)})
@Component
public class FieldResultSetInterceptor implements Interceptor {

    private static final Logger log =  LoggerFactory.getLogger(FieldResultSetInterceptor.class);

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // Mapping runs first and decryption works on the finished objects. A null or empty list is
        // returned untouched.
        List<Object> list=(List<Object>)invocation.proceed();
        if(CollectionUtils.isNotEmpty(list)) {
            for (Object item : list) {
                ObjEncrypt ObjEncryptAnnotation = item.getClass().getAnnotation(ObjEncrypt.class);
                if (Objects.isNull(ObjEncryptAnnotation)) {
                    continue;
                }
                // Only fields declared directly on the row's class are checked, which matches the
                // write side.
                Field[] fields = item.getClass().getDeclaredFields();
                if (Objects.isNull(fields)) {
                    continue;
                }
                for (Field field : fields) {
                    ItemEncrypt ItemEncryptAnnotation = field.getAnnotation(ItemEncrypt.class);
                    if (Objects.isNull(ItemEncryptAnnotation)) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        String objValue = (String) field.get(item);
                        if (StringUtils.isNotBlank(objValue)) {
                            objValue = EncryptUtil.decryptStr(objValue, ItemEncryptAnnotation.encryptType());
                            field.set(item, objValue);
                        }
                    } catch (Exception e) {
                        // A field that fails to decrypt is logged and skipped, keeping its stored
                        // value in the object, and the remaining fields and rows are still
                        // processed. Unlike the write side, a failed read does not abort.
                        log.error(" 获取{}对象的{}属性值错误", item.getClass(), field.getName(), e);
                    }
                }
            }
        }

        return list;
    }


    @Override
    public Object plugin(Object target) {
        // Plugin.wrap proxies only targets that implement ResultSetHandler, as the @Signature
        // declares; any other target comes back unwrapped.
        return Plugin.wrap(target,this);
    }

    @Override
    public void setProperties(Properties properties) {
    }
}
