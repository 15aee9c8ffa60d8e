/*
 * Stores uploaded attachments, either as raw bytes or fetched from a URL, as a folder record
 * (fjxm), an attachment record (fjxx) and a file on disk. uploadFile runs the save on a thread
 * pool, waits for it, and reads back a map keyed filePath, xmid, fjid and iError. If that result
 * is not a success, it asks the operate service to delete the record and file. The folder
 * lookup-or-create step and createFolder take the same class-level lock. Download, query and
 * display calls are passed straight to the model service.
 */
package cn.syvatec.ai.core.service.storage.application.impl;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.enums.UploadOverWriteTypeEnum;
import cn.syvatec.ai.core.exception.IError;
import cn.syvatec.ai.core.service.storage.application.OlcommonFjxxModelService;
import cn.syvatec.ai.core.service.storage.application.OlcommonFjxxOperateService;
import cn.syvatec.ai.core.service.storage.application.StorageService;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxmModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxxModel;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxxOperateDto;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxxSaveDto;
import cn.syvatec.ai.core.service.storage.infrastructure.convert.HlwFjxxModelConverter;
import cn.syvatec.ai.core.utils.string.FilePathUtil;
import cn.syvatec.ai.core.utils.string.StringUtil;
import cn.syvatec.estateplat.utils.CommonUtil;

import com.alibaba.fastjson.JSON;
import com.gtis.common.util.UUIDGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Path;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.net.ssl.HttpsURLConnection;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

/**
 * @Description 实现 storage
 **/
@Service("olcommonStorageServiceImpl")
public class OlcommonStorageServiceImpl implements StorageService {
    /**
     * Shared by the static isInsideDirectory, so it must stay static.
     */
    private static final Logger log = LoggerFactory.getLogger(OlcommonStorageServiceImpl.class);

    @Autowired
    private OlcommonFjxxModelService olcommonFjxxModelService;
    @Autowired
    private OlcommonFjxxOperateService olcommonFjxxOperateService;

    /**
     * Runs the record-and-file save in newSaveFjxmAndFjxx; the caller blocks on its Future, so a
     * saturated pool delays every upload.
     */
    @Autowired
    @Qualifier("mdcTaskExecutor")
    private ThreadPoolTaskExecutor taskExecutor;

    /**
     * Defaults to empty, which makes saveFile fall back to a data directory under catalina.home.
     */
    @Value("${hlw.file.path:}")
    private String hlwFilePath;


    /**
     * The uuid made here names the per-upload directory and tags the log lines for this upload; it
     * is separate from the attachment id fjid.
     */
    @Override
    public StorageModel uploadFile(MultiPartModel multiPartModel) {
        StorageModel storageModel = null;
        String uuid = UUIDGenerator.generate18();
        Map saveResult = newSaveFjxmAndFjxx(multiPartModel, uuid);
        String filePath = CommonUtil.formatEmptyValue(saveResult.get("filePath"));
        String fjid = CommonUtil.formatEmptyValue(saveResult.get("fjid"));
        String xmid = CommonUtil.formatEmptyValue(saveResult.get("xmid"));
        log.info("方法uploadFj上传附件返回fjid:{} xmid:{}", fjid, xmid);
        IError iError = (IError) MapUtils.getObject(saveResult, "iError");
        // A null iError counts as failure, so any result without an explicit success leads to the
        // cleanup branch.
        if (!Objects.isNull(iError) && iError.isSuccesss()) {
            log.info("方法uploadFj上传附件返回结束fjid==" + JSON.toJSONString(fjid));
            // Re-reads the record by fjid, so the returned model reflects what is stored,
            // including a record that was reused rather than inserted.
            storageModel = HlwFjxxModelConverter.INSTANCE.fjxxModelToStorageModel(olcommonFjxxModelService.getFjxxByFjid(fjid));
        } else {
            //失败后需要清理已保存的信息  删除fjxx，fjxm和文件
            log.info("上传附件失败 删除fjxx，fjxm和文件");
            HlwFjxxOperateDto hlwFjxxOperateDto = new HlwFjxxOperateDto();
            hlwFjxxOperateDto.setFjid(fjid);
            hlwFjxxOperateDto.setFilepath(filePath);
            // Cleanup uses whatever fjid and filePath came back; after a failed task these keys
            // were never put, so they hold what formatEmptyValue makes of null.
            olcommonFjxxOperateService.deleteFjxxByFjid(hlwFjxxOperateDto);
        }
        return storageModel;
    }

    /**
     * @param multiPartModel 参数
     * @return java.util.Map
     * @description 保存服务方法 异步操作
     */
    public Map newSaveFjxmAndFjxx(MultiPartModel multiPartModel, String uuid) {
        // The timestamp is captured once before submission and later prefixes a renamed file when
        // a same-named file already exists.
        Map recall = new HashMap(16);
        String time = String.valueOf(System.currentTimeMillis());
        Callable<Map> fjxxCallable = () -> saveFjxmAndFjxx(multiPartModel, time, uuid);
        Future<Map> fjxxFuture = taskExecutor.submit(fjxxCallable);
        // Starts as SERVICE_ERROR so an interrupted wait or an exception thrown inside the task is
        // reported as failure with no path or ids.
        IError iError = ErrorEnum.SERVICE_ERROR;
        try {
            Map fjxxResult = fjxxFuture.get();
            recall.put("filePath", fjxxResult.get("filePath"));
            recall.put("xmid", fjxxResult.get("xmid"));
            recall.put("fjid", fjxxResult.get("fjid"));
            iError = (IError) MapUtils.getObject(fjxxResult, "iError");
        } catch (InterruptedException e) {
            log.error("newSaveFjxmAndFjxx:{}", e);
        } catch (ExecutionException e) {
            log.error("newSaveFjxmAndFjxx:{}", e);
        }
        recall.put("iError", iError);
        return recall;
    }

    /**
     * @param multiPartModel 参数
     * @return java.util.Map
     * @description 保存 fjxm fjxx 以及 文件 并保存至 配置目录 中
     */
    Map saveFjxmAndFjxx(MultiPartModel multiPartModel, String time, String uuid) {
        log.info("{}:开始saveFjxmAndFjxx( String time:{}, String fileName:{})", uuid, time, multiPartModel.getOriginalFilename());
        Map recall = new HashMap(16);
        // Both flags come from the rename setting; saveFile derives them again from the same
        // value, so the two methods stay consistent.
        boolean overwrite = UploadOverWriteTypeEnum.overwrite(multiPartModel.getRename());
        boolean notSaveWhenExits = UploadOverWriteTypeEnum.notwrite(multiPartModel.getRename());
        String fileName = multiPartModel.getOriginalFilename();
        String fileType = StringUtil.getFileType(fileName);
        log.info("fileType=" + fileType);
        StorageModel storageModel = null;
        HlwFjxmModel hlwFjxmModel = null;
        String xmid = null;
        // A fresh id is used unless an existing record is found by the supplied fjid or by a
        // same-named file below.
        String fjid = UUIDGenerator.generate18();
        boolean updateFjxx = false;
        //有fjid 则直接更新文件
        if (StringUtils.isNotBlank(multiPartModel.getFjid())) {
            HlwFjxxModel fjxxModel = olcommonFjxxModelService.getFjxxByFjid(multiPartModel.getFjid());
            if (Objects.nonNull(fjxxModel)) {
                xmid = fjxxModel.getXmid();
                fjid = fjxxModel.getFjid();
                updateFjxx = true;
            }
        }
        // When replacing an existing record no records are created or inserted; only the file is
        // rewritten at that record's stored path.
        if (!updateFjxx) {
            //当上传文件的时候 增加同步锁
            synchronized (getClass()) {
                if (StringUtils.isNotBlank(multiPartModel.getParentFolderNodeId())) {
                    hlwFjxmModel = olcommonFjxxModelService.getFjxmByXmid(multiPartModel.getParentFolderNodeId());
                }
                if (Objects.isNull(hlwFjxmModel)) {
                    hlwFjxmModel = olcommonFjxxOperateService.createFjxm(multiPartModel);
                }
            }
            //覆盖或不重复添加时 查找同名附件
            if (overwrite || notSaveWhenExits) {
                //查询附件信息 如果文件名存在不做处理
                MultiPartModel newMultiPartModel = new MultiPartModel();
                // Looks for an attachment with this file name in the same folder and application;
                // the first match is reused.
                newMultiPartModel.setParentFolderNodeId(hlwFjxmModel.getXmid());
                newMultiPartModel.setAppId(hlwFjxmModel.getSqid());
                newMultiPartModel.setOriginalFilename(fileName);
                //现在还需要再判断一下文件名是否存在
                List<StorageModel> fjxxList = olcommonFjxxModelService.queryFjxx(newMultiPartModel);
                if (CollectionUtils.isNotEmpty(fjxxList)) {
                    storageModel = fjxxList.get(0);
                    log.info("{}: 执行 saveFjxmAndFjxx( String time:{}, String storageModel:{})", uuid, time, JSON.toJSONString(storageModel));
                }
            }
            xmid = hlwFjxmModel.getXmid();
            if (Objects.isNull(storageModel)) {
                String fjlx = hlwFjxmModel.getFjlx();
                String sqid = hlwFjxmModel.getSqid();
                String filepath = "";
                // The relative directory is built under fileCenter from the folder's sqid and the
                // upload uuid, with date directories added by FilePathUtil; saveFile later reads
                // it back from the inserted record.
                filepath = FilePathUtil.addDateDirectoriesToFilePath("fileCenter" + File.separator + sqid + File.separator + uuid, "fileCenter");
                String fjmc = fileName;
                HlwFjxxSaveDto fjxx = new HlwFjxxSaveDto();
                fjxx.setXmid(xmid);
                fjxx.setCreateDate(new Date());
                fjxx.setFjlx(fjlx);
                fjxx.setFjmc(fjmc);
                String filemc = "";
                // The stored name drops only the last extension, so report.tar.gz gives report.tar
                // and a name with no dot is kept whole.
                if (fjmc.lastIndexOf('.') > -1) {
                    filemc = fjmc.substring(0, fjmc.lastIndexOf('.'));
                } else {
                    filemc = fjmc;
                }
                fjxx.setFilemc(filemc);
                fjxx.setFjid(fjid);
                fjxx.setFilepath(filepath);
                olcommonFjxxOperateService.insertFjxx(fjxx);
            } else {
                // Reusing the matched record's id makes saveFile write into that record's
                // directory instead of inserting a new row.
                fjid = storageModel.getId();
            }
        }
        // saveFile's filePath and iError are merged first, then xmid and fjid are added.
        recall.putAll(saveFile(multiPartModel, time, uuid, fjid));
        recall.put("xmid", xmid);
        recall.put("fjid", fjid);
        log.info("{}:结束saveFjxmAndFjxx( String time:{}, String fileName:{})", uuid, time, multiPartModel.getOriginalFilename());
        return recall;
    }

    /**
     * @param multiPartModel 参数
     * @return map
     * @description 保存文件
     */
    Map saveFile(MultiPartModel multiPartModel, String time, String uuid, String fjid) {
        boolean overwrite = UploadOverWriteTypeEnum.overwrite(multiPartModel.getRename());
        boolean notSaveWhenExits = UploadOverWriteTypeEnum.notwrite(multiPartModel.getRename());
        log.info("{}:saveFile  String time开始:{}", uuid, time);
        Map recall = new HashMap(16);
        String uploadPath = hlwFilePath;
        //使用已保存附件的路径
        String filepath = olcommonFjxxModelService.getFjxxByFjid(fjid).getFilepath();

        String parentPath;
        String basePath;
        if (StringUtils.isNotBlank(uploadPath)) {
            basePath = uploadPath;
            // A separator is inserted only when the configured base lacks one and is not "/":
            // "/data" with "a/b" gives "/data/a/b", while "/" gives "/a/b".
            parentPath = uploadPath + (!hlwFilePath.endsWith(File.separator) && !"/".equals(hlwFilePath) ? File.separator : "") + filepath;
        } else {
            //未配置路径时 使用tomcat下对应项目的数据存储路径
            basePath = System.getProperty("catalina.home") + File.separator + "egov-home" + File.separator + "bdc" + File.separator + "data";
            parentPath = basePath + File.separator + filepath;
        }

        //1、上传文件到服务器
        String name = multiPartModel.getOriginalFilename();
        // The client-supplied original name is appended as is; the containment check below rejects
        // any result that resolves outside basePath.
        parentPath = parentPath + File.separator + name;
        File uploadFile = new File(parentPath);
        // Stops before any directory is created when the canonical target escapes the base, for
        // example a name containing "../".
        if (!isInsideDirectory(uploadFile, basePath)) {
            log.error("{}:saveFile 文件路径不在存储目录内:{}", uuid, parentPath);
            recall.put("iError", ErrorEnum.SERVICE_ERROR);
            return recall;
        }
        if (!uploadFile.getParentFile().exists()) {
            //创建对应文件的路径
            boolean mkdirs = uploadFile.getParentFile().mkdirs();
            log.debug("mkdirs:{}", mkdirs);
        }

        //不重复添加 且文件已存在时直接返回
        if (notSaveWhenExits && uploadFile.exists() && uploadFile.length() > 0) {
            log.info("{} 文件已存在，不重复上传", parentPath);
            recall.put("filePath", parentPath);
            recall.put("iError", ErrorEnum.SUCCESS);
            return recall;
        }
        //覆盖
        if (overwrite && uploadFile.exists()) {
            uploadFile.delete();
        } else if (uploadFile.exists()) {
            uploadFile = new File(uploadFile.getParentFile(), time + "-" + name);
            parentPath = uploadFile.getPath();
        }

        // Stays FJ_PARAM_NULL when the model has neither bytes nor a URL; bytes take priority when
        // both are present.
        IError iError = ErrorEnum.FJ_PARAM_NULL;

        if (Objects.nonNull(multiPartModel.getData())) {
            iError = inputStreamToFile(multiPartModel.getData(), uploadFile);
        } else if (StringUtils.isNotBlank(multiPartModel.getFileUrl())) {
            iError = inputStreamToFile(multiPartModel.getFileUrl(), uploadFile);
        }
        log.info("{}:saveFile  String time结束:{}", uuid, time);
        // The returned path is the final one, including any time prefix, so uploadFile's cleanup
        // targets the file actually written.
        recall.put("filePath", parentPath);
        recall.put("iError", iError);
        return recall;
    }

    /**
     * @description 字节流写入本地文件
     * @param data  字节流
     * @param file
     */
    public IError inputStreamToFile(byte[] data, File file) {

        IError iError = ErrorEnum.SUCCESS;
        // FileOutputStream creates the file or truncates an existing one, and try-with-resources
        // closes it even if write fails.
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(data);
        } catch (Exception e) {
            log.error("inputStreamToFile上传文件出现异常：", e);
            iError = ErrorEnum.SERVICE_ERROR;
        }
        return iError;
    }

    /**
     * @description url转端写入本地文件中
     * @param downUrl
     * @param file
     */
    public IError inputStreamToFile(String downUrl, File file) {
        // Any exception, whether from opening the connection or from copying, is logged and
        // reported as SERVICE_ERROR rather than thrown.
        IError iError = ErrorEnum.SUCCESS;
        try {
            // 打开和URL之间的连接
            URL url = new URL(downUrl);
            URLConnection con = url.openConnection();
            if (downUrl.startsWith("https")) {
                // 打开和URL之间的连接
                // 证书与主机名按默认方式校验
                HttpsURLConnection httpsCon = (HttpsURLConnection) url.openConnection();


                con = httpsCon;
            } else {
                con = url.openConnection();
            }

            //设置连接和读取超时为30s
            con.setConnectTimeout(30 * 1000);
            con.setReadTimeout(30 * 1000);
            // 输入流
            try (InputStream is = con.getInputStream();
                 OutputStream os = new FileOutputStream(file)) {
                //1K的数据缓冲
                byte[] bs = new byte[1024];
                //读取到的数据长度
                int len;
                //开始读取
                while ((len = is.read(bs)) != -1) {
                    // Writes only the len bytes just read, so the last short chunk does not copy
                    // stale buffer contents.
                    os.write(bs, 0, len);
                }
            } catch (Exception e) {
                log.error("inputStreamToFile上传文件出现异常！", e);
                iError = ErrorEnum.SERVICE_ERROR;
            }
        } catch (Exception e) {
            log.error("inputStreamToFile上传文件出现异常！", e);
            iError = ErrorEnum.SERVICE_ERROR;
        }
        return iError;

    }


    @Override
    public StorageModel createFolder(MultiPartModel multiPartModel) {
        StorageModel storageModel = null;
        //创建目录的时候 增加同步锁
        synchronized (this.getClass()) {
            HlwFjxmModel hlwFjxmModel = olcommonFjxxOperateService.createFjxm(multiPartModel);
            // A non-null but empty model is returned when createFjxm yields null.
            storageModel = new StorageModel();
            if (Objects.nonNull(hlwFjxmModel)) {
                storageModel.setId(hlwFjxmModel.getXmid());
                storageModel.setTag(hlwFjxmModel.getFjlx());
                storageModel.setName(hlwFjxmModel.getFjlxmc());
            }
        }
        return storageModel;
    }


    @Override
    public MultiPartModel downLoadNode(MultiPartModel multiPartModel) {
        return olcommonFjxxModelService.downFile(multiPartModel);
    }

    @Override
    public List<StorageModel> queryFjxx(MultiPartModel multiPartModel) {
        return olcommonFjxxModelService.queryFjxm(multiPartModel);
    }

    @Override
    public void showFile(MultiPartModel multiPartModel, HttpServletResponse httpServletResponse) {
        olcommonFjxxModelService.showFile(multiPartModel, httpServletResponse);
    }

    /**
     * @description 判断文件是否位于指定目录内
     */
    private static boolean isInsideDirectory(File file, String baseDir) {
        try {
            // Canonical paths resolve ".." segments and symbolic links before comparing, so a path
            // that only looks nested is still caught.
            Path base = new File(baseDir).getCanonicalFile().toPath();
            Path target = file.getCanonicalFile().toPath();
            // Path.startsWith compares whole name elements, so /data2/x is not inside /data; the
            // base directory itself is also rejected.
            return !target.equals(base) && target.startsWith(base);
        } catch (IOException e) {
            log.error("isInsideDirectory解析路径出现异常：", e);
            // An unresolvable path is treated as outside, which makes saveFile fail closed.
            return false;
        }
    }
}
