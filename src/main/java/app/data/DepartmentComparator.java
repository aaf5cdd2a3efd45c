/*
 * Orders department records by ascending CategoryId, for sorting the department list.
 */
package app.data;

import com.jaldenia.VO.S_DepartmentData;

import java.util.Comparator;

/**
 * Location: app.data
 */
class DepartmentComparator implements Comparator {

    final DepartmentListCallback2 parent;

    DepartmentComparator(DepartmentListCallback2 parent) {
        this.parent = parent;
    }

    /**
     * Returns -1, 0 or 1. For example CategoryId 3 against 5 gives -1, so 3 sorts first.
     */
    public int compareCategory(S_DepartmentData data0,
                               S_DepartmentData data1) {
        int result = -1;
        if (data0.CategoryId > data1.CategoryId) {
            result = 1;
        } else if (data0.CategoryId == data1.CategoryId) {
            result = 0;
        } else {
            result = -1;
        }
        return result;
    }

    @Override
    public int compare(Object first, Object second) {
        // Both arguments must be S_DepartmentData, or the casts throw ClassCastException.
        return compareCategory((S_DepartmentData) first,
                (S_DepartmentData) second);
    }

}
