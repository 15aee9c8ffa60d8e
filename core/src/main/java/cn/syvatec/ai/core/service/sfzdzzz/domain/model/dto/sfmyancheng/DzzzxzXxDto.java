/*
 * Plain holder of seven string fields; Lombok @Data generates their accessors, equals, hashCode
 * and toString.
 */
package cn.syvatec.ai.core.service.sfzdzzz.domain.model.dto.sfmyancheng;

import lombok.Data;

@Data
public class DzzzxzXxDto  {
    private String issueDept;
    private String certificateNumber;
    private String fileUrl;
    private String issueDate;
    private String fileFormat;
    private String certificateType;
    private String wjmc;
}
