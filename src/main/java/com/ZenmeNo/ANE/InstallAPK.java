/*
 * Opens the Android package installer for an APK path passed from AIR, by starting an ACTION_VIEW
 * intent with the APK MIME type; FRE errors are printed and null is returned.
 */
package com.ZenmeNo.ANE;

import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class InstallAPK implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		try {
			String addr = freObjects[0].getAsString();
			if(addr.indexOf("file://")<0)
			{
				addr = "file://"+addr;
			}
			
			Uri packageURI = Uri.parse(addr);
			Intent intent = new Intent(Intent.ACTION_VIEW);
	    	intent.setDataAndType(packageURI,"application/vnd.android.package-archive");
	    	freContext.getActivity().startActivity(intent);
		}  catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		}
    	
    	return null;
		
	}

}
