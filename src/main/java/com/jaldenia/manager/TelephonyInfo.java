/*
 * Singleton wrapper that looks up the TelephonyManager once, through the context returned by
 * ContextUtil, and exposes its getters. Every method except getDeviceModel forwards straight to
 * that TelephonyManager, so return values, nulls and permission exceptions are the platform's.
 * getDeviceModel returns Build.MODEL instead.
 */
package com.jaldenia.manager;

import android.content.Context;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

import com.jaldenia.utility.ContextUtil;

import java.util.List;

public class TelephonyInfo {

    private static TelephonyInfo instance;
    private TelephonyManager telephonyManager;

    private TelephonyInfo(){
        // Setting instance here makes getInstance return this object on every later call.
        instance=this;
        // ContextUtil must already hold a context when the first getInstance runs; the service is
        // fetched once and kept.
        telephonyManager =(TelephonyManager) ContextUtil.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static TelephonyInfo getInstance(){
        return instance ==null?new TelephonyInfo():instance;
    }

    public int getCallState(){
        return  telephonyManager.getCallState();
    }

    public CellLocation getCellLocation(){
        return  telephonyManager.getCellLocation();
    }

    public String getDeviceId(){
        // Identifier getters such as this one are permission-guarded on the platform and throw
        // SecurityException when the app lacks the needed phone permission.
        return  telephonyManager.getDeviceId();
    }

    public String getDeviceModel(){
        // Read from Build, so it needs neither the TelephonyManager nor a permission.
        return Build.MODEL;
    }

    public String getDeviceSoftwareVersion(){
        return  telephonyManager.getDeviceSoftwareVersion();
    }

    public String getLine1Number(){
        return  telephonyManager.getLine1Number();
    }

    /**
     * Raw List passed through unchanged; its elements are the platform's NeighboringCellInfo
     * objects.
     */
    public List getNeighboringCellInfo(){
        return telephonyManager.getNeighboringCellInfo();
    }

    public String getNetworkCountryIso(){
        return  telephonyManager.getNetworkCountryIso();
    }
    /**
     * The platform returns the network's MCC followed by its MNC as one string.
     */
    public String getNetworkOperator(){
        return   telephonyManager.getNetworkOperator();
    }
    public String getNetworkOperatorName(){
        return  telephonyManager.getNetworkOperatorName();
    }
    public int getNetworkType(){
        return  telephonyManager.getNetworkType();
    }
    public int getPhoneType(){
        return  telephonyManager.getPhoneType();
    }
    public String getSimCountryIso(){
        return  telephonyManager.getSimCountryIso();
    }
    public String getSimOperator(){
        return  telephonyManager.getSimOperator();
    }

    public int getDataState(){
        return telephonyManager.getDataState();
    }

    public String getSimOperatorName(){
        return  telephonyManager.getSimOperatorName();
    }
    public String getSimSerialNumber(){
        return  telephonyManager.getSimSerialNumber();
    }
    /**
     * Returns one of TelephonyManager's SIM_STATE_ constants.
     */
    public int getSimState(){
        return  telephonyManager.getSimState();

    }
    public String getSubscriberId(){
        return  telephonyManager.getSubscriberId();
    }
    public String getVoiceMailAlphaTag(){
        return  telephonyManager.getVoiceMailAlphaTag();
    }
    public String getVoiceMailNumber(){
        return  telephonyManager.getVoiceMailNumber();
    }
    public boolean hasIccCard(){
        return   telephonyManager.hasIccCard();
    }

    public boolean isNetworkRoaming(){
        return  telephonyManager.isNetworkRoaming();
    }



}
