/*
 * Upload conflict modes keyed by an int, with static predicates that each test a raw int against
 * one mode.
 */
package cn.syvatec.ai.core.enums;

/**
 * 重复上传覆盖类型：0、覆盖;1、重命名；2、不重复上传
 *
 */
public enum UploadOverWriteTypeEnum {
   /**
    * 覆盖重名文件
    */
   OVERWRITE(0, "覆盖重名文件"),
   /**
    * 重命名文件
    */
   RENAME(1, "重命名文件"),

   /**
    * 不重复上传
    */
   NOTWRITE(2, "不重复上传"),
   ;

   private int type;
   private String typeMc;

   UploadOverWriteTypeEnum(int type, String typeMc){
      this.type = type;
      this.typeMc = typeMc;
   }

   /**
    * Each predicate compares the int directly, so a value outside 0 to 2, such as 5, makes all
    * three return false.
    */
   public static boolean rename(int type){
      return type == RENAME.type;
   }

   public static boolean notwrite(int type){
      return type == NOTWRITE.type;
   }
   public static boolean overwrite(int type){
      return type == OVERWRITE.type;
   }

}
