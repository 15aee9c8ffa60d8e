/*
 * Post-processes every response body before it is written. For ReturnResult or RestReturnResultDto
 * wrappers that report success and carry data, it walks the data recursively through collections,
 * maps and ReturnResultItem objects. On each item class annotated with ObjDesensitize, it nulls
 * the fields named by ItemDesensitize.targetFieldName. The walk is skipped when the request holds
 * a true allmessage attribute, set earlier by CustomRequestBodyAdviceAdapter. Objects are changed
 * in place, the original body is returned, and errors during the walk are logged rather than
 * thrown.
 */
package cn.syvatec.ai.core.advice;

import cn.syvatec.ai.core.annotation.desensitization.ItemDesensitize;
import cn.syvatec.ai.core.annotation.desensitization.ObjDesensitize;
import cn.syvatec.ai.core.base.RestReturnResultDto;
import cn.syvatec.ai.core.base.ReturnResult;
import cn.syvatec.ai.core.base.ReturnResultItem;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.BizException;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * 全局响应数据脱敏处理
 *
 * */
@ControllerAdvice
public class CustomResponseBodyAdviceAdapter implements ResponseBodyAdvice<Object> {
    private static final Logger log = LoggerFactory.getLogger(CustomResponseBodyAdviceAdapter.class);

    /**
     * Gives access to the servlet request, whose allmessage attribute decides whether
     * desensitization runs.
     */
    @Autowired
    NativeWebRequest webRequest;

    @Override
    public boolean supports(MethodParameter returnType, Class converterType) {
        // Routes every return type and converter through beforeBodyWrite.
        return true;
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType, Class<? extends HttpMessageConverter<?>> selectedConverterType, ServerHttpRequest request, ServerHttpResponse response) {
        if (Objects.isNull(body)) {
            // A handler result of null is rejected with PARAM_NULL instead of being written.
            throw new BizException(ErrorEnum.PARAM_NULL);
        } else {
            HttpServletRequest httpServletRequest = webRequest.getNativeRequest(HttpServletRequest.class);
            Object allmessage = httpServletRequest.getAttribute("allmessage");
            try {
                Object data = null;
                // Only the two result wrappers are unpacked. Any other body type, or a request
                // whose allmessage attribute is true, leaves data null, so the body goes out
                // untouched.
                if (body instanceof ReturnResult && (Objects.isNull(allmessage) || !(Boolean) allmessage)) {
                    ReturnResult result = (ReturnResult) body;
                    if (result.isSuccess() && !Objects.isNull(result.getData())) {
                        data = result.getData();
                    } else {
                        // Unsuccessful results, or successful ones with null data, are returned as
                        // they are, without any walk.
                        return result;
                    }
                } else if(body instanceof RestReturnResultDto && (Objects.isNull(allmessage) || !(Boolean) allmessage)){
                    RestReturnResultDto result = (RestReturnResultDto) body;
                    if (result.isSuccess() && !Objects.isNull(result.getData())) {
                        data = result.getData();
                    } else {
                        return result;
                    }
                }
                // Desensitization mutates the objects held inside body, so returning body below
                // sends the altered data.
                if (!Objects.isNull(data)) {
                    desensitizeResult(data);
                }
            } catch (Exception e) {
                // The exception is logged and swallowed, so the response is still written,
                // possibly only partly desensitized.
                log.error("beforeBodyWrite方法异常信息：{}", e.getMessage());
            }

        }

        return body;
    }

    /**
     * 按数据类型分发脱敏处理
     */
    public void desensitizeResult(Object data) {
        // Values that are not a Collection, ReturnResultItem or Map, such as a String or a plain
        // bean, are left as they are.
        if (data instanceof Collection) {
            desensitizeCollection((Collection) data);
        } else if (data instanceof ReturnResultItem) {
            desensitizeReturnResultItem((ReturnResultItem) data);
        } else if (data instanceof Map) {
            desensitizeMap((Map) data);
        }
    }
    /**
     * Walks each element with the same dispatch as desensitizeResult, recursing into nested
     * collections; null elements and other types are skipped.
     */
    public void desensitizeCollection(Collection collection) {
        for (Object o : collection) {
            if (Objects.isNull(o)){
                continue;
            }
            if (o instanceof Collection) {
                desensitizeCollection((Collection) o);
            } else if (o instanceof ReturnResultItem) {
                desensitizeReturnResultItem((ReturnResultItem) o);
            } else if (o instanceof Map) {
                desensitizeMap((Map) o);
            }
        }
    }

    public void desensitizeReturnResultItem(ReturnResultItem returnResultItem) {
        // Classes without ObjDesensitize are skipped entirely, including any collections, maps or
        // items held in their fields.
        ObjDesensitize tObjDesensitizeAnnotation = returnResultItem.getClass().getAnnotation(ObjDesensitize.class);
        if (Objects.isNull(tObjDesensitizeAnnotation)) {
            return;
        }
        // getDeclaredFields covers only fields declared on this class itself, not inherited ones.
        Field[] fields = returnResultItem.getClass().getDeclaredFields();
        if (Objects.isNull(fields)) {
            return;
        }
        for (Field field : fields) {
            ItemDesensitize ItemDesensitizeAnnotation = field.getAnnotation(ItemDesensitize.class);
            try {
                field.setAccessible(true);
                Object obj = field.get(returnResultItem);
                // A field is handled only when its own value is non-null, so a null annotated
                // field never clears its target.
                if (!Objects.isNull(obj)) {
                    if (obj instanceof Collection) {
                        desensitizeCollection((Collection) obj);
                    } else if (obj instanceof Map) {
                        desensitizeMap((Map) obj);
                    } else if (obj instanceof ReturnResultItem) {
                        //如果字段是对象则递归解析
                        desensitizeReturnResultItem((ReturnResultItem) obj);
                    }else{
                        //字段带有脱敏注解且指定了目标字段时，将目标字段置空
                        if (!Objects.isNull(ItemDesensitizeAnnotation)&&!StringUtils.isEmpty(ItemDesensitizeAnnotation.targetFieldName())) {
                            // Example: a field idCard annotated with targetFieldName "idCardRaw"
                            // and holding a non-null value sets idCardRaw on the same object to
                            // null, while idCard keeps its value. The lookup uses this class's
                            // declared fields, so an unknown name throws NoSuchFieldException,
                            // which the catch below handles.
                            Field targetField=returnResultItem.getClass().getDeclaredField(ItemDesensitizeAnnotation.targetFieldName());
                            if(!Objects.isNull(targetField)){
                                targetField.setAccessible(true);
                                targetField.set(returnResultItem,null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are logged per field, and the loop moves on to the next field.
                log.error("脱敏{}对象的{}属性值错误", returnResultItem.getClass(), ItemDesensitizeAnnotation.targetFieldName());
            }
        }
    }

    /**
     * Only map values are examined, keys are ignored, and nesting is handled by the same recursion
     * as in desensitizeCollection.
     */
    public void desensitizeMap(Map<String, Object> map) {
        for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
            Object o = stringObjectEntry.getValue();
            if (Objects.isNull(o)){
                continue;
            }
            if (o instanceof Collection) {
                //递归
                desensitizeCollection((Collection) o);
            } else if (o instanceof ReturnResultItem) {
                desensitizeReturnResultItem((ReturnResultItem) o);
            } else if (o instanceof Map) {
                desensitizeMap((Map) o);
            }
        }
    }
}
