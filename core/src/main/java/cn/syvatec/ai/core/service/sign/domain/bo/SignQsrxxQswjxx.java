package cn.syvatec.ai.core.service.sign.domain.bo;

import lombok.Data;

/**
 * One signing position on a file. Page, coordinates, width and height are all strings, so callers
 * parse them and must handle null or non-numeric text.
 */
@Data
public class SignQsrxxQswjxx {

    /*签署类型*/
    private String qslx;

    /*签署页*/
    private String qsy;

    /*签署关键字*/
    private String key;

    /*关键字签署位置*/
    private String keyIndex;

    /*位置 x*/
    private String posX;

    /*位置 y*/
    private String posY;

    /*签署区域的宽度 */
    private String width;

    /*签署位置类型*/
    private String qswzlx;

    /*签署方式*/
    private String qsfs;

    /*签署区域高度*/
    private String height;

    /*签署图片*/
    private String qsimg;
}
