/*
 * Checks the olcommon storage backend, which keeps file records in the database and file bytes on
 * disk under hlw.file.path. Tests upload through the storage service with a tag that selects the
 * folder. They then check the endpoint listing and file display, the bytes on disk, the rename
 * modes, uploads by folder id or by fjid, and that a failed upload leaves nothing in the tree.
 */
package cn.syvatec.ai.storage;

import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockHttpSession;

import java.io.File;
import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The attachment jobs on the olcommon backend (gx_yy_fjxm/gx_yy_fjxx and the disk under hlw.file.path).
 */
class OlcommonStorageTest extends StorageTestSupport {

    @Value("${hlw.file.path}")
    private String hlwFilePath;

    @Test
    void queryFjxxListGivesTheFoldersWithTheirFiles() throws Exception {
        // The file holds 3000 characters, yet the listing reports fileSize 2, not its byte count.
        String big = "x".repeat(3000);
        upload("olcommon", inApp("SQB"), "sqb.txt", big, 1);
        // Without a login the listing is answered with code 6666; the same request from a
        // logged-in session succeeds.
        queryFjxxList(session(), "{\"appId\":\"" + appId + "\"}").andExpect(jsonPath("$.code").value("6666"));
        MockHttpSession session = login();
        // The folder is listed under the name tied to the tag SQB, with the tag itself alongside.
        queryFjxxList(session, "{\"appId\":\"" + appId + "\"}").andExpect(jsonPath("$.code").value("0000"))
                .andExpect(jsonPath("$.data[0].name").value("申请表")).andExpect(jsonPath("$.data[0].tag").value("SQB"))
                .andExpect(jsonPath("$.data[0].children[0].name").value("sqb.txt"))
                .andExpect(jsonPath("$.data[0].children[0].fileSize").value(2));
        // A body without appId is answered with code 3003.
        queryFjxxList(session, "{}").andExpect(jsonPath("$.code").value("3003"));
    }

    @Test
    void showFileSendsTheBytesWithTheirType() throws Exception {
        StorageModel file = upload("olcommon", inApp("SQB"), "a.txt", "hello", 1);
        // The content type follows the file, here text/plain for a .txt upload.
        showFile(login(), file.getId()).andExpect(content().contentTypeCompatibleWith("text/plain"))
                .andExpect(content().string("hello"));
    }

    @Test
    void uploadStoresInTheFolderOfItsApplicationAndRenameModesApply() {
        StorageModel first = upload("olcommon", inApp("SFZM"), "id.txt", "v1", 1);
        // The file is written on disk at hlw.file.path joined with the returned path and the
        // original file name.
        assertThat(new File(hlwFilePath, first.getPath() + "/id.txt")).hasContent("v1");
        // 0 overwrites the same-named file, 2 keeps it, 1 adds another
        assertThat(upload("olcommon", inApp("SFZM"), "id.txt", "v2", 0).getId()).isEqualTo(first.getId());
        assertThat(download("olcommon", first.getId())).isEqualTo("v2");
        // Mode 2 returns the existing record's id and leaves its content at v2.
        assertThat(upload("olcommon", inApp("SFZM"), "id.txt", "v3", 2).getId()).isEqualTo(first.getId());
        assertThat(download("olcommon", first.getId())).isEqualTo("v2");
        // Mode 1 creates a second record with a new id, next to the first.
        StorageModel second = upload("olcommon", inApp("SFZM"), "id.txt", "v4", 1);
        assertThat(second.getId()).isNotEqualTo(first.getId());
        assertThat(download("olcommon", second.getId())).isEqualTo("v4");
        List<StorageModel> tree = tree("olcommon");
        // All four uploads share one folder, whose name comes from the tag SFZM.
        assertThat(tree).extracting(StorageModel::getName).containsExactly("身份证明");
        assertThat(tree.get(0).getChildren()).extracting(StorageModel::getId).containsExactlyInAnyOrder(first.getId(), second.getId());
        // an update by fjid (as the signing job does) replaces that file
        MultiPartModel byFjid = new MultiPartModel();
        // Only fjid is set, with no appId or tag; mode 0 writes the new bytes into that record.
        byFjid.setFjid(first.getId());
        assertThat(upload("olcommon", byFjid, "id.txt", "signed", 0).getId()).isEqualTo(first.getId());
        assertThat(download("olcommon", first.getId())).isEqualTo("signed");
    }

    @Test
    void uploadIntoAFolderByIdUsesTheFoldersApplication() {
        // A folder created from the tag QZWJ takes its name from that tag.
        StorageModel folder = storage("olcommon").createFolder(inApp("QZWJ"));
        assertThat(folder.getName()).isEqualTo("签字文件");
        MultiPartModel model = new MultiPartModel();
        model.setParentFolderNodeId(folder.getId());
        StorageModel file = upload("olcommon", model, "q.txt", "signed", 1);
        // The model has no appId, yet the stored path contains it, so the upload takes its
        // application from the folder.
        assertThat(file.getPath()).contains(appId);
        assertThat(download("olcommon", file.getId())).isEqualTo("signed");
    }

    @Test
    void aFailedUploadLeavesNoRecord() {
        // Null data makes uploadFile return null, and afterwards no folder in the tree has
        // children.
        assertThat(upload("olcommon", inApp("SQB"), "none.txt", null, 1)).isNull();
        assertThat(tree("olcommon")).allSatisfy(f -> assertThat(f.getChildren()).isNull());
    }
}
