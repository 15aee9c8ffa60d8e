/*
 * Table cell from OCR JSON: fastjson maps snake_case keys such as row_start onto these fields,
 * keeping positions as strings.
 */
package cn.syvatec.ai.core.model.gtocr;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class Cell {

    private String words;
    @JSONField(name = "row_start")
    private String rowStart;
    @JSONField(name = "row_end")
    private String rowEnd;
    @JSONField(name = "col_start")
    private String colStart;
    @JSONField(name = "col_end")
    private String colEnd;
}
