/*
 * Response holder that unserializes two arrays, list and ad, into instances of two classes given
 * at construction. UnSerialize defers to BaseVO.UnSerialize and reads both JSON arrays. It then
 * builds each typed array and lets every element unserialize its own JSON text.
 */
package com.jaldenia.VO;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class S_HealthData extends BaseVO{
     private Class orderListType;
    private Class adListType;
    public S_HealthData(Class orderListType,Class adListType){
        // This throws only when both classes are BaseVO or one of its supertypes, and UnSerialize
        // re-checks orderListType alone.
        if(orderListType.isAssignableFrom(BaseVO.class) && adListType.isAssignableFrom(BaseVO.class)){
            throw new RuntimeException("不能传递控制");
        }
        this.orderListType = orderListType;
        this.adListType = adListType;
    }

    public String msg;
    public int status;


    public  BaseVO[] list;
    public  BaseVO[] ad;

    @Override
    public void UnSerialize(String data) {
        super.UnSerialize(data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray listArray = jsonObject.getJSONArray("list");
            // Both arrays are fetched before anything is built, so a missing "ad" key also leaves
            // list unchanged.
            JSONArray adArray = jsonObject.getJSONArray("ad");
            int len = listArray.length();
            if(orderListType.isAssignableFrom(BaseVO.class)){
                throw new RuntimeException("不能传递控制");
            }
            // An empty JSON array gives a zero-length array rather than null.
            list = (BaseVO[]) Array.newInstance(orderListType,len);
            if(list != null && list.length != 0) {
                for (int i = 0; i < len; i++) {
                    list[i] = (BaseVO) orderListType.newInstance();
                    list[i].UnSerialize(listArray.get(i).toString());
                }
            }

            int len2 = adArray.length();

            ad = (BaseVO[]) Array.newInstance(adListType,len2);
            if(ad != null && ad.length != 0) {
                for (int i = 0; i < len2; i++) {
                    ad[i] = (BaseVO) adListType.newInstance();
                    // If an element cannot be instantiated, the later slots stay null, and when
                    // that happens in list, ad is not rebuilt.
                    ad[i].UnSerialize(adArray.get(i).toString());
                }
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
