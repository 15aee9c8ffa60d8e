/*
 * Converts a "lon,lat" string between the systems that DtZbxEnum.TDT and DtZbxEnum.AMAP stand for
 * here, and delegates the math to MapUtils.gcj_encrypt and gcj_decrypt. zbzh parses the string
 * into two doubles, picks a direction with isWgsZbx and isGcj, wraps the returned map in LonLat
 * and formats it back as "lon,lat". Null or equal systems, blank input and any other pair of
 * systems come back unchanged.
 */
package cn.syvatec.ai.core.utils.zbzh;

import cn.syvatec.ai.core.enums.DtZbxEnum;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.ParamException;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * @description 坐标转化工具类
 */
public class DtZbzhUtils {

    /**
     * Holds the converted pair only long enough to format it; the outer class reads the private
     * fields directly.
     */
    static class LonLat {
        // 经纬度坐标
        private double lon;
        private double lat;

        public LonLat(double lon, double lat) {
            this.lon = lon;
            this.lat = lat;
        }

    }

    // 圆周率、地球长半轴、偏心率平方
    private static double PI = 3.14159265358979324;
    private static double A = 6378245.0;
    private static double EE = 0.00669342162296594323;

    /**
     * 将经纬度从源坐标系转换为目标坐标系
     *
     * @param zbjwd   地点的经纬度，如120.117847,30.218776
     * @param sourceZbx 源坐标系
     * @param targetZbx 目标坐标系
     * @return 转换为其他坐标系的经纬度
     */
    public static String zbzh(String zbjwd, DtZbxEnum sourceZbx, DtZbxEnum targetZbx) {
        // This check runs before parsing, so a malformed string is also returned untouched when no
        // conversion is needed.
        if (Objects.isNull(sourceZbx) || Objects.isNull(targetZbx) || sourceZbx.equals(targetZbx)) {
            return zbjwd;
        }
        // A null input comes back as null.
        if (StringUtils.isBlank(zbjwd)) {
            return zbjwd;
        }
        String[] zbjwds = zbjwd.split(",");
        // "120.1,30.2,5" gives 3 parts and fails, while "120.1,30.2," passes because split drops
        // trailing empty parts.
        if (zbjwds.length != 2) {
            throw new ParamException(ErrorEnum.PARAM_INCOMPLETE);
        }
        // A non-numeric part throws NumberFormatException rather than ParamException.
        double lon = Double.valueOf(zbjwds[0]);
        double lat = Double.valueOf(zbjwds[1]);
        LonLat lonLat = null;
        if (isWgsZbx(sourceZbx) && isGcj(targetZbx)) {
            // MapUtils takes latitude first, the reverse of the input order. The results are read
            // by the "lon" and "lat" keys, and a missing key would fail when unboxed.
            Map<String, Double> transd = MapUtils.gcj_encrypt(lat,lon);
            lonLat = new LonLat(transd.get("lon"),transd.get("lat"));
        } else if (isGcj(sourceZbx) && isWgsZbx(targetZbx)) {
            Map<String, Double> transd = MapUtils.gcj_decrypt(lat,lon);
            lonLat = new LonLat(transd.get("lon"),transd.get("lat"));
        }
        // lonLat stays null for any pair other than TDT→AMAP or AMAP→TDT, and the original text is
        // then returned without reformatting.
        if (Objects.nonNull(lonLat)) {
            StringBuilder zbjwdBuilder = new StringBuilder();
            // Each double is written with Double.toString, so digits and notation can differ from
            // the input text.
            zbjwdBuilder.append(lonLat.lon).append(",").append(lonLat.lat);
            return zbjwdBuilder.toString();
        } else {
            return zbjwd;
        }
    }

    private static boolean isWgsZbx(DtZbxEnum dtZbxEnum){
        return DtZbxEnum.TDT.equals(dtZbxEnum);
    }

    private static boolean isGcj(DtZbxEnum dtZbxEnum){
        return DtZbxEnum.AMAP.equals(dtZbxEnum);
    }

    /**
     * Converts a sample AMAP coordinate to TDT and prints the result.
     */
    public static void main(String[] args) {
        String zb = "120.1576247829861,33.35334445529514";
        System.out.println(zbzh(zb,DtZbxEnum.AMAP,DtZbxEnum.TDT));
    }

}
