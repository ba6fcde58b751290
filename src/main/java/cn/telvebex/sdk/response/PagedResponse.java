/*
 * Carries a paged list result: it extends Response with a total row count, a page count and a
 * current page. Its getters fill in defaults for fields never set, so an unset total reads as 0
 * and unset page values read as 1. buildDescriptor builds an EntityDescriptor named "ListResponse"
 * whose field map links keys to accessors that read and write the private fields directly, without
 * the getters' defaults.
 */
package cn.telvebex.sdk.response;

import cn.telvebex.sdk.accessor.IntField;
import cn.telvebex.sdk.accessor.LongField;
import cn.telvebex.sdk.model.Entity;
import cn.telvebex.sdk.model.EntityDescriptor;

public class PagedResponse extends Response {
	
	private Long totalRows;
	private Integer pageCount;
	private Integer currentPage;
	
	public void setTotalRows(Long totalRows) {
		this.totalRows = totalRows;
	}
	
	public Long getTotalRows() {
		return totalRows==null ? 0 : totalRows;
	}
	
	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}
	
	public Integer getPageCount() {
		return pageCount==null ? 1 : pageCount;
	}
	
	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}
	
	public Integer getCurrentPage() {
		return currentPage==null ? 1 : currentPage;
	}
	
	public static EntityDescriptor buildDescriptor() {
		EntityDescriptor descriptor = new EntityDescriptor(PagedResponse.class, "ListResponse") {

			@Override
			public Entity createInstance() {
				return new PagedResponse();
			}
			
		};
		descriptor.getFields().put("totalRows", new LongField() {

			@Override
			public void setValue(Entity object, long value) {
				((PagedResponse) object).totalRows = value;
			}

			@Override
			public long getValue(Entity object) {
				return ((PagedResponse) object).totalRows;
			}
			
		});
		// This key is all lowercase, "pagecount", unlike the camelCase keys beside it; the map
		// key, not the Java field name, identifies this field in the descriptor.
		descriptor.getFields().put("pagecount", new IntField() {

			@Override
			public void setValue(Entity object, int value) {
				((PagedResponse) object).pageCount = value;
			}

			@Override
			public int getValue(Entity object) {
				return ((PagedResponse) object).pageCount;
			}
			
		});
		descriptor.getFields().put("currentPage", new IntField() {

			@Override
			public void setValue(Entity object, int value) {
				((PagedResponse) object).currentPage = value;
			}

			@Override
			public int getValue(Entity object) {
				return ((PagedResponse) object).currentPage;
			}
			
		});
		return descriptor;
	}

}
