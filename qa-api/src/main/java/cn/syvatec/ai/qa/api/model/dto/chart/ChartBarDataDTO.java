/*
 * Lombok generates accessors for a bar chart's label list, its data set list and its options.
 */
package cn.syvatec.ai.qa.api.model.dto.chart;

import lombok.Data;

import java.util.List;

@Data
public class ChartBarDataDTO {
    private List<String> labels;
    private List<ChartDataSetsDTO> datasets;
    private ChartOptionDTO options;
}
