package cn.syvatec.ai.core.utils.doc.model;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * @apiNote 表格的数据
 */
@Data
public class TableDetailData {
    //生成docx的表格类型hack表格所在段落的开始行下标(从0开始)
    private int mergerRowStart;
    //生成docx的表格名称
    private String tableName;
    //生成表格的数据
    private List<Map<String, Object>> rowList;
    //表格列合并具体数据
    private List<Merger> mergeList;
    //表格中文字样式的数据
    private List<ParagraphData> tableTextDatas;
}
