/*
 * Holds the input for one chart: its name, an optional title, the chart kind, the category labels
 * and the named series. newInstance validates this input before building the object, while the
 * public constructor accepts anything. So only instances from newInstance are sure to have one
 * value per category in every series. The getters return the stored list and map themselves, so a
 * caller that changes them afterwards can break that rule.
 */
package cn.syvatec.ai.core.utils.doc.model;

import cn.syvatec.ai.core.utils.doc.enums.ChartsTypeEnum;
import cn.syvatec.estateplat.core.ex.AppException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class ChartsData {
    //图表的名称
    private String chartName;
    //图表的title，可以为空
    private String title;
    // SINGLE_CHART,MULTIS_CHART,COMBOS_CHART
    private ChartsTypeEnum chartsTypeEnum;
    //图表X轴数据（数据分期）
    private List<String> categories;
    //图表系列数据，key为数据系列名称，SeriesDatas为数据系列数据，datas的长度必须同categories的长度一致
    private Map<String, SeriesDatas> seriesDatas;

    public ChartsData(String chartName, String title, ChartsTypeEnum chartsTypeEnum, List<String> categories, Map<String, SeriesDatas> seriesDatas) {
        this.chartName = chartName;
        this.title = title;
        this.chartsTypeEnum = chartsTypeEnum;
        this.categories = categories;
        this.seriesDatas = seriesDatas;
    }

    /**
     * Checks run in this order: blank name, empty categories, empty series map, then the length of
     * each series. The first failure throws AppException. For example, categories [Q1, Q2, Q3]
     * with a series of 2 values fails the length check. Title and chart kind are not checked.
     */
    public static ChartsData newInstance(String chartName, String title, ChartsTypeEnum chartsTypeEnum, List<String> categories, Map<String, SeriesDatas> seriesDatas){
        if (StringUtils.isBlank(chartName)){
            throw new AppException("图表名称不能为空");
        }
        if (CollectionUtils.isEmpty(categories)){
            throw new AppException("图表数据系列名称不能为空");
        }
        if (MapUtils.isEmpty(seriesDatas)){
            throw new AppException("图表数据不能为空");
        }
        Iterator<Map.Entry<String, SeriesDatas>> it = seriesDatas.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, SeriesDatas> seriesData = it.next();
            if (categories.size() != seriesData.getValue().getDatas().size()){
                throw new AppException("数据系列与数据长度必须一致");
            }
        }
        return new ChartsData(chartName, title, chartsTypeEnum, categories, seriesDatas);
    }

    public String getChartName() {
        return chartName;
    }

    public String getTitle() {
        return title;
    }

    public ChartsTypeEnum getChartsTypeEnum() {
        return chartsTypeEnum;
    }

    public List<String> getCategories() {
        return categories;
    }

    public Map<String, SeriesDatas> getSeriesDatas() {
        return seriesDatas;
    }

}
