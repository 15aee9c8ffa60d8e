/*
 * Runs the attachment jobs against the dbdj2 storage backend, which the service-key property
 * selects, using the helpers of StorageTestSupport. One test goes through the HTTP endpoints with
 * a logged-in session to list folders and fetch a file. The other calls the storage service
 * directly, uploads into a folder given by name or by id, and reads the tree back.
 */
package cn.syvatec.ai.storage;

import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.TestPropertySource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The attachment jobs on the dbdj2 backend (the stand-in storage server, with the token of its login).
 */
@TestPropertySource(properties = "ai.component.service-key=dbdj2")
class Dbdj2StorageTest extends StorageTestSupport {

    @Test
    void queryFjxxListAndShowFileGoToTheRemoteStore() throws Exception {
        // The file goes into a folder given through folderNameList rather than a tag. The listing
        // shows that folder with the file as its first child.
        StorageModel file = upload("dbdj2", inApp(null, "签字文件"), "a.pdf", "%PDF-1", 1);
        MockHttpSession session = login();
        queryFjxxList(session, "{\"appId\":\"" + appId + "\"}").andExpect(jsonPath("$.code").value("0000"))
                .andExpect(jsonPath("$.data[0].name").value("签字文件"))
                .andExpect(jsonPath("$.data[0].children[0].id").value(file.getId()));
        showFile(session, file.getId()).andExpect(content().contentType("application/pdf")).andExpect(content().string("%PDF-1"));
        // An unknown node id is answered with JSON carrying code 5001 instead of file bytes.
        showFile(session, "no-such-file").andExpect(jsonPath("$.code").value("5001"));
    }

    @Test
    void uploadCreateFolderAndDownLoadNode() {
        StorageModel first = upload("dbdj2", inApp(null, "身份证明"), "id.txt", "v1", 1);
        assertThat(download("dbdj2", first.getId())).isEqualTo("v1");
        // into a folder by its id
        MultiPartModel byFolder = inApp(null);
        // The tree then holds a single folder with both files, so createFolder with an existing
        // name gives back that folder's id.
        byFolder.setParentFolderNodeId(storage("dbdj2").createFolder(inApp(null, "身份证明")).getId());
        upload("dbdj2", byFolder, "b.txt", "b", 1);
        assertThat(tree("dbdj2")).hasSize(1).first().satisfies(f -> assertThat(f.getChildren())
                .extracting(StorageModel::getName).containsExactly("id.txt", "b.txt"));
        // With neither folder names nor a folder id, the upload is refused with ParamException.
        assertThatThrownBy(() -> upload("dbdj2", inApp(null), "c.txt", "c", 1)).isInstanceOf(ParamException.class);
    }
}
