/*
 * A flat, mutable data carrier with no behaviour of its own. Values enter and leave only through
 * the Lombok-generated accessors or through Spring request binding and Jackson JSON mapping. Its
 * four Date fields all carry the same pattern on both annotations, so one text form serves both
 * routes.
 */
package cn.syvatec.ai.core.service.user.domain.model.olcommon;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;
import java.util.List;

import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * Lombok adds a getter and setter for each field, plus equals, hashCode and toString computed over
 * all fields. Changing a field after the object is placed in a hash-based collection therefore
 * changes its hash.
 */
@Data
public class OlcommonUserInfoDto {

    private String bazh;

    private String bmRole;

    private String bz;

    private String ca;

    private String cjrid;

    /**
     * The identical pattern on both annotations lets a request parameter and a JSON value use the
     * same text. Text that does not match the pattern fails to parse.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    private String djdlm;

    private String djzxDm;

    private String djzxName;

    private String dlszxzqdm;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date editDate;

    private String email;

    private String emailTm;

    private String equipId;

    private String gh;

    private String isCalogin;

    private String isLock;

    /**
     * As a primitive int, this field keeps 0 when the input omits it, so an absent value and an
     * explicit 0 cannot be told apart.
     */
    private int isValid;

    private String isZwlogin;

    private String jgDz;

    private String jgName;

    private String lxDh;

    private String lxDhTm;

    private String needSupplyPwd;

    private String num;

    private String onemapAccountid;

    private String onemapId;

    private String orgDlr;

    private String orgDlrlxdh;

    private String orgDlrzjh;

    private String orgDlrzjlx;

    private String orgDz;

    private String orgFddbr;

    private String orgFddbrTm;

    private String orgFddbrdh;

    private String orgFddbrdhTm;

    private String orgFddbrzjh;

    private String orgFddbrzjhTm;

    private String orgFddbrzjlx;

    private String orgId;

    private String orgJffs;

    /**
     * Because the element type is Object, Jackson maps each JSON object element to a Map, each
     * array to a List, and each scalar to a String, Number or Boolean. The list stays null when
     * the input omits it.
     */
    private List<Object> orgList;

    private String orgLxdh;

    private String orgName;

    private String orgQydm;

    private String orgRole;

    private String orgSfyq;

    private String orgSzsheng;

    private String orgSzshi;

    private String orgSzxian;

    private String orgTyxydm;

    private String orgTyxydmTm;

    private String orgYb;

    private String orgZjlx;

    private String parentOrgId;

    private String parentRole;

    private String passwordType;

    private String qydm;

    private String qydz;

    private String qzAccountId;

    private String realName;

    private String realNameTm;

    private String registerId;

    /**
     * Primitive like isValid, so a missing value reads as 0 rather than null.
     */
    private int role;

    private String roleId;

    private List<Object> roleList;

    private String roleName;

    /**
     * Unlike roleList, these elements are typed, so each JSON element must map to a String.
     */
    private List<String> roleNameList;

    private String ryjs;

    private String sffr;

    private String sfhmd;

    private String sfkstbdw;

    private String sfqyjbr;

    private String sfsd;

    private String sfxytyrz;

    private String sfyz;

    private String shzt;

    private String sysIp;

    private String userCode;

    private String userGuid;

    private String userName;

    private String userPhone;

    private String userPwd;

    private String userPwdOld;

    private String userZjid;

    private String userZjidNotTm;

    private String userZjidTm;

    private String validReason;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date yhmmUpdateTime;

    private String yhmmZt;

    private String yhzhczzt;

    private String ysc;

    private String ysqyqx;

    private String yxq;

    private String yyhmd;

    /**
     * Uses the same date pattern as the other Date fields, for both binding and JSON.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date yyhmdUpdateTime;

    private String yyhmdUpdateUser;

    private String yyqxyys;

    private String yysys;

    private String yzfs;

    private String yzm;

    private String zcly;

    private String zfbUserid;

    private String zgzhbh;

    private String zhdlsj;

    private String zjType;
}
