/*
 * Loads two bundled JSON assets into one shared instance and answers lookups over them: an area
 * table from Area.json and a medicine list from commondrug.json. Most area queries first call
 * ensureAreasLoaded, which parses the file only while areas is null, so a failed load is tried
 * again on the next query. Medicine lookups do the same through ensureMedicinesLoaded. Area
 * lookups scan the areas array, except getAreaById, which reads the areaById map filled during
 * loading.
 */
package app.data;

import com.jaldenia.VO.AreaData;
import com.jaldenia.VO.S_commonMedicineData;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.JsonUtils;
import com.jaldenia.utility.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedicalDataCache {
	private static MedicalDataCache instance = null;

	private JSONObject json;

	private List areaList;
	/**
	 * Maps an area Id to its AreaData and is filled by loadAreas; when an Id repeats, the later
	 * entry replaces the earlier one.
	 */
	private Map areaById;
	private JSONArray jsonArray;
	private AreaData[] areas;

	private S_commonMedicineData[] medicines;
	private boolean loaded = false;

	private MedicalDataCache() {
		areaById = new TreeMap();
	}

	public static MedicalDataCache getInstance() {
		if (instance == null) {
			instance = new MedicalDataCache();
		}
		return instance;
	}

	private void ensureMedicinesLoaded() {
		// Reloads when medicines is null or empty, so an empty parse is tried again on every
		// lookup.
		if (medicines == null || medicines.length < 1)
			loadMedicines();
	}

	/**
	 * Returns the index of the last entry whose Id equals existsDistIndex. It returns 0 when
	 * nothing matches or the array is null or empty. For Ids {5, 7, 9} and the value 7, it gives
	 * 1.
	 */
	public int indexOfArea(int existsDistIndex, AreaData[] array) {
		if (array == null || array.length < 1)
			return 0;

		int result = 0;

		for (int i = 0; i < array.length; i++) {
			if (array[i].Id == existsDistIndex) {
				result = i;
			}
		}

		return result;
	}

	public AreaData copyWithAllOption(AreaData src) {
		AreaData result = new AreaData();
		result.Id = src.Id;
		result.ParentId = src.ParentId;
		// The copy's name gets the 全 prefix, so Name "A" becomes "全A", and its Layer is set to
		// E_ALL_SELECT.
		result.Name = "全" + src.Name;
		result.Layer = src.E_ALL_SELECT;
		return result;
	}

	public S_commonMedicineData findMedicineById(int medicineId) {
		ensureMedicinesLoaded();

		S_commonMedicineData result = null;

		if (medicines != null) {
			for (S_commonMedicineData entry : medicines) {
				// There is no break, so with duplicate Ids the last match wins; the result is null
				// when nothing matches.
				if (entry.Id == medicineId)
					result = entry;
			}
		}

		return result;
	}

	public AreaData[] concatAreas(AreaData[] array0, AreaData[] array1) {
		// array0's entries come first, then array1's: lengths 2 and 3 give length 5, with array1
		// starting at index 2.
		AreaData[] result = new AreaData[array0.length + array1.length];
		System.arraycopy(array0, 0, result, 0, array0.length);
		System.arraycopy(array1, 0, result, array0.length, array1.length);
		return result;
	}

	public void loadMedicines() {
		try {
			StringBuffer sb = new StringBuffer();
			InputStream hospitalsIs = ContextUtil.getInstance().getAssets()
					.open("commondrug.json");
			byte[] readLength = new byte[1024];
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			while (true) {
				int read = hospitalsIs.read(readLength);
				if (read == -1) {
					break;
				}
				bytes.write(readLength, 0, read);
			}
			// The whole asset is buffered before it is decoded as UTF-8, so a multibyte character
			// split across two 1024-byte reads is still decoded correctly.
			sb.append(bytes.toString("UTF-8"));

			hospitalsIs.close();

			medicines = JsonUtils.parseArray(sb.toString(),
					S_commonMedicineData.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public AreaData[] getChildAreas(int id) {
		ensureAreasLoaded();
		AreaData[] result;

		if (getChildAreaList(id).size() < 1) {
			result = new AreaData[0];
		} else {
			result = new AreaData[getChildAreaList(id).size()];

			for (int i = 0; i < getChildAreaList(id).size(); i++) {
				result[i] = (AreaData) getChildAreaList(id).get(i);
			}
		}

		return result;
	}

	public List getChildAreaList(int id) {
		ensureAreasLoaded();
		List childs = new ArrayList();

		if (areas != null && areas.length > 0)
			for (AreaData dist : areas) {
				if (dist.ParentId == id) {
					childs.add(dist);
				}

			}

		return childs;
	}

	public void loadAreas() {
		try {
			StringBuffer sb = new StringBuffer();
			InputStream hospitalsIs = ContextUtil.getInstance().getAssets()
					.open("Area.json");
			areaList = new ArrayList();
			byte[] readLength = new byte[1024];
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			try {
				while (true) {
					int read = hospitalsIs.read(readLength);
					if (read == -1) {
						break;
					}
					bytes.write(readLength, 0, read);
				}
			} finally {
				hospitalsIs.close();
			}
			// Area.json is decoded as GBK, unlike the UTF-8 medicine file.
			sb.append(bytes.toString("GBK"));

			// A blank file returns before areas is assigned, so ensureAreasLoaded tries again next
			// time.
			if (CommonUtil.isBlank(sb.toString())) {
				ToastUtil.showToast("地区读取失败！");
				loaded = false;
				return;
			}

			areas = JsonUtils.parseArray(sb.toString(), AreaData.class);

			if (areas == null) {
				ToastUtil.showToast("地区读取失败！");
				loaded = false;
				return;
			}

			for (int i = 0; i < areas.length; i++) {
				// Only Layer 1 areas go into areaList, while every area is indexed in areaById.
				if (areas[i].Layer == 1) {
					areaList.add(areas[i]);
				}

				areaById.put(areas[i].Id, areas[i]);
			}

			loaded = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			loaded = false;
		}
	}

	public int findIdByCityCode(int cityCode) {
		int result = -1;

		ensureAreasLoaded();

		if (areas != null && areas.length > 0)
			for (int i = 0; i < areas.length; i++) {
				// The last area with this CityCode wins; -1 means nothing matched.
				if (areas[i].CityCode == cityCode) {
					result = areas[i].Id;
				}
			}
		return result;
	}

	public void ensureAreasLoaded() {
		if (areas == null)
			loadAreas();
	}

	public String concatAreaNames() {
		String result = "";
		if (areas != null && areas.length > 0)
			for (int i = 0; i < areas.length; i++) {
				result += areas[i].Name;
			}
		return result;
	}

	public List getAreaListById(int id) {
		ensureAreasLoaded();
		List dists = new ArrayList();

		if (areas != null && areas.length > 0)
			for (AreaData dist : areas) {
				if (dist.Id == id) {
					dists.add(dist);
				}
			}

		return dists;
	}

	public AreaData getAreaById(int id) {
		ensureAreasLoaded();

		// Returns null when no area has this Id.
		return (AreaData) areaById.get(id);
	}
}
