package cn.syvatec.ai.core.service.sign.infrastructure.po;

import cn.syvatec.ai.core.annotation.desensitization.ItemDesensitize;
import cn.syvatec.ai.core.annotation.desensitization.ObjDesensitize;
import cn.syvatec.ai.core.annotation.encrypt.ItemEncrypt;
import cn.syvatec.ai.core.annotation.encrypt.ObjEncrypt;
import cn.syvatec.ai.core.enums.EncryptTypeEnum;
import cn.syvatec.ai.core.enums.SensitiveTypeEnum;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * <p>
 * 签收人员
 * </p>
 */
@TableName("ai_xt_qsrw_qsr")
@ObjEncrypt
@ObjDesensitize
@Data
public class AiXtQsrwQsrPo {

    /**
     * 签收人id
     */
    @TableId("qsrid")
    private String qsrid;

    /**
     * 签收任务id
     */
    private String qsrwid;

    /**
     * 流水号
     */
    private String lsh;

    /**
     * 姓名
     */
    private String xm;
    /**
     * 姓名脱敏
     */
    @ItemDesensitize(type = SensitiveTypeEnum.CHINESE_NAME)
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private String xmtm;

    /**
     * 证件类型
     */
    private String zjlx;

    /**
     * 证件号
     */
    @ItemEncrypt(encryptType = EncryptTypeEnum.SM4)
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private String zjh;

    /**
     * 证件号脱敏
     */
    @ItemDesensitize(type = SensitiveTypeEnum.ID_CARD)
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private String zjhtm;



    /**
     * 签收人员类别
     */
    private String qsrlb;

    /**
     * 联系电话
     */
    @ItemEncrypt(encryptType = EncryptTypeEnum.SM4)
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private String lxdh;

    /**
     * 电话脱敏
     */
    @ItemDesensitize(type = SensitiveTypeEnum.MOBILE_PHONE)
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private String lxdhtm;

    /**
     * 签名顺序
     */
    private String qmsx;

    /**
     * 签收地址
     */
    private String qsdz;

    /**
     * 签收状态
     */
    private String qszt;

    /**
     * 签收失败原因
     */
    private String qssbyy;
}
