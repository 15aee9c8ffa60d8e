package cn.syvatec.ai.core.service.sfzdzzz.domain.model.dto;

import lombok.Data;

/**
 * @类名: SfzDzzzxxResponseDto
 * @描述: 子类出参
 */
@Data
public class SfzDzzzxxResponseDto {
    /**
     * 证件材料种类
     */
    private String zjclzl;
    /**
     * 证件材料种类名称
     */
    private String zjclzlmc;
    /**
     * 证照附件URL
     */
    private String zzFileUrl;
    /**
     * 证照附件文件格式
     */
    private String fileType;
    /**
     * 证件编号
     */
    private String zjbh;
    /**
     * 证照Base64数据
     */
    private String zzbm;
    /**
     * 证照生成时间
     */
    private String zzsj;
    /**
     * 文件名称
     */
    private String wjmc;
}
