/*
 * Names four password input kinds: number, text, visible text and web text.
 */
package com.jaldenia.widget;

public enum PasswordType
{
	NUMBER ,TEXT , TEXTVISIBLE , TEXTWEB;
}
