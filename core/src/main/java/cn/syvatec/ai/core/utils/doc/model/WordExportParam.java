/*
 * Bundles what a Word export needs: the data, the template location, the custom font location and
 * the output file name.
 */
package cn.syvatec.ai.core.utils.doc.model;

import lombok.Data;

@Data
public class WordExportParam {
    //生成word的数据
    private WordItems wordItems;
    //生成word的模板地址
    private String templateSource;
    //生成word中的自定义字体的地址
    private String fontPath;
    //生成word的文件名称
    private String fileName;
}
