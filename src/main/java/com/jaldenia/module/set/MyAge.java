/*
 * Shows the user's age as the current calendar year minus the first four characters of the stored
 * profile birthday, and writes an edited age back when the screen pauses. On that write path the
 * age is turned into a birth year and the birthday string is rebuilt around it. The local
 * UserModel is then updated, and a MyAge modify request is dispatched with uid and birthday. The
 * MyAgeUI handler calls refreshUI, which does nothing further.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.os.Bundle;
import android.widget.EditText;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.AgeEvent;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.myself_age)
public class MyAge extends BaseControl {

	@InjectView(R.id.ageText)
	private EditText ageText;

	private AgeEvent myAgeListener;

	private String birthday;

	@InjectEvent(EventCode.MyAgeUI)
	public void loadData(CodedEvent event) {
		refreshUI();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onInitEvent() {
		myAgeListener = new AgeEvent(this);
	}

	@Override
	protected void onInitUI() {
		UserModel userModel = UserModel.getOrCreateInstance();
		// Takes characters 0 to 3 as the year. A birthday shorter than four characters throws in
		// substring. Integer.parseInt below throws NumberFormatException when those characters are
		// not digits.
		String oldDay = userModel.getProfileUser().Data.birthday.substring(0, 4);
		Calendar cal = Calendar.getInstance();
		int newDay = cal.get(Calendar.YEAR);
		int oldDays = Integer.parseInt(oldDay);
		// Only years are compared, so a birthday starting 1985 read in 2020 shows 35 whatever the
		// month.
		int Age = newDay - oldDays;
		ageText.setText(Age + "");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Calendar cal = Calendar.getInstance();
		int newDay = cal.get(Calendar.YEAR);
		// Empty or non-numeric text in the field is not saved.
		int age;
		try {
			age = Integer.parseInt(ageText.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		int birthYear = newDay - age;
		// This reverses the age: age 34 in 2024 gives 1990. Only the year comes from input; month,
		// day and time are kept from the stored birthday.
		birthday=birthYear+UserModel.getOrCreateInstance().getProfileUser().Data.birthday.substring(4);
		Map<String, String> map0 = new TreeMap<String, String>();
		map0.put("uid", AppConstants.store.getUserData().uid + "");
		map0.put("birthday", birthday);
		// The local model takes the new birthday before the request is even dispatched, not after
		// a reply.
		UserModel.getOrCreateInstance().setBirthday(birthday);
		DispatchEvent(new RequestEvent(EventCode.MyAge,"/member/MemberShip/_ModifyUser", map0));
	}
	
	@Override
	protected void onRequest() {
		
	}

	@Override
	public void refreshUI() {
	}
}
