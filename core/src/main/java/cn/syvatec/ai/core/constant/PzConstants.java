/*
 * String constants naming OCR engine configuration entries, an "ai_rule" value and a shared
 * "000000" code.
 */
package cn.syvatec.ai.core.constant;

/**
 * 配置信息
 *
 *
 */
public class PzConstants {

    /**
     * 语义检索/智能知识库ocr引擎配置地址
     */
    public static final String OCR_ENGINE="ocr.engine";

    public static final String OCR_ENGINE_URL="engine";

    public static final String PZXLXDM_OCR="ocr";

    public static final String YYDM_AI_RULE="ai_rule";

    public static final String COMMON = "000000";
}
