/*
 * Uploads one text file into the folder 申请表 under a fresh appId, once on the olcommon backend and
 * once on dbdj2. It then lists that appId's folder tree from the same backend and downloads the
 * file back by its id and name. Both backends share the one appId.
 */
package cn.syvatec.example;

import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.storage.application.StorageService;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Attachments: uploads a file through StorageService on the olcommon backend (database and disk)
 * and on the dbdj2 backend (the remote storage), then prints each tree and a download.
 */
@Component
@Order(20)
public class StorageExample implements CommandLineRunner {

    @Autowired
    private ServiceFactory serviceFactory;

    @Override
    public void run(String... args) {
        // The millisecond suffix keeps this run's tree apart from the trees of earlier runs.
        String appId = "example-" + System.currentTimeMillis();
        for (String key : new String[]{"olcommon", "dbdj2"}) {
            StorageService storage = serviceFactory.getStorageService(key);
            MultiPartModel upload = new MultiPartModel();
            upload.setAppId(appId);
            upload.setTag("SQB");
            upload.setFolderNameList(List.of("申请表"));
            upload.setOriginalFilename("申请书.txt");
            upload.setData(("申请书 on " + key).getBytes(StandardCharsets.UTF_8));
            // The result is used without a null check; its id and name drive the download below.
            StorageModel file = storage.uploadFile(upload);
            System.out.println("[storage] " + key + " uploaded " + file.getName() + " as " + file.getId());

            MultiPartModel query = new MultiPartModel();
            query.setAppId(appId);
            // Queried by appId alone; the top level holds folders whose children are the files.
            for (StorageModel folder : storage.queryFjxx(query)) {
                System.out.println("[storage] " + key + " folder " + folder.getName());
                folder.getChildren().forEach(f -> System.out.println("[storage] " + key + "   file " + f.getName() + " (" + f.getId() + ")"));
            }
            // Reuses the query with appId still set, adding the node id and name of the uploaded
            // file.
            query.setCurrentNodeId(file.getId());
            query.setOriginalFilename(file.getName());
            System.out.println("[storage] " + key + " download: " + new String(storage.downLoadNode(query).getData(), StandardCharsets.UTF_8));
        }
    }
}
