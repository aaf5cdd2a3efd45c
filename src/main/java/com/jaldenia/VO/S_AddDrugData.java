/*
 * Pairs a raw List, an S_MedicineSearch and an isAdd flag.
 */
package com.jaldenia.VO;

import java.util.List;

public class S_AddDrugData extends BaseVO {
        public List s_mediineToDiseases;
        public S_MedicineSearch s_medicineSearch;
        public boolean isAdd;
}
