/*
 * Paged-list response holder whose List field is filled with instances of a class fixed at
 * construction. The constructor and UnSerialize both reject BaseVO itself and its supertypes, such
 * as Object. UnSerialize then turns each element of the JSON "List" array into a new instance that
 * unserializes its own text.
 */
package com.jaldenia.VO;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class S_GlobalPageList<T> extends BaseVO {
    public String Page="";
    public String Keyword="";
    public  int Size;
    public int Count;
    public int ID;

    private Class mListType;
    public S_GlobalPageList(Class orderListType ){
        if(orderListType.isAssignableFrom(BaseVO.class)){
            throw new RuntimeException("不能传递控制");
        }
        mListType = orderListType;
    }
    public  BaseVO[] List;
    public String listtype = "";
    @Override
    public void UnSerialize(String data) {
        super.UnSerialize(data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray returnInfos = jsonObject.getJSONArray("List");
            int len = returnInfos.length();
            if(mListType.isAssignableFrom(BaseVO.class)){
                // This RuntimeException is not among the caught types, so it reaches the caller.
                throw new RuntimeException("不能传递控制");
            }
            List = (BaseVO[]) Array.newInstance(mListType,len);
            for (int i = 0; i < len; i++) {
                // Each element needs an accessible no-arg constructor, and if one fails, the later
                // slots stay null.
                List[i] = (BaseVO)mListType.newInstance();

                List[i].UnSerialize(returnInfos.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
