/*
 * MyBatis-Plus active-record entity for table ai_xt_zd_dz; extending Model lets each instance run
 * its own insert, update, select and delete calls, while Lombok @Data supplies accessors.
 */
package cn.syvatec.ai.core.service.setting.domian.model;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

@TableName(value = "ai_xt_zd_dz")
@Data
public class AiXtZdDz extends Model<AiXtZdDz> implements Serializable {

    /**
     * Marks zddzid as the table's primary key, so the Model's id-based select, update and delete
     * calls match rows on this value.
     */
    @TableId(value = "zddzid")
    private String zddzid;
    private String sjlyyydm;
    private String sjdm;
    private String sjmc;
    private String sjzdlx;
    private String dm;
    private String mc;
    private String zdlx;
    private String sfyx;
}
