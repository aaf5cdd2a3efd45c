/*
 * Stores search history rows in the local database for each module type and returns them newest
 * first. setType must be called first, because both getHistories and addHistory filter on type.
 * addHistory gives each new row an Id one above the last stored row and moves a repeated title to
 * the newest position. It drops a row before inserting when the type already holds exactly ten.
 * getHistories sorts by Id in descending order with HistoryIdComparator.
 */
package app.data;

import com.jaldenia.VO.S_SearchHistory;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述: 处理用户搜索的历史记录
 * 
 */
public class SearchHistoryManager extends BasePresenter {
	private static SearchHistoryManager instance = null;
	private String type;
	private List histories = new ArrayList();
	public DatabaseHelper db = new DatabaseHelper(ContextUtil.getInstance()
			.getContext());
	private int maxId = 0, minId = 0;

	private SearchHistoryManager() {
	}

	public static SearchHistoryManager getInstance() {
		if (instance == null) {
			instance = new SearchHistoryManager();
		}
		return instance;
	}
	/**
	 * 功 能 简 述：给全局变量 type 进行赋值，对于不同的模块，传不同的值；
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * 功 能 简 述： 通过全局变量type，在数据表中查询出对应数据并将结果赋值给全局变量histories
	 * ，通过HistoryIdComparator对histories进行倒序排序
	 * 
	 * @return 按照id从大到小排列的，根据type的不同，返回不同的list
	 */
	public List getHistories() {
		// Each call queries the table again, so rows written by addHistory appear without any
		// extra step.
		histories = db.queryByString(S_SearchHistory.class, type, "type");
		Collections.sort(histories, new HistoryIdComparator(this));
		return histories;
	}
	/**
	* 功 能 简 述：在数据库表S_SearchHistory中插入当前type下的一条搜索记录；
	*/
	public void addHistory(String title) {
		S_SearchHistory h = new S_SearchHistory();
		h.history = title;
		h.type = type;
		List temp = db.queryByString(S_SearchHistory.class, type, "type");
		List increaseId = db.queryAll(S_SearchHistory.class);
		// For the first row of this type the Id is maxId, unless the table already has rows of any
		// type; then it is the last returned row's Id plus one.
		if (temp.size() == 0) {
			h.Id = maxId;
			if (increaseId.size() != 0)
				h.Id = ((S_SearchHistory) increaseId.get(increaseId.size() - 1)).Id + 1;
			db.insert(h, S_SearchHistory.class);
			maxId++;

		} else {
			minId = ((S_SearchHistory) temp.get(0)).Id;

			boolean flag = false;
			int i, p = -1;
			// The scan tracks maxId and minId and records the index of the last row whose text
			// equals title.
			for (i = 0; i < temp.size(); i++) {

				if (maxId < ((S_SearchHistory) temp.get(i)).Id)
					maxId = ((S_SearchHistory) temp.get(i)).Id;

				if (((S_SearchHistory) temp.get(i)).history.equals(title)) {
					flag = true;
					p = i;
				}

				if (minId > ((S_SearchHistory) temp.get(i)).Id)
					minId = ((S_SearchHistory) temp.get(i)).Id;

			}

			if (flag == false) {
				// The first queried row is deleted only at exactly ten rows, so adding a new title
				// keeps the type at ten.
				if (temp.size() == 10)
					db.deleteByColumn(((S_SearchHistory) temp.get(0)).Id, "Id",
							S_SearchHistory.class);
				h.Id = ((S_SearchHistory) increaseId.get(increaseId.size() - 1)).Id + 1;
				db.insert(h, S_SearchHistory.class);
			} else {
				// A repeated title is deleted and inserted again with a fresh Id; in a table
				// ending at Id 12 it gets 13 and sorts first in getHistories.
				db.deleteByColumn(((S_SearchHistory) temp.get(p)).Id, "Id",
						S_SearchHistory.class);
				h.Id = ((S_SearchHistory) increaseId.get(increaseId.size() - 1)).Id + 1;
				db.insert(h, S_SearchHistory.class);
			}
		}

	}
}
