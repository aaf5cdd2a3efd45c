package app.data;

import com.jaldenia.VO.S_SearchHistory;

import java.util.Comparator;

/**
 * 功能描述: 对已经保存的历史记录按Id从大到小排列
 * 
 */
class HistoryIdComparator implements Comparator<S_SearchHistory> {
	HistoryIdComparator(SearchHistoryManager owner) {
		this.owner = owner;
	}
	final SearchHistoryManager owner;
	/**
	 * Larger Id sorts earlier; equal Ids give 0. Example: Ids 3, 9, 5 sort as 9, 5, 3.
	 */
	public int compareById(S_SearchHistory s1, S_SearchHistory s2) {
		return s1.Id > s2.Id ? -1 : (s1.Id < s2.Id ? 1 : 0);
	}

	@Override
	public int compare(S_SearchHistory arg0, S_SearchHistory arg1) {
		return compareById(arg0, arg1);
	}
}
