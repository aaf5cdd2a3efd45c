package com.jaldenia.VO;

/**
 * 某一药品所对应的病
 */
public class S_MediineToDisease extends BaseModel{
			/**
			 * 疾病ID
			 */
			public int DiseaseId;
			/**
			 * 名称
			 */
			public String DiseaseName;
			/**
			 * 药品ID
			 */
			public int MedicineId;
}
