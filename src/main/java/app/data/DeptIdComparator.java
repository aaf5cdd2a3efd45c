/*
 * Orders department records by ascending numeric Id; DiseaseDeptCallback sorts diseaseDepartments
 * with it.
 */
package app.data;

import com.jaldenia.VO.S_DiseaseDepartmentData;

import java.util.Comparator;

class DeptIdComparator implements Comparator<S_DiseaseDepartmentData> {
    @Override
    public int compare(S_DiseaseDepartmentData lhs, S_DiseaseDepartmentData rhs) {
        // Ascending by Id; equal Ids give 0.
        return lhs.Id > rhs.Id ? 1 : (lhs.Id < rhs.Id ? -1 : 0);
    }
}
