/*
 * Shared helpers for the storage tests. Each test instance gets its own random appId, and the
 * helpers build upload models for it, upload, download by node id, read the folder tree, and call
 * the attachment endpoints through MockMvc. login signs a session in through the MYYC app login
 * and confirms it with currentUser before returning it.
 */
package cn.syvatec.ai.storage;

import cn.syvatec.ai.JobTestSupport;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.storage.application.StorageService;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.ResultActions;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Upload through StorageService and the attachment endpoints, with a session logged in by the
 * MYYC app login (no remote call).
 */
abstract class StorageTestSupport extends JobTestSupport {

    @Autowired
    protected ServiceFactory serviceFactory;

    /**
     * A fresh random appId for each test instance keeps the uploads of different tests apart, and
     * inApp, download and tree all scope to it.
     */
    protected final String appId = "app-" + UUID.randomUUID();

    /** MockHttpSession numbers its ids from 1 in each JVM; the login kept in Redis is by session id */
    protected static MockHttpSession session() {
        return new MockHttpSession(null, UUID.randomUUID().toString());
    }

    protected MockHttpSession login() throws Exception {
        MockHttpSession session = session();
        // The login body carries the user fields directly, and the call must answer 0000 before
        // the session is used.
        mockMvc.perform(post("/api/login/v1/applogin").session(session).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"loginAppType\":\"MYYC\",\"userId\":\"u1\",\"userName\":\"zs\",\"realName\":\"张三\","
                                + "\"lxdh\":\"13800000001\",\"userZjh\":\"320902199001011234\"}"))
                .andExpect(jsonPath("$.code").value("0000"));
        // currentUser must resolve the session to user u1, so a broken login fails here rather
        // than later in the test.
        mockMvc.perform(post("/api/login/v1/currentUser").session(session)).andExpect(jsonPath("$.data.userInfoDto.userId").value("u1"));
        return session;
    }

    protected MultiPartModel inApp(String tag, String... folderNames) {
        MultiPartModel model = new MultiPartModel();
        model.setAppId(appId);
        model.setTag(tag);
        // With no folder names the list is null rather than empty; callers then rely on the tag or
        // a parent folder id.
        model.setFolderNameList(folderNames.length == 0 ? null : List.of(folderNames));
        return model;
    }

    /**
     * The rename mode is passed straight to the model, and the tests use 0, 1 and 2. A null text
     * gives null data, which the tests use to make an upload fail.
     */
    protected StorageModel upload(String key, MultiPartModel model, String name, String text, int rename) {
        model.setOriginalFilename(name);
        model.setData(text == null ? null : text.getBytes(StandardCharsets.UTF_8));
        model.setRename(rename);
        return storage(key).uploadFile(model);
    }

    protected StorageService storage(String key) {
        return serviceFactory.getStorageService(key);
    }

    /**
     * Returns null when the node has no data, otherwise the bytes decoded as UTF-8.
     */
    protected String download(String key, String id) {
        MultiPartModel model = new MultiPartModel();
        model.setAppId(appId);
        model.setCurrentNodeId(id);
        byte[] data = storage(key).downLoadNode(model).getData();
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Lists the folders of this test's appId, each holding its files as children.
     */
    protected List<StorageModel> tree(String key) {
        MultiPartModel model = new MultiPartModel();
        model.setAppId(appId);
        return storage(key).queryFjxx(model);
    }

    protected ResultActions queryFjxxList(MockHttpSession session, String body) throws Exception {
        return mockMvc.perform(post("/api/fj/v1/queryFjxxList").session(session).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    protected ResultActions showFile(MockHttpSession session, String id) throws Exception {
        // showFile is a GET that sends currentNodeId and this test's appId as request parameters.
        return mockMvc.perform(get("/api/fj/v1/showFile").param("currentNodeId", id).param("appId", appId).session(session));
    }
}
