/*
 * Builds a Word document from a template by turning a tree of WordItems into the data map that the
 * poi-tl template engine renders, and can hand the resulting docx bytes to OfficeUtil for PDF
 * conversion. exportWord creates one map and one ConfigureBuilder and passes both through
 * wordParamProcess, which sends each kind of item to its own helper and then recurses into named
 * groups. Ungrouped values are stored under their tag name at the top of the map. Grouped values
 * go into a list of maps stored under the group name, where item i of every kind merges into the
 * i-th map, so tables, charts, text, pictures and lists at the same index share one row. Table
 * handling binds render policies on the shared builder, so the Configure must be built only after
 * all items are processed.
 */
package cn.syvatec.ai.core.utils.doc;

import cn.syvatec.ai.core.utils.doc.enums.ChartsTypeEnum;
import cn.syvatec.ai.core.utils.doc.model.ChartsData;
import cn.syvatec.ai.core.utils.doc.model.ListData;
import cn.syvatec.ai.core.utils.doc.model.MineLoopRowTableRenderPolicy;
import cn.syvatec.ai.core.utils.doc.model.ParagraphData;
import cn.syvatec.ai.core.utils.doc.model.PictureData;
import cn.syvatec.ai.core.utils.doc.model.SeriesDatas;
import cn.syvatec.ai.core.utils.doc.model.TableDetailData;
import cn.syvatec.ai.core.utils.doc.model.WordExportParam;
import cn.syvatec.ai.core.utils.doc.model.WordItems;

import com.deepoove.poi.XWPFTemplate;
import com.deepoove.poi.config.Configure;
import com.deepoove.poi.config.ConfigureBuilder;
import com.deepoove.poi.data.Charts;
import com.deepoove.poi.data.HyperlinkTextRenderData;
import com.deepoove.poi.data.NumberingFormat;
import com.deepoove.poi.data.Numberings;
import com.deepoove.poi.data.Pictures;
import com.deepoove.poi.data.SeriesRenderData;
import com.deepoove.poi.xwpf.NumFormat;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WordProcessUtil {

	private static final Logger log = LoggerFactory.getLogger(WordProcessUtil.class);

	/**
	 * word导出
	 * @param wordExportParam
	 */
	public static byte[] exportWord(WordExportParam wordExportParam){
		// Shared by every helper below; keys are template tag names and values are plain text or
		// poi-tl render data.
		HashMap dataMap = Maps.newHashMap();
		// SpEL is enabled so template tags are evaluated as Spring expressions against dataMap;
		// the builder is passed down because tableProcess binds a policy per table tag.
		ConfigureBuilder configureBuilder = Configure.builder().useSpringEL();
		wordParamProcess(dataMap, configureBuilder, wordExportParam.getWordItems(), null);
		Configure config = configureBuilder.build();
		String resource = wordExportParam.getTemplateSource();
		Calendar cal = Calendar.getInstance();
		// Added after item processing, so they overwrite any item named y, m or d. Calendar.MONTH
		// is zero-based, so March gives 2 + 1 = 3.
		dataMap.put("y", cal.get(Calendar.YEAR));
		dataMap.put("m", cal.get(Calendar.MONTH) + 1);
		dataMap.put("d", cal.get(Calendar.DATE));
		byte[] result = null;
		// Both resources are closed on exit; any compile, render or write failure is logged and
		// rethrown as a RuntimeException, so this method throws rather than returning null.
		try (
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			XWPFTemplate template = XWPFTemplate.compile(resource, config)
		){
			// The template source is passed to compile as a path string, and render fills its tags
			// from dataMap before the document is written into the in-memory stream.
			template.render(dataMap).write(out);
			result = out.toByteArray();
		}catch (Exception ex){
			log.error("exportWord - Exception:", ex);
			throw new RuntimeException(ex);
		}
		return result;
	}

	/**
	 * word 输出pdf
	 */
	public static byte[] exportPdf(WordExportParam wordExportParam){
		// A failure inside exportWord propagates to the caller here, since nothing catches it.
		byte[] wordByteData = exportWord(wordExportParam);
		return OfficeUtil.saveDocxToPDF(wordByteData);
	}

	/**
	 * word 输出pdf
	 */
	public static byte[] convertDocxToPdf(WordExportParam wordExportParam){
		// Stays null when conversion throws, since the exception is only logged; callers must
		// handle a null result.
		byte[] result = null;
		// This call sits outside the try block, so rendering failures still propagate; only stream
		// and conversion errors are swallowed.
		byte[] wordByteData = exportWord(wordExportParam);
		try (InputStream inputStream = new ByteArrayInputStream(wordByteData)){
			result = OfficeUtil.convertDocxToPDF(inputStream);
		}catch (Exception e) {
			log.error("convertDocxToPdf - Exception:", e);
		}
		return result;
	}


	/**
	 * wordparam参数处理
	 *
	 * @param dataMap
	 * @param configureBuilder
	 * @param wordItems
	 */
	private static void wordParamProcess(HashMap dataMap, ConfigureBuilder configureBuilder, WordItems wordItems, String groupName) {
		// A null WordItems adds nothing. Kinds are handled in a fixed order (tables, charts, text,
		// pictures, lists), so a later kind overwrites an earlier one that uses the same key.
		if (null != wordItems) {
			if (CollectionUtils.isNotEmpty(wordItems.getTabeList())) {
				tableProcess(dataMap, configureBuilder, wordItems.getTabeList(), groupName);
			}
			if (CollectionUtils.isNotEmpty(wordItems.getChartsList())) {
				chartsProcess(dataMap, wordItems.getChartsList(), groupName);
			}
			if (CollectionUtils.isNotEmpty(wordItems.getTextDatas())) {
				paragraphProcess(dataMap, wordItems.getTextDatas(), groupName);
			}
			if (CollectionUtils.isNotEmpty(wordItems.getPictureDatas())) {
				pictureProcess(dataMap, wordItems.getPictureDatas(), groupName);
			}
			if (CollectionUtils.isNotEmpty(wordItems.getListDatas())) {
				listProcess(dataMap, wordItems.getListDatas(), groupName);
			}
		}
		// Each group recurses with its map key as groupName but always into the same top-level
		// dataMap, so a group nested inside a group is stored at the top level under its own key.
		// A blank key counts as no group, and its items are stored flat.
		if (null != wordItems && MapUtils.isNotEmpty(wordItems.getWordItemsGroup())) {
			for (Map.Entry<String, WordItems> wordItemsEntry : wordItems.getWordItemsGroup().entrySet()) {
				wordParamProcess(dataMap, configureBuilder, wordItemsEntry.getValue(), wordItemsEntry.getKey());
			}
		}
	}

	/**
	 * Word插入图表
	 *
	 * @param chartsDataList
	 */
	private static void chartsProcess(HashMap data, List<ChartsData> chartsDataList, String groupName) {
		// The value already stored under groupName is cast to a list of maps, so a group name must
		// not match an ungrouped tag key.
		boolean hasGroup = StringUtils.isNotBlank(groupName);
		List<HashMap> chartsMapList = hasGroup ? (List<HashMap>) MapUtils.getObject(data, groupName, Lists.newArrayList()) : null;
		if (CollectionUtils.isNotEmpty(chartsDataList)) {
			for (int i = 0; i < chartsDataList.size(); i++) {
				ChartsData chartsData = chartsDataList.get(i);
				HashMap chartsMap = getCharts(chartsData);
				if (hasGroup) {
					// Merges by position. For example, if a group already holds one row from
					// tables and two charts arrive, chart 0 joins row 0 and chart 1 is appended as
					// row 1.
					if (chartsMapList.size() > i) {
						chartsMapList.get(i).putAll(chartsMap);
					} else {
						chartsMapList.add(chartsMap);
					}
				} else {
					data.putAll(chartsMap);
				}
			}
		}
		if (hasGroup) {
			data.put(groupName, chartsMapList);
		}
	}

	/**
	 * Returns an empty map when series or categories are missing; otherwise it maps chartName to
	 * the built chart, or to null when the type matches none of the three branches.
	 */
	private static HashMap getCharts(ChartsData chartsData) {
		HashMap map = Maps.newHashMap();
		if (MapUtils.isNotEmpty(chartsData.getSeriesDatas()) &&
			CollectionUtils.isNotEmpty(chartsData.getCategories())) {
			Map<String, SeriesDatas> seriesDatasMap = chartsData.getSeriesDatas();
			// Category labels become the x-axis values shared by every series.
			String categories[] = chartsData.getCategories().toArray(new String[chartsData.getCategories().size()]);
			Object barCharts = null;
			ChartsTypeEnum chartsTypeEnum = chartsData.getChartsTypeEnum();
			if (null != chartsTypeEnum.getType()) {
				if (StringUtils.equals(ChartsTypeEnum.SINGLE_CHART.getType(), chartsTypeEnum.getType())) {
					Charts.ChartSingles chartSingles = Charts.ofSingleSeries(chartsData.getTitle(), categories);
					// Series follow the map's iteration order, and a series with no data points is
					// skipped rather than added empty.
					for (Map.Entry<String, SeriesDatas> seriesDatasEntry : seriesDatasMap.entrySet()) {
						SeriesDatas seriesDatas = seriesDatasEntry.getValue();
						if (CollectionUtils.isNotEmpty(seriesDatas.getDatas())) {
							chartSingles.series(seriesDatasEntry.getKey(), seriesDatas.getDatas().toArray(new Number[seriesDatas.getDatas().size()]));
						}
					}
					barCharts = chartSingles.create();
				} else if (StringUtils.equals(ChartsTypeEnum.MULTIS_CHART.getType(), chartsTypeEnum.getType())) {
					Charts.ChartMultis chartMulti = Charts.ofMultiSeries(chartsData.getTitle(), categories);
					for (Map.Entry<String, SeriesDatas> seriesDatasEntry : seriesDatasMap.entrySet()) {
						SeriesDatas seriesDatas = seriesDatasEntry.getValue();
						if (CollectionUtils.isNotEmpty(seriesDatas.getDatas())) {
							chartMulti.addSeries(seriesDatasEntry.getKey(), seriesDatas.getDatas().toArray(new Number[seriesDatas.getDatas().size()]));
						}
					}
					barCharts = chartMulti.create();
				} else if (StringUtils.equals(ChartsTypeEnum.COMBOS_CHART.getType(), chartsTypeEnum.getType())) {
					Charts.ChartCombos chartCombos = Charts.ofComboSeries(chartsData.getTitle(), categories);
					for (Map.Entry<String, SeriesDatas> seriesDatasEntry : seriesDatasMap.entrySet()) {
						SeriesDatas seriesDatas = seriesDatasEntry.getValue();
						if (CollectionUtils.isNotEmpty(seriesDatas.getDatas())) {
							// A combo series whose type is neither BAR nor LINE is drawn as an
							// area series.
							if (seriesDatas.getType().getType().equals(SeriesRenderData.ComboType.BAR)) {
								chartCombos.addBarSeries(seriesDatasEntry.getKey(), seriesDatas.getDatas().toArray(new Number[seriesDatas.getDatas().size()]));
							} else if (seriesDatas.getType().getType().equals(SeriesRenderData.ComboType.LINE)) {
								chartCombos.addLineSeries(seriesDatasEntry.getKey(), seriesDatas.getDatas().toArray(new Number[seriesDatas.getDatas().size()]));
							} else {
								chartCombos.addAreaSeries(seriesDatasEntry.getKey(), seriesDatas.getDatas().toArray(new Number[seriesDatas.getDatas().size()]));
							}
						}
					}
					barCharts = chartCombos.create();
				}
			}
			map.put(chartsData.getChartName(), barCharts);
		}
		return map;
	}

	/**
	 * 段落处理
	 *
	 * @param paragraphDataList
	 */
	private static void paragraphProcess(HashMap data, List<ParagraphData> paragraphDataList, String groupName) {
		boolean hasGroup = StringUtils.isNotBlank(groupName);
		if (CollectionUtils.isNotEmpty(paragraphDataList)) {
			if(hasGroup){
				// Same positional merge as charts: paragraph i becomes one entry in row map i of
				// the group.
				List<HashMap> mapList = (List<HashMap>) MapUtils.getObject(data, groupName, Lists.newArrayList());
				for (int i = 0; i < paragraphDataList.size(); i++) {
					ParagraphData paragraphData = paragraphDataList.get(i);
					HashMap map = Maps.newHashMap();
					// A hyperlink takes precedence over an anchor. An anchor "sec1" becomes the
					// link target "anchor:sec1", and with neither set the plain value is stored.
					if (StringUtils.isNotBlank(paragraphData.getHyperLink())) {
						map.put(paragraphData.getName(), new HyperlinkTextRenderData(paragraphData.getValue(), paragraphData.getHyperLink()));
					} else if (StringUtils.isNotBlank(paragraphData.getAnchor())) {
						map.put(paragraphData.getName(), new HyperlinkTextRenderData(paragraphData.getValue(), "anchor:" + paragraphData.getAnchor()));
					} else {
						map.put(paragraphData.getName(), paragraphData.getValue());
					}
					if(mapList.size() > i){
						mapList.get(i).putAll(map);
					}else{
						mapList.add(map);
					}
				}
				data.put(groupName, mapList);
			}else{
				for (ParagraphData paragraphData : paragraphDataList) {
					if (StringUtils.isNotBlank(paragraphData.getHyperLink())) {
						data.put(paragraphData.getName(), new HyperlinkTextRenderData(paragraphData.getValue(), paragraphData.getHyperLink()));
					} else if (StringUtils.isNotBlank(paragraphData.getAnchor())) {
						data.put(paragraphData.getName(), new HyperlinkTextRenderData(paragraphData.getValue(), "anchor:" + paragraphData.getAnchor()));
					} else {
						data.put(paragraphData.getName(), paragraphData.getValue());
					}
				}
			}
		}
	}

	/**
	 * 图片处理
	 *
	 * @param data
	 * @param pictureDataList
	 * @param groupName
	 */
	private static void pictureProcess(HashMap data, List<PictureData> pictureDataList, String groupName) {
		boolean hasGroup = StringUtils.isNotBlank(groupName);
		if (CollectionUtils.isNotEmpty(pictureDataList)) {
			if(hasGroup){
				// Each picture becomes a single-entry map that is merged into the group row with
				// the same index.
				List<HashMap> mapList = (List<HashMap>) MapUtils.getObject(data, groupName, Lists.newArrayList());
				for (int i = 0; i < pictureDataList.size(); i++) {
					HashMap map = getPicture(pictureDataList.get(i));
					if(mapList.size() > i){
						mapList.get(i).putAll(map);
					}else{
						mapList.add(map);
					}
				}
				data.put(groupName, mapList);
			}else{
				for (PictureData pictureData : pictureDataList) {
					HashMap map = getPicture(pictureData);
					data.putAll(map);
				}
			}
		}
	}

	/**
	 * 图片处理
	 * @param pictureData
	 */
	private static HashMap getPicture(PictureData pictureData){
		Pictures.PictureBuilder pictureBuilder = null;
		HashMap map = Maps.newHashMap();
		String pictureName = pictureData.getName();
		if (StringUtils.isNotBlank(pictureData.getPath())) {
			pictureBuilder = Pictures.ofLocal(pictureData.getPath());
		} else if (StringUtils.isNotBlank(pictureData.getUrl())) {
			if (null != pictureData.getPictureType()) {
				pictureBuilder = Pictures.ofUrl(pictureData.getUrl(), pictureData.getPictureType());
			} else {
				pictureBuilder = Pictures.ofUrl(pictureData.getUrl());
			}
		} else if (null != pictureData.getImage() && null != pictureData.getPictureType()) {
			pictureBuilder = Pictures.ofBufferedImage(pictureData.getImage(), pictureData.getPictureType());
		} else if (null != pictureData.getStream()) {
			if (null != pictureData.getPictureType()) {
				pictureBuilder = Pictures.ofStream(pictureData.getStream(), pictureData.getPictureType());
			} else {
				pictureBuilder = Pictures.ofStream(pictureData.getStream());
			}
		} else if (null != pictureData.getBase64() && null != pictureData.getPictureType()) {
			pictureBuilder = Pictures.ofBase64(pictureData.getBase64(), pictureData.getPictureType());
		} else if (null != pictureData.getBytes()) {
			if (null != pictureData.getPictureType()) {
				pictureBuilder = Pictures.ofBytes(pictureData.getBytes(), pictureData.getPictureType());
			} else {
				pictureBuilder = Pictures.ofBytes(pictureData.getBytes());
			}
		}
		// The size is applied only when width and height are both positive; otherwise the
		// builder's own sizing is left as is.
		if(null != pictureBuilder && pictureData.getHeight() > 0 && pictureData.getWidth() > 0){
			pictureBuilder.size(pictureData.getWidth(), pictureData.getHeight());
		}
		if(null != pictureBuilder){
			map.put(pictureName, pictureBuilder.create());
		}
		return map;
	}

	/**
	 * 表格参数处理
	 *
	 * @param data
	 * @param configureBuilder
	 * @param tableDetailDataList
	 */
	private static void tableProcess(HashMap data, ConfigureBuilder configureBuilder, List<TableDetailData> tableDetailDataList, String groupName) {
		boolean hasGroup = StringUtils.isNotBlank(groupName);
		if (CollectionUtils.isNotEmpty(tableDetailDataList)) {
			// One policy instance is bound to every table tag in this call. The TableDetailData
			// object itself is stored as the tag value for that policy to render.
			MineLoopRowTableRenderPolicy policy = new MineLoopRowTableRenderPolicy();
			if(hasGroup){
				List<HashMap> mapList = (List<HashMap>) MapUtils.getObject(data, groupName, Lists.newArrayList());
				for (int i = 0; i < tableDetailDataList.size(); i++) {
					TableDetailData tableDetailData = tableDetailDataList.get(i);
					HashMap map = Maps.newHashMap();
					configureBuilder.bind(tableDetailData.getTableName(), policy);
					if (CollectionUtils.isNotEmpty(tableDetailData.getTableTextDatas())) {
						// The table's own text goes into the same row map with no group name, so
						// it sits beside the table in that group row.
						paragraphProcess(map, tableDetailData.getTableTextDatas(), null);
					}
					// In the grouped path the table is stored after its text, so a text field with
					// the table's name is overwritten by the table.
					map.put(tableDetailData.getTableName(), tableDetailData);
					if(mapList.size() > i){
						mapList.get(i).putAll(map);
					}else{
						mapList.add(map);
					}
				}
				data.put(groupName, mapList);
			}else{
				for (TableDetailData tableDetailData : tableDetailDataList) {
					configureBuilder.bind(tableDetailData.getTableName(), policy);
					// In the ungrouped path the table is stored before its text, so a text field
					// with the table's name replaces the table; this is the opposite of the
					// grouped path.
					data.put(tableDetailData.getTableName(), tableDetailData);
					if (CollectionUtils.isNotEmpty(tableDetailData.getTableTextDatas())) {
						// groupName is blank in this branch, so the text is stored flat in the
						// top-level map.
						paragraphProcess(data, tableDetailData.getTableTextDatas(), groupName);
					}
				}
			}
		}
	}


	/**
	 * 列表处理
	 *
	 * @param data
	 * @param listDatas
	 */
	private static void listProcess(HashMap data, List<ListData> listDatas, String groupName) {
		boolean hasGroup = StringUtils.isNotBlank(groupName);
		if (CollectionUtils.isNotEmpty(listDatas)) {
			if(hasGroup){
				List<HashMap> mapList = (List<HashMap>) MapUtils.getObject(data, groupName, Lists.newArrayList());
				for (int i = 0; i < listDatas.size(); i++) {
					ListData listData = listDatas.get(i);
					// Puts directly into an existing row instead of building a map and merging it,
					// but the positional result is the same as for the other kinds.
					if(mapList.size() > i){
						mapList.get(i).put(listData.getName(), getNumberingRenderData(listData));
					}else {
						HashMap map = Maps.newHashMap();
						map.put(listData.getName(), getNumberingRenderData(listData));
						mapList.add(map);
					}
				}
				data.put(groupName,mapList);
			}else{
				for (ListData listData : listDatas) {
					data.put(listData.getName(), getNumberingRenderData(listData));
				}
			}
		}
	}

	/**
	 * 列表内容（基础样式）
	 * @param listData
	 */
	private static Object getNumberingRenderData(ListData listData){
		Numberings.NumberingBuilder builder;
		// A custom tag makes a bullet list using that tag as the marker and takes precedence over
		// any format. With no format set, the list is numbered with decimals.
		if (StringUtils.isNotBlank(listData.getCustomTag())) {
			builder = Numberings.of(new NumberingFormat(NumFormat.BULLET, listData.getCustomTag()));
		} else {
			if (null == listData.getFormat()) {
				builder = Numberings.of(NumberingFormat.DECIMAL);
			} else {
				NumberingFormat numFormat = listData.getFormat().getFomat();
				builder = Numberings.of(numFormat);
			}
		}
		// getDatas must be non-null here; items are added in list order, one numbered or bulleted
		// entry each.
		for (String data : listData.getDatas()) {
			builder.addItem(data);
		}
		return builder.create();
	}

}
