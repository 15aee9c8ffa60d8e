/*
 * Sign service bean that turns an application's stored file tree into the signer list used by the
 * SignService base class: two fixed signers, both given the same list with one sign entry per
 * non-folder file. The attachment type is passed through unchanged.
 */
package cn.syvatec.example;

import cn.syvatec.ai.core.service.sign.application.SignService;
import cn.syvatec.ai.core.service.sign.domain.bo.SignQsrxx;
import cn.syvatec.ai.core.service.sign.domain.bo.SignQsrxxQswj;
import cn.syvatec.ai.core.service.sign.domain.bo.SignQsrxxQswjxx;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description: 示例签署服务（签署服务键 example）：买方、卖方两人签署申请目录下的全部文件
 **/
@Service("exampleSignServiceImpl")
public class ExampleSignServiceImpl extends SignService {

    @Override
    public List<SignQsrxx> setSignQsrxx(String appid, List<StorageModel> storageModelList) {
        // The file list is built once and the same list object is handed to both signers, so each
        // of them signs every file, in tree order.
        List<SignQsrxxQswj> qswjList = new ArrayList<>();
        addQswj(storageModelList, qswjList);
        List<SignQsrxx> qsrxxList = new ArrayList<>();
        qsrxxList.add(qsr("张三", "320902199001011234", "13800000001", "1", qswjList));
        qsrxxList.add(qsr("李四", "320902198502023456", "13800000002", "2", qswjList));
        return qsrxxList;
    }

    @Override
    public String getSignFjlx(String lx) {
        return lx;
    }

    /**
     * zjlx is always "1", and qsrlb is copied into qmsx, so the first signer gets qmsx "1" and the
     * second gets "2".
     */
    private static SignQsrxx qsr(String xm, String zjh, String lxdh, String qsrlb, List<SignQsrxxQswj> qswjList) {
        SignQsrxx qsrxx = new SignQsrxx();
        qsrxx.setXm(xm);
        qsrxx.setZjlx("1");
        qsrxx.setZjh(zjh);
        qsrxx.setLxdh(lxdh);
        qsrxx.setQsrlb(qsrlb);
        qsrxx.setQmsx(qsrlb);
        qsrxx.setQswjList(qswjList);
        return qsrxx;
    }

    /**
     * Depth first: a node that is not a folder becomes one entry at position 400,120 on qsy "1",
     * and then its children are visited. A null or empty list ends the recursion. Example: [folder
     * A with f1 and f2, file f3] gives f1, f2, f3.
     */
    private static void addQswj(List<StorageModel> storageModelList, List<SignQsrxxQswj> qswjList) {
        for (StorageModel storageModel : CollectionUtils.isEmpty(storageModelList) ? Collections.<StorageModel>emptyList() : storageModelList) {
            if (!storageModel.isSfwjj()) {
                SignQsrxxQswjxx qsxx = new SignQsrxxQswjxx();
                qsxx.setQslx("1");
                qsxx.setQsy("1");
                qsxx.setPosX("400");
                qsxx.setPosY("120");
                SignQsrxxQswj qswj = new SignQsrxxQswj();
                qswj.setFjid(storageModel.getId());
                qswj.setQsxxList(Collections.singletonList(qsxx));
                qswjList.add(qswj);
            }
            addQswj(storageModel.getChildren(), qswjList);
        }
    }
}
