/*
 * Names the three poi-tl combo series kinds, bar, line and area, and returns the matching
 * ComboType through getType for a series in a combo chart.
 */
package cn.syvatec.ai.core.utils.doc.enums;

import com.deepoove.poi.data.SeriesRenderData;

public enum SeriesTypeEnum {
    /**
     *柱状图
     */
    BAR(SeriesRenderData.ComboType.BAR),
    /**
     *折线图
     */
    LINE(SeriesRenderData.ComboType.LINE),
    /**
     *面积图
     */
    AREA(SeriesRenderData.ComboType.AREA);

    private SeriesRenderData.ComboType type;
   SeriesTypeEnum(SeriesRenderData.ComboType type) {
        this.type = type;
    }

    public SeriesRenderData.ComboType getType() {
        return type;
    }
}
