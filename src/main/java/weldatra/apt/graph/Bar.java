package weldatra.apt.graph;

/**
 * One bar of a BarGraph: its colour, the name under it, the value that sets its height and the
 * text of that value.
 */
public class Bar {

	private int color;
	private String name;
	private float value;
	private String sValue;

	public int getColor() {
		return color;
	}
	public void setColor(int _color) {
		this.color = _color;
	}

	public String getName() {
		return name;
	}
	public void setName(String _name) {
		this.name = _name;
	}

	public float getValue() {
		return value;
	}
	public void setValue(float _value) {
		this.value = _value;
	}

	public String getSValue() {
		return sValue;
	}
	public void setSValue(String _sValue) {
		this.sValue = _sValue;
	}
}
