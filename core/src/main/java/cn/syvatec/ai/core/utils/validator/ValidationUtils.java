/*
 * Each check throws a BizException carrying ErrorEnum.CHECK_FAIL and the caller's message when its
 * argument counts as empty, and returns normally otherwise, so a caller can validate with one
 * call.
 */
package cn.syvatec.ai.core.utils.validator;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.BizException;
import cn.syvatec.ai.core.utils.string.StringUtil;

import java.util.Collection;
import java.util.Objects;

import org.springframework.util.CollectionUtils;

/**
 * @description 参数校验工具类
 */
public class ValidationUtils {

    /**
     * 判断参数是否为空
     *
     * @param msg
     * @param obg
     */
    public static void isEmpty(String msg, Object obg){
        // Only null or a value equal to the empty String fails; a whitespace-only string or an
        // empty collection passes.
        if (Objects.isNull(obg) || "".equals(obg)) {
            throw new BizException(ErrorEnum.CHECK_FAIL,msg);
        }
    }

    /**
     * 判断参数是存在空的
     *
     * @param msg
     * @param css
     */
    public static void isContainEmpty(String msg,String ... css){
        // The whole varargs array goes to StringUtil, and the same message is used whichever
        // element fails.
        if (StringUtil.isContainEmpty(css)) {
            throw new BizException(ErrorEnum.CHECK_FAIL,msg);
        }
    }

    /**
     * @param collection
     * @param msg
     * @description 参数非空校验
     */
    public static void isNullOrEmpty(Collection<?> collection, String msg) {
        // CollectionUtils.isEmpty is true for both null and size zero, so both fail.
        if (CollectionUtils.isEmpty(collection)) {
            throw new BizException(ErrorEnum.CHECK_FAIL, msg);
        }
    }
}
