// Stand-in for ProtocolLib.
package com.comphenix.protocol.reflect;

public class StructureModifier<T> {
	private Object[] fields;

	public StructureModifier(Object[] fields) { this.fields = fields; }
	public T read(int index) { return (T) fields[index]; }
	public void write(int index, T value) { fields[index] = value; }
}
