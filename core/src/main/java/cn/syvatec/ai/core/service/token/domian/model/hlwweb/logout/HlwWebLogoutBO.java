/*
 * An empty type with no fields, accessors or behavior of its own.
 */
package cn.syvatec.ai.core.service.token.domian.model.hlwweb.logout;

public class HlwWebLogoutBO {
}
