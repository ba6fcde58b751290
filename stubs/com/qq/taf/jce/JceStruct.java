// A small stand-in, written from its callers here, for the JCE codec that these machines can't have.
package com.qq.taf.jce;

/**
 * Base of the generated structs: each one writes and reads its own fields by tag and prints them.
 */
public abstract class JceStruct implements Cloneable {

	public abstract void writeTo(JceOutputStream _os);

	public abstract void readFrom(JceInputStream _is);

	public abstract void display(StringBuilder _os, int _level);

}
