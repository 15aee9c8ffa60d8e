/*
 * Creates a sign task at a remote endpoint and, on its callback, writes the completed files back
 * to a storage service. `createSignTaskBO` reads the attachment tree from a storage service and
 * asks the subclass hook `setSignQsrxx` for the person list. It uploads the files with a JSON
 * description, then stores four kinds of rows (task, attachment, person, person-attachment link)
 * under the returned `qsrwid`. It also caches the incoming request in Redis under a key derived
 * from that id. `receiveSignHdxx` must come later for the same `qsrwid`: it updates the task and
 * person rows, and when the task status is `QSWC` it downloads every recorded attachment in
 * parallel, stores each in the storage service named by the cached request, and drops the cache
 * entry once all of them succeed.
 */
package cn.syvatec.ai.core.service.sign.application;

import cn.syvatec.ai.core.constant.ComponentConstants;
import cn.syvatec.ai.core.enums.EncryptTypeEnum;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.enums.WjQsztEnum;
import cn.syvatec.ai.core.exception.BizException;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.sign.domain.bo.SignCreateBO;
import cn.syvatec.ai.core.service.sign.domain.bo.SignFjxx;
import cn.syvatec.ai.core.service.sign.domain.bo.SignQsrxx;
import cn.syvatec.ai.core.service.sign.domain.bo.SignQsrxxQswj;
import cn.syvatec.ai.core.service.sign.domain.convert.AiXtQsrwQsrDtoConvert;
import cn.syvatec.ai.core.service.sign.domain.convert.SignConvert;
import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwFjxxModel;
import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrFjxxRelModel;
import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrModel;
import cn.syvatec.ai.core.service.sign.domain.repository.AiXtQsrwFjxxRepository;
import cn.syvatec.ai.core.service.sign.domain.repository.AiXtQsrwQsrFjxxRelRepository;
import cn.syvatec.ai.core.service.sign.domain.repository.AiXtQsrwQsrRepository;
import cn.syvatec.ai.core.service.sign.domain.repository.AiXtQsrwRepository;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwFjxxSaveDto;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrDto;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrFjxxRelSaveDto;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrSaveDto;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwSaveDto;
import cn.syvatec.ai.core.service.sign.dto.sign.SignFjxxDto;
import cn.syvatec.ai.core.service.sign.dto.sign.SignJrcsDto;
import cn.syvatec.ai.core.service.sign.dto.sign.SignResponseDataQsrxxDto;
import cn.syvatec.ai.core.service.sign.dto.sign.SignResponseDto;
import cn.syvatec.ai.core.service.sign.dto.signhd.SignHdResponseDto;
import cn.syvatec.ai.core.service.sign.query.SignQuery;
import cn.syvatec.ai.core.service.storage.application.StorageService;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.token.application.AiXtJkglModelService;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.utils.encryption.EncryptUtil;
import cn.syvatec.ai.core.utils.http.HttpUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.gtis.common.util.UUIDGenerator;
import com.gtis.config.PropertyPlaceholderHelper;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.compress.utils.Lists;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.MediaType;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

/**
 * @description 签收接口抽象类
 */
@Service
@Slf4j
public abstract class SignService {
    /**
     * Lookup key for the interface configuration used at creation; its `jkdz` is the upload
     * address and its `jrcs` holds the base request parameters.
     */
    public static final String SIGN_JKGJZ = "cjzm.jmqz.url";

    /**
     * Lookup key for the configuration whose `jkdz` is a download address template with `{lsh}`
     * and `{fjid}` placeholders, filled in by `receiveSignHdxx`.
     */
    public static final String SIGN_DOWN_JKGJZ = "cjzm.qzwjxz.url";

    /**
     * Prefix of the Redis key that carries the original `SignFjxxDto` from creation to callback;
     * the full key adds the salted MD5 of the `qsrwid`.
     */
    public static final String QSRW_REDISKEY = "qsrw:id:";

    @Autowired
    private ServiceFactory serviceFactory;

    @Autowired
    private ComponentConstants componentConstants;

    @Autowired
    private AiXtJkglModelService aiXtJkglModelService;

    @Autowired
    private AiXtQsrwRepository aiXtQsrwRepository;

    @Autowired
    private AiXtQsrwQsrRepository aiXtQsrwQsrRepository;

    @Autowired
    private AiXtQsrwFjxxRepository aiXtQsrwFjxxRepository;

    @Autowired
    private AiXtQsrwQsrFjxxRelRepository aiXtQsrwQsrFjxxRelRepository;

    /**
     * Runs the parallel download-and-store tasks in `receiveSignHdxx`; the named bean is chosen
     * explicitly instead of a default executor.
     */
    @Autowired
    @Qualifier(value = "mdcTaskExecutor")
    private ThreadPoolTaskExecutor taskExecutor;

    @Autowired
    private RedisUtils redisUtils;


    /**
     * @desc  创建签收
     * @param signFjxxDto
     */
    public String createSignTaskBO(SignFjxxDto signFjxxDto) {
        // The configuration supplies both the remote address passed to `uploadFile` and the `jrcs`
        // object that seeds the request BO, so the remote call depends on this lookup.
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(SIGN_JKGJZ);
        JSONObject jrcs = jkglModel.getJrcs();
        SignJrcsDto signJrcsDto = Objects.isNull(jrcs) ? null : JSONObject.parseObject(jrcs.toJSONString(), SignJrcsDto.class);
        log.info("-- createSignTaskBO jrcs -- :{}", JSON.toJSONString(signJrcsDto));
        // One `lsh` is generated per creation and stamped on the request BO and on every row
        // written below, so all rows of one task share it.
        String lsh = UUIDGenerator.generate18();
        SignCreateBO signCreateBo = SignConvert.INSTANCE.toBo(signJrcsDto);
        signCreateBo.setLsh(lsh);

        //业务相关信息
        signCreateBo.setQsly(signFjxxDto.getQsly());
        signCreateBo.setSlbh(signFjxxDto.getSlbh());
        signCreateBo.setLcmc(signFjxxDto.getLcmc());
        // The callback address is the caller's base address with a fixed path appended, so a base
        // "B" becomes "B/api/sign/v1/hdtz"; the remote side calls this to reach `receiveSignHdxx`.
        signCreateBo.setHddz(signFjxxDto.getHddzRequestUrl()+"/api/sign/v1/hdtz");

        // Fills both `qsrxxList` and `fjxxList` on the BO as a side effect. It returns the files
        // keyed by attachment id, or null when storage returns no nodes.
        Map<String, MultipartFile> fileParams = setFjxxList(signFjxxDto, signCreateBo);
        log.info("-- createSignTaskBO fileParams -- :{}", JSON.toJSONString(Objects.isNull(fileParams) ? null : fileParams.keySet()));
        log.info("-- createSignTaskBO signCreateBo -- :{}", JSON.toJSONString(signCreateBo));
        // Headers are passed as null, so only the multipart body is sent. On any exception the
        // result is an empty string rather than a thrown error.
        String resultWjsc = uploadFile(jkglModel.getJkdz(), fileParams, signCreateBo, null);

        log.info("-- createSignTaskBO  resultWjsc -- :{}", resultWjsc);
        //解析返回结果 写入签收 签收人 签收文件表
        SignResponseDto signResponseDto = JSONObject.parseObject(resultWjsc, SignResponseDto.class);
        // If the response parses to nothing or carries no `data`, no rows are written, nothing is
        // cached and the method returns null.
        if (Objects.nonNull(signResponseDto) && Objects.nonNull(signResponseDto.getData())) {
            String qsrwid = signResponseDto.getData().getQsrwid();
            log.info("-- createSignTaskBO  qsrwid -- :{}", qsrwid);

            //签收
            AiXtQsrwSaveDto aiXtQsrwSaveDto = new AiXtQsrwSaveDto();
            aiXtQsrwSaveDto.setQsrwid(qsrwid);
            aiXtQsrwSaveDto.setQsly(signFjxxDto.getQsly());
            aiXtQsrwSaveDto.setLsh(lsh);
            aiXtQsrwSaveDto.setQszt(WjQsztEnum.WQS);
            aiXtQsrwSaveDto.setSlbh(signFjxxDto.getSlbh());
            aiXtQsrwSaveDto.setYwlx(null);
            // The task row is written first with status `WQS`; the person, attachment and link
            // rows all refer to it through `qsrwid`.
            insertQsrw(aiXtQsrwSaveDto);
            log.info("-- createSignTaskBO  aiXtQsrwSaveDto -- :{}", JSON.toJSONString(aiXtQsrwSaveDto));

            //签收人
            Map<String, String> qsrToQsdz = Maps.newHashMap();
            // Maps each person's `zjh` to the `qsdz` the remote side assigned. With duplicate
            // `zjh` values the last entry wins, and a person missing from the response gets a null
            // `qsdz` later.
            for (SignResponseDataQsrxxDto signResponseDataQsrxxDto : signResponseDto.getData().getQsrxxList()) {
                qsrToQsdz.put(signResponseDataQsrxxDto.getZjh(), signResponseDataQsrxxDto.getQsdz());
            }

            //签收附件信息
            Map<String, String> fjidToFjxxid = Maps.newHashMap();
            List<AiXtQsrwFjxxSaveDto> aiXtQsrwFjxxSaveDtoList = Lists.newArrayList();
            for (SignFjxx signFjxx : signCreateBo.getFjxxList()) {
                AiXtQsrwFjxxSaveDto aiXtQsrwFjxxSaveDto = new AiXtQsrwFjxxSaveDto();
                // Each attachment gets a fresh local `fjxxid` while keeping the storage `fjid`.
                // For example, storage id "F1" may map to a new id "X9", and links to "F1" then
                // store "X9".
                aiXtQsrwFjxxSaveDto.setFjxxid(UUIDGenerator.generate18());
                aiXtQsrwFjxxSaveDto.setFjid(signFjxx.getFjid());
                aiXtQsrwFjxxSaveDto.setQsrwid(qsrwid);
                aiXtQsrwFjxxSaveDto.setLsh(lsh);
                aiXtQsrwFjxxSaveDto.setFjmc(signFjxx.getFjmc());
                fjidToFjxxid.put(aiXtQsrwFjxxSaveDto.getFjid(), aiXtQsrwFjxxSaveDto.getFjxxid());
                aiXtQsrwFjxxSaveDtoList.add(aiXtQsrwFjxxSaveDto);
            }
            insertQsrwFjxx(aiXtQsrwFjxxSaveDtoList);
            log.info("-- createSignTaskBO  aiXtQsrwFjxxSaveDtoList -- :{}", JSON.toJSONString(aiXtQsrwFjxxSaveDtoList));

            List<AiXtQsrwQsrSaveDto> aiXtQsrwQsrSaveDtoList = Lists.newArrayList();
            List<AiXtQsrwQsrFjxxRelSaveDto> aiXtQsrwQsrFjxxRelSaveDtoList = Lists.newArrayList();
            for (SignQsrxx signQsrxx : signCreateBo.getQsrxxList()) {
                // The converter copies the person fields from the BO, then the local id, task id,
                // `lsh` and the initial status `WQS` are set on top.
                AiXtQsrwQsrSaveDto aiXtQsrwQsrSaveDto = AiXtQsrwQsrDtoConvert.INSTANCE.qsrToSaveDto(signQsrxx);
                aiXtQsrwQsrSaveDto.setQsrid(UUIDGenerator.generate18());
                aiXtQsrwQsrSaveDto.setQsrwid(qsrwid);
                aiXtQsrwQsrSaveDto.setLsh(lsh);
                aiXtQsrwQsrSaveDto.setQsdz(null);
                aiXtQsrwQsrSaveDto.setQszt(WjQsztEnum.WQS);
		        // The address comes from the remote response, matched by `zjh`, not from the
		        // request BO.
		        aiXtQsrwQsrSaveDto.setQsdz(MapUtils.getString(qsrToQsdz, signQsrxx.getZjh()));
                // One link row per file listed for this person. A `fjid` not among the uploaded
                // attachments resolves to a null `fjxxid` through `MapUtils.getString`.
                for (SignQsrxxQswj signQsrxxQswj : signQsrxx.getQswjList()) {
                    AiXtQsrwQsrFjxxRelSaveDto aiXtQsrwQsrFjxxRelSaveDto = new AiXtQsrwQsrFjxxRelSaveDto();
                    aiXtQsrwQsrFjxxRelSaveDto.setRelid(UUIDGenerator.generate18());
                    aiXtQsrwQsrFjxxRelSaveDto.setQsrwid(qsrwid);
                    aiXtQsrwQsrFjxxRelSaveDto.setLsh(lsh);
                    aiXtQsrwQsrFjxxRelSaveDto.setQsrid(aiXtQsrwQsrSaveDto.getQsrid());
                    aiXtQsrwQsrFjxxRelSaveDto.setFjxxid(MapUtils.getString(fjidToFjxxid, signQsrxxQswj.getFjid()));
                    aiXtQsrwQsrFjxxRelSaveDtoList.add(aiXtQsrwQsrFjxxRelSaveDto);
                }
                aiXtQsrwQsrSaveDtoList.add(aiXtQsrwQsrSaveDto);
            }
            insertQsrwQsr(aiXtQsrwQsrSaveDtoList);
            log.info("-- createSignTaskBO  aiXtQsrwQsrSaveDtoList -- :{}", JSON.toJSONString(aiXtQsrwQsrSaveDtoList));

            // Links are inserted after both the person and attachment rows whose ids they carry.
            insertQsrFjxxRel(aiXtQsrwQsrFjxxRelSaveDtoList);
            log.info("-- createSignTaskBO  aiXtQsrwQsrFjxxRelSaveDtoList -- :{}", JSON.toJSONString(aiXtQsrwQsrFjxxRelSaveDtoList));

            //将signFjxxDto存到redis
            redisUtils.addStringValue(QSRW_REDISKEY+ EncryptUtil.encryptStr(qsrwid, EncryptTypeEnum.MD5Salt), JSON.toJSONString(signFjxxDto));
            return qsrwid;
        }
        return null;
    }

    /**
     * @desc 构造签收人信息
     */
    public abstract List<SignQsrxx> setSignQsrxx(String appid, List<StorageModel> storageModelList);

    /**
     * @desc 获取对应的签收规则
     */
    public abstract String getSignFjlx(String lx);


    /**
     * @desc 设置附件相关信息
     * @param signFjxxDto
     * @param signCreateBO
     * @return
     */
    private Map<String, MultipartFile> setFjxxList(SignFjxxDto signFjxxDto, SignCreateBO signCreateBO) {
        // Asks the storage service for the node tree under `fjid` for this `appid`, and the
        // service itself is chosen by `storageServiceKey`.
        MultiPartModel querMultiPartModel = new MultiPartModel();
        querMultiPartModel.setAppId(signFjxxDto.getAppid());
        querMultiPartModel.setCurrentNodeId(signFjxxDto.getFjid());
        StorageService storageService = serviceFactory.getStorageService(signFjxxDto.getStorageServiceKey());
        List<StorageModel> storageModelList = storageService.queryFjxx(querMultiPartModel);

        //签收人
        List<SignQsrxx> signQsrxxList = setSignQsrxx(signFjxxDto.getAppid(), storageModelList);
        signCreateBO.setQsrxxList(signQsrxxList);

        //附件
        List<SignFjxx> signFjxxList = Lists.newArrayList();
        // `getMultiPartFile` appends to `signFjxxList` while walking the tree, so the list is
        // complete only after this call. It stays empty, with a null map returned, when no nodes
        // came back.
        Map<String, MultipartFile> fileMap = getMultiPartFile(signCreateBO.getSlbh(), storageModelList, storageService, signFjxxList);
        signCreateBO.setFjxxList(signFjxxList);
        return fileMap;
    }

    /**
     * @desc 获取附件相关信息
     * @param storageModelList
     * @return
     */
    private Map<String, MultipartFile> getMultiPartFile(String sqid, List<StorageModel> storageModelList,
                                                        StorageService storageService, List<SignFjxx> signFjxxList) {
        // Returns null rather than an empty map for an empty or null level; the recursive caller
        // below checks for that before merging.
        if (CollectionUtils.isEmpty(storageModelList)) {
            return null;
        }
        Map<String, MultipartFile> fileMap = Maps.newHashMap();
        // One query model is reused for every leaf at this level; its id and name are overwritten
        // before each synchronous download, and recursion creates its own.
        MultiPartModel multiPartModel = new MultiPartModel();
        for (StorageModel storageModel : storageModelList) {
            //没有子节点
            if (CollectionUtils.isEmpty(storageModel.getChildren()) && !storageModel.isSfwjj()) {
                multiPartModel.setCurrentNodeId(storageModel.getId());
                multiPartModel.setOriginalFilename(storageModel.getName());
                // keyed by attachment id: files of the same name in other folders are all sent
                fileMap.put(storageModel.getId(), getMultipartFile(storageService.downLoadNode(multiPartModel)));

                //附件信息
                SignFjxx signFjxx = new SignFjxx();
                signFjxx.setFjid(storageModel.getId());
                signFjxx.setFjmc(storageModel.getName());
                // Every attachment carries the BO's `slbh` as `sqid`, whatever depth it was found
                // at.
                signFjxx.setSqid(sqid);
                signFjxxList.add(signFjxx);
            } else {
                //多级子目录
                if (CollectionUtils.isNotEmpty(storageModel.getChildren())) {
                    // Recurses into subfolders, sharing the same output list so the attachment
                    // order follows a depth-first walk.
                    Map<String, MultipartFile> temp = getMultiPartFile(sqid, storageModel.getChildren(), storageService, signFjxxList);
                    if (Objects.nonNull(temp)) {
                        fileMap.putAll(temp);
                    }
                }
            }
        }
        return fileMap;
    }

    /**
     * @desc multipartModel 转换为 multipartFile
     * @param multiPartModel
     * @return
     */
    private MultipartFile getMultipartFile(MultiPartModel multiPartModel) {
        // Builds an in-memory `FileItem` named "file" with the original filename so the bytes can
        // be wrapped as a `CommonsMultipartFile`.
        FileItem item = new DiskFileItemFactory().createItem("file"
                , MediaType.MULTIPART_FORM_DATA_VALUE
                , true
                , multiPartModel.getOriginalFilename());
        // Any copy failure, including missing data, is logged and rethrown as `BizException` with
        // `FJ_PARAM_NOTCOMPLETE`, which aborts the whole creation.
        try (ByteArrayInputStream input = new ByteArrayInputStream(multiPartModel.getData());
             OutputStream os = item.getOutputStream()) {
            IOUtils.copy(input, os);
        } catch (Exception e) {
            log.error("getMultipartFile", e);
            throw new BizException(ErrorEnum.FJ_PARAM_NOTCOMPLETE, e);
        }
        return new CommonsMultipartFile(item);
    }

    /**
     * @desc 上传签收文件
     * @param url
     * @param fileParams
     * @return 接口返回内容
     */
    private String uploadFile(String url, Map<String, MultipartFile> fileParams, SignCreateBO signCreateBo, Map<String, String> headerParams) {
        // A random value that ties the start and end log lines of one call together.
        String bh = UUIDGenerator.generate18();
        String result = "";
        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
            HttpPost httpPost = new HttpPost(url);
            //设置默认header
            if (MapUtils.isNotEmpty(headerParams)) {
                for (Map.Entry<String, String> entry : headerParams.entrySet()) {
                    String value = entry.getValue();
                    String key = entry.getKey();
                    if (StringUtils.isNotBlank(value)) {
                        httpPost.setHeader(key, value);
                    }
                }
            }

            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setCharset(Charset.forName("utf-8"));
            // Browser-compatible mode with UTF-8 lets non-ASCII filenames go out in the part
            // headers.
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            if (fileParams != null && fileParams.size() > 0) {
                for (Map.Entry<String, MultipartFile> entry : fileParams.entrySet()) {
                    MultipartFile file = entry.getValue();
                    if (file != null) {
                        String fileName = file.getOriginalFilename();
                        // Every file goes into a part named "file", so the remote side receives
                        // repeated parts with that name, told apart only by filename.
                        builder.addBinaryBody("file", file.getInputStream(), ContentType.MULTIPART_FORM_DATA, fileName);
                    }
                }
            }
            ContentType contentType = ContentType.create("application/json", Charset.forName("UTF-8"));
            Map<String,SignCreateBO> signParam = Maps.newHashMap();
            // The BO is wrapped as `{"data": ...}` and sent as the text part `requestJson` beside
            // the files.
            signParam.put("data",signCreateBo);
            String signParamStr = JSON.toJSONString(signParam);
            log.info("bh:{},接口开始调用时间：{}getGetData, URL:{} paramStr: {}", bh, LocalDateTime.now(), url,signParamStr);
            builder.addTextBody("requestJson", signParamStr, contentType);
            HttpEntity entity = builder.build();
            httpPost.setEntity(entity);

            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity responseEntity = response.getEntity();
            if (responseEntity != null) {
                // The body is read only when the response has an entity; otherwise the empty
                // initial `result` is returned.
                result = EntityUtils.toString(responseEntity, "UTF-8");
                log.info("bh:{},接口结束调用时间：-url{}-,responseContent {} ", bh, url, result);
            }

        } catch (Exception e) {
            // Exceptions are logged and swallowed, so callers see an empty string and
            // `createSignTaskBO` then writes nothing.
            log.error("------uploadFile"+e.getMessage()+","+ JSON.toJSONString(e.getStackTrace())+"--------");
        }
        return result;
    }


    /**
     * @desc 签收返回 处理事件通知返回信息
     */
    public Map<String, String> receiveSignHdxx(SignHdResponseDto signHdResponseDto) {
        log.info("-- receiveSignHdxx  signHdResponseDto -- :{}", JSON.toJSONString(signHdResponseDto));
        Map<String, String> returnMap = Maps.newHashMap();
        // The reply defaults to success and is downgraded only on a null input or a failed
        // download.
        String code = ErrorEnum.SUCCESS.getCode();
        String msg = "成功";
        if (!Objects.isNull(signHdResponseDto) && !Objects.isNull(signHdResponseDto.getData())) {
            // The task row is updated from the callback data before any other step, whatever
            // status it reports.
            AiXtQsrwSaveDto aiXtQsrwSaveDto = SignConvert.INSTANCE.toQsrw(signHdResponseDto.getData());
            //更新签收
            updateQsrw(aiXtQsrwSaveDto);
            log.info("-- receiveSignHdxx  aiXtQsrwSaveDto -- :{}", JSON.toJSONString(aiXtQsrwSaveDto));

            List<AiXtQsrwQsrSaveDto> dtoList = SignConvert.INSTANCE.toQsrList(signHdResponseDto.getData().getQsrxxList());
            log.info("-- receiveSignHdxx  dtoList -- :{}", JSON.toJSONString(dtoList));
            if(CollectionUtils.isNotEmpty(dtoList)){
                for(AiXtQsrwQsrSaveDto aiXtQsrwQsrSaveDto:dtoList){
                    // The task-level `qsrwid` is copied onto each person so the batch update can
                    // match existing rows.
                    aiXtQsrwQsrSaveDto.setQsrwid(aiXtQsrwSaveDto.getQsrwid());
                }
               // The returned models are used only in the log line below.
               List<AiXtQsrwQsrModel> aiXtQsrwQsrModelList =  updateQsrwQsr(dtoList);
               log.info("-- receiveSignHdxx  aiXtQsrwQsrModelList -- :{}", JSON.toJSONString(aiXtQsrwQsrModelList));
               //筛选出签收成功的
                dtoList = dtoList.stream().filter(dto -> StringUtils.equals((Objects.nonNull(dto.getQszt())?dto.getQszt().getDm():null), WjQsztEnum.QSWC.getDm())).collect(Collectors.toList());
                log.info("-- receiveSignHdxx  dtoList qswc -- :{}", JSON.toJSONString(dtoList));
                // Downloads run only when the whole task reports `QSWC` and the callback carried
                // at least one person.
                if(StringUtils.equals(signHdResponseDto.getData().getQszt(),WjQsztEnum.QSWC.getDm())){
                    JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(SIGN_DOWN_JKGJZ);
                    SignQuery signQuery = new SignQuery();
                    signQuery.setQsrwid(signHdResponseDto.getData().getQsrwid());
                    // The attachments recorded at creation for this `qsrwid` decide which files
                    // are fetched.
                    List<AiXtQsrwFjxxModel> fjxxModelList = queryQsrFjxxDtoList(signQuery);
                    log.info("-- receiveSignHdxx  fjxxModelList -- :{}", JSON.toJSONString(fjxxModelList));

                    //获取FjxxSignDto
                    String signFjxxDtoStr = redisUtils.getStringValue(QSRW_REDISKEY+ EncryptUtil.encryptStr(signHdResponseDto.getData().getQsrwid(), EncryptTypeEnum.MD5Salt));
                    SignFjxxDto signFjxxDto = JSONObject.parseObject(signFjxxDtoStr,SignFjxxDto.class);
                    log.info("-- receiveSignHdxx  signFjxxDto -- :{}", JSON.toJSONString(signFjxxDto));
                    PropertyPlaceholderHelper propertyPlaceholderHelper = new PropertyPlaceholderHelper("{","}");
                    Properties properties = new Properties();
                    // `lsh` is fixed for all files, while `fjid` is overwritten per attachment.
                    // The URL is resolved here on the calling thread, so each task captures its
                    // own final string.
                    properties.setProperty("lsh",signHdResponseDto.getData().getLsh());
                    List<CompletableFuture<Boolean>> taskList = Lists.newArrayList();
                    if(CollectionUtils.isNotEmpty(fjxxModelList)){
                        for(AiXtQsrwFjxxModel aiXtQsrwFjxxModel:fjxxModelList){
                            log.info("-- receiveSignHdxx for aiXtQsrwFjxxModel -- :{}", JSON.toJSONString(aiXtQsrwFjxxModel));
                            properties.setProperty("fjid",aiXtQsrwFjxxModel.getFjid());
                            String url = jkglModel.getJkdz();
                            // Fills the `{`...`}` placeholders in the template; for example, a
                            // template ".../{lsh}/{fjid}" with `lsh` "L1" and `fjid` "F1" becomes
                            // ".../L1/F1".
                            final String finalUrl = propertyPlaceholderHelper.replacePlaceholders(url, properties);
                            log.info("-- receiveSignHdxx for  -- finalUrl:{} -- fjid:{} -- fjmc:{} -- signFjxxDto:{}",finalUrl,aiXtQsrwFjxxModel.getFjid(),aiXtQsrwFjxxModel.getFjmc(),JSON.toJSONString(signFjxxDto));
                            // Each attachment is fetched and stored on `taskExecutor`, and any
                            // exception inside the task is turned into a false result.
                            CompletableFuture<Boolean> task = CompletableFuture.supplyAsync(() -> {
                                try {
                                    return uploadFile(finalUrl, aiXtQsrwFjxxModel.getFjid(), aiXtQsrwFjxxModel.getFjmc(), signFjxxDto);
                                }catch (Exception e){
                                    log.error("SignService uploadFile thread excute exception:{}",e);
                                }
                                return false;
                            }, taskExecutor);
                            taskList.add(task);
                        }
                    }

                    // With no recorded attachments there are no tasks, so the reply stays success
                    // and the Redis entry is kept.
                    if (CollectionUtils.isNotEmpty(taskList)) {
                        Boolean success = true;
                        for (CompletableFuture<Boolean> task : taskList) {
                            try {
                                // Results are awaited in submission order and the loop stops at
                                // the first false or exception. For example, with three tasks
                                // where the second returns false, the third is not awaited but
                                // keeps running, and the reply becomes `SERVICE_ERROR`.
                                success = task.get();
                            } catch (Exception e) {
                                success=false;
                            }
                            if(!success){
                                break;
                            }
                        }
                        if(success){
                            // The cached request is removed only when every awaited task
                            // succeeded, so a failed callback can be repeated with the cache still
                            // present.
                            redisUtils.deleteKey(QSRW_REDISKEY+ EncryptUtil.encryptStr(signHdResponseDto.getData().getQsrwid(), EncryptTypeEnum.MD5Salt));
                        }else{
                            code = ErrorEnum.SERVICE_ERROR.getCode();
                            msg = ErrorEnum.SERVICE_ERROR.getMsg();
                        }
                    }
                }
            }
        } else {
            // A null callback or one without `data` updates nothing and reports `PARAM_NULL`.
            code = ErrorEnum.PARAM_NULL.getCode();
            msg = ErrorEnum.PARAM_NULL.getMsg();
        }
        returnMap.put("code", code);
        returnMap.put("msg", msg);
        return returnMap;
    }

    /**
     * @desc 插入签收
     * @param dto
     */
    private boolean insertQsrw(AiXtQsrwSaveDto dto) {
        // Returns the repository's result; `createSignTaskBO` does not check it.
        return aiXtQsrwRepository.insertQsrw(dto);
    }

    /**
     * @desc 更新签收
     * @param dto
     */
    private boolean updateQsrw(AiXtQsrwSaveDto dto) {
        return aiXtQsrwRepository.updateQsrw(dto);
    }

    /**
     * @desc 插入签收人
     * @param dtoList
     */
    private boolean insertQsrwQsr(List<AiXtQsrwQsrSaveDto> dtoList) {
        return aiXtQsrwQsrRepository.insertQsrBacth(dtoList);
    }

    /**
     * @desc 更新签收人
     * @param dtoList
     */
    private List<AiXtQsrwQsrModel> updateQsrwQsr(List<AiXtQsrwQsrSaveDto> dtoList) {
        // Batch update matched by the `qsrwid` set on each dto; it returns the resulting models.
        return aiXtQsrwQsrRepository.updateQsrBacth(dtoList);
    }

    /**
     * @desc 批量插入签收文件
     * @param dtoList
     */
    private boolean insertQsrwFjxx(List<AiXtQsrwFjxxSaveDto> dtoList) {
        return aiXtQsrwFjxxRepository.insertQsrwFjxxBacth(dtoList);
    }

    /**
     * @desc 批量插入签收人签收文件关联
     * @param dtoList
     */
    private boolean insertQsrFjxxRel(List<AiXtQsrwQsrFjxxRelSaveDto> dtoList) {
        return aiXtQsrwQsrFjxxRelRepository.insertQsrFjxxRelBacth(dtoList);
    }

    /**
     * @desc 查询签收人
     * @param signQuery
     */
    public List<AiXtQsrwQsrDto> queryQsrDtoList(SignQuery signQuery) {
        // Converts the repository models to dtos through the same converter used when building
        // person rows.
        return AiXtQsrwQsrDtoConvert.INSTANCE.modelToDtoList(aiXtQsrwQsrRepository.queryQsr(signQuery));
    }

    /**
     * @desc 查询签收人签收文件关联
     * @param signQuery
     */
    public List<AiXtQsrwQsrFjxxRelModel> queryQsrFjxxRelDtoList(SignQuery signQuery) {
        return aiXtQsrwQsrFjxxRelRepository.queryQsrFjxxRel(signQuery);
    }

    /**
     * @desc 查询签收文件
     * @param signQuery
     */
    public List<AiXtQsrwFjxxModel> queryQsrFjxxDtoList(SignQuery signQuery) {
        // `receiveSignHdxx` calls this with only `qsrwid` set, to list the attachments of one
        // task.
        return aiXtQsrwFjxxRepository.queryQsrwFjxx(signQuery);
    }

    /**
     * @desc 下载签收后文件并上传到存储服务
     * @param url
     * @param fjid 文件id
     * @param fileName 文件名称
     * @return Boolean
     */
    private Boolean uploadFile(String url,String fjid,String fileName,SignFjxxDto signFjxxDto) {
        // Fetches the signed file from the resolved address; the bytes are passed on as they come
        // back.
        byte[] bytes = HttpUtil.dwonlaodFile(url);

        MultiPartModel multiPartModel = new MultiPartModel();
        multiPartModel.setFjid(fjid);
        // Rename is set to 0 and the original `fjid` and name are kept, so the file is stored
        // under the attachment it was created from.
        multiPartModel.setRename(0);
        multiPartModel.setOriginalFilename(fileName);
        multiPartModel.setData(bytes);

        log.info("-- receiveSignHdxx uploadFile  -- storageservivekey:{} -- fjid:{} -- filename:{} -- downurl:{}", signFjxxDto.getStorageServiceKey(),fjid,fileName,url);
        // The target storage service is the one named in the request cached at creation.
        StorageModel storageModel = serviceFactory.getStorageService(signFjxxDto.getStorageServiceKey()).uploadFile(multiPartModel);
        log.info("-- receiveSignHdxx uploadFile  -- storageModel:{}", JSON.toJSONString(storageModel));
        // Counts as success only when storage returns a model with a non-blank id.
        return Objects.nonNull(storageModel) && !StringUtils.isBlank(storageModel.getId());
    }
}
