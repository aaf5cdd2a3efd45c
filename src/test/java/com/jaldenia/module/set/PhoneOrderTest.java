/*
 * Opens a dialogue with doctor 1004 (Source "1") as the logged-in ask user, follows call_phone to
 * PhoneOrder, and books one of the doctor's phone slots. It then checks that the slot's free
 * places drop from 4 to 3 and that DoctorRoutes recorded one new booking with the user's uid.
 */
package com.jaldenia.module.set;

import static com.jaldenia.module.ask.AskTesting.click;
import static com.jaldenia.module.ask.AskTesting.waitForText;
import static org.junit.Assert.assertEquals;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.view.View;

import com.jaldenia.module.ask.AskDialogueActivity;
import com.jaldenia.module.ask.AskTesting;
import com.jaldenia.stub.DoctorRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An answering doctor who takes calls shows his phone slots; booking one takes a place. */
@RunWith(RobolectricTestRunner.class)
public class PhoneOrderTest {

	@Test
	public void bookingASlotIsRecorded() throws Exception {
		AskTesting.logIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskDialogueActivity.class);
		intent.putExtra("ID", 1004).putExtra("Source", "1");
		AskDialogueActivity dialogue = Robolectric.buildActivity(AskDialogueActivity.class, intent).setup().get();
		waitForText(dialogue.getWindow().getDecorView(), "陈建国");
		click(dialogue.findViewById(R.id.call_phone));
		PhoneOrder phone = AskTesting.next(dialogue, PhoneOrder.class);
		View root = phone.getWindow().getDecorView();
		waitForText(root, "陈建国医生开通了电话咨询，每次10分钟。");
		waitForText(root, "周二  19:00-21:00");
		// Counted first, so the checks hold whatever bookings DoctorRoutes already has.
		int booked = DoctorRoutes.bookings.size();

		// The slot is booked by clicking its free-places text.
		click(waitForText(root, "可预约4人"));
		waitForText(root, "预约成功，医生将在预约时段给您回电");
		waitForText(root, "可预约3人");
		assertEquals(booked + 1, DoctorRoutes.bookings.size());
		// The new booking sits at the old size as its index, and carries the logged-in uid.
		assertEquals(AskTesting.UID, DoctorRoutes.bookings.get(booked).getInt("uid"));
	}
}
