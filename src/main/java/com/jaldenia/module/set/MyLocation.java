/*
 * Bare Activity that only calls super.onCreate and sets no layout.
 */
package com.jaldenia.module.set;

import android.app.Activity;
import android.os.Bundle;

public class MyLocation extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
