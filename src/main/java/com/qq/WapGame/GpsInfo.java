/*
 * A Jce struct holding a latitude and longitude pair. writeTo puts the two values under tags 0 and
 * 1, and readFrom reads them back from the same tags. equals and display work over the same two
 * fields. The no-argument constructor leaves both values at 0.
 */
package com.qq.WapGame;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * GPS position, carried under tag 5 of ReportPlayerGpsCS.
 * 
 */
public final class GpsInfo extends JceStruct {

	// latitude, in millionths of a degree
	public int latitude = 0;

	// longitude, in millionths of a degree
	public int longitude = 0;

	public String className() {
		return "WapGame.GpsInfo";
	}

	public String fullClassName() {
		return "com.qq.WapGame.GpsInfo";
	}

	public GpsInfo() {
		// Passes each field's own default through its setter, so both coordinates stay 0.
		this.setLatitude(this.latitude);
		this.setLongitude(this.longitude);
	}

	public GpsInfo(int latitude, int longitude) {
		this.setLatitude(latitude);
		this.setLongitude(longitude);
	}

	public int getLatitude() {
		return this.latitude;
	}

	public void setLatitude(int latitude) {
		this.latitude = latitude;
	}

	public int getLongitude() {
		return this.longitude;
	}

	public void setLongitude(int longitude) {
		this.longitude = longitude;
	}

	public boolean equals(Object o) {
		if (!(o instanceof GpsInfo)) {
			return false;
		}
		GpsInfo t = (GpsInfo) o;
		// Compares only the two coordinates; anything that is not a GpsInfo, null included, is
		// unequal.
		return (JceUtil.equals(this.latitude, t.latitude))
				&& (JceUtil.equals(this.longitude, t.longitude));
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.latitude, 0);
		_os.write(this.longitude, 1);
	}

	/**
	 * Both tags are required, so a position missing either coordinate fails to decode.
	 */
	public void readFrom(JceInputStream _is) {
		this.setLatitude(_is.read(this.latitude, 0, true));
		this.setLongitude(_is.read(this.longitude, 1, true));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Prints through JceDisplayer at the given level; WapGameTest expects one tab per nesting
		// level before each name.
		_ds.display(this.latitude, "latitude");
		_ds.display(this.longitude, "longitude");
	}

}
