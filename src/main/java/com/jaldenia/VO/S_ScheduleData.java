/*
 * Holds a doctor's schedule count and a List array whose element class is given to the
 * constructor. UnSerialize runs the base deserialization, reads the "List" JSON array, and
 * deserializes each item into a new instance of that class.
 */
package com.jaldenia.VO;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONObject;

public class S_ScheduleData extends BaseModel {
    public int DoctorId;
    public int Count;
    public int catid;
    public BaseModel[] List;

    /**
     * @descripiton 普通赋值无法进行进行反序列化 无法获取自定义Class对象
     */
    private Class mListType;

    /**
     * There is no type check here. The class must be a BaseModel subclass with a no-argument
     * constructor for the array to be built.
     */
    public S_ScheduleData(Class _type) {
        mListType = _type;
    }

    @Override
    public void UnSerialize(String _json) {
        super.UnSerialize(_json);
        try {
            // 将反序列化的村json转换
            JSONObject obj = new JSONObject(_json);
            JSONArray arr = obj.getJSONArray("List");
            // 计算数组长度
            final int len = arr.length();
            // 初始化类对象数组
            List = (BaseModel[]) Array.newInstance(mListType, len);
            // 遍历反序列化
            for (int i = 0; i < len; i++) {
                List[i] = (BaseModel) mListType.newInstance();
                List[i].UnSerialize(arr.get(i).toString());
            }
        } catch (Exception e) {
            // Every failure is caught here and only printed, including a missing key, the array
            // cast and instantiation.
            e.printStackTrace();
        }
    }
}
