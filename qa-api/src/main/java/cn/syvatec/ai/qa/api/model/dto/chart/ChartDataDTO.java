package cn.syvatec.ai.qa.api.model.dto.chart;

import lombok.Data;

@Data
public class ChartDataDTO {
    /**
     * Snake_case on purpose: the serialized key is chart_bar_show.
     */
    private ChartBarShowDTO chart_bar_show;
}
