/*
 * Three status codes, NO_ERROR, JSON_ERROR and IO_ERROR, with ordinals 0 to 2 in declaration
 * order.
 */
package com.jaldenia.Error;

public enum ErrorCode {
     NO_ERROR ,
     JSON_ERROR,
     IO_ERROR
}
