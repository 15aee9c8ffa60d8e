/*
 * Converts Word .docx content to PDF through three alternative libraries, builds docx4j font
 * mappers from font files in a directory, stamps text or image watermarks onto PDF files on disk,
 * and computes column widths for a table nested inside a Word table cell. Every member is static,
 * and there is no mutable state of its own; getFontMapper does register fonts in docx4j's
 * process-wide PhysicalFonts registry. Both watermark paths overwrite the input PDF. The text path
 * loads, stamps and saves the file in place. The image path writes a temporary file under the
 * given directory and then copies it back over the original.
 */
package cn.syvatec.ai.core.utils.doc;

import com.gtis.common.util.UUIDGenerator;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.BaseFont;
import com.spire.doc.Document;
import com.spire.doc.FileFormat;

import fr.opensagres.poi.xwpf.converter.pdf.PdfConverter;
import fr.opensagres.poi.xwpf.converter.pdf.PdfOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.util.Matrix;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.docx4j.Docx4J;
import org.docx4j.fonts.IdentityPlusMapper;
import org.docx4j.fonts.Mapper;
import org.docx4j.fonts.PhysicalFont;
import org.docx4j.fonts.PhysicalFonts;
import org.docx4j.jaxb.Context;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.wml.RFonts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OfficeUtil {
    //图片水印标识
    public static final String PICWATERMARK = "picWatermark";
    //pdf水印字体大小
    public static final String WATERMARK_FONTSIZE = "FontSize";
    //pdf水印偏移系数
    public static final String WATERMARK_FACTOR = "Factor";
    //文本水印
    public static final String WATERMARK = "watermark";

    private static final Logger LOGGER = LoggerFactory.getLogger(OfficeUtil.class);


    /**
     * Converts with the POI-based XDocReport converter. Any failure, including unreadable input,
     * is logged and yields null instead of an exception. modelName is used only in the log
     * message.
     */
    public static byte[] convertDocxToPdf(byte[] doxcData,String fontPath,String modelName) {
        byte[] pdfData = null;
        try (InputStream is = new ByteArrayInputStream(doxcData); ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            LOGGER.info("{}打印word转pdf采用快速方案",modelName);
            XWPFDocument document = new XWPFDocument(is);
            PdfOptions options = PdfOptions.create();
            if (StringUtils.isNotBlank(fontPath)) {
                // Installed only when fontPath is non-blank; otherwise the converter resolves
                // fonts by its own defaults. Each font family requested by the document is mapped
                // to a file in fontPath through getFont, so unknown families fall back to the
                // simsun.ttc file.
                options.fontProvider((familyName, encoding, size, style, color) -> {
                    try {
                        // The ",0" suffix is iText's font-index notation; for a .ttc collection it
                        // selects the first face. The third argument embeds the font in the PDF.
                        BaseFont baseFont = BaseFont.createFont(fontPath + File.separator + getFont(familyName) + ",0", encoding, true);
                        return new Font(baseFont, size, style, color);
                    } catch (Exception e) {
                        LOGGER.error("convertDocxToPDF - Exception:", e.getMessage());
                        BaseFont baseFont = null;
                        try {
                            // As a fallback this uses 宋体 with an empty encoding.
                            baseFont = BaseFont.createFont(fontPath + File.separator + getFont("宋体") + ",0", "", true);
                        } catch (Exception e1) {
                            LOGGER.error("convertDocxToPDF - 备用字体加载失败:", e1);
                        }
                        return new Font(baseFont, size, style, color);
                    }
                });
            }
            // The output stream is read only after convert returns, so a partial conversion that
            // throws never reaches pdfData.
            PdfConverter.getInstance().convert(document, os, options);
            pdfData = os.toByteArray();
        } catch (Exception e) {
            LOGGER.error("word转为pdf失败");
        }
        return pdfData;
    }


    /**
     * Alternative conversion through Spire.Doc, fully in memory. As with convertDocxToPdf, any
     * exception leaves the result null.
     */
    public static byte[] saveDocxToPDF(byte[] doxcData) {
        byte[] pdfData = null;
        try (InputStream is = new ByteArrayInputStream(doxcData); ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            //加载Word文档
            Document doc = new Document();
            doc.loadFromStream(is, FileFormat.Docx);
            //保存为PDF
            doc.saveToFile(os, FileFormat.PDF);
            pdfData = os.toByteArray();
        } catch (Exception e) {
            LOGGER.error("word转为pdf失败");
        }
        return pdfData;
    }

    /**
     * 将WORD转成PDF
     *
     * @param inputStream
     * @return
     */
    public static byte[] convertDocxToPDF(InputStream inputStream) {
        // Returns null for a null stream, and also when loading or rendering fails. Callers must
        // therefore check for null.
        if (inputStream == null) {
            LOGGER.error("未获取到WORD文件流");
            return null;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // docx4j renders with whatever font mapper the package has. This method sets none, so
            // getFontMapper/configSimSunFont results are not applied here.
            WordprocessingMLPackage doc = WordprocessingMLPackage.load(inputStream);
            Docx4J.toPDF(doc, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            LOGGER.error("word转为pdf失败:", e);
            return null;
        } finally {
            // The caller's input stream is closed on every path, including success, so the caller
            // must not reuse it afterwards.
            try {
                inputStream.close();
            } catch (Exception e) {
                LOGGER.error("关闭输入流失败:", e);
            }

            try {
                byteArrayOutputStream.close();
            } catch (Exception e) {
                LOGGER.error("关闭ByteArrayOutputStream失败:", e);
            }
        }
    }

    /**
     * Installs the mapper on the package and makes "SimSun" the document-wide default ASCII run
     * font. This must run before rendering for the mapping to take effect.
     */
    private static void configSimSunFont(WordprocessingMLPackage wordMlPackage, Mapper fontMapper) throws Exception {
        wordMlPackage.setFontMapper(fontMapper);

        RFonts rfonts = Context.getWmlObjectFactory().createRFonts();
        // The theme attribute is cleared because a theme font reference would otherwise take
        // precedence over the explicit ascii font name.
        rfonts.setAsciiTheme(null);
        rfonts.setAscii("SimSun");
        wordMlPackage.getMainDocumentPart().getPropertyResolver().getDocumentDefaultRPr().setRFonts(rfonts);
    }

    /**
     * printPath is a directory; File.separator is appended here, so it should not end with one.
     * The seven font files are registered under fixed family names and bound to the Chinese font
     * names that Word documents use. If any step throws, the whole directory-based mapper is
     * abandoned and getFontMapper() is returned instead.
     */
    public static Mapper getFontMapper(String printPath) {

        try {
            String fontFamily = "SimSun";
            // A "file:" URL is built by plain concatenation, so a relative printPath is resolved
            // against the process's working directory.
            URL simsunUrl = new URL("file:" + printPath + File.separator + "simsun.ttc");
            PhysicalFonts.addPhysicalFonts(fontFamily, simsunUrl);
            PhysicalFont simsunFont = PhysicalFonts.get(fontFamily);

            URL simheiUrl = new URL("file:" + printPath + File.separator + "simhei.ttf");
            PhysicalFonts.addPhysicalFonts("SimHei", simheiUrl);
            PhysicalFont simHeiFont = PhysicalFonts.get("SimHei");

            URL msyhUrl = new URL("file:" + printPath + File.separator + "msyh.ttf");
            PhysicalFonts.addPhysicalFonts("Msyh", msyhUrl);
            PhysicalFont msyhFont = PhysicalFonts.get("Msyh");

            URL simkaiUrl = new URL("file:" + printPath + File.separator + "simkai.ttf");
            PhysicalFonts.addPhysicalFonts("Simkai", simkaiUrl);
            PhysicalFont simkaiFont = PhysicalFonts.get("Simkai");

            URL simliUrl = new URL("file:" + printPath + File.separator + "simli.ttf");
            PhysicalFonts.addPhysicalFonts("Simli", simliUrl);
            PhysicalFont simliFont = PhysicalFonts.get("Simli");

            URL simfangUrl = new URL("file:" + printPath + File.separator + "simfang.ttf");
            PhysicalFonts.addPhysicalFonts("Simfang", simfangUrl);
            PhysicalFont simfangFont = PhysicalFonts.get("Simfang");

            URL youyuanUrl = new URL("file:" + printPath + File.separator + "youyuan.ttf");
            PhysicalFonts.addPhysicalFonts("Youyuan", youyuanUrl);
            PhysicalFont youyuanFont = PhysicalFonts.get("Youyuan");

            // IdentityPlusMapper first maps fonts by their own names. The put calls add aliases,
            // so a document asking for 黑体 is rendered with the simhei.ttf face.
            Mapper fontMapper = new IdentityPlusMapper();
            fontMapper.put("宋体", simsunFont);
            fontMapper.put("黑体", simHeiFont);
            fontMapper.put("微软雅黑", msyhFont);
            fontMapper.put("楷体", simkaiFont);
            fontMapper.put("隶书", simliFont);
            fontMapper.put("仿宋_GB2312", simfangFont);
            fontMapper.put("幼圆", youyuanFont);
            return fontMapper;
        } catch (Exception e) {
            LOGGER.warn("目录无指定PDF打印需要字体：{}", printPath);
        }

        // Reached only after the catch. The fallback relies on fonts PhysicalFonts already knows
        // under the names used there.
        return getFontMapper();
    }

    /**
     * Maps a Chinese font name to a file name relative to a font directory. Names not listed, such
     * as 仿宋_GB2312 or 新宋体, fall to the default simsun.ttc.
     */
    public static String getFont(String fontName) {
        String foontFileName = "simsun.ttc";
        // A switch on a null String throws NullPointerException. Inside convertDocxToPdf's font
        // provider, that exception lands in the provider's catch and triggers the fallback font.
        switch (fontName) {
            case "宋体":
                foontFileName = "simsun.ttc";
                break;
            case "黑体":
                foontFileName = "simhei.ttf";
                break;
            case "微软雅黑":
                foontFileName = "msyh.ttf";
                break;
            case "楷体":
                foontFileName = "simkai.ttf";
                break;
            case "隶书":
                foontFileName = "simli.ttf";
                break;
            case "仿宋":
                foontFileName = "simfang.ttf";
                break;
            case "幼圆":
                foontFileName = "youyuan.ttf";
                break;
            default:
                foontFileName = "simsun.ttc";
        }
        return foontFileName;

    }

    /**
     * Returns a fresh map on each call, keyed by family name with the Chinese display name as
     * value, e.g. "SimFang" -> 仿宋_GB2312. The raw Map type means callers must cast values
     * themselves.
     */
    public static Map getFontMap() {
        Map<String, String> fontMap = new HashMap<>();
        fontMap.put("SimSun", "宋体");
        fontMap.put("SimHei", "黑体");
        fontMap.put("Msyh", "微软雅黑");
        fontMap.put("SimKai", "楷体");
        fontMap.put("SimLi", "隶书");
        fontMap.put("SimFang", "仿宋_GB2312");
        fontMap.put("YouYuan", "幼圆");
        return fontMap;
    }

    /**
     * Fallback mapper that looks up fonts by their registered family names instead of loading
     * files. It covers more Chinese aliases than the directory-based mapper, for example 新宋体 and
     * the 华文 variants.
     */
    private static Mapper getFontMapper() {
        Mapper fontMapper = new IdentityPlusMapper();
        fontMapper.put("微软雅黑", PhysicalFonts.get("Microsoft Yahei"));
        fontMapper.put("黑体", PhysicalFonts.get("SimHei"));
        fontMapper.put("楷体", PhysicalFonts.get("KaiTi"));
        fontMapper.put("隶书", PhysicalFonts.get("LiSu"));

        fontMapper.put("宋体", PhysicalFonts.get("SimSun"));
        fontMapper.put("宋体扩展", PhysicalFonts.get("simsun-extB"));
        fontMapper.put("新宋体", PhysicalFonts.get("NSimSun"));
        fontMapper.put("仿宋", PhysicalFonts.get("FangSong"));
        fontMapper.put("仿宋_GB2312", PhysicalFonts.get("FangSong_GB2312"));
        fontMapper.put("幼圆", PhysicalFonts.get("YouYuan"));

        fontMapper.put("华文宋体", PhysicalFonts.get("STSong"));
        fontMapper.put("华文仿宋", PhysicalFonts.get("STFangsong"));
        fontMapper.put("华文中宋", PhysicalFonts.get("STZhongsong"));
        fontMapper.put("华文行楷", PhysicalFonts.get("STXingkai"));

        return fontMapper;
    }

    /**
     * 生成word文件名
     *
     * @param printPath
     * @return
     */
    public static String generateWordFileName(String printPath) {
        // printPath is concatenated directly with "temp/", so it must end with a separator, and
        // the temp directory must already exist before anything is written to the returned path.
        return printPath + "temp/" + UUIDGenerator.generate18() + ".docx";
    }

    public static String generatePdfFileName(String printPath) {
        return printPath + "temp/" + UUIDGenerator.generate18() + ".pdf";
    }

    /**
     * 添加文本水印
     *
     * @param pdfFilePath
     * @param waterMark
     * @param fontPath
     */
    public static void addWaterMarkToPdfFile(String pdfFilePath, String waterMark, String fontPath) {
        // Uses the defaults of font size 30 and factor 1.0. With a five-character mark, rows are
        // therefore spaced 150 units apart.
        float fontSize = 30;
        float factor = 1.0f;
        appendWaterMark(pdfFilePath, waterMark, fontPath, fontSize, factor);
    }

    /**
     * 添加文本水印自定义配置
     *
     * @param pdfFilePath
     * @param pdfData
     * @param fontPath
     */
    public static void addWaterMarkConfigToPdfFile(String pdfFilePath, Map<String, Object> pdfData, String fontPath) {
        // The watermark value has the form text_FontSize<n>_Factor<f>. For
        // "DRAFT_FontSize40_Factor0.8", the text is "DRAFT", the size 40 and the factor 0.8.
        String waterMark = (String) pdfData.get(WATERMARK);
        String waterMarkText = "";

        float fontSize = 30;
        float factor = 1.0f;

        if (StringUtils.isNotBlank(waterMark)) {
            // Splitting on "_" means the watermark text itself cannot contain an underscore.
            // "A_B_FontSize40" yields text "A", and the segment "B" is ignored because it matches
            // neither prefix.
            String[] tempArr = waterMark.split("_");
            waterMarkText = tempArr[0];
            if (tempArr.length > 1) {
                for (int i = 1; i < tempArr.length; i++) {
                    String items = tempArr[i];
                    if (items.startsWith(WATERMARK_FONTSIZE)) {
                        String fontSizeTemp = items.substring(WATERMARK_FONTSIZE.length());
                        // A non-numeric suffix such as "FontSizebig" keeps the default of 30
                        // instead of failing the whole watermark.
                        if (NumberUtils.isNumber(fontSizeTemp)) {
                            fontSize = Float.parseFloat(fontSizeTemp);
                        }
                    }
                    if (items.startsWith(WATERMARK_FACTOR)) {
                        String factorTemp = items.substring(WATERMARK_FACTOR.length());
                        if (NumberUtils.isNumber(factorTemp)) {
                            factor = Float.parseFloat(factorTemp);
                        }
                    }
                }
            }
            appendWaterMark(pdfFilePath, waterMarkText, fontPath, fontSize, factor);
        } else {
            LOGGER.info("PDF{}未设置水印watermark字段", pdfFilePath);
        }
    }

    /**
     * 自定义字体大小
     *
     * @param pdfFilePath
     * @param waterMark
     * @param fontPath
     * @param fontSzie
     */
    public static void addWaterMarkToPdfFileWithFontSzie(String pdfFilePath, String waterMark, String fontPath, float fontSzie) {
        // The factor sin(pi/4) ≈ 0.7071 compresses the vertical spacing. For a four-character mark
        // at size 20, h is 80 and the rows land about 56.6 units apart.
        float factor = (float) Math.sin(Math.PI / 4);
        appendWaterMark(pdfFilePath, waterMark, fontPath, fontSzie, factor);
    }

    /**
     * Draws the text watermark on every page and saves over pdfFilePath. Any failure, such as a
     * missing font file, is logged and leaves the file as it was on disk.
     */
    private static void appendWaterMark(String pdfFilePath, String waterMark, String fontPath, float fontSize, float factor) {
        if (StringUtils.isAnyBlank(pdfFilePath, waterMark, fontPath)) {
        }

        File pdfFile = new File(pdfFilePath);
        if (!pdfFile.exists()) {
        }

        try (PDDocument doc = PDDocument.load(pdfFile)) {
            // The file is loaded and then saved in place, so the watermarked document overwrites
            // the file at pdfFilePath.
            // Security is removed before saving so an encrypted source can be written back to the
            // same file.
            doc.setAllSecurityToBeRemoved(true);

            // 循环给每一页增加水印
            for (PDPage page : doc.getPages()) {
                // APPEND mode with compression and a context reset draws on top of the existing
                // page content, unaffected by graphics state left over from the page's own
                // streams.
                PDPageContentStream cs = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true);

                // fontPath is concatenated directly with "simsun.ttf", so it must end with a
                // separator. The font is embedded as a subset containing only the glyphs used by
                // the watermark.
                PDFont font = PDType0Font.load(doc, new FileInputStream(fontPath + "simsun.ttf"), true);

                page.getResources();
                PDExtendedGraphicsState gState = new PDExtendedGraphicsState();
                // A fill alpha of 0.5 lets the page text show through the watermark glyphs.
                gState.setNonStrokingAlphaConstant(0.5f);
                gState.setAlphaSourceFlag(true);
                cs.saveGraphicsState();
                cs.setGraphicsStateParameters(gState);
                // The integer RGB components range from 0 to 255, so (220, 220, 220) is a light
                // gray.
                cs.setNonStrokingColor(220, 220, 220);
                cs.beginText();
                cs.setFont(font, fontSize);

                //字体宽度 每行平铺个数
                float h = waterMark.length() * fontSize;
                // Draws six columns 200 units apart (x = 0, 200, … 1000). Each column gets one
                // draw at y = 0 plus ten more rows, i.e. 66 drawings per page. The vertical step h
                // is the text length times the font size, scaled by factor.
                for (int i = 0; i <= 5; i++) {
                    //初始偏移点
                    cs.setTextMatrix(Matrix.getRotateInstance(-150, i * 200, 0));
                    cs.showText(waterMark);
                    for (int j = 0; j < 10; j++) {
                        // Example: for "DRAFT" at size 30 with factor 1.0, ty = j * 150, giving
                        // rows at 0, 150, … 1350.
                        float ty = j * h * factor;
                        cs.setTextMatrix(Matrix.getRotateInstance(-150, i * 200, ty));
                        cs.showText(waterMark);
                    }
                }
                cs.endText();
                cs.restoreGraphicsState();
                cs.close();
            }
            // 保存PDF
            doc.save(pdfFile);
        } catch (Exception e) {
            LOGGER.error("PDF{}添加水印失败: {}", pdfFilePath, e.getMessage());
        }
    }

    /**
     * 根据图片添加水印
     *
     * @param pdfFilePath
     * @param pdfData
     * @param bgPath
     */
    public static void addPicWaterMarkConfigToPdfFile(String pdfFilePath, Map<String, Object> pdfData, String bgPath) {
        // Any failure is caught and logged, so the caller gets no signal that the watermark was
        // not applied.
        try {
            // The map value is a file name relative to bgPath. The same bgPath is also the base
            // for the temporary PDF under its temp subdirectory.
            String waterMark = (String) pdfData.get(PICWATERMARK);
            if (StringUtils.isNotBlank(waterMark)) {
                //生成临时文件
                String tempPdfWaterFileName = generatePdfFileName(bgPath);

                // The original file is only read here; the stamped result goes to the temporary
                // file, which avoids reading from and writing to the same path at once.
                PdfReader reader = new PdfReader(pdfFilePath);
                PdfStamper stamp = new PdfStamper(reader, new FileOutputStream(tempPdfWaterFileName));
                String imagePath = bgPath + waterMark;
                Image img = Image.getInstance(imagePath);
                // Anchoring at (0,0) together with the per-page scaling below makes the image
                // cover the whole page.
                img.setAbsolutePosition(0, 0); //设置图片的位置

                Rectangle pageRect = null;
                PdfGState gs = new PdfGState();
                //透明度设置
                float fillOpacity = 0.7f;
                // 0.7 fill opacity applies to the image. Because it is drawn under the page
                // content, the page's own text stays on top.
                gs.setFillOpacity(fillOpacity);
                gs.setStrokeOpacity(0.1f);
                for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                    // Page indexes in iText start at 1. The size includes rotation, so
                    // landscape-rotated pages get an image scaled to their visible width and
                    // height.
                    pageRect = reader.getPageSizeWithRotation(i);
                    PdfContentByte under = stamp.getUnderContent(i);
                    under.saveState();
                    under.setGState(gs);
                    // 按页面大小缩放图片，再添加到pdf
                    img.scaleAbsolute(pageRect.getWidth(), pageRect.getHeight());
                    under.addImage(img);
                }

                stamp.close();
                reader.close();
                // Reached only after the stamper has closed and the temporary file is complete. An
                // exception from the copy-back propagates to the catch below.
                addPicWaterMarkConfigToPdfFileBack(pdfFilePath, tempPdfWaterFileName);
            } else {
                LOGGER.info("PDF{}未设置图片水印picwatermark字段", pdfFilePath);
            }
        } catch (Exception e) {
            LOGGER.error("PDF{}添加图片水印失败: {}", pdfFilePath, e.getMessage());
        }

    }

    /**
     * This copies the stamped temporary PDF back to the original path. The original file is
     * deleted first; the temporary file is removed in the finally block only once the copy has
     * succeeded, and is kept (and the exception rethrown) when the copy fails.
     */
    private static void addPicWaterMarkConfigToPdfFileBack(String pdfFilePath, String tempPdfWaterFileName) throws Exception {
        boolean copied = false;
        try {
            File orgPdfFile = new File(pdfFilePath);
            if (orgPdfFile.exists()) {
                orgPdfFile.delete();
            }
            // Copies the file by re-stamping the temporary PDF into the original path without
            // changes; the output file is finished once the stamper closes.
            PdfReader newPdfReader = new PdfReader(tempPdfWaterFileName);
            PdfStamper newStamp = new PdfStamper(newPdfReader, new FileOutputStream(pdfFilePath));
            newStamp.close();
            newPdfReader.close();
            copied = true;
        } catch (Exception e) {
            LOGGER.error("addPicWaterMarkConfigToPdfFileBack - Exception, 临时文件保留于{}:", tempPdfWaterFileName, e);
            throw e;
        } finally {
            File tempPdfFile = new File(tempPdfWaterFileName);
            if (copied && tempPdfFile.exists()) {
                tempPdfFile.delete();
            }
        }
    }

    /**
     * 获取单元格内表格宽度
     *
     * @param table
     * @param tableData
     * @param cellLocationRow
     * @param cellLocationCol
     * @param colNum          表格总列数
     * @return
     */
    public static BigDecimal[] getInCellTableColumnWidth(XWPFTable table, List<Map<String, Object>> tableData, int cellLocationRow, int cellLocationCol, int colNum) {
        // Splits the width of one outer cell among the inner table's columns. Keys of the first
        // row map have the form name_col or name_col_percent. For an outer cell width of 6000 and
        // colNum 3, "name_0" gives 2000 and "age_1_25" gives 25 * 6000 / 100 = 1500.
        double inCellWith = table.getRow(cellLocationRow).getCell(cellLocationCol).getWidthDecimal();
        BigDecimal[] colWidths = new BigDecimal[colNum];
        Map<String, Object> fieldNameMap = tableData.get(0);
        Iterator<Map.Entry<String, Object>> iterator = fieldNameMap.entrySet().iterator();
        while (iterator.hasNext()) {
            // Only the first row's keys matter, and columns named by no key stay null in the
            // result. An empty tableData list throws before this loop is reached.
            String[] field = iterator.next().getKey().split("_");
            if (!(field.length == 2 || field.length == 3)) {
                LOGGER.error("解析内嵌表格字段名失败，原因：xml字段名配置错误");
            }
            // The malformed-key and over-100 checks only log. A key without a second segment still
            // throws here. A column index of colNum or more throws ArrayIndexOutOfBoundsException,
            // and a non-numeric index throws NumberFormatException.
            int colVal = Integer.parseInt(field[1]);
            if (colVal > 100) {
                LOGGER.error("解析内嵌表格字段名失败，原因：列宽度设置超出100%");
            }
            //表格中平均分配
            if (2 == field.length) {
                // The division rounds half-up to a whole number, so 1000 split over 3 columns
                // gives 333 for each column.
                colWidths[colVal] = new BigDecimal(Double.toString(inCellWith)).divide(new BigDecimal(Integer.toString(colNum)), 0, BigDecimal.ROUND_HALF_UP);
            } else {
                // 根据百分比 计算宽度
                colWidths[colVal] = new BigDecimal(Double.toString(Double.parseDouble(field[2]))).multiply(new BigDecimal(Double.toString(inCellWith))).divide(new BigDecimal(Integer.toString(100)), 0, BigDecimal.ROUND_HALF_UP);
            }
        }
        return colWidths;
    }
}
