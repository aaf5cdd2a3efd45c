/*
 * Unserializes a response whose appointList array becomes instances of a class chosen at
 * construction. UnSerialize first defers to BaseVO.UnSerialize, then builds a typed array of that
 * class and has each element unserialize its own JSON text.
 */
package com.jaldenia.VO;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class S_DredgePhone extends BaseVO {
    public boolean  Status;
    public String Info;
    public String Value;
    public String token;
    private Class mListType;
    public S_DredgePhone(Class orderListType ){
         mListType = orderListType;
    }
    public  BaseVO[] appointList;

    @Override
    public void UnSerialize(String data) {
        super.UnSerialize(data);
        try {
            JSONObject jsonObject = new JSONObject(data);

                JSONArray returnInfos = jsonObject.getJSONArray("appointList");
                int len = returnInfos.length();
                // The runtime array type is mListType[], so the BaseVO[] cast holds only when
                // mListType is a BaseVO subclass. An empty JSON array yields a zero-length array.
                appointList = (BaseVO[]) Array.newInstance(mListType,len);
                for (int i = 0; i < len; i++) {
                    appointList[i] = (BaseVO)mListType.newInstance();
                    appointList[i].UnSerialize(returnInfos.get(i).toString());
                }

        } catch (JSONException e) {
            // A missing appointList key ends up here and leaves appointList unchanged.
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

}
