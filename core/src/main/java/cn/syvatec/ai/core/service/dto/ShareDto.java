package cn.syvatec.ai.core.service.dto;

import java.io.Serializable;

/**
 * @description: 存储节点的分享信息
 **/
public class ShareDto implements Serializable {
}
