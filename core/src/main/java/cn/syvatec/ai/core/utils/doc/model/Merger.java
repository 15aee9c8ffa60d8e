/*
 * One vertical merge request: a column name, the cell value that starts the merge, and a row span.
 */
package cn.syvatec.ai.core.utils.doc.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Merger {
    private String colName; //列名
    private String colValue;//列数据
    private int listSize;//循环该列有多少行数据
}
