/*
 * Lombok @Data supplies accessors for a mutable holder of row and column bounds, keyword markers,
 * extension and loop counts, a split character and constants; boxed fields stay null when unset.
 */
package cn.syvatec.ai.core.model;

import lombok.Data;

@Data
public class NodeValue {


    private Integer rowStart;
    private Integer rowEnd;
    private Integer colStart;
    private Integer colEnd;
    private String afterRowKeyWord;
    private Integer extendRows;
    private String rowEndKeyWord;
    private String afterColKeyWord;
    private Integer extendCols;
    private String colEndKeyWord;
    private String splitChar;
    private Integer loopRows;
    private Integer loopCols;
    private String constants;


}
