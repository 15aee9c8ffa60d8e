/*
 * Maps list numbering styles to poi-tl NumberingFormat values, which a caller reads through
 * getFomat to number list items in a generated Word document. The first seven constants reuse
 * formats that NumberingFormat already defines. Every later constant builds its own format from a
 * NumFormat code, using the pattern "%{0}." at level 0. Each format is built once, when the enum
 * class initialises, and the same object is then handed to every caller.
 */
package cn.syvatec.ai.core.utils.doc.enums;

import com.deepoove.poi.data.NumberingFormat;
import com.deepoove.poi.xwpf.NumFormat;

/**
 * Several constants carry the same Chinese comment label but pass different NumFormat codes, so
 * pick a style by the constant name, not by its comment.
 */
public enum ListDataFormat {
    /**
     * 阿拉伯数字
     */
    DECIMAL(NumberingFormat.DECIMAL),
    /**
     * 阿拉伯数字带（）
     */
    DECIMAL_PARENTHESES(NumberingFormat.DECIMAL_PARENTHESES),
    /**
     * 小写字母
     */
    LOWER_LETTER(NumberingFormat.LOWER_LETTER),
    /**
     * 大写字母
     */
    UPPER_LETTER(NumberingFormat.UPPER_LETTER),
    /**
     * 大写罗马数字
     */
    UPPER_ROMAN(NumberingFormat.UPPER_ROMAN),
    /**
     * 小写罗马数字
     */
    LOWER_ROMAN(NumberingFormat.LOWER_ROMAN),
    /**
     * 项目符号
     */
    BULLET(NumberingFormat.BULLET),
    /**
     * 序数
     */
    ORDINAL(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.ORDINAL).build(0)),
    /**
     * 基数词
     */
    CARDINAL_TEXT(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.CARDINAL_TEXT).build(0)),
    /**
     * 序数词
     */
    ORDINAL_TEXT(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.ORDINAL_TEXT).build(0)),
    /**
     * 十六进制
     */
    HEX(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.HEX).build(0)),
    /**
     * Chicago type
     */
    CHICAGO(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.CHICAGO).build(0)),
    /**
     * 表意字数字
     */
    IDEOGRAPH_DIGITAL(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.IDEOGRAPH_DIGITAL).build(0)),
    /**
     * 日文中易读计数系统
     */
    JAPANESE_COUNTING(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.JAPANESE_COUNTING).build(0)),
    /**
     * 日文假名
     */
    AIUEO(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.AIUEO).build(0)),
    /**
     * 日文伊吕波
     */
    IROHA(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.IROHA).build(0)),
    /**
     * 全宽数字
     */
    DECIMAL_FULL_WIDTH(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.DECIMAL_FULL_WIDTH).build(0)),
    /**
     * 半宽数字
     */
    DECIMAL_HALF_WIDTH(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.DECIMAL_HALF_WIDTH).build(0)),
    /**
     * 日文数字
     */
    JAPANESE_LEGAL(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.JAPANESE_LEGAL).build(0)),
    /**
     * 日文数字（万进制）
     */
    JAPANESE_DIGITAL_TEN_THOUSAND(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.JAPANESE_DIGITAL_TEN_THOUSAND).build(0)),
    /**
     * 圆圈数字
     */
    DECIMAL_ENCLOSED_CIRCLE(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.DECIMAL_ENCLOSED_CIRCLE).build(0)),
    /**
     * 全宽数字（第二种样式）
     */
    DECIMAL_FULL_WIDTH_2(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.DECIMAL_FULL_WIDTH_2).build(0)),
    /**
     * 日文全角假名
     */
    AIUEO_FULL_WIDTH(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.AIUEO_FULL_WIDTH).build(0)),
    /**
     * 日文全角伊吕波
     */
    IROHA_FULL_WIDTH(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.IROHA_FULL_WIDTH).build(0)),
    /**
     * 以0为开头的序号(如.001、.002、.003…)
     */
    DECIMAL_ZERO(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.DECIMAL_ZERO).build(0)),
    /**
     * 韩文字母
     */
    GANADA(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.GANADA).build(0)),
    /**
     * 韩文辅音字母
     */
    CHOSUNG(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.CHOSUNG).build(0)),
    /**
     * 数字带点
     */
    DECIMAL_ENCLOSED_FULLSTOP(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.DECIMAL_ENCLOSED_FULLSTOP).build(0)),
    /**
     * 数字带括号
     */
    DECIMAL_ENCLOSED_PAREN(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.DECIMAL_ENCLOSED_PAREN).build(0)),
    /**
     * 圆圈数字（中文样式）
     */
    DECIMAL_ENCLOSED_CIRCLE_CHINESE(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.DECIMAL_ENCLOSED_CIRCLE_CHINESE).build(0)),
    /**
     * 汉字带圈
     */
    IDEOGRAPH_ENCLOSED_CIRCLE(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.IDEOGRAPH_ENCLOSED_CIRCLE).build(0)),
    /**
     * 传统表意字数字
     */
    IDEOGRAPH_TRADITIONAL(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.IDEOGRAPH_TRADITIONAL).build(0)),
    /**
     * 表意字生肖符号
     */
    IDEOGRAPH_ZODIAC(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.IDEOGRAPH_ZODIAC).build(0)),
    /**
     * 传统表意字生肖符号
     */
    IDEOGRAPH_ZODIAC_TRADITIONAL(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.IDEOGRAPH_ZODIAC_TRADITIONAL).build(0)),
    /**
     * 中文数字
     */
    TAIWANESE_COUNTING(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.TAIWANESE_COUNTING).build(0)),
    /**
     * 繁体表意字数字
     */
    IDEOGRAPH_LEGAL_TRADITIONAL(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.IDEOGRAPH_LEGAL_TRADITIONAL).build(0)),
    /**
     * 中文数字
     */
    TAIWANESE_COUNTING_THOUSAND(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.TAIWANESE_COUNTING_THOUSAND).build(0)),
    /**
     * 中文数字
     */
    TAIWANESE_DIGITAL(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.TAIWANESE_DIGITAL).build(0)),
    /**
     * 中文数字
     */
    CHINESE_COUNTING(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.CHINESE_COUNTING).build(0)),
    /**
     * 中文大写数字
     */
    CHINESE_LEGAL_SIMPLIFIED(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.CHINESE_LEGAL_SIMPLIFIED).build(0)),
    /**
     * 中文数字
     */
    CHINESE_COUNTING_THOUSAND(NumberingFormat.builder("%{0}.").withNumFmt(NumFormat.CHINESE_COUNTING_THOUSAND).build(0)),

    /**
     * The lone semicolon ends the constant list. The trailing comma before it lets a new constant
     * be added without editing the previous line.
     */
    ;

    /**
     * Only the constructor assigns this field and there is no setter, so each constant keeps the
     * format it was declared with.
     */
    private NumberingFormat fomat;

    /**
     * Returns the stored NumberingFormat itself, not a copy, so every caller of a given constant
     * shares one object.
     */
    public NumberingFormat getFomat() {
        return fomat;
    }


    /**
     * Runs once per constant while the enum class initialises. An exception thrown while a builder
     * call above runs would therefore fail the initialisation of the whole enum, not just one
     * constant.
     */
    ListDataFormat(NumberingFormat fomat) {
        this.fomat = fomat;
    }

}
