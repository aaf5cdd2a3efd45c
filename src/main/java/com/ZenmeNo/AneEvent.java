/*
 * Event types sent to AIR by ordinal, so their order fixes the codes.
 */
package com.ZenmeNo;

public enum AneEvent {
	
	E_NEW_MESSAGE,	//新消息推送
	E_FILE_ERROR_EVENT,
	E_UNKNOW_ERROR_EVENT;
	
	
}
