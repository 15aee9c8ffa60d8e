/*
 * Paging and sorting parameters (page number, page size, sort field and sort direction), starting
 * at page 0 with 10 rows.
 */
package cn.syvatec.ai.core.base;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BasePage {
    /**
     * 当前页
     */
    private int pageNum =0;
    /**
     * 每页记录数
     */
    private int pageSize =10;
    /**
     * 排序字段
     */
    private String sidx;
    /**
     * 排序方式
     */
    private String sord;

}
