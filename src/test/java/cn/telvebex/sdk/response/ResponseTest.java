/*
 * Checks that the Response and PagedResponse descriptors create instances of their own classes. It
 * also checks that the accessors stored under each field name set values and read them back
 * unchanged. Each accessor is taken from the untyped field map and cast to the IntField, LongField
 * or StringField the test expects for that name.
 */
package cn.telvebex.sdk.response;

import static org.junit.Assert.assertEquals;

import cn.telvebex.sdk.accessor.IntField;
import cn.telvebex.sdk.accessor.LongField;
import cn.telvebex.sdk.accessor.StringField;
import cn.telvebex.sdk.model.Entity;
import cn.telvebex.sdk.model.EntityDescriptor;

import java.util.Map;

import org.junit.Test;

public class ResponseTest {

	// Response and PagedResponse descriptors
	@Test
	public void descriptorsCreateEntitiesAndAccessFieldsByName() {
		EntityDescriptor descriptor = Response.buildDescriptor();
		Entity response = descriptor.createInstance();
		assertEquals(Response.class, response.getClass());
		Map<String, Object> fields = descriptor.getFields();
		((IntField) fields.get("status")).setValue(response, 200);
		((StringField) fields.get("message")).setValue(response, "ok");
		assertEquals(200, ((IntField) fields.get("status")).getValue(response));
		assertEquals("ok", ((StringField) fields.get("message")).getValue(response));
		descriptor = PagedResponse.buildDescriptor();
		Entity page = descriptor.createInstance();
		assertEquals(PagedResponse.class, page.getClass());
		// The row total is looked up as a long accessor, while page count and current page are int
		// accessors. A mismatched cast fails with ClassCastException.
		LongField totalRows = (LongField) descriptor.getFields().get("totalRows");
		IntField pageCount = (IntField) descriptor.getFields().get("pagecount");
		IntField currentPage = (IntField) descriptor.getFields().get("currentPage");
		totalRows.setValue(page, 95);
		pageCount.setValue(page, 10);
		currentPage.setValue(page, 3);
		assertEquals(95, totalRows.getValue(page));
		assertEquals(10, pageCount.getValue(page));
		assertEquals(3, currentPage.getValue(page));
	}
}
