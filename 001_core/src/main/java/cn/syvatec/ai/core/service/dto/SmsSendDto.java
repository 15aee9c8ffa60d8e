package cn.syvatec.ai.core.service.dto;

import lombok.Data;

import java.util.HashMap;

@Data
public class SmsSendDto {
    private String csdm;
    private String contentTemplateId;
    private String content;
    private HashMap contentFields;
    private String phones;
}
