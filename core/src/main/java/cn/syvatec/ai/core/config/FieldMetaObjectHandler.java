/*
 * Hooks into MyBatis-Plus automatic fill so that annotated String fields of an entity are masked,
 * encrypted or both, in place, before an insert or update is written. insertFill and updateFill
 * run the same steps. The entity class must carry ObjEncrypt or ObjDesensitize; each declared
 * field is then checked for ItemDesensitize and ItemEncrypt and rewritten through
 * setFieldValByName. FieldResultSetInterceptor reverses only the encryption when rows are read
 * back, so masking stays in the stored data.
 */
package cn.syvatec.ai.core.config;

import cn.syvatec.ai.core.annotation.desensitization.ItemDesensitize;
import cn.syvatec.ai.core.annotation.desensitization.ObjDesensitize;
import cn.syvatec.ai.core.annotation.encrypt.ItemEncrypt;
import cn.syvatec.ai.core.annotation.encrypt.ObjEncrypt;
import cn.syvatec.ai.core.utils.desensitization.DesensitizedUtil;
import cn.syvatec.ai.core.utils.encryption.EncryptUtil;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.core.metadata.TableInfo;

import java.lang.reflect.Field;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.reflection.MetaObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 属性加密及脱敏自动填充类
 */
@Component
public class FieldMetaObjectHandler implements MetaObjectHandler {

    private static final Logger log =  LoggerFactory.getLogger(FieldMetaObjectHandler.class);

    @Override
    public void insertFill(MetaObject metaObject) {
        // Either class-level annotation opens the field scan. An ObjEncrypt-only class still has
        // its ItemDesensitize fields masked, and an ObjDesensitize-only class still has its
        // ItemEncrypt fields encrypted.
        ObjEncrypt ObjEncryptAnnotation= metaObject.getOriginalObject().getClass().getAnnotation(ObjEncrypt.class);
        ObjDesensitize ObjDesensitizeAnnotation= metaObject.getOriginalObject().getClass().getAnnotation(ObjDesensitize.class);
        if(Objects.isNull(ObjEncryptAnnotation)&&Objects.isNull(ObjDesensitizeAnnotation)){
            return;
        }
        Object obj=metaObject.getOriginalObject();
        // getDeclaredFields returns only the fields declared on the entity's own class, so
        // annotated fields inherited from a superclass are never visited.
        Field[] fields=metaObject.getOriginalObject().getClass().getDeclaredFields();
        if (Objects.isNull(fields)){
            return;
        }
        for (Field field:fields){
            ItemEncrypt ItemEncryptAnnotation= field.getAnnotation(ItemEncrypt.class);
            ItemDesensitize ItemDesensitizeAnnotation= field.getAnnotation(ItemDesensitize.class);
              // A field that cannot be read, desensitized or encrypted (a non-String annotated
              // field, an unknown property name, a failing cipher) stops the insert, so no plain
              // value is written in its place.
              try {
            field.setAccessible(true);
            //脱敏
            if (null!=ItemDesensitizeAnnotation){
                // The cast expects the annotated field to be a String. Null, empty and
                // whitespace-only values are left as they are.
                String objValue= (String)field.get(obj);
                if (StringUtils.isNotBlank(objValue)) {
                  // setFieldValByName writes through the MetaObject, which wraps this same entity.
                  // When a field has both annotations, the encrypt step below reads the field
                  // again and encrypts the already masked text.
                  setFieldValByName(field.getName(), DesensitizedUtil.stringDesensitize(objValue,ItemDesensitizeAnnotation.type()), metaObject);
                }
            }

            //加密
            if (null!=ItemEncryptAnnotation){
                String objValue= (String)field.get(obj);
                if (StringUtils.isNotBlank(objValue)){
                  // The annotation's encryptType picks the cipher. FieldResultSetInterceptor reads
                  // the same annotation when decrypting, so changing it would decrypt stored
                  // values with a different type than the one that wrote them.
                  setFieldValByName(field.getName(), EncryptUtil.encryptStr(objValue,ItemEncryptAnnotation.encryptType()), metaObject);
                }
            }

              }catch (Exception e){
                  log.error(" 获取{}对象的{}属性值错误",metaObject.getOriginalObject().getClass(),field.getName(),e);
                  throw new IllegalStateException("属性加密或脱敏失败:" + field.getName(), e);
              }
        }


    }

    /**
     * Repeats insertFill step for step, so values written by an update are masked and encrypted
     * the same way. A failure aborts the update just as it aborts an insert.
     */
    @Override
    public void updateFill(MetaObject metaObject) {
        ObjEncrypt ObjEncryptAnnotation= metaObject.getOriginalObject().getClass().getAnnotation(ObjEncrypt.class);
        ObjDesensitize ObjDesensitizeAnnotation= metaObject.getOriginalObject().getClass().getAnnotation(ObjDesensitize.class);
        if(Objects.isNull(ObjEncryptAnnotation)&&Objects.isNull(ObjDesensitizeAnnotation)){
            return;
        }
        Object obj=metaObject.getOriginalObject();
        Field[] fields=metaObject.getOriginalObject().getClass().getDeclaredFields();
        if (Objects.isNull(fields)){
            return;
        }
        for (Field field:fields){
            ItemEncrypt ItemEncryptAnnotation= field.getAnnotation(ItemEncrypt.class);
            ItemDesensitize ItemDesensitizeAnnotation= field.getAnnotation(ItemDesensitize.class);
            try {
            field.setAccessible(true);
            //脱敏
            if (null!=ItemDesensitizeAnnotation){
                String objValue= (String)field.get(obj);
                if (StringUtils.isNotBlank(objValue)) {
                  setFieldValByName(field.getName(), DesensitizedUtil.stringDesensitize(objValue,ItemDesensitizeAnnotation.type()), metaObject);
                }
            }

            //加密
            if (null!=ItemEncryptAnnotation){
                String objValue= (String)field.get(obj);
                if (StringUtils.isNotBlank(objValue)){
                  setFieldValByName(field.getName(), EncryptUtil.encryptStr(objValue,ItemEncryptAnnotation.encryptType()), metaObject);
                }
            }

            }catch (Exception e){
                log.error(" 获取{}对象的{}属性值错误",metaObject.getOriginalObject().getClass(),field.getName(),e);
                throw new IllegalStateException("属性加密或脱敏失败:" + field.getName(), e);
            }
        }


    }

    /**
     * Delegates to the interface default, so table metadata is resolved just as MyBatis-Plus would
     * resolve it without this override.
     */
    @Override
    public TableInfo findTableInfo(MetaObject metaObject) {
        return MetaObjectHandler.super.findTableInfo(metaObject);
    }
}
