/*
 * Groups one S_DiseaseDetailData with a List whose element type is not declared.
 */
package com.jaldenia.VO;

import java.util.List;

public class DiseaseDetailBundle {

	public S_DiseaseDetailData detail;
	public List items;
}
