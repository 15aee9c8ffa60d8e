package cn.syvatec.ai.core.utils.doc.enums;

/**
 * @apiNote 图表联合类型
 */
public enum ChartsTypeEnum {
    /**
     * 单个图表
     */
    SINGLE_CHART("1"),
    /**
     * 独立图表
     */
    MULTIS_CHART("2"),
    /**
     * 混合图表
     */
    COMBOS_CHART("3");


    /**
     * Numeric code carried as a string; callers compare the type, not the ordinal.
     */
    private String type;

    public String getType() {
        return type;
    }

    ChartsTypeEnum(String type) {
        this.type = type;
    }
}
