/*
 * Stateless static helpers: clock arithmetic, rendering epoch-millisecond strings and server
 * timestamps as dates or relative Chinese phrases, string checks and cleanup, regex validation of
 * phones and emails, HTML building and parsing, Base64 bitmap encoding and stream draining.
 * Several methods rely on isBlank to treat null, empty, the text "null" and whitespace-only input
 * alike, and getFriendlyTime builds on getRelativeTime.
 */
package com.jaldenia.utility;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
	
	/**
	 * Uses only the current hour and minute, ignoring seconds; at 14:30 with target 15:00 this is
	 * 54000 - 52200 = 1800, and a target already passed today gives a negative value.
	 */
	public static long getSecondsUntil(int hh,int mm){			
        Calendar c = Calendar.getInstance();
        int nowhh = c.get(Calendar.HOUR_OF_DAY);
        int nowmm = c.get(Calendar.MINUTE);
        long nowSenconds = nowhh*60*60 + nowmm*60;                
        long expiredSecond = hh*60*60 + mm*60;
        return expiredSecond - nowSenconds;                
	}
	
	/**
     * Converts a long to an appropriately formatted string. Pads with
     * a leading 0 if needed.
     */
	public static String padTwoDigits(long l) {
        // Below 10 one zero is prefixed: 7 gives "07", while 12 stays "12".
        return (l < 10 ? "0" : "") + new Long(l).toString();
    }

    /**
     *@描述 用bitmap生成base64字符串   
     *@参数 bitmap，bitmap数据
     *@返回值 String字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
       
        // 要返回的字符串   
        String reslut = null;
      
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
            
        // JPEG at quality 40 keeps the payload small; Base64.DEFAULT below also inserts line
        // breaks into the output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
               
        byte[] bitmapBytes = baos.toByteArray();
              
        reslut = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        
        return reslut;
              
    }
    
	/**
	 * dateStr must be decimal epoch milliseconds, or Long.parseLong throws NumberFormatException;
	 * the sibling formatters below work the same way, differ only in pattern, and all render in
	 * the default time zone.
	 */
	public static String formatChineseDateFull(String dateStr)   
    {   
        SimpleDateFormat formatDate =new SimpleDateFormat("yyyy年MM月dd日");   
        Date curDate=new Date(Long.parseLong(dateStr));
        String str=formatDate.format(curDate);   
        return str;   
    }
    
    public static String formatDateDots(String dateStr){
    	SimpleDateFormat formatDate =new SimpleDateFormat("yyyy.MM.dd");   
        Date curDate=new Date(Long.parseLong(dateStr));
        String str=formatDate.format(curDate);   
        return str;     	
    }
    
    public static String formatDateDashes(String dateStr){
    	SimpleDateFormat formatDate =new SimpleDateFormat("yyyy-MM-dd");   
        Date curDate=new Date(Long.parseLong(dateStr));
        String str=formatDate.format(curDate);   
        return str;     	
    }
    
    public static String formatDateTime(String dateStr){
    	SimpleDateFormat formatDate =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
        Date curDate=new Date(Long.parseLong(dateStr));
        String str=formatDate.format(curDate);   
        return str;     	
    }
    
    public static String formatChineseDateShort(String dateStr)   
    {   

        SimpleDateFormat formatDate =new SimpleDateFormat("yyyy年MM月dd");   
        Date curDate=new Date(Long.parseLong(dateStr));
        String str=formatDate.format(curDate);   
        return str;   
    }
    
    public static String buildDoctorHtml(String doctorName, String time,String info){
    	StringBuilder sb = new StringBuilder();
    	sb.append("<html>");
    	sb.append("<body marginwidth=20'>");
    	sb.append("</BR>");
    	sb.append("<b>"+doctorName+"</b>");
    	// substring(6, length-2) drops six leading and two trailing characters, so a value shaped
    	// like /Date(1500000000000)/ yields the millisecond count that formatChineseDateShort
    	// expects; shorter strings throw.
    	sb.append("<p><font color='#898989'>示例健康网&nbsp;&nbsp;&nbsp;"+formatChineseDateShort(time.substring(6, time.length()-2))+"</font></p>");
    	sb.append(info);
    	sb.append("</body>");
    	sb.append("</html>");
    	return sb.toString();
    }
    
    
    /**
     * 计算相对时间(n分钟前、n小时前) date减去date2，超过一天返回空字符串
     * 
     * @param date
     *            大
     * @param date2
     *            小
     * @return
     */
    public static String getRelativeTime(Date date, Date date2) {
    	String relative = "";
    	// l is the gap in milliseconds, split into whole days, leftover hours and leftover
    	// minutes: 90 minutes gives da 0 and hour 1, so "1小时前"; 45 minutes gives "45分钟前"; 26 hours
    	// gives da 1 and an empty string.
    	long l = date.getTime() - date2.getTime();
    	long da = l / (24 * 60 * 60 * 1000);
    	long hour = (l % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
    	long min = ((l % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000));
    	if (da > 0)
    		relative = "";
    	else if (da == 0 && hour != 0)
    		relative = (String.valueOf(hour) + "小时前");
    	else
    		relative = (String.valueOf(min) + "分钟前");
    	return relative;
    }
    
    public static String getWeekdayChinese(String time) {
    	String weekday = "";
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    	Calendar calendar = Calendar.getInstance();
    	try {
			// If parsing fails, the calendar keeps today's date, so today's weekday is returned.
			calendar.setTime(format.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		} 
    	// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; only the single day character is
    	// returned, with no prefix.
    	if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            weekday = weekday + "" + "天";
        }
    	if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            weekday = weekday + "" + "一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            weekday = weekday + "" + "二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            weekday = weekday + "" + "三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            weekday = weekday + "" + "四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            weekday = weekday + "" + "五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            weekday = weekday + "" + "六";
        }

        return weekday;
    }
    
    public static String getTextInParentheses(String text){
    	// Takes the text between the first "(" and the last ")", so "a(b(c))" gives "b(c)"; with
    	// no "(" it starts at index 0, and with no ")" substring throws.
    	int start = text.indexOf("(");
        int end = text.lastIndexOf(")");
        return text.substring(start+1,end);
    }
    
    
    public static String getFriendlyTime(String time){
    	// Keeps the first 19 characters, shaped yyyy-MM-ddTHH:mm:ss, dropping fractions or zone
    	// suffixes; shorter input throws.
    	time = time.substring(0, 19);
    	long currentTimeMillis = System.currentTimeMillis();
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	Calendar calendar = Calendar.getInstance();
    	Date date = new Date(currentTimeMillis);
    	
    	String[] parts = time.split("T");
    	String time2 = "";
		try {
			String dateTime = parts[0] + " " + parts[1];
			String relativeTime = getRelativeTime(date, format.parse(dateTime));
			// An empty result means the gap is a day or more, so the plain date part is shown
			// instead.
			if(relativeTime.equals(""))
				relativeTime = parts[0];
			time2 = relativeTime;
		} catch (ParseException e) {
			e.printStackTrace();
		} 
    	
    	return time2;
    }

    /**
     * 判断字符串是否为空
     * @param str
     * @return
     */
    public static boolean isBlank(String str){
    	
    	// Null, empty and the literal text "null" count as blank, as does text made only of
    	// spaces, tabs, CR and LF; any other character makes it non-blank.
    	if(str == "null"||str == null || "".equals(str) || str.equals("null"))
    		return true;
    	
    	for(int i=0; i<str.length(); i++){
    		char ch = str.charAt(i);
    		 if(ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n' )
    			 return false;  
    	}
         return true;
    }
    
    public static boolean isNotUrl(String url){
    	
    	if(url == "null"||url == null || "".equals(url) || url.equals("null"))
    		return true;
    	
    	 for(int i=0; i<url.length(); i++){
    		 if(url.charAt(i) == '/' || url.charAt(i) == ':' )
    			 return false;  
    	 }
         return true;
    }
    
    
    public static int parseIntSafe(String intStr){
    	// -1 doubles as the failure value, so input "-1" and unparseable input look the same to
    	// callers.
    	int i = -1;
    	try {
    		i = Integer.parseInt(intStr);
    	}catch(Exception e) {
    		
    	}
    	return i;
    }
    
	/**
     * 验证手机号
     * @param number
     * @return
     */
	public static boolean isMobileNumber(String number){
	   	 // Eleven digits: a leading 1, a second digit from 3, 4, 5, 7 or 8, then nine more;
	   	 // 13812345678 matches, 12812345678 does not.
	   	 Pattern pattern = Pattern.compile("^(1[^0,^1,^2,^6,^9,\\D])\\d{9}$");
	   	 Matcher matcher = pattern.matcher(number);
	   	 
	   	 if(matcher.matches())
	   	    {
	   		 return true;
	   		}
	   	 else {
			return false;
		}
	}
	
	/**
	 * 电话或手机的正则表达式
	 * @param number
	 * @return
	 */
	public static boolean isPhoneNumber(String number){
		// matches() needs the whole string to fit one branch: 1 followed by ten digits, or an
		// optional +code, area digits in optional parentheses and a dash, then 7 or 8 digits, as
		// in 010-12345678.
		Pattern pattern = Pattern.compile("1([\\d]{10})|((\\+[0-9]{2,4})?\\(?[0-9]+\\)?-?)?[0-9]{7,8}");
		Matcher matcher = pattern.matcher(number);
	   	 
	   	 if(matcher.matches())
	   	    return true;
	   	 else 
			return false;
		
	}
	
	public static String getLastPathSegment(String urlText){
		// Returns everything after the last '/', the whole string when there is none, and "" for
		// null; "a/b/c.jpg" gives "c.jpg".
		if(urlText != null)
			return urlText.substring(urlText.lastIndexOf("/")+1);
		return "";
	}
	
    @SuppressWarnings("deprecation")
	public static Spanned fromHtmlSafe(String info){
    	if(isBlank(info))
    		return Html.fromHtml("");
    	else 
    	    return Html.fromHtml(info);
    }
    
    public static String removeNewlines(String info){
        if(isBlank(info))
        	info = "";
        else{
        	for(int i=0;i < info.length(); i++){
        		info = info.replace("\n", "");
        	}
        }
    	return info;
    }

    /**
     * 把str中第start到end(不含)位的字符换成c,如手机号13812345678变成138****5678
     */
    public static String fillChars(String str, char c, int start, int end){
        if(isBlank(str))
        	return "";
        char[] chars = str.toCharArray();
        // The range is clipped to the string length, so an end past the last index masks up to the
        // end.
        for(int i = start; i < end && i < chars.length; i++){
        	chars[i] = c;
        }
        return new String(chars);
    }

	public static boolean isEmail(String email) {
		 // The local part allows letters, digits, _, - and dots; the domain is either a bracketed
		 // start of an IPv4 address or dot-ended labels, then a 2-4 letter or 1-3 digit ending and
		 // an optional ].
		 Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
	   	 Matcher matcher = pattern.matcher(email);
	   	 
	   	 if(matcher.matches())
	   	    {
	   		 return true;
	   		}
	   	 else {
			return false;
		}
	}
	
	/**
	 * 从地图URL中解析出经纬度
	 * @param url
	 * @return String[0]:纬度，String[1]:经度
	 */
	public static String[] parseMapCoordinates(String url){
		  if(isBlank(url))
		        return null;
		
     		// The markers are HTML-escaped, so url must still carry "&amp;" rather than "&".
     		String MAP_LOCATION_SIGN = "&amp;sll=";
		    String SCALE_SIGN = "&amp;sspn=";
		  
		
		    //获取经纬度
		    int startIndex = url.indexOf(MAP_LOCATION_SIGN);
		    int endIndex = url.indexOf(SCALE_SIGN);
		    // Both markers must be present, since a missing one makes indexOf return -1 and
		    // substring throw; for ...&amp;sll=31.2,121.4&amp;sspn=... the result is ["31.2",
		    // "121.4"].
		    String location = url.substring(startIndex + MAP_LOCATION_SIGN.length(), endIndex);

		    //parts[0]:纬度，parts[1]:经度
		    String[] parts = location.split(",");
		    return parts;
	}
	
	/**
     * 读取输入流
     * @param inStream
     * @return 字节数组
     * @throws Exception
     */
    public static byte[] readStream(InputStream inStream) throws Exception{
    	ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
    	byte[] buffer = new byte[1024];
    	int len = -1;
    	// Reads in 1 KB chunks until read returns -1; the input stream is closed here as well, so
    	// callers must not reuse it.
    	while( (len=inStream.read(buffer)) != -1){
    		outSteam.write(buffer, 0, len);
    	}
    	outSteam.flush();
    	outSteam.close();
    	inStream.close();
    	return outSteam.toByteArray();
    }

}
