/*
 * Holds the status code and message shared by responses, and describes them through an
 * EntityDescriptor named "response". The descriptor's createInstance yields a new Response, and
 * its field map binds the keys "status" and "message" to accessors on the private fields.
 */
package cn.telvebex.sdk.response;

import cn.telvebex.sdk.accessor.IntField;
import cn.telvebex.sdk.accessor.StringField;
import cn.telvebex.sdk.model.Entity;
import cn.telvebex.sdk.model.EntityDescriptor;

public class Response extends Entity {
	
	private int status;
	private String message;
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public static EntityDescriptor buildDescriptor() {
		// The anonymous subclass supplies createInstance, so code that holds only the descriptor
		// can make a fresh Response to fill.
		EntityDescriptor descriptor = new EntityDescriptor(Response.class, "response") {

			@Override
			public Entity createInstance() {
				return new Response();
			}
			
		};
		descriptor.getFields().put("status", new IntField() {

			@Override
			public void setValue(Entity object, int value) {
				((Response) object).status = value;
			}

			@Override
			public int getValue(Entity object) {
				return ((Response) object).status;
			}
			
		});
		descriptor.getFields().put("message", new StringField() {

			@Override
			public void setValue(Entity object, String value) {
				((Response) object).message = value;
			}

			@Override
			public String getValue(Entity object) {
				return ((Response) object).message;
			}
			
		});
		return descriptor;
	}

}
