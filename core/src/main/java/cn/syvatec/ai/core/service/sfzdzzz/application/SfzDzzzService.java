package cn.syvatec.ai.core.service.sfzdzzz.application;

/**
 * @description: 身份证电子证照服务，实现类的 bean 名为 应用代码 + "DzzzServiceImpl"
 */
public interface SfzDzzzService {
}
