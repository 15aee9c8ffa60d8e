package cn.syvatec.ai.qa.api.model.dto.chart;

import lombok.Data;

@Data
public class ChartDataDTO {
    /**
     * Snake_case field name is kept so the serialized key stays chart_bar_show.
     */
    private ChartBarShowDTO chart_bar_show;
}
