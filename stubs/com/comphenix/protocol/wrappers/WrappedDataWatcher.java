// Stand-in for ProtocolLib.
package com.comphenix.protocol.wrappers;

import java.util.List;

public class WrappedDataWatcher {
	private List<Object> objects;

	public WrappedDataWatcher(List<Object> objects) { this.objects = objects; }
	public Byte getByte(int index) { return (Byte) objects.get(index); }
	public void setObject(int index, Object value, boolean update) { objects.set(index, value); }
	public List<Object> getWatchableObjects() { return objects; }
}
