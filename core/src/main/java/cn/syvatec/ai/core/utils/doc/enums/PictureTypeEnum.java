/*
 * Wraps each poi-tl PictureType in an enum constant of the same name, so callers can pick an image
 * format by name and read the library value through getType.
 */
package cn.syvatec.ai.core.utils.doc.enums;

import com.deepoove.poi.data.PictureType;

public enum PictureTypeEnum {

    EMF(PictureType.EMF),
    WMF(PictureType.WMF),
    PICT(PictureType.PICT),
    JPEG(PictureType.JPEG),
    PNG(PictureType.PNG),
    DIB(PictureType.DIB),
    GIF(PictureType.GIF),
    TIFF(PictureType.TIFF),
    EPS(PictureType.EPS),
    BMP(PictureType.BMP),
    WPG(PictureType.WPG),
    SVG(PictureType.SVG);

    private PictureType type;

    public PictureType getType() {
        return type;
    }

    PictureTypeEnum(PictureType type) {
        this.type = type;
    }
}
