/*
 * Renders a loop-row table from a TableDetailData and then merges cells vertically where
 * requested. First it drops merge requests whose column does not appear as "[name]" in the
 * template row. It then hands the row maps to the parent poi-tl loop-row rendering. Finally it
 * walks the rendered rows from the template row down and merges each request at the first row
 * whose cell text equals its value. Data of any other type is ignored, and every exception is
 * rethrown as RenderException. The merge list is changed in place, so one render uses up a
 * TableDetailData's merge requests.
 */
package cn.syvatec.ai.core.utils.doc.model;

import com.deepoove.poi.XWPFTemplate;
import com.deepoove.poi.exception.RenderException;
import com.deepoove.poi.plugin.table.LoopRowTableRenderPolicy;
import com.deepoove.poi.template.ElementTemplate;
import com.deepoove.poi.template.run.RunTemplate;
import com.deepoove.poi.util.TableTools;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

public class MineLoopRowTableRenderPolicy extends LoopRowTableRenderPolicy {
    /**
     * Never assigned in this class, so it stays false and the template row is always taken to be
     * the row below the tag's row.
     */
    private boolean onSameLine;
    @Override
    public void render(ElementTemplate eleTemplate, Object data, XWPFTemplate template){
        if (!(data instanceof TableDetailData)){
            return;
        }
        try {
            /**
             * runTemplate和run是模板中
             * {{#tableList}}这一步会删除
             * */
            RunTemplate runTemplate = (RunTemplate) eleTemplate;
            /**
             *当前：{{#tableList}} 所在的run
             * */
            XWPFRun run = runTemplate.getRun();
            // The tag must sit inside a table cell. The casts below walk from its paragraph up to
            // that cell, then to the row and the table.
            if (!TableTools.isInsideTable(run)){
                throw new IllegalStateException("The template tag " + runTemplate.getSource() + " must be inside a table");
            }
            XWPFTableCell tagCell = (XWPFTableCell) ((XWPFParagraph) run.getParent()).getBody();
            XWPFTable table = tagCell.getTableRow().getTable();
            TableDetailData detailData = (TableDetailData) data;
            // 获得数据
            List<Map<String, Object>> rowList = detailData.getRowList();
            //需要合并的列数据
            List<Merger> mergeList = detailData.getMergeList();
            //获取模板渲染的首行的行下标
            int templateRowIndex = getTemplateRowIndex(tagCell);
            // Template row whose cells hold the "[column]" placeholders used for matching merge
            // requests.
            XWPFTableRow firstRow = table.getRow(templateRowIndex);

            /**
             * 1、判断mergeList的值是否上面的模板里面的值
             * 比如mergeList的值是[a,b]，上面的模板中是[a,c]，那么mergeList的值应该删除b
             */
            List<String> nameList = Lists.newArrayList();
            // Cell texts are collected before rendering, while they still hold the bracketed
            // placeholders. For example, with template cells [a] and [c], requests for a and b
            // leave only a.
            if (CollectionUtils.isNotEmpty(firstRow.getTableCells()) && CollectionUtils.isNotEmpty(mergeList)) {
                for (XWPFTableCell cell: firstRow.getTableCells()){
                    nameList.add(cell.getText());
                }
                Iterator<Merger> mergerIterator = mergeList.iterator();
                while (mergerIterator.hasNext()){
                    Merger merger = mergerIterator.next();
                    if (!nameList.contains("["+merger.getColName()+"]")){
                        mergerIterator.remove();
                    }
                }
            }

            // * 2、渲染模板
            super.render(eleTemplate, rowList, template);
            // The cell, table and rows are read again only after rendering, so the row list
            // includes the rows the loop inserted.
            tagCell = (XWPFTableCell)((XWPFParagraph)run.getParent()).getBody();
            table = tagCell.getTableRow().getTable();
            List<XWPFTableRow> rows = table.getRows();
            // 3、列合并
            if (CollectionUtils.isNotEmpty(mergeList) && CollectionUtils.isNotEmpty(rows)) {
                // Starts at the template row, which now holds the first data row. Each request
                // merges at most once, because it is removed after its first match, so later rows
                // with the same value stay unmerged.
                for (int i = templateRowIndex; i < rows.size(); i++) {
                    // row（行）数据
                    XWPFTableRow rowData = rows.get(i);
                    Iterator<Merger> mergerIterator = mergeList.iterator();
                    while (mergerIterator.hasNext()) {
                        Merger merger = mergerIterator.next();
                        // 找到需要合并的列所在位置
                        int cellNum = nameList.indexOf("["+merger.getColName()+"]");
                        XWPFTableCell cell = rowData.getCell(cellNum);
                        //根据列名的值合并
                        if (null != cell && StringUtils.equals(merger.getColValue(), cell.getText())){
                            int listSize = merger.getListSize();
                            // A span of 1 or less needs no merge, but the request is still
                            // consumed below.
                            if (listSize > 1) {
                                // For example, a match at row i = 3 with listSize 4 targets rows 3
                                // to 6. In a table of 5 rows, lastRow is clipped to 4, so only
                                // rows 3 and 4 are merged.
                                int lastRow = i + listSize - 1;
                                if (lastRow >= rows.size()){
                                    lastRow = rows.size() -1;
                                }
                                TableTools.mergeCellsVertically(table, cellNum, i, lastRow);
                            }
                            // 合并完删除数据
                            mergerIterator.remove();
                        }
                    }
                }
            }
        }catch (Exception e){
            // Wraps any failure, including the not-in-table IllegalStateException, so callers see
            // a single exception type that names the template element.
            throw new RenderException("HackLoopTable for " + eleTemplate + "error: " + e.getMessage(), e);
        }
    }

    private int getTemplateRowIndex(XWPFTableCell tagCell) {
        XWPFTableRow tagRow = tagCell.getTableRow();
        // With onSameLine false, a tag in row 0 gives template row 1.
        return onSameLine ? getRowIndex(tagRow) : getRowIndex(tagRow) + 1;
    }

    /**
     * Returns -1 when the row is not in its table's row list, following List.indexOf.
     */
    private int getRowIndex(XWPFTableRow row) {
        List<XWPFTableRow> rows = row.getTable().getRows();
        return rows.indexOf(row);
    }
}
