/*
 * Stand-in for ksoap2's PropertyInfo: the name, namespace, type label and value of one property.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
	public static final Class<?> STRING_CLASS = String.class;
	public static final Class<?> INTEGER_CLASS = Integer.class;
	public static final Class<?> OBJECT_CLASS = Object.class;

	public String name;
	public String namespace;
	/** Only a label: values are written by their runtime class. */
	public Object type = OBJECT_CLASS;
	public Object value;

	public void setName(String name) {
		this.name = name;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public void setType(Object type) {
		this.type = type;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
