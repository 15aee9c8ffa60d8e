/*
 * Serializable base for command objects; validate passes unless a subclass overrides it.
 */
package cn.syvatec.ai.core.base;

import java.io.Serializable;

public abstract class BaseCommand implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * @return 验证
     */
    public boolean validate(){
        return true;
    }
}
