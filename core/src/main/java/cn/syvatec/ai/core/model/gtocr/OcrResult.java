/*
 * Top-level OCR response; fastjson fills cellList from the cell_list key.
 */
package cn.syvatec.ai.core.model.gtocr;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.util.List;

@Data
public class OcrResult {

    @JSONField(name = "cell_list")
    private List<Cell> cellList;
}
