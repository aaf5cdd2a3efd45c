package com.jaldenia.VO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** JSON replies turned into VOs by their public field names (BaseVO.UnSerialize). */
public class UnSerializeTest {

	@Test
	public void memberReplyFillsNestedUserAndItsLoginArray() {
		S_OuterUser user = new S_OuterUser();
		user.UnSerialize("{\"Bool\":true,\"ErrorMessage\":\"\",\"Data\":{\"uid\":7,\"nickname\":\"小王\","
				+ "\"sex\":1,\"Login\":[{\"type\":\"1\",\"loginvalue\":\"13800000000\",\"status\":1}]}}");
		assertTrue(user.Bool);
		assertEquals(7, user.Data.uid);
		assertEquals("小王", user.Data.nickname);
		assertEquals(1, user.Data.Login.length);
		assertEquals("13800000000", user.Data.Login[0].loginvalue);
		// a key the reply lacks: a String field becomes "", a number 0
		assertEquals("", user.Data.email);
		assertEquals(0, user.Data.cityid);
	}

	@Test
	public void pagedListBuildsItsElementsOfTheGivenType() {
		S_GlobalPageList page = new S_GlobalPageList(S_SaosonDiseaseData.class);
		page.UnSerialize("{\"Page\":\"2\",\"Size\":20,\"Count\":21,\"listtype\":\"so\","
				+ "\"List\":[{\"Id\":3,\"Name\":\"感冒\"},{\"Id\":4,\"Name\":\"胃炎\"}]}");
		assertEquals("2", page.Page);
		assertEquals(21, page.Count);
		assertEquals(2, page.List.length);
		assertTrue(page.List instanceof S_SaosonDiseaseData[]);
		assertEquals("胃炎", ((S_SaosonDiseaseData) page.List[1]).Name);
	}

	@Test
	public void pagedListWithoutListKeyKeepsNoElements() {
		S_GlobalPageList page = new S_GlobalPageList(S_SaosonDiseaseData.class);
		page.UnSerialize("{\"Page\":\"1\",\"Count\":0}");
		assertNull(page.List);
	}

	@Test
	public void healthListReadsArrayUnderListKey() {
		S_HealthDataOnlyList reply = new S_HealthDataOnlyList(S_HealthCity.class);
		reply.UnSerialize("{\"status\":1,\"msg\":\"ok\",\"list\":[{\"title\":\"北京\",\"cityid\":1}]}");
		assertEquals(1, reply.status);
		assertEquals("北京", ((S_HealthCity) reply.list[0]).title);
	}
}
